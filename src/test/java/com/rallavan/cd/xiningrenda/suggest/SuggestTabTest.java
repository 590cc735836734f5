/*
 * Robolectric tests host SuggestFragment in a plain FragmentActivity and drive its tab pages, list
 * paging, year filter and the screens its rows open. Before each test a new host is built, the
 * user logs in and the fragment is committed. page finds a child page through
 * SuggestFragment.instance. waitForRows settles until that page's ListView has rows, and rows
 * strips a header/footer wrapper so counts and positions are those of data rows. pickYear and turn
 * work the picker and wheel dialogs; turn is also used by SuggestScreensTest.
 */
package com.rallavan.cd.xiningrenda.suggest;

import static com.rallavan.cd.xiningrenda.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.SuggestFragment;
import com.rallavan.cd.xiningrenda.view.WheelView;
import com.rallavan.cd.xiningrenda.view.XListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The suggest tab, hosted as MainActivity hosts it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTabTest {

    /**
     * The controller is kept, not just the activity, so a test can pause and resume the host as if
     * returning from another screen.
     */
    private ActivityController<FragmentActivity> host;
    /**
     * Token of the logged-in user, for posting to TestServer directly.
     */
    private String token;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void showTab() {
        // A new host for every test; the activity exists before login because login takes a
        // context.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        token = TestServer.login(host.get());
        // commitNow attaches the fragment synchronously, so SuggestFragment.instance and its pages
        // can be queried right after.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SuggestFragment()).commitNow();
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches the pages the fragment's child manager holds; fails if no page of that type has
        // been created.
        for (Fragment fragment : SuggestFragment.instance.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The rows of a list, without the list's header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views hands out a HeaderViewListAdapter; unwrapping it
        // means getCount and getView cover data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ListView waitForRows(Class<? extends Fragment> type) {
        // A page's view may still be null until its pager creates it, so both the view and its row
        // count are polled through settle.
        settle(() -> page(type).getView() != null && rows((ListView) page(type).getView()).getCount() > 0);
        return (ListView) page(type).getView();
    }

    @Test
    public void theListsPageAndFilterByYear() {
        ListView pending = waitForRows(SuggestFragment1.class);
        // The first load brings a page of ten rows.
        assertEquals(10, rows(pending).getCount());
        View first = rows(pending).getView(0, null, pending);
        assertEquals("张明", text(first, R.id.tv_name));

        // load more brings the rest, down to the oldest
        ((XListView) pending).startLoadMore();
        // Load more appends the next page, so the count grows past ten and the last row is the
        // oldest suggestion.
        settle(() -> rows(pending).getCount() > 10);
        View last = rows(pending).getView(rows(pending).getCount() - 1, null, pending);
        assertEquals("关于开放学校体育场地的建议", text(last, R.id.tv_title));

        // a pull down refreshes from the first page
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
            // A drag from y 0 down to y 1000, released with ACTION_UP, is the pull-down gesture;
            // the count dropping back to ten shows the list reloaded from page one.
            pending.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        settle(() -> rows(pending).getCount() == 10);

        // the year filter reloads the shown list
        pickYear(2025);
        assertEquals("2025", ((TextView) host.get().findViewById(R.id.choose_year)).getText().toString());
        // Filtered to 2025, the list holds three rows, the newest of them dated 2025-12-10.
        settle(() -> rows(pending).getCount() == 3);
        assertEquals("2025-12-10", text(rows(pending).getView(0, null, pending), R.id.tv_time));

        // a row opens the suggestion's detail
        pending.performItemClick(pending, 1, 0);
        // A row click starts the detail screen, passing the suggestion id under "id" in the
        // "Bundle" extra.
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SuggestDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("110", detail.getBundleExtra("Bundle").getString("id"));

        // another tab loads its own list, with the same year
        ((TabLayout) host.get().findViewById(R.id.suggest_tabLayout)).getTabAt(2).select();
        // As these tests use them, tab 1 shows SuggestFragment3, tab 2 SuggestFragment5 and tab 3
        // SuggestFragment4.
        ListView answered = waitForRows(SuggestFragment5.class);
        assertEquals(1, rows(answered).getCount());
        View row = rows(answered).getView(0, null, answered);
        assertEquals("建议标题", text(row, R.id.tv_title));
        assertEquals("2025-018", text(row, R.id.tv_code));
        assertEquals("关于保护河湟文化遗产的建议", text(row, R.id.tv_content));
    }

    @Test
    public void theListsComeBackAfterAnotherScreen() {
        ((TabLayout) host.get().findViewById(R.id.suggest_tabLayout)).getTabAt(1).select();
        waitForRows(SuggestFragment3.class);
        // another screen over the tab, then back: the shown list loads again and the year filter reaches it
        host.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        settle(() -> true);
        host.get().onBackPressed();
        ListView handling = waitForRows(SuggestFragment3.class);
        // isShown is true only when the list and all its parents are visible, so the restored page
        // really is on screen.
        assertTrue(handling.isShown());
        pickYear(2025);
        settle(() -> rows(handling).getCount() == 1);
        assertEquals("关于加快棚户区改造进度的建议", text(rows(handling).getView(0, null, handling), R.id.tv_content));
    }

    @Test
    public void aFinishedSuggestionWithoutUnitsIsListed() {
        // Logs in as a second user, whose finished list holds suggestion 124, which has no units.
        TestServer.login(host.get(), "13800000002", "654321");
        ((TabLayout) host.get().findViewById(R.id.suggest_tabLayout)).getTabAt(3).select();
        ListView finished = waitForRows(SuggestFragment4.class);
        assertEquals("关于规范物业服务收费的建议", text(rows(finished).getView(0, null, finished), R.id.tv_content));
        finished.performItemClick(finished, 1, 0);
        assertEquals("124", shadowOf(host.get()).getNextStartedActivity().getBundleExtra("Bundle").getString("id"));
    }

    @Test
    public void aSuggestionMadeFromTheTabShowsOnReturn() {
        ListView pending = waitForRows(SuggestFragment1.class);
        // The suggest button starts the make-suggestion screen; the test builds it from that very
        // intent.
        host.get().findViewById(R.id.suggest).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        MakeSuggestActivity make = Robolectric.buildActivity(MakeSuggestActivity.class, intent).setup().get();

        ((EditText) make.findViewById(R.id.edt_title)).setText("关于延长图书馆开放时间的建议");
        make.findViewById(R.id.tv_open_range).performClick();
        View wheelDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Position 3 is the summary range, confirmed below by the text the form shows.
        turn((WheelView) wheelDialog.findViewById(R.id.whellView), 3);
        wheelDialog.findViewById(R.id.tvDialogConfirme).performClick();
        assertEquals("仅公开摘要", ((TextView) make.findViewById(R.id.tv_open_range)).getText().toString());
        // turned and cancelled, the wheel leaves the range the form shows
        make.findViewById(R.id.tv_open_range).performClick();
        View cancelled = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Turning to position 2 and then cancelling must keep the summary range, so the summary
        // field stays visible.
        turn((WheelView) cancelled.findViewById(R.id.whellView), 2);
        cancelled.findViewById(R.id.tvDialogCancel).performClick();
        assertEquals(View.VISIBLE, make.findViewById(R.id.edt_content).getVisibility());
        ((EditText) make.findViewById(R.id.edt_content)).setText("建议周末延长开放至21时。");
        // The choices below are stored as answerpay "2", advicescoure "1,3", isunresolved "4" and
        // isownwork "0", as asserted at the end of the test.
        make.findViewById(R.id.question1_radio2).performClick();
        make.findViewById(R.id.question2_checkbox3).performClick();
        make.findViewById(R.id.question2_checkbox1).performClick();
        make.findViewById(R.id.question3_radio3).performClick();
        make.findViewById(R.id.question4_radio2).performClick();
        ((EditText) make.findViewById(R.id.edt_suggest_content)).setText("<p>图书馆周末读者多。</p>");
        make.findViewById(R.id.btn_commit).performClick();
        settle(make::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // back on the tab, the first list reloads and shows it first
        host.pause().resume();
        settle(() -> "关于延长图书馆开放时间的建议".equals(text(rows(pending).getView(0, null, pending), R.id.tv_title)));

        JSONObject list = TestServer.post("recommendedAudit.json", "type", "1", "token", token, "pageindex", "1", "pagesize", "10");
        String id = list.getJSONObject("body").getJSONArray("data").getJSONObject(0).getString("adviceid");
        // Fetches the stored record of the newest suggestion to check the codes the form sent.
        JSONObject stored = TestServer.post("findadviceindo", "adviceid", id).getJSONObject("body").getJSONObject("data");
        assertEquals("3", stored.getString("openrange"));
        assertEquals("建议周末延长开放至21时。", stored.getString("summaryinfo"));
        assertEquals("2", stored.getString("answerpay"));
        assertEquals("1,3", stored.getString("advicescoure"));
        assertEquals("4", stored.getString("isunresolved"));
        assertEquals("0", stored.getString("isownwork"));
    }

    @Test
    public void aUnitRowOpensItsReplyOrSaysItHasNotReplied() {
        waitForRows(SuggestFragment1.class);
        ((TabLayout) host.get().findViewById(R.id.suggest_tabLayout)).getTabAt(2).select();
        ListView answered = waitForRows(SuggestFragment5.class);
        // One more settle lets the nested unit lists lay out, so getChildAt below finds their row
        // views.
        settle(() -> true);
        // the second suggestion (南川河) has a replying 主办 unit and a silent 分办 one
        ListView units = (ListView) answered.getChildAt(2).findViewById(R.id.item_listview);
        assertEquals("城中区人民政府【分办】", text(units.getChildAt(1), R.id.tv_unitName));
        assertEquals("【未回复】", text(units.getChildAt(1), R.id.tv_applyTime));
        // A unit that has not replied shows a toast instead of opening anything.
        units.performItemClick(units.getChildAt(1), 1, 0);
        assertEquals("该单位还未答复", ShadowToast.getTextOfLatestToast());

        assertEquals("2026-05-30【已回复】", text(units.getChildAt(0), R.id.tv_applyTime));
        units.performItemClick(units.getChildAt(0), 0, 0);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // A unit that has replied opens its reply with doid and status "3", which makes the button
        // offer feedback.
        assertEquals("1701", intent.getBundleExtra("Bundle").getString("doid"));
        assertEquals("3", intent.getBundleExtra("Bundle").getString("status"));

        SuggestBackDetailActivity reply = Robolectric.buildActivity(SuggestBackDetailActivity.class, intent).setup().get();
        settle(() -> text(reply.getWindow().getDecorView(), R.id.tv_danwei).length() > 0);
        View screen = reply.getWindow().getDecorView();
        assertEquals("市生态环境局", text(screen, R.id.tv_danwei));
        assertEquals("主办", text(screen, R.id.tv_last_item));
        assertEquals("2026-05-30", text(screen, R.id.tv_reply_time));
        assertEquals("关于加强南川河水环境治理建议的答复", text(screen, R.id.tv_title));
        assertEquals("我要反馈", text(screen, R.id.my_back));
    }

    /**
     * Sets the first NumberPicker in the latest dialog, taken to be the year column, then presses
     * the confirm button, found by its text.
     */
    private void pickYear(int year) {
        host.get().findViewById(R.id.choose_year).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TestServer.all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(year);
        TestServer.withText(picker.getWindow().getDecorView(), "确定").get(0).performClick();
    }

    /** Turns the wheel as a finger would, to the item at position, and lets it come to rest. */
    static void turn(WheelView wheel, int position) {
        // Item tops are only known after layout, so the wheel must have a height first.
        settle(() -> wheel.getHeight() > 0);
        // Scrolls the wheel's inner item container so the wanted item's top sits at the scroll
        // position, then sends a release so the wheel's own touch handling settles on that item.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(position).getTop());
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Two settle passes run the work the release posts and whatever that work posts in turn.
        settle(() -> true);
        settle(() -> true);
    }
}
