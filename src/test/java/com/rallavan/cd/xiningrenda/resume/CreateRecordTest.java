/*
 * Exercises creating a performance record. This covers the type screen that loads the jie and ci
 * code lists, and the meeting, activity, survey and contact forms with their spinners and
 * date-time pickers. It checks the order in which each form validates its fields, and that a saved
 * record can be read back from the server. Small helpers choose spinner items, set text, read
 * field errors and press commit. The form tests call types() first, so the login is done and the
 * codes are loaded before a form is built.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A new record, its code spinners, its time pickers and its field checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateRecordTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The record type screen, once its session and times codes have come. */
    static CreateResumeActivity types() {
        // Each call logs in again, giving the screens a valid token before they request codes.
        TestServer.login(RuntimeEnvironment.getApplication());
        CreateResumeActivity types = Robolectric.buildActivity(CreateResumeActivity.class).setup().get();
        // Three jie entries and seven ci entries. As the next test shows, jie index 0 is the
        // prompt entry.
        TestServer.waitFor(() -> types.jieList.size() == 3 && types.ciList.size() == 7);
        return types;
    }

    /**
     * Selections take effect through posted callbacks, so the looper is idled afterwards.
     */
    static void choose(Activity form, int jie, int ci) {
        ((Spinner) form.findViewById(R.id.spinner_jie)).setSelection(jie);
        ((Spinner) form.findViewById(R.id.spinner_ci)).setSelection(ci);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void set(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null", so an assert reports a mismatch
     * instead of throwing.
     */
    static String error(Activity form, int id) {
        return String.valueOf(((EditText) form.findViewById(id)).getError());
    }

    static void commit(Activity form) {
        form.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void aNewRecordIsCheckedAndSavedAndListed() {
        // Starts from the resume tab, so the create button's navigation is covered too.
        FragmentActivity host = Screens.resumeTab();
        host.findViewById(R.id.li_create_resume).performClick();
        CreateResumeActivity types = Screens.next(host, CreateResumeActivity.class);
        TestServer.waitFor(() -> types.jieList.size() == 3 && types.ciList.size() == 7);
        assertEquals("请选择届", types.jieList.get(0).getText());
        assertEquals("第十五届", types.jieList.get(1).getText());
        assertEquals("第一次", types.ciList.get(1).getText());

        types.findViewById(R.id.li_type1).performClick();
        AddResumeActivity form = Screens.next(types, AddResumeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The selected view is the spinner's rendered row, so its text and layout can be checked.
        TextView jie = (TextView) ((Spinner) form.findViewById(R.id.spinner_jie)).getSelectedView();
        assertEquals("第十五届", jie.getText().toString());
        // No characters are ellipsized on the first line, so the jie name fits at the screen size
        // and native graphics set on the class.
        assertEquals(0, jie.getLayout().getEllipsisCount(0));
        // Indices past the prompt rows, so the spinner checks pass and the title check is the
        // first to fail.
        choose(form, 2, 3);
        commit(form);
        // Empty text fields get an EditText error, while missing times are reported by toast.
        assertEquals("请输入会议名称", error(form, R.id.edt_meet_tiems));
        set(form, R.id.edt_meet_tiems, "市人大常委会第二十次会议");
        commit(form);
        assertEquals("请选择会议时间", Screens.toast());
        form.findViewById(R.id.rl_beginTime).performClick();
        // The month is given 1-based: 6 shows as 06 in the label.
        Screens.pick(2025, 6, 1, 9, 30);
        assertEquals("2025-06-01 09:30:00", Screens.text(form.getWindow().getDecorView(), R.id.tv_beginTime));
        form.findViewById(R.id.rl_endTime).performClick();
        Screens.pick(2025, 6, 1, 11, 0);
        assertEquals("2025-06-01 11:00:00", Screens.text(form.getWindow().getDecorView(), R.id.tvEndTime));
        form.findViewById(R.id.rl_beginTime).performClick();
        // Moving the start to 11:30, after the 11:00 end, is accepted at pick time; the order is
        // only rejected on commit.
        Screens.pick(2025, 6, 1, 11, 30);
        commit(form);
        assertEquals("结束时间必须大于开始时间，请重选！", Screens.toast());
        form.findViewById(R.id.rl_beginTime).performClick();
        Screens.pick(2025, 6, 1, 9, 30);
        commit(form);
        assertEquals("请输入会议地址", error(form, R.id.edt_meetAddress));
        set(form, R.id.edt_meetAddress, "市人大常委会会议室");
        commit(form);
        assertEquals("请输入履职内容", error(form, R.id.edtContent));
        set(form, R.id.edtContent, "审议两项法规草案");
        commit(form);
        // Saving is asynchronous, and the form finishing marks success.
        TestServer.waitFor(form::isFinishing);
        assertEquals("创建成功", Screens.toast());

        String token = TestServer.login(RuntimeEnvironment.getApplication());
        JSONObject saved = null;
        // Rows under body.date are searched by title, since the list may hold other records.
        for (Object row : TestServer.post("selectArchives.json", "token", token, "type", "0", "selectyear", "2025",
                "pageindex", "1", "pagesize", "10").getJSONObject("body").getJSONArray("date")) {
            if ("市人大常委会第二十次会议".equals(((JSONObject) row).getString("title"))) {
                saved = (JSONObject) row;
            }
        }
        // The picked 09:30 is stored with seconds as 09:30:00.
        assertEquals("2025-06-01 09:30:00", saved.getString("starttime"));
        assertEquals("市人大常委会会议室", saved.getString("address"));
    }

    @Test
    public void eachFormChecksItsFieldsInOrder() {
        // The return value is unused; only the login and the loaded codes are needed.
        types();
        // form, title field, its error, begin, end, time toasts, address field, its error, content field
        Object[][] forms = {
                {AddResume2Activity.class, R.id.edt_meet_title, "请输入活动名称", R.id.tvStartTime, R.id.tvEndTime,
                        "请选择会议时间", "请选择会议时间", R.id.tvAddress, "请输入活动地址", R.id.tvContent},
                {AddResume3Activity.class, R.id.edtTitle, "请输入调研名称", R.id.tvBeginTime, R.id.tvEndTime,
                        "请选择调研开始时间", "请选择调研结束时间", R.id.edtAddress, "请输入调研地点", R.id.edtContent},
                {AddResume4Activity.class, R.id.edt_meet_title, "请输入会议名称", R.id.tvBeginTime, R.id.tvEndTime,
                        "请选择会议时间", "请选择会议时间", R.id.edtAddress, "请输入会议地点", R.id.edtContent},
                {AddResume5Activity.class, R.id.edt_meet_title, "请输入会议名称", R.id.tvBegintTime, R.id.tvEndTime,
                        "请选择会议时间", "请选择会议时间", R.id.edtAddress, "请输入会议地点", R.id.edtContent},
        };
        // Every form runs the same sequence, and only the ids and texts in its row differ.
        for (Object[] f : forms) {
            @SuppressWarnings("unchecked")
            Activity form = Robolectric.buildActivity((Class<Activity>) f[0]).setup().get();
            String name = ((Class<?>) f[0]).getSimpleName();
            // jie index 0 is the prompt, and jie is checked before ci.
            choose(form, 0, 1);
            commit(form);
            assertEquals(name, "请选择届", Screens.toast());
            // ci index 0 is likewise a prompt.
            choose(form, 1, 0);
            commit(form);
            assertEquals(name, "请选择次", Screens.toast());
            choose(form, 1, 1);
            commit(form);
            assertEquals(name, f[2], error(form, (Integer) f[1]));
            set(form, (Integer) f[1], "标题");
            commit(form);
            // f[5] and f[6] are the begin and end toasts. Three forms use one text for both, while
            // the survey form has two distinct texts.
            assertEquals(name, f[5], Screens.toast());
            set(form, (Integer) f[3], "2025-06-01 09:30:00");
            commit(form);
            assertEquals(name, f[6], Screens.toast());
            set(form, (Integer) f[4], "2025-06-01 11:00:00");
            // a start picked again, after the end
            form.findViewById(R.id.rl_beginTime).performClick();
            // The new start, 12:00, lies after the 11:00 end. The picker accepts it and commit
            // rejects the order.
            Screens.pick(2025, 6, 1, 12, 0);
            commit(form);
            assertEquals(name, "结束时间必须大于开始时间，请重选！", Screens.toast());
            set(form, (Integer) f[3], "2025-06-01 09:30:00");
            commit(form);
            assertEquals(name, f[8], error(form, (Integer) f[7]));
            set(form, (Integer) f[7], "地点");
            commit(form);
            // The last check is the content field, with the same message on all four forms.
            assertEquals(name, "请输入履职内容", error(form, (Integer) f[9]));
        }
    }

    @Test
    public void theTimesMustBePastAndInOrder() {
        types();
        AddResume3Activity form = Robolectric.buildActivity(AddResume3Activity.class).setup().get();
        TextView begin = form.findViewById(R.id.tvBeginTime);
        TextView end = form.findViewById(R.id.tvEndTime);
        // With no start chosen yet, tapping the end only brings a toast.
        form.findViewById(R.id.rl_endTime).performClick();
        assertEquals("请先确认开始时间", Screens.toast());

        // January 1 of next year is in the future whatever today's date is.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        form.findViewById(R.id.rl_beginTime).performClick();
        Screens.pick(next, 1, 1, 8, 0);
        // A future start is rejected at pick time, and the label stays empty.
        assertEquals("", begin.getText().toString());
        assertEquals("开始时间不能大于系统时间，请重选！", Screens.toast());

        form.findViewById(R.id.rl_beginTime).performClick();
        Screens.pick(2025, 5, 9, 14, 0);
        form.findViewById(R.id.rl_endTime).performClick();
        // An end one hour before the start is rejected at pick time, unlike a start moved past the
        // end, which only commit catches.
        Screens.pick(2025, 5, 9, 13, 0);
        assertEquals("", end.getText().toString());
        assertEquals("结束时间必须大于开始时间，请重选！", Screens.toast());
        form.findViewById(R.id.rl_endTime).performClick();
        // The next day at 17:00 is accepted, so a span across days is allowed.
        Screens.pick(2025, 5, 10, 17, 0);
        assertEquals("2025-05-10 17:00:00", end.getText().toString());
    }

    @Test
    public void aContactRecordChecksItsFieldsAndIsSaved() {
        types();
        AddResume6Activity form = Robolectric.buildActivity(AddResume6Activity.class).setup().get();
        // Runs the startup work the form posted, before the first commit.
        shadowOf(Looper.getMainLooper()).idle();
        commit(form);
        assertEquals("请选择联系时间", Screens.toast());
        form.findViewById(R.id.rl_choose_time).performClick();
        // The same future-date rule, with the contact form's own message.
        Screens.pick(Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1, 8, 0);
        assertEquals("选择时间不能大于系统时间，请重选！", Screens.toast());
        form.findViewById(R.id.rl_choose_time).performClick();
        Screens.pick(2025, 12, 20, 10, 0);
        commit(form);
        assertEquals("请输入联系人员", error(form, R.id.edt_contacter));
        set(form, R.id.edt_contacter, "马玉芳");
        commit(form);
        assertEquals("请选择联系方式", Screens.toast());
        form.findViewById(R.id.rl_link_way).performClick();
        // Cancelling the dialog leaves the field unset, so the same toast comes again.
        TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").get(0).performClick();
        commit(form);
        assertEquals("请选择联系方式", Screens.toast());
        form.findViewById(R.id.rl_link_way).performClick();
        // Confirming without changing the selection keeps the dialog's default entry, which fills
        // the label.
        TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0).performClick();
        assertEquals("深入选区", Screens.text(form.getWindow().getDecorView(), R.id.tv_linkWay));
        commit(form);
        assertEquals("请选择联系内容", Screens.toast());
        form.findViewById(R.id.rl_linkContent).performClick();
        // The content dialog holds exactly one view with this title text.
        assertEquals(1, TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择联系内容").size());
        TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0).performClick();
        assertEquals("听取选民意见建议", Screens.text(form.getWindow().getDecorView(), R.id.tvLinkContent));
        commit(form);
        assertEquals("请输入履职内容", error(form, R.id.edtContent));
        set(form, R.id.edtContent, "听取小区加装电梯的意见");
        commit(form);
        TestServer.waitFor(form::isFinishing);

        String token = TestServer.login(RuntimeEnvironment.getApplication());
        // Expects the record just saved to be the first row of this listing.
        JSONObject saved = TestServer.post("selectArchives.json", "token", token, "type", "5", "selectyear", "2025",
                "pageindex", "1", "pagesize", "10").getJSONObject("body").getJSONArray("date").getJSONObject(0);
        // The contact person is saved as the record's title.
        assertEquals("马玉芳", saved.getString("title"));
        assertEquals("1", saved.getString("address"));
    }
}
