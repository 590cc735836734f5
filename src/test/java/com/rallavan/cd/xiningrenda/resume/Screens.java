package com.rallavan.cd.xiningrenda.resume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.ResumeFragment;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildPagerAdapter;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the resume tests share: the tab hosted as MainActivity hosts it, and looks at screens. */
final class Screens {

    private Screens() {
    }

    /** Logs in and shows the resume tab in a plain activity; returns the host. */
    static FragmentActivity resumeTab() {
        TestServer.login(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ResumeFragment()).commitNow();
        return host;
    }

    /** The duty list of the tab page now shown, once it has rows. */
    static RecyclerView dutyList(FragmentActivity host) {
        final RecyclerView[] list = new RecyclerView[1];
        TestServer.waitFor(() -> {
            list[0] = shownList(host);
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        });
        return list[0];
    }

    private static RecyclerView shownList(FragmentActivity host) {
        ViewPager pager = host.findViewById(R.id.viewpager);
        View page = ((ResumeChildPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.mListview);
    }

    /** Lays the list out so that its rows exist as views. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 8, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 8);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sets the shown columns of the open time picker (year, month, ... as far as given) and confirms. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> columns = TestServer.all(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            columns.get(i).setValue(values[i]);
        }
        TestServer.withText(root, "确定").get(0).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity the given one started last, as the app would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user's duty as the server stand-in now lists it (with "more", so declined ones too). */
    static JSONObject duty(String id) {
        String token = TestServer.login(RuntimeEnvironment.getApplication());
        for (Object row : TestServer.post("selectMyDuties.json", "token", token, "type", "", "more", "1",
                "pageindex", "1", "pagesize", "100").getJSONObject("body").getJSONArray("date")) {
            if (id.equals(((JSONObject) row).getString("resuactiveid"))) {
                return (JSONObject) row;
            }
        }
        throw new AssertionError("no duty " + id);
    }
}
