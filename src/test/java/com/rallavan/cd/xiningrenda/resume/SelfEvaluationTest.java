/*
 * Robolectric tests walk the self-evaluation flow: from the resume tab to the yearly score list,
 * through seven chained evaluation pages, to submission, and then read the stored totals back with
 * TestServer posts. fill and next act on one page as a user would. PAGES gives the order in which
 * each page starts the next, so the loops can check every started activity by index.
 * TestServer.start runs once per class, and each test logs in before it builds any activity.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The self-evaluation, its yearly scores and its seven pages. */
@RunWith(RobolectricTestRunner.class)
public class SelfEvaluationTest {

    /**
     * Runs once, before any test logs in or posts, so every test in the class talks to the same
     * started server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * The order must match the chain the app follows: the loops take PAGES[i + 1] as the activity
     * that page i is expected to start.
     */
    static final Class<?>[] PAGES = {SelfEvaluationActivity.class, SelfEvaluationActivity2.class,
            SelfEvaluationActivity3.class, SelfEvaluationActivity4.class, SelfEvaluationActivity5.class,
            SelfEvaluationActivity6.class, SelfEvaluationActivity7.class};

    /**
     * Writes both required fields; passing an empty score is how the tests leave a page
     * incomplete.
     */
    static void fill(Activity page, String content, String score) {
        ((TextView) page.findViewById(R.id.evaluation_content)).setText(content);
        ((TextView) page.findViewById(R.id.evaluationScore)).setText(score);
    }

    static void next(Activity page) {
        // The first page's forward button has a different id from the button on the other six
        // pages, so the id is chosen by type; on the seventh page btn_next is the submit button.
        page.findViewById(page instanceof SelfEvaluationActivity ? R.id.btn_ask_leave : R.id.btn_next).performClick();
    }

    @Test
    public void theSevenPagesAreSubmittedAndScoreTheYear() {
        FragmentActivity host = Screens.resumeTab();
        // Built from the current calendar year, which is what the tab passes on and what every
        // page shows in tv_currentYear.
        String year = "" + Calendar.getInstance().get(Calendar.YEAR);
        host.findViewById(R.id.li_my_manager).performClick();
        // peek leaves the intent queued, so Screens.next below can still take it and start the
        // score screen.
        assertEquals(year, shadowOf(host).peekNextStartedActivity().getBundleExtra("Bundle").getString("year"));
        SelfEvaluation8Activity scores = Screens.next(host, SelfEvaluation8Activity.class);
        ListView list = scores.findViewById(R.id.evaluation_listview);
        // The list loads asynchronously; the first of its two rows is the 2025 record with 92
        // points.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("人大代表履职得分 (2025年度）", Screens.text(row, R.id.tv_year));
        assertEquals("92分", Screens.text(row, R.id.tv_score));

        scores.findViewById(R.id.li_evaluation).performClick();
        List<Activity> pages = new ArrayList<>();
        Activity page = Screens.next(scores, SelfEvaluationActivity.class);
        // Seven passes enter scores 10 to 16, and only the first six start a following page, so
        // after the loop page is the seventh, whose btn_next submits; 10+11+12+13+14+15+16 = 91,
        // the total asserted below.
        for (int i = 0; i < 7; i++) {
            pages.add(page);
            assertEquals("当前年份: " + year, Screens.text(page.getWindow().getDecorView(), R.id.tv_currentYear));
            fill(page, "第" + (i + 1) + "项履职情况", "" + (10 + i));
            next(page);
            if (i < 6) {
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) PAGES[i + 1];
                page = Screens.next(page, type);
            }
        }
        TextView submit = page.findViewById(R.id.btn_next);
        // Submission is asynchronous, so the test waits for the button to switch to its success
        // text.
        TestServer.waitFor(() -> submit.getText().toString().equals("提交成功"));
        assertTrue(!submit.isEnabled() && scores.isFinishing());
        // Every earlier page and the score list must be finishing; only the final page may stay
        // open.
        for (Activity done : pages) {
            assertTrue(done.getClass().getSimpleName(), done == page || done.isFinishing());
        }

