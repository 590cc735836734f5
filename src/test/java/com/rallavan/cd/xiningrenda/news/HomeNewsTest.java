/*
 * Hosts the home tab and its news fragments through NewsScreens.host and checks them against the
 * server's seeded news. The tab test counts six tabs and waits for the first page's list to fill.
 * The detach test calls each page's error callback after its view is gone. The first-page test
 * checks the banner, one row of each view type, and a load-more followed by a refresh. XListView
 * wraps NewsAdapter in a HeaderViewListAdapter, so adapter unwraps it, which keeps header and
 * footer rows out of counts, positions and view types.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.HomeFragment;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment1;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment2;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment3;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment4;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment5;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment6;
import com.rallavan.cd.xiningrenda.news.adapter.NewsAdapter;
import com.rallavan.cd.xiningrenda.news.mode.NewsListMode;
import com.rallavan.cd.xiningrenda.view.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's news pages, the banner, and each list's refresh, load more and row kinds. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static NewsAdapter adapter(XListView list) {
        return (NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void theHomeTabHostsSixNewsPagesTheFirstShownFirst() {
        HomeFragment home = new HomeFragment();
        NewsScreens.host(home);
        XTabLayout tabs = (XTabLayout) home.getView().findViewById(R.id.home_tabLayout);
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.home_viewpager);
        assertEquals(6, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        // The first child fragment is the first tab's page.
        NewsFragment1 first = (NewsFragment1) home.getChildFragmentManager().getFragments().get(0);
        XListView list = (XListView) first.getView().findViewById(R.id.fragment_news_listview);
        // The first page arrives asynchronously; waiting for ten rows means it has been applied.
        TestServer.settle(() -> adapter(list).getCount() == 10);
        assertEquals("市人大常委会召开第30次会议", adapter(list).getItem(0).getTitle());
    }

    /** A tab paged away loses its view; a failed request answered after that must not crash. */
    @Test
    public void aFailureAfterThePageLeftTheScreenIsIgnored() {
        // Each page is both a Fragment and the NewsListMode.NewsListBack callback, so it can be
        // hosted and also called directly.
        NewsListMode.NewsListBack[] pages = {new NewsFragment1(), new NewsFragment2(), new NewsFragment3(),
                new NewsFragment4(), new NewsFragment5(), new NewsFragment6()};
        for (NewsListMode.NewsListBack page : pages) {
            FragmentActivity activity = NewsScreens.host((Fragment) page);
            // commitNow detaches synchronously, so the page's view is already gone when the error
            // callback runs.
            activity.getSupportFragmentManager().beginTransaction().detach((Fragment) page).commitNow();
            // The test passes if this call throws nothing; it makes no assertion.
            page.newsListError();
        }
    }

    @Test
    public void theFirstPageShowsTheBannerAndAllRowKindsAndPagesOn() {
        NewsFragment1 page = new NewsFragment1();
        NewsScreens.host(page);
        View view = page.getView();
        XListView list = (XListView) view.findViewById(R.id.fragment_news_listview);
        ViewPager banner = (ViewPager) view.findViewById(R.id.resumeViewPager);
        // The list and the banner load separately, so the wait covers both.
        TestServer.settle(() -> adapter(list).getCount() == 10 && banner.getAdapter() != null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_viewpager).getVisibility());
        // The banner adapter reports 3 * 20000, that is 60000, pages.
        assertEquals(3 * 20000, banner.getAdapter().getCount());
        // the seeded rows of node 27: top with and without a picture, hot with and without, several
        // pictures, one picture, none
        for (int row = 0; row < 7; row++) {
            // Row i of the seeded node has view type i, so each of the seven kinds appears exactly
            // once, in the order the comment above lists.
            assertEquals(row, adapter(list).getItemViewType(row));
        }
        // Row 2 is the hot row with a picture; its title only has to end with the headline, which
        // leaves room for text before it.
        View hotRow = adapter(list).getView(2, null, list);
        assertTrue(((TextView) hotRow.findViewById(R.id.ftv)).getText().toString().endsWith("市人大常委会开展食品安全执法检查"));
        assertEquals("头条", ((TextView) hotRow.findViewById(R.id.news_lanmu)).getText().toString());
        View picturesRow = adapter(list).getView(4, null, list);
        // All three image slots of the several-pictures row must hold a drawable once the row is
        // bound.
        for (int picture : new int[]{R.id.normal_img1, R.id.normal_img2, R.id.normal_img3}) {
            assertNotNull(((ImageView) picturesRow.findViewById(picture)).getDrawable());
        }

        // Load more appends the next page: two more rows, so the count goes from 10 to 12.
        list.startLoadMore();
        TestServer.settle(() -> adapter(list).getCount() == 12);
        // Refresh replaces the appended rows with the first page only, back to 10.
        page.onRefresh();
        TestServer.settle(() -> adapter(list).getCount() == 10);
    }
}
