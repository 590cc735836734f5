/*
 * Checks the news detail screen. A list row and a banner page in the first news fragment must open
 * it with the right item bundle. The screen must show that item, load its page from the test
 * server, and share it to QQ, WeChat Moments and Weibo. Share calls are observed as log lines
 * under one tag, which shared() searches by prefix.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.NewsFragment1;
import com.rallavan.cd.xiningrenda.view.XListView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A news item's detail, opened from a row and from the banner, and shared. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Base URL returned by TestServer.start; the expected image and page URLs are built from it.
     */
    private static String server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    private static String shared(String what) {
        // Returns the first logged message that starts with the prefix, or null if none has been
        // logged yet, so waitFor can poll on it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("share-standin")) {
            if (item.msg.startsWith(what)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void aRowAndABannerPageOpenTheDetailWithTheirItem() {
        NewsFragment1 page = new NewsFragment1();
        FragmentActivity host = NewsScreens.host(page);
        XListView list = (XListView) page.getView().findViewById(R.id.fragment_news_listview);
        ViewPager banner = (ViewPager) page.getView().findViewById(R.id.resumeViewPager);
        // The list and the banner load independently, so both are awaited. getWrappedAdapter
        // counts only articles, leaving out the header rows.
        TestServer.settle(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10
                && banner.getAdapter() != null);

        // row 0 is the list's own refresh header, row 1 the banner: row 2 is the first article
        list.performItemClick(null, 2, 0);
        Intent row = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), row.getComponent().getClassName());
        Bundle item = row.getBundleExtra("Bundle");
        assertEquals("1001", item.getString("id"));
        assertEquals("市人大常委会召开第30次会议", item.getString("title"));
        assertEquals("会议听取并审议了有关报告", item.getString("subTitle"));
        assertEquals(server + "/upload/images/news1.png", item.getString("imgUrl"));

        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Bundle second = shadowOf(host).getNextStartedActivity().getBundleExtra("Bundle");
        assertEquals("1003", second.getString("id"));
        // A banner item carries its title as the subtitle too.
        assertEquals(second.getString("title"), second.getString("subTitle"));
    }

    @Test
    public void theDetailShowsTheItemAndItsPageAndSharesIt() throws Exception {
        Bundle item = new Bundle();
        item.putString("id", "1003");
        item.putString("title", "市人大常委会开展食品安全执法检查");
        item.putString("subTitle", "检查组分三组深入一线");
        item.putString("imgUrl", server + "/upload/images/news3.png");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("Bundle", item)).setup().get();

        assertEquals("市人大常委会开展食品安全执法检查", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("检查组分三组深入一线", ((TextView) detail.findViewById(R.id.tv_subTitle)).getText().toString());
        // The web view is given a page URL built from the item id, here /news/1003.html.
        String page = shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadedUrl();
        assertEquals(server + "/news/1003.html", page);
        // Fetches the page over HTTP to check that the server serves it with the item's title as a
        // heading.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(html.contains("<h2>市人大常委会开展食品安全执法检查</h2>"));

        detail.findViewById(R.id.img_share).performClick();
        // The share menu is a popup, so each share button is looked up inside its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_QQ).performClick();
        assertTrue(shared("shareToQQ").contains("title=市人大常委会开展食品安全执法检查 targetUrl=" + page));
        // Choosing a target closes the popup, so the menu is opened again before each later share.
        assertTrue(!popup.isShowing());

        detail.findViewById(R.id.img_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_WeCircle).performClick();
        // the thumbnail is fetched from the server first, on a thread of its own
        TestServer.waitFor(() -> shared("WeChat sendReq") != null);
        // scene=1 is the WeChat SDK's Moments scene, as opposed to a chat share.
        assertTrue(shared("WeChat sendReq").contains("scene=1 title=市人大常委会开展食品安全执法检查"));
        assertTrue(shared("WeChat sendReq").endsWith("url=" + page));

        detail.findViewById(R.id.img_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_Sina).performClick();
        // Only the Weibo request's type is checked, not its content.
        assertTrue(shared("Weibo sendRequest").startsWith("Weibo sendRequest SendMultiMessageToWeiboRequest"));
    }
}