        // The server is queried directly here, so the stored result is checked apart from what the
        // screens display.
        String token = TestServer.login(RuntimeEnvironment.getApplication());
        assertEquals("91", TestServer.post("selectTotalFraction.json", "token", token, "year", year)
                .getJSONObject("body").getJSONObject("data").getString("total"));
        // With "more" set, the first record must be this year's, carrying the same 91 as the
        // total.
        JSONObject latest = TestServer.post("selectRecordByYear.json", "token", token, "more", "1")
                .getJSONObject("body").getJSONArray("data").getJSONObject(0);
        assertEquals(year, latest.getString("year"));
        assertEquals("91", latest.getString("sumscore"));
    }

    /**
     * Logs in and opens the score screen for 2025, the state the pages are normally reached from.
     * The tests then build single pages directly instead of walking the chain.
     */
    static SelfEvaluation8Activity scores() {
        TestServer.login(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("year", "2025");
        return Robolectric.buildActivity(SelfEvaluation8Activity.class, new Intent().putExtra("Bundle", bundle)).setup().get();
    }

    /**
     * Fails unless exactly one TextView in the latest dialog shows the text. Used both to prove a
     * message is on screen and to find a button to press.
     */
    static View dialogButton(String text) {
        List<TextView> found = TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    static void press(String text) {
        dialogButton(text).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing the dialog or
        // starting an activity, before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncompletePageAsksBeforeGoingOn() {
        scores();
        SelfEvaluationActivity first = Robolectric.buildActivity(SelfEvaluationActivity.class).setup().get();
        fill(first, "参加会议", "");
        next(first);
        dialogButton("必填信息不完整,无法提交测评");
        // Cancelling keeps the user on the page, so no activity may have been started.
        press("取消");
        assertNull(shadowOf(first).getNextStartedActivity());
        next(first);
        // Pressing forward again reopens the same dialog; choosing to go on starts page two
        // anyway, and the typed content is still recorded in commitEvaluationList.
        press("下一步");
        Screens.next(first, SelfEvaluationActivity2.class);
        assertEquals("参加会议", first.commitEvaluationList.get(0).getSelfassesscontent());

        SelfEvaluationActivity7 last = Robolectric.buildActivity(SelfEvaluationActivity7.class).setup().get();
        fill(last, "其他", "5");
        next(last);
        dialogButton("必填信息不完整,无法提交测评");
        // On the seventh page the dialog appears even though this page is filled. Its review
        // choice closes the dialog and leaves the button on its submit text.
        press("重新查看");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交", ((TextView) last.findViewById(R.id.btn_next)).getText().toString());
    }

    @Test
    public void aLastPageLeftEmptyByGoingBackCanStillBeSubmitted() {
        scores();
        // After the loop, sixth holds page six and page holds page seven, because sixth is
        // assigned before page advances.
        Activity sixth = Robolectric.buildActivity(SelfEvaluationActivity.class).setup().get();
        Activity page = sixth;
        for (int i = 0; i < 6; i++) {
            sixth = page;
            fill(page, "第" + (i + 1) + "项", "10");
            next(page);
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) PAGES[i + 1];
            page = Screens.next(page, type);
        }
        // Going back from page seven unfilled finishes it; pressing forward on page six again
        // starts a new page seven that can still be submitted.
        page.findViewById(R.id.btn_up).performClick();
        assertTrue(page.isFinishing());
        next(sixth);
        SelfEvaluationActivity7 last = Screens.next(sixth, SelfEvaluationActivity7.class);
        fill(last, "其他", "5");
        next(last);
        TextView submit = last.findViewById(R.id.btn_next);
        TestServer.waitFor(() -> submit.getText().toString().equals("提交成功"));
    }

    @Test
    public void theScoringNoteOfPagesFourToSixIsSmall() {
        scores();
        Robolectric.buildActivity(SelfEvaluationActivity.class).setup();
        for (Class<?> type : new Class<?>[]{SelfEvaluationActivity4.class, SelfEvaluationActivity5.class, SelfEvaluationActivity6.class}) {
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) type).setup().get();
            Spanned text = (Spanned) ((TextView) page.findViewById(R.id.tv_evaluation_content)).getText();
            // Position of the first '(' in the text, where the scoring note begins; if there is
            // none it is -1, and any span would fail the checks.
            int note = text.toString().indexOf('(');
            for (AbsoluteSizeSpan span : text.getSpans(0, text.length(), AbsoluteSizeSpan.class)) {
                boolean small = span.getSize() == 11;
                // A size-11 span must cover the note from '(' to the end; any other size span must
                // cover the text from the start up to '('.
                assertEquals(type.getSimpleName(), small ? note : 0, text.getSpanStart(span));
                assertEquals(type.getSimpleName(), small ? text.length() : note, text.getSpanEnd(span));
            }
        }
    }
}
