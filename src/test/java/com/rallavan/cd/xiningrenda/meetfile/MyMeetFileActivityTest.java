/*
 * Covers the "my files" screen, which holds its own type tabs, and a lone TabFragment1 made with a
 * type and a year. The first test opens and destroys one MyMeetFileActivity before opening a
 * second, then picks 2016 with the shared year picker. It checks that the list narrows to four
 * meetings, that no dialog shown during the reload belongs to the closed screen, and that the back
 * button finishes the screen. The second test hosts a tab made for type 2 and 2017 with no
 * instance set and checks its two meetings.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "My files", and the year a type tab is made with reaching its request. */
@RunWith(RobolectricTestRunner.class)
public class MyMeetFileActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static TabFragment1 tab(FragmentActivity activity, int page) {
        // Here the pages live in the activity's own fragment manager, not in a fragment's child
        // manager as in MeetFileFragmentTest.
        return (TabFragment1) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fileViewpager + ":" + page);
    }

    @Test
    public void myFilesListsTheMeetingsOfAPickedYear() {
        // a "My files" opened and closed before
        MyMeetFileActivity closed = Robolectric.buildActivity(MyMeetFileActivity.class).setup().pause().stop().destroy().get();
        MyMeetFileActivity activity = Robolectric.buildActivity(MyMeetFileActivity.class).setup().get();
        ListView all = (ListView) tab(activity, 0).getView().findViewById(R.id.meet_file_listview);
        TestServer.settle(() -> Screens.count(all) == 10);

        // Counts the dialogs shown so far, so the loop below looks only at those opened after the
        // year was picked.
        int shown = ShadowDialog.getShownDialogs().size();
        MeetFileFragmentTest.pickYear(activity.findViewById(R.id.choose_year), 2016);
        // selectyear holds the picked year as text.
        assertEquals("2016", activity.selectyear);
        TestServer.settle(() -> Screens.count(all) == 4);
        // only the open screen loads again
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            // A dialog wraps the context it was made with, so unwrapping once gives the activity
            // that showed it. That activity must not be the destroyed one.
            assertNotSame(closed, ((ContextWrapper) dialog.getContext()).getBaseContext());
        }
        assertEquals(Arrays.asList("第十五届人大常委会第五次会议", "第十五届人大常委会主任会议第九次会议",
                "代表建议交办会", "第十五届人民代表大会第一次会议"), Screens.rows(all, R.id.meet_name));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabAsksForTheTypeAndYearItIsMadeWith() {
        // With the static cleared, the tab can only take its type and year from the arguments
        // newInstance gave it.
        MyMeetFileActivity.instance = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment1 tab = TabFragment1.newInstance("2", "2017");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) tab.getView().findViewById(R.id.meet_file_listview);
        TestServer.settle(() -> Screens.count(list) == 2);
        assertEquals(Arrays.asList("第十五届人大常委会第九次会议", "第十五届人大常委会第八次会议"),
                Screens.rows(list, R.id.meet_name));
    }
}
