/*
 * Hosts MeetFileFragment in a bare FragmentActivity and drives its five type tabs, each a
 * TabFragment1 page in a view pager, against the stub server. The first test checks the tab titles
 * and the first tab's paging: ten rows, thirteen after loading more, and ten again after a pull.
 * It also checks the second tab's dates and that a row click starts MeetFileListActivity with the
 * meeting id. The second test picks a year through the year dialog and checks that the shown tabs
 * and a kept far tab reload for it. pickYear is also used by the "my files" tests.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.MeetFileFragment;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The files tab: its type tabs, their lists and the year filter. */
@RunWith(RobolectricTestRunner.class)
public class MeetFileFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private FragmentActivity activity;
    private MeetFileFragment fragment;

    private void open() {
        // the files tab must not lean on "my files" having been opened
        MyMeetFileActivity.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MeetFileFragment();
        // commitNow attaches the fragment synchronously, so its view exists before idle runs the
        // work it queued.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TabFragment1 tab(int page) {
        // Pages are found by the tag a FragmentPagerAdapter gives them, "android:switcher:<pager
        // id>:<position>". The result is null for a page the adapter has not created.
        return (TabFragment1) fragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fileViewpager + ":" + page);
    }

    private ListView list(int page) {
        return (ListView) tab(page).getView().findViewById(R.id.meet_file_listview);
    }

    /** Picks a year in the year picker, as a user would. */
    static void pickYear(View chooseYear, int year) {
        chooseYear.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // NumberPicker.setValue does not call the picker's change listener, so the year reaches
        // the screen only when the dialog reads the picker on confirm. Both get(0) calls need the
        // dialog to contain a picker and a confirm button.
        TestServer.all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(year);
        TestServer.withText(picker.getWindow().getDecorView(), "确定").get(0).performClick();
    }

    @Test
    public void theTypeTabsListTheirMeetingsPageByPage() {
        open();
        XTabLayout tabs = (XTabLayout) fragment.getView().findViewById(R.id.file_tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("全部会议", tabs.getTabAt(0).getText().toString());
        assertEquals("其他会议", tabs.getTabAt(4).getText().toString());

        ListView all = list(0);
        // Ten rows is the first page. startLoadMore asks for the next page, which adds three rows.
        TestServer.settle(() -> Screens.count(all) == 10);
        assertEquals("代表履职培训会", Screens.rows(all, R.id.meet_name).get(0));
        ((XListView) all).startLoadMore();
        TestServer.settle(() -> Screens.count(all) == 13);
        // After the pull the list is back to ten rows, so a refresh keeps only the first page.
        Screens.pull(all);
        TestServer.settle(() -> Screens.count(all) == 10);

        tabs.getTabAt(1).select();
        ListView congress = list(1);
        TestServer.settle(() -> Screens.count(congress) == 3);
        assertEquals(Arrays.asList("2018-01-16", "2017-01-10", "2016-01-12"), Screens.rows(congress, R.id.meet_time));

        // Position 1 is the first data row, because XListView's own header takes position 0.
        all.performItemClick(all, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetFileListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m04", started.getBundleExtra("Bundle").getString("meetId"));
    }

    @Test
    public void aPickedYearReloadsEveryTab() {
        open();
        ListView all = list(0);
        ListView congress = list(1);
        // Waits for both first loads, so the counts below come from the year change rather than
        // from an initial fill.
        TestServer.settle(() -> Screens.count(all) == 10 && Screens.count(congress) == 3);

        TextView chooseYear = (TextView) fragment.getView().findViewById(R.id.choose_year);
        pickYear(chooseYear, 2017);
        assertEquals("2017", chooseYear.getText().toString());
        // With 2017 picked, the first tab drops from 10 rows to 5, all dated 2017, and the second
        // tab drops from 3 rows to 1.
        TestServer.settle(() -> Screens.count(all) == 5 && Screens.count(congress) == 1);
        for (String time : Screens.rows(all, R.id.meet_time)) {
            assertTrue(time, time.startsWith("2017"));
        }
        assertEquals(Collections.singletonList("第十五届人民代表大会第二次会议"), Screens.rows(congress, R.id.meet_name));
        // a tab two away from the one shown is kept, and follows the year too
        ListView other = list(4);
        TestServer.settle(() -> Screens.count(other) == 1);
        assertEquals(Collections.singletonList("代表小组活动座谈会"), Screens.rows(other, R.id.meet_name));
    }
}
