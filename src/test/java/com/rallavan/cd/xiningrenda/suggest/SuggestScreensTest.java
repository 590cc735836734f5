/*
 * Robolectric tests open the suggestion screens directly, with the "Bundle" extra the app gives
 * them, then check what they display and what they store. start packs key/value strings into that
 * bundle, and detail opens a suggestion's detail and waits for it to load. Form tests press save
 * or commit again and again, asserting each validation message in turn, then read the stored
 * record back with TestServer.post. The feedback tests go from a reply's screen to the feedback
 * form or feedback view through the intent that screen starts.
 */
package com.rallavan.cd.xiningrenda.suggest;

import static com.rallavan.cd.xiningrenda.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.view.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens a suggestion opens, each started with the extras the app gives it. */
@RunWith(RobolectricTestRunner.class)
public class SuggestScreensTest {

    /**
     * Runs once per class, before any test logs in or posts.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Extras come as alternating keys and values: start(X, "doid", "2301", "status", "3") yields a
     * bundle with doid=2301 and status=3. An odd count throws ArrayIndexOutOfBoundsException when
     * it reads extras[i + 1].
     */
    private static <T extends android.app.Activity> T start(Class<T> type, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        // The intent names the activity class and carries the bundle under the key "Bundle", which
        // is where these screens read their arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("Bundle", bundle);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String shown(android.app.Activity activity, int id) {
        // Reads a TextView of the activity as a plain string.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The detail fills in asynchronously, so the helper waits until the title is non-empty before
     * the test reads other fields.
     */
    private static SuggestDeatilActivity detail(String id) {
        SuggestDeatilActivity detail = start(SuggestDeatilActivity.class, "id", id);
        settle(() -> shown(detail, R.id.detail_tv_title).length() > 0);
        return detail;
    }

    @Test
    public void aSuggestionsDetailShowsItsAnswers() {
        SuggestDeatilActivity detail = detail("101");
        assertEquals("关于增设城北公交夜班线路的建议", shown(detail, R.id.detail_tv_title));
        // Record 101 has no code, so the placeholder text is shown in its place.
        assertEquals("暂无", shown(detail, R.id.detail_tv_code));
        assertEquals("仅公开摘要", shown(detail, R.id.detail_tv_public));
        assertEquals("城北片区夜间出行不便，建议增设夜班公交线路。", shown(detail, R.id.detail_tv_content));
        assertEquals("要求网上、书面同时答复", shown(detail, R.id.detail_tv_question1));
        assertEquals("专题调研,座谈、走访等其它调研形式", shown(detail, R.id.detail_tv_question2));
        assertEquals("3年", shown(detail, R.id.detail_tv_question3));
        assertEquals("否", shown(detail, R.id.detail_tv_question4));
        // The content field is trimmed before comparing, so surrounding whitespace does not
        // matter; the paragraph break inside it is checked.
        assertEquals("城北片区居民夜间出行需求大，现有线路22时即停运。\n\n建议增设两条夜班公交线路。",
                shown(detail, R.id.detail_tv_question5).trim());
    }

    @Test
    public void theDetailShowsEachCodeAsWords() {
        // A suggestion saved with raw codes must come back as words: openrange 2, answerpay 1,
        // advicescoure "2,9,1", isunresolved 4 and isownwork 1 give the texts asserted below.
        String token = TestServer.login(RuntimeEnvironment.getApplication());
        TestServer.post("saveadviceindo", "token", token, "tokenU", TestServer.USER, "title", "编码测试", "status", "0",
                "openrange", "2", "answerpay", "1", "advicescoure", "2,9,1", "isownwork", "1", "isunresolved", "4",
                "contentString", "内容");
        // The test takes the first row of the type 1 list as the suggestion just saved.
        JSONObject list = TestServer.post("recommendedAudit.json", "type", "1", "token", token, "pageindex", "1", "pagesize", "10");
        SuggestDeatilActivity detail = detail(list.getJSONObject("body").getJSONArray("data").getJSONObject(0).getString("adviceid"));
        assertEquals("暂无", shown(detail, R.id.detail_tv_code));
        assertEquals("仅公开标题", shown(detail, R.id.detail_tv_public));
        assertEquals("暂无", shown(detail, R.id.detail_tv_content));
        assertEquals("同意仅通过“代表建议网上办理系统”答复", shown(detail, R.id.detail_tv_question1));
        // The three codes "2,9,1" come back as the two words asserted here.
        assertEquals("视察,专题调研", shown(detail, R.id.detail_tv_question2));
        assertEquals("3年以上", shown(detail, R.id.detail_tv_question3));
        assertEquals("是", shown(detail, R.id.detail_tv_question4));

        // Other records cover the remaining cases: 123 has a code and a public range, and 102 has
        // the not-for-publication range.
        SuggestDeatilActivity other = detail("123");
        assertEquals("2026-003", shown(other, R.id.detail_tv_code));
        assertEquals("同意对外公开", shown(other, R.id.detail_tv_public));
        assertEquals("2年", shown(other, R.id.detail_tv_question3));
        assertEquals("不宜公开", shown(detail("102"), R.id.detail_tv_public));
    }

    @Test
    public void theMakeSuggestionChecksRunInOrderThenADraftIsSaved() {
        String token = TestServer.login(RuntimeEnvironment.getApplication());
        MakeSuggestActivity make = Robolectric.buildActivity(MakeSuggestActivity.class).setup().get();
        EditText title = make.findViewById(R.id.edt_title);
        EditText content = make.findViewById(R.id.edt_suggest_content);
        View save = make.findViewById(R.id.btn_save);

        // Each save press stops at the first check that fails. The order is title, first radio
        // group, checkbox group, third and fourth radio groups, then content.
        save.performClick();
        assertEquals("请填写建议标题", String.valueOf(title.getError()));
        title.setText("关于草稿的建议");
        // The toast is reset wherever the expected message repeats, so each assertion proves a new
        // toast appeared rather than reading an old one.
        ShadowToast.reset();
        save.performClick();
        // Once the title is filled, the next press clears its error.
        assertNull(title.getError());
        assertEquals("还有一项单选未选择", ShadowToast.getTextOfLatestToast());
        make.findViewById(R.id.question1_radio1).performClick();
        save.performClick();
        assertEquals("还有一项多项未选择", ShadowToast.getTextOfLatestToast());
        make.findViewById(R.id.question2_checkbox2).performClick();
        ShadowToast.reset();
        save.performClick();
        assertEquals("还有一项单选未选择", ShadowToast.getTextOfLatestToast());
        make.findViewById(R.id.question3_radio1).performClick();
        ShadowToast.reset();
        save.performClick();
        assertEquals("还有一项单选未选择", ShadowToast.getTextOfLatestToast());
        make.findViewById(R.id.question4_radio1).performClick();
        save.performClick();
        assertEquals("请填写建议内容", String.valueOf(content.getError()));
        content.setText("草稿内容");
        save.performClick();
        // Saving finishes the screen asynchronously; the toast is checked only after the activity
        // is finishing.
        settle(make::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject list = TestServer.post("recommendedAudit.json", "type", "1", "token", token, "pageindex", "1", "pagesize", "10");
        // The saved draft must head the type 1 list.
        assertEquals("关于草稿的建议", list.getJSONObject("body").getJSONArray("data").getJSONObject(0).getString("title"));
    }

    @Test
    public void withTheSummaryRangeTheMainContentIsCheckedSecond() {
        // With the summary range chosen, the check for the main content comes right after the
        // title, before any radio or checkbox toast.
        MakeSuggestActivity make = Robolectric.buildActivity(MakeSuggestActivity.class).setup().get();
        // what the wheel's confirm leaves after choosing 仅公开摘要
        make.findViewById(R.id.tv_open_range).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Position 3 on the wheel is the summary range, the same text SuggestTabTest asserts after
        // confirming.
        SuggestTabTest.turn((WheelView) dialog.findViewById(R.id.whellView), 3);
        dialog.findViewById(R.id.tvDialogConfirme).performClick();
        ((EditText) make.findViewById(R.id.edt_title)).setText("标题");
        // Cleared so that assertNull below proves the commit raised no toast at all.
        ShadowToast.reset();
        make.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写主要内容", String.valueOf(((EditText) make.findViewById(R.id.edt_content)).getError()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOnAReplyIsStoredAndFinishesTheSuggestion() {
        String token = TestServer.login(RuntimeEnvironment.getApplication());
        // Status "3" opens reply 2301 in the state where feedback can still be given; my_back then
        // starts BackActivity.
        SuggestBackDetailActivity reply = start(SuggestBackDetailActivity.class, "doid", "2301", "status", "3");
        settle(() -> shown(reply, R.id.tv_danwei).length() > 0);
        reply.findViewById(R.id.my_back).performClick();
        Intent intent = shadowOf(reply).getNextStartedActivity();
        BackActivity back = Robolectric.buildActivity(BackActivity.class, intent).setup().get();
        assertEquals("市城市管理局", shown(back, R.id.tv_title));
        assertEquals("2026-04-02", shown(back, R.id.tv_apply_time));

        // Three parallel arrays: each commit press flags the next empty score field with the
        // matching error, and the loop fills it and presses again. The seven item scores add up to
        // 9+8+9+8+18+27+9 = 88, the total entered last.
        int[] scores = {R.id.edt_goutong_score, R.id.edt_surface_socre1, R.id.edt_surface_socre2, R.id.edt_surface_socre3,
                R.id.edt_implemenet_score1, R.id.edt_implemenet_score2, R.id.edt_feedback_score, R.id.edt_total_score};
        String[] errors = {"请输入沟通情况评分", "请输入面复领导评分", "请输入面复态度评分", "请输入评分", "请输入评分", "请输入评分",
                "请输入评分", "请输入合计得分"};
        String[] values = {"9", "8", "9", "8", "18", "27", "9", "88"};
        for (int i = 0; i < scores.length; i++) {
            back.findViewById(R.id.btn_commit).performClick();
            assertEquals(errors[i], String.valueOf(((EditText) back.findViewById(scores[i])).getError()));
            ((EditText) back.findViewById(scores[i])).setText(values[i]);
        }
        back.findViewById(R.id.btn_commit).performClick();
        // With every score filled, the advice field is the last check before the form is sent.
        assertEquals("请输意见建议", String.valueOf(((EditText) back.findViewById(R.id.edt_advice_score)).getError()));
        ((EditText) back.findViewById(R.id.edt_advice_score)).setText("整治效果明显。");
        back.findViewById(R.id.btn_commit).performClick();
        settle(back::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // The server stores the seven item scores comma-joined in field order, and the total under
        // replyreason.
        JSONObject stored = TestServer.post("feedbackDetails.json", "doid", "2301").getJSONObject("body").getJSONObject("data");
        assertEquals("9,8,9,8,18,27,9", stored.getString("replydetails"));
        assertEquals("88", stored.getString("replyreason"));
        // After feedback, suggestion 123 shows at index 1 of the finished (type 4) list.
        JSONObject finished = TestServer.post("recommendedAudit.json", "type", "4", "token", token, "pageindex", "1", "pagesize", "10");
        assertEquals("123", finished.getJSONObject("body").getJSONArray("data").getJSONObject(1).getString("adviceid"));
    }

    @Test
    public void aFinishedSuggestionShowsTheFeedbackGiven() {
        // With status "8", the same button reads as feedback details and starts BackDetailActivity
        // instead of the form.
        SuggestBackDetailActivity reply = start(SuggestBackDetailActivity.class, "doid", "1901", "status", "8");
        assertEquals("反馈详情", shown(reply, R.id.my_back));
        settle(() -> shown(reply, R.id.tv_danwei).length() > 0);
        reply.findViewById(R.id.my_back).performClick();
        Intent intent = shadowOf(reply).getNextStartedActivity();
        assertEquals(BackDetailActivity.class.getName(), intent.getComponent().getClassName());
        BackDetailActivity feedback = Robolectric.buildActivity(BackDetailActivity.class, intent).setup().get();
        // The feedback view loads asynchronously and shows each stored score with a " 分" suffix.
        settle(() -> shown(feedback, R.id.edt_total_score).length() > 0);
        assertEquals("市民政局", shown(feedback, R.id.tv_title));
        assertEquals("9 分", shown(feedback, R.id.edt_goutong_score));
        assertEquals("27 分", shown(feedback, R.id.edt_implemenet_score2));
        assertEquals("89 分", shown(feedback, R.id.edt_total_score));
        assertEquals("答复及时，措施具体，望继续跟踪落实。", shown(feedback, R.id.edt_advice_score));
    }
}
