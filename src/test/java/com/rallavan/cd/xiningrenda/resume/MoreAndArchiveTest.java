/*
 * Robolectric tests of the more-duties screen and the archive screen, both of which show a
 * ViewPager of list pages, and of the archive's two detail screens. The static helpers find the
 * list in the pager's current fragment and shift every index past the list's header views. Indexes
 * in the tests therefore count data rows only, with 0 as the first data row. Tests page with the
 * fragment's XListView listener, wait with TestServer.settle or waitFor, and check row contents,
 * icons and the intents started for details.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildPagerAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ArchiveLis;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;
import com.rallavan.cd.xiningrenda.view.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** More duties, and my archive with its details. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndArchiveTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The list of the pager's current page, once it shows at least the given number of rows. */
    static ListView list(FragmentActivity screen, int id, int rows) {
        ViewPager pager = screen.findViewById(R.id.activeViewpager);
        // The fragment at the pager's current index in the fragment manager's list is taken as the
        // current page, so this relies on the fragments having been added in page order.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        ListView list = page.getView().findViewById(id);
        TestServer.settle(() -> rows(list) >= rows);
        return list;
    }

    static int rows(ListView list) {
        // Data rows are the adapter count minus header and footer views. For example, 12 items
        // with one header and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static Object item(ListView list, int index) {
        return list.getAdapter().getItem(index + list.getHeaderViewsCount());
    }

    static View row(ListView list, int index) {
        // A fresh view is built each call with no view to reuse, so it reflects the item's current
        // state. Tests call it again after a change rather than keeping an old view.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    static void tap(ListView list, int index) {
        // The position includes the header offset, like item and row above.
        list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
    }

    @Test
    public void moreDutiesListsEveryDutyAndItsRowsAct() {
        FragmentActivity host = Screens.resumeTab();
        host.findViewById(R.id.rl_more_resume).performClick();
        ResumeActiveActivity more = Screens.next(host, ResumeActiveActivity.class);
        ListView list = list(more, R.id.mListview, 10);
        assertEquals(10, rows(list));
        // The first fragment is cast to the list's listener, so onLoadMore and onRefresh are
        // called directly, as a scroll to the end or a pull would call them.
        XListView.IXListViewListener pages = (XListView.IXListViewListener) more.getSupportFragmentManager().getFragments().get(0);
        pages.onLoadMore();
        TestServer.settle(() -> rows(list) == 20);
        pages.onLoadMore();
        // Pages hold 10 rows: 10, then 20, then 26, because the third page brings only 6.
        TestServer.settle(() -> rows(list) == 26);
        // declined duties are listed here too
        for (int i = 0; i < 26; i++) {
            // This row is the declined duty; it must still be listed and must show the declined
            // icon.
            if ("公交线网优化视察".equals(((ResumeActive) item(list, i)).getTitle())) {
                assertEquals(R.mipmap.i_no_signup, DutyStatusTest.icon(row(list, i)));
            }
        }
        // A refresh goes back to the first page alone, 10 rows.
        pages.onRefresh();
        TestServer.settle(() -> rows(list) == 10);

        assertEquals("监察委员会工作座谈", ((ResumeActive) item(list, 1)).getTitle());
        // Row 1 is d21. Signing up redraws it with the checking icon and sets its status to "2".
        row(list, 1).findViewById(R.id.sign_up).performClick();
        TestServer.waitFor(() -> DutyStatusTest.icon(row(list, 1)) == R.mipmap.checking);
        assertEquals("2", Screens.duty("d21").getString("status"));

        tap(list, 1);
        ShadowActivity.IntentForResult opened = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(ResumeActiveDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("d21", opened.intent.getStringExtra("id"));
        // Handing -11 back to this screen makes the same row redraw with i_no_signup.
        shadowOf(more).receiveResult(opened.intent, -11, null);
        TestServer.waitFor(() -> DutyStatusTest.icon(row(list, 1)) == R.mipmap.i_no_signup);
    }

    @Test
    public void aPageShowsItsRowsAgainWhenItsViewIsMadeAnew() {
        FragmentActivity host = Screens.resumeTab();
        host.findViewById(R.id.rl_more_resume).performClick();
        FragmentActivity more = Screens.next(host, ResumeActiveActivity.class);
        host.findViewById(R.id.li_my_resume).performClick();
        FragmentActivity archive = Screens.next(host, ActiveFilesActivity.class);
        for (FragmentActivity screen : new FragmentActivity[]{more, archive}) {
            // The two screens use different list ids, and each is checked the same way.
            int id = screen == more ? R.id.mListview : R.id.meet_file_listview;
            list(screen, id, 10);
            ViewPager pager = screen.findViewById(R.id.activeViewpager);
            Fragment first = ((ResumeChildPagerAdapter) pager.getAdapter()).getItem(0);
            // to the fourth page and back, as a swipe ends (the first page's view is dropped)
            pager.setCurrentItem(3, false);
            // settle waits until the first page's view has been destroyed, then again after
            // returning until a new view exists. The new view's list must show the 10 rows again.
            TestServer.settle(() -> first.getView() == null);
            pager.setCurrentItem(0, false);
            TestServer.settle(() -> first.getView() != null);
            assertEquals(10, rows(first.getView().findViewById(id)));
        }
    }

    /**
     * Linear search by title over the data rows. The AssertionError makes a missing row fail with
     * its title.
     */
    static int find(ListView list, String title) {
        for (int i = 0; i < rows(list); i++) {
            if (title.equals(((ArchiveLis) item(list, i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theArchiveListsRecordsAndOpensTheirDetails() {
        FragmentActivity host = Screens.resumeTab();
        host.findViewById(R.id.li_my_resume).performClick();
        // peek, unlike get, leaves the start queued for the next step. The archive opens with no
        // selectyear in its Bundle extra.
        Intent opened = shadowOf(host).peekNextStartedActivity();
        assertNull(opened.getBundleExtra("Bundle").getString("selectyear"));
        ActiveFilesActivity archive = Screens.next(host, ActiveFilesActivity.class);
        ListView list = list(archive, R.id.meet_file_listview, 10);

        int contact = find(list, "赵志强");
        View row = row(list, contact);
        // Contact records label their rows for contact person and contact details, and the titles
        // are compared exactly, trailing spaces included.
        assertEquals("联系人员        ", Screens.text(row, R.id.tv_name_title));
        assertEquals("联系方式        ", Screens.text(row, R.id.tv_title_address));
        assertEquals("汇报工作", Screens.text(row, R.id.tv_activeAddress));
        // A contact record opens ActiveDetailActivity2, while the training row below opens
        // ActiveDetailActivity, so the archive chooses the detail screen per record.
        tap(list, contact);
        View screen = Screens.next(archive, ActiveDetailActivity2.class).getWindow().getDecorView();
        TestServer.waitFor(() -> Screens.text(screen, R.id.tvActiveName).equals("赵志强"));
        assertEquals("代表联系选民情况", Screens.text(screen, R.id.tvActiveType));
        assertEquals("2025-11-20 15:00:00", Screens.text(screen, R.id.tvActiveBeginTime));
        assertEquals("4", Screens.text(screen, R.id.tvActiveWay));
        assertEquals("5", Screens.text(screen, R.id.tvActiveContent));
        assertEquals("走访困难群众", Screens.text(screen, R.id.tvActiveContent2));

        int training = find(list, "代表履职培训");
        // A non-contact record labels the same field as the activity place.
        assertEquals("活动地点        ", Screens.text(row(list, training), R.id.tv_title_address));
        tap(list, training);
        View detail = Screens.next(archive, ActiveDetailActivity.class).getWindow().getDecorView();
        TestServer.waitFor(() -> Screens.text(detail, R.id.tvActiveName).equals("代表履职培训"));
        assertEquals("其他", Screens.text(detail, R.id.tvActiveType));
        assertEquals("2025-09-16 12:00:00", Screens.text(detail, R.id.tvActiveEndTime));
        assertEquals("市委党校", Screens.text(detail, R.id.tvActiveAddress));
        assertEquals("参加代表履职学习培训", Screens.text(detail, R.id.tvActiveContent));
    }
}
