/*
 * Checks the click-position rule for a news page without a banner. Only the list's own refresh
 * header comes before the rows, so position 1 is the first article.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment6;
import com.rallavan.cd.xiningrenda.view.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the news lists rest on: the click position past the header rows. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void aPageWithoutBannerCountsOnlyTheListsOwnHeader() {
        NewsFragment6 page = new NewsFragment6();
        FragmentActivity host = NewsScreens.host(page);
        XListView list = (XListView) page.getView().findViewById(R.id.fragment_news_listview);
        // This page is expected to load three items. The wrapped adapter's count leaves out the
        // header rows.
        TestServer.settle(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        // Position 1 here against 2 in the page with a banner: one header row instead of two.
        list.performItemClick(null, 1, 0);
        assertEquals("1025", shadowOf(host).getNextStartedActivity().getBundleExtra("Bundle").getString("id"));
    }
}
