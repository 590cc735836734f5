/*
 * One Robolectric test of the resume tab's duty list against TestServer: loading the next page at
 * the bottom of the list, pull to refresh, the year picker and the category tabs. Every item count
 * is written as data rows + 1, because the adapter always holds one item beyond the rows in these
 * checks.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The duty list of the resume tab, its pages, its categories and the year picker. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTabTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void theListPagesRefreshesAndFollowsTheYearAndTheCategory() throws Exception {
        FragmentActivity host = Screens.resumeTab();
        RecyclerView list = Screens.dutyList(host);
        // The first page gives 10 rows plus the extra item.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // At the bottom of the list the next page loads; a pull starts again from page 1.
        Screens.row(list, 0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reads mListener to call onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(R.id.refresh))).onRefresh();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10 + 1);

        host.findViewById(R.id.choose).performClick();
        // Picking 2024 shows the year as a toast and on the button, reloads the score, and reloads
        // the list to the 6 duties of 2024.
        Screens.pick(2024);
        assertEquals("2024", Screens.toast());
        assertEquals("2024", Screens.text(host.findViewById(android.R.id.content), R.id.choose));
        TestServer.waitFor(() -> Screens.text(host.findViewById(android.R.id.content), R.id.tv_evaluation_score).equals("86分"));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6 + 1);
        for (int i = 0; i < 6; i++) {
            assertTrue(Screens.text(Screens.row(list, i), R.id.tv_time).startsWith("2024"));
        }

        ((XTabLayout) host.findViewById(R.id.resume_tabLayout)).getTabAt(2).select();
        RecyclerView inspections = Screens.dutyList(host);
        // With 2024 still chosen, tab 2 holds a single inspection, and list_tv1 shows the category
        // name.
        assertEquals(1 + 1, inspections.getAdapter().getItemCount());
        assertEquals("代表视察活动", Screens.text(Screens.row(inspections, 0), R.id.list_tv1));
        assertEquals("垃圾分类工作视察", Screens.text(Screens.row(inspections, 0), R.id.tv_activeName));
    }
}
