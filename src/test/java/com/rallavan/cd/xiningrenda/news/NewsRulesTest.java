package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment6;
import com.rallavan.cd.xiningrenda.news.adapter.NewsAdapter;
import com.rallavan.cd.xiningrenda.news.bean.News;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the news lists rest on: the row kind, and the click position past the header rows. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static News news(String istop, String ishot, String imageurl) {
        News news = new News();
        news.setIstop(istop);
        news.setIshot(ishot);
        news.setImageurl(imageurl);
        return news;
    }

    @Test
    public void theRowKindFollowsTopHotAndThePictures() {
        String one = "http://h/upload/images/a.png";
        String two = one + "," + one;
        List<News> list = new ArrayList<>();
        list.add(news("True", "True", one));     // top wins over hot: top with a picture
        list.add(news("True", "False", ""));     // top, no picture
        list.add(news("False", "True", one));    // hot with a picture
        list.add(news("False", "True", "http://h/other/a.png")); // hot, no upload picture
        list.add(news("False", "False", two + "," + one)); // more than two pictures
        list.add(news("False", "False", two));   // two pictures count as one
        list.add(news("False", "False", ""));    // none
        NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication(), list);
        for (int row = 0; row < list.size(); row++) {
            assertEquals(row, adapter.getItemViewType(row));
        }
    }

    @Test
    public void aPageWithoutBannerCountsOnlyTheListsOwnHeader() {
        NewsFragment6 page = new NewsFragment6();
        FragmentActivity host = NewsScreens.host(page);
        XListView list = (XListView) page.getView().findViewById(R.id.fragment_news_listview);
        NewsScreens.settle(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);
        assertEquals("1025", shadowOf(host).getNextStartedActivity().getBundleExtra("Bundle").getString("id"));
    }
}
