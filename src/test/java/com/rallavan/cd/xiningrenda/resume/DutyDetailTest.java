/*
 * Robolectric tests of the duty detail screen, the meeting detail screen and the leave request
 * screen, all run against the TestServer started once for the class. Each screen is built either
 * from a hand-made intent with id, state and leaveState extras, or from the intent the resume
 * tab's list starts for result when a row is tapped. After a click, each test waits on TestServer
 * until text appears or the activity is finishing. It then checks the result code and the duty
 * record read back through Screens.duty. Results passed back with receiveResult make the tab's row
 * reload, which the leave test checks last.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A duty's detail, a meeting's detail, and asking for leave. */
@RunWith(RobolectricTestRunner.class)
public class DutyDetailTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * setup drives the activity through its whole start-up with the three string extras. Tests
     * that read loaded fields wait with TestServer.waitFor first. The visibility table below reads
     * the buttons straight after setup.
     */
    static ResumeActiveDetailActivity detail(String id, String state, String leaveState) {
        Intent intent = new Intent().putExtra("id", id).putExtra("state", state).putExtra("leaveState", leaveState);
        return Robolectric.buildActivity(ResumeActiveDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsTheDutyAndItsButtonsByState() {
        ResumeActiveDetailActivity detail = detail("d11", "1", "1");
        View screen = detail.getWindow().getDecorView();
        // Only the name is waited for; the other fields are read directly after it, so they must
        // be filled by the same load that sets the name.
        TestServer.waitFor(() -> Screens.text(screen, R.id.tv_resume_name).equals("市政府常务会议列席"));
        assertEquals("代表应邀参加会议及调查委员会", Screens.text(screen, R.id.tv_resume_type));
        assertEquals("2025-08-05 09:00:00", Screens.text(screen, R.id.tv_resume_beginTime));
        assertEquals("2025-08-05 12:00:00", Screens.text(screen, R.id.tv_resume_endTime));
        assertEquals("市政府二楼会议室", Screens.text(screen, R.id.tv_resume_address));
        assertEquals("列席市政府常务会议", Screens.text(screen, R.id.tv_resume_content));

        // state, leave state -> sign-up buttons shown, leave link shown
        String[][] cases = {{"1", "1", "10"}, {"2", "1", "00"}, {"4", "1", "01"}, {"4", "2", "00"}, {"5", "1", "00"}};
        // Each case builds a fresh detail. The expected string is sign-up visibility followed by
        // leave-link visibility, as 1 or 0. For example {"4","1","01"} means state 4 with leave
        // state 1 hides the sign-up buttons and shows the leave link, while {"4","2","00"} hides
        // both.
        for (String[] c : cases) {
            View shown = detail("d11", c[0], c[1]).getWindow().getDecorView();
            // The message "state/leaveState", such as "4/2", names the case that failed.
            assertEquals(c[0] + "/" + c[1], c[2],
                    (shown.findViewById(R.id.li_btn_signUp).getVisibility() == View.VISIBLE ? "1" : "0")
                            + (shown.findViewById(R.id.tv_leave).getVisibility() == View.VISIBLE ? "1" : "0"));
        }
    }

    @Test
    public void aMeetingOpensTheMeetingDetail() {
        FragmentActivity host = Screens.resumeTab();
        // Tab index 1 holds both meetings and plain duties, so its rows open different screens.
        RecyclerView list = DutyStatusTest.tab(host, 1);
        Screens.row(list, 0).findViewById(R.id.li_item).performClick();
        // getNextStartedActivityForResult consumes the start, so the second call further down sees
        // only the later click.
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ResumeActiveDetailActivity2.class.getName(), opened.getComponent().getClassName());
        ResumeActiveDetailActivity2 meeting = Robolectric.buildActivity(ResumeActiveDetailActivity2.class, opened).setup().get();
        View screen = meeting.getWindow().getDecorView();
        TestServer.waitFor(() -> Screens.text(screen, R.id.tv_meet_name).equals("市十五届人大六次会议"));
        assertEquals("第十五届第六次会议", Screens.text(screen, R.id.tv_meet_jie));
        assertEquals("2026-03-09 09:00:00", Screens.text(screen, R.id.tv_mtte_time));
        assertEquals("未报名", Screens.text(screen, R.id.tv_isPass));
        assertEquals("会议须知.pdf", Screens.text(screen, R.id.tv_meet_file));
        // btn_next signs up. The screen finishes with result code -12, and the duty's status on
        // the server becomes "2".
        meeting.findViewById(R.id.btn_next).performClick();
        TestServer.waitFor(meeting::isFinishing);
        assertEquals(-12, shadowOf(meeting).getResultCode());
        assertEquals("2", Screens.duty(opened.getStringExtra("id")).getString("status"));

        // The third row of the same tab is the plain duty d02, and it opens
        // ResumeActiveDetailActivity instead, so the list chooses the screen per row.
        Screens.row(list, 2).findViewById(R.id.li_item).performClick();
        opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ResumeActiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d02", opened.getStringExtra("id"));
    }

    @Test
    public void askingForLeaveChecksItsFieldsAndMarksTheRow() {
        FragmentActivity host = Screens.resumeTab();
        RecyclerView list = DutyStatusTest.tab(host, 3);
        // The duty behind this row is d09, whose leave status is checked after submitting.
        View row = Screens.row(list, 2);
        assertEquals("生态保护专题调研", Screens.text(row, R.id.tv_activeName));
        row.findViewById(R.id.ask_for_leave).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class, opened.intent).setup().get();
        EditText days = leave.findViewById(R.id.edt_days);
        EditText reason = leave.findViewById(R.id.edt_reson);

        // Both fields are empty, yet only the days field gets an error. The reason error shows
        // only once days is filled, so the fields are checked in order, days first.
        leave.findViewById(R.id.btn_ask_leave).performClick();
        assertEquals("请填写请假天数", String.valueOf(days.getError()));
        days.setText("2");
        leave.findViewById(R.id.btn_ask_leave).performClick();
        assertEquals("请填写您的请假原因", String.valueOf(reason.getError()));
        reason.setText("外出学习");
        // With both fields filled, the screen finishes with RESULT_OK, shows the submitted toast,
        // and the server records leavestatus "2".
        leave.findViewById(R.id.btn_ask_leave).performClick();
        TestServer.waitFor(leave::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
        assertEquals("请假申请已提交", Screens.toast());
        assertEquals("2", Screens.duty("d09").getString("leavestatus"));

        // The leave screen's result is handed to the host by hand. The row then reloads with the
        // resume_img15 icon and no leave button, the same drawing DutyStatusTest expects for
        // status 4 with leave status 2.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> DutyStatusTest.icon(Screens.row(list, 2)) == R.mipmap.resume_img15);
        assertEquals(View.GONE, Screens.row(list, 2).findViewById(R.id.ask_for_leave).getVisibility());
    }

    @Test
    public void leaveAskedFromTheDetailIsReportedOnTheWayBack() {
        // State 4 with leave state 1 is the case in the table above where the leave link shows.
        Intent intent = new Intent().putExtra("id", "d24").putExtra("state", "4").putExtra("leaveState", "1");
        for (Class<? extends Activity> screen : Arrays.asList(ResumeActiveDetailActivity.class, ResumeActiveDetailActivity2.class)) {
            // by the back icon, then by the back key
            for (int way = 0; way < 2; way++) {
                // A fresh activity is needed for each way, because each way ends by finishing it.
                Activity detail = Robolectric.buildActivity(screen, intent).setup().get();
                detail.findViewById(R.id.tv_leave).performClick();
                ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
                // The leave link starts the leave screen with request code 7 and the duty's id.
                assertEquals(7, opened.requestCode);
                assertEquals("d24", opened.intent.getStringExtra("id"));
                // Once the leave screen has returned RESULT_OK, leaving the detail by either way
                // must pass RESULT_OK on to whatever opened it.
                shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, null);
                if (way == 0) {
                    detail.findViewById(R.id.img_back).performClick();
                } else {
                    // A full key press, down then up, is dispatched, as a real back key would
                    // send.
                    detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                assertTrue(detail.isFinishing());
                // The message names the screen and the way, so a failure shows which path broke.
                assertEquals(screen.getSimpleName() + " " + way, Activity.RESULT_OK, shadowOf(detail).getResultCode());
            }
        }
    }
}
