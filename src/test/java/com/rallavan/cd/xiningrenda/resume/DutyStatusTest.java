/*
 * Robolectric tests of signing up for and declining duties, both from the resume tab's rows and
 * from the duty detail, plus a table test of how ResumeChildAdapter draws each status. The helpers
 * icon, tab and duty are static because the other test classes in this package use them too.
 * Server-backed tests click, wait with TestServer.waitFor until the row redraws or the row count
 * drops, then check the toast and the duty record read through Screens.duty. Results from the
 * detail are handed back to the host with the same codes the detail returned (-12 after signing
 * up, -11 after declining).
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Signing up for and declining a duty, from its row and from its detail. */
@RunWith(RobolectricTestRunner.class)
public class DutyStatusTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Returns the resource id the state image's drawable was created from, or 0 when the image is
     * not visible. A hidden icon therefore matches 0 in the table below, as status "0" expects.
     */
    static int icon(View row) {
        ImageView state = row.findViewById(R.id.img_state);
        return state.getVisibility() == View.VISIBLE ? shadowOf(state.getDrawable()).getCreatedFromResId() : 0;
    }

    static RecyclerView tab(FragmentActivity host, int index) {
        Screens.dutyList(host);
        ((XTabLayout) host.findViewById(R.id.resume_tabLayout)).getTabAt(index).select();
        // The list is looked up again after selecting the tab rather than reused, so callers get
        // the list shown for the chosen tab.
        return Screens.dutyList(host);
    }

    @Test
    public void aRowSignsUpOrDeclines() {
        FragmentActivity host = Screens.resumeTab();
        RecyclerView list = tab(host, 2);
        // The starting row count is kept to prove that declining removes exactly one row.
        int rows = list.getAdapter().getItemCount();
        View open = Screens.row(list, 1);
        assertEquals("城区老旧小区改造视察", Screens.text(open, R.id.tv_activeName));

        // Signing up row 1 (d03) redraws it with the checking icon and no sign-up button, shows
        // the awaiting-review toast and sets the status to "2".
        open.findViewById(R.id.sign_up).performClick();
        TestServer.waitFor(() -> icon(Screens.row(list, 1)) == R.mipmap.checking);
        assertEquals(View.GONE, Screens.row(list, 1).findViewById(R.id.sign_up).getVisibility());
        assertEquals("报名成功，等待审核", Screens.toast());
        assertEquals("2", Screens.duty("d03").getString("status"));

        assertEquals("道路交通安全视察", Screens.text(Screens.row(list, 0), R.id.tv_activeName));
        // Declining row 0 (d25) removes it from this tab, so the former row 1 moves up to index 0,
        // and the status becomes "5".
        Screens.row(list, 0).findViewById(R.id.tv_no_siginup).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        assertEquals("城区老旧小区改造视察", Screens.text(Screens.row(list, 0), R.id.tv_activeName));
        assertEquals("5", Screens.duty("d25").getString("status"));
    }

    @Test
    public void theDetailSignsUpOrDeclinesAndTheRowFollows() {
        FragmentActivity host = Screens.resumeTab();
        RecyclerView list = tab(host, 6);
        int rows = list.getAdapter().getItemCount();

        Screens.row(list, 2).findViewById(R.id.li_item).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        // Row 2 of tab 6 is d14 in state "1", one not yet signed up for.
        assertEquals("d14", opened.intent.getStringExtra("id"));
        assertEquals("1", opened.intent.getStringExtra("state"));
        ResumeActiveDetailActivity detail = Robolectric.buildActivity(ResumeActiveDetailActivity.class, opened.intent).setup().get();
        detail.findViewById(R.id.btn_next).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertEquals(-12, shadowOf(detail).getResultCode());
        assertEquals("2", Screens.duty("d14").getString("status"));
        // Handing -12 back to the host makes row 2 redraw with the checking icon.
        shadowOf(host).receiveResult(opened.intent, -12, null);
        TestServer.waitFor(() -> icon(Screens.row(list, 2)) == R.mipmap.checking);

        Screens.row(list, 1).findViewById(R.id.li_item).performClick();
        opened = shadowOf(host).getNextStartedActivityForResult();
        detail = Robolectric.buildActivity(ResumeActiveDetailActivity.class, opened.intent).setup().get();
        // btn_up declines. The screen finishes with -11 and d26's status becomes "5". Handing -11
        // back removes the row, so the count drops by one.
        detail.findViewById(R.id.btn_up).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertEquals(-11, shadowOf(detail).getResultCode());
        assertEquals("5", Screens.duty("d26").getString("status"));
        shadowOf(host).receiveResult(opened.intent, -11, null);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
    }

    /**
     * Only status and leave status are set, which is all the table test needs for the icon and the
     * button choice.
     */
    static ResumeActive duty(String status, String leave) {
        ResumeActive duty = new ResumeActive();
        duty.setStatus(status);
        duty.setLeavestatus(leave);
        return duty;
    }

    @Test
    public void aRowShowsItsStatusIconAndItsButtons() {
        // A bare FragmentActivity is enough here because the adapter is fed beans directly, with
        // no server data.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ResumeActive> duties = new ArrayList<>();
        // cases, icons and buttons are parallel by index. Index 3, status 4 with leave 1, expects
        // resume_img14 and "001", only the leave button shown. Index 6, status 0, expects no icon
        // and no buttons.
        String[][] cases = {{"1", "1"}, {"2", "1"}, {"3", "1"}, {"4", "1"}, {"4", "2"}, {"5", "1"}, {"0", "1"}};
        for (String[] c : cases) {
            duties.add(duty(c[0], c[1]));
        }
        int[] icons = {R.mipmap.not_enrolment, R.mipmap.checking, R.mipmap.resumme_img21, R.mipmap.resume_img14,
                R.mipmap.resume_img15, R.mipmap.i_no_signup, 0};
        // which of 不参加, 报名, 请假 show
        String[] buttons = {"110", "000", "000", "001", "000", "000", "000"};
        ResumeChildAdapter adapter = new ResumeChildAdapter(host, duties, null);
        for (int i = 0; i < cases.length; i++) {
            // A new holder for each case keeps one bind's visibility settings from carrying into
            // the next.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            assertEquals("status " + cases[i][0] + "/" + cases[i][1], icons[i], icon(row));
            String shown = "";
            // The ids are in the same order as the buttons table: decline, sign up, leave.
            for (int id : new int[]{R.id.tv_no_siginup, R.id.sign_up, R.id.ask_for_leave}) {
                shown += row.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
            }
            assertEquals("status " + cases[i][0] + "/" + cases[i][1], buttons[i], shown);
        }
    }
}
