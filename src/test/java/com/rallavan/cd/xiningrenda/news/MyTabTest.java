/*
 * Checks the My tab of the main activity: the profile, points, unread badge and cache size it
 * shows; the screen each row opens; logging out; and that server answers arriving after the
 * activity is destroyed raise no failure toast. myTab logs in, builds the activity, switches to
 * the tab and waits for the name and points to fill. It stores the login token in the static field
 * so tests can ask the server for the expected values themselves.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.meetfile.JiFenDetailActivity;
import com.rallavan.cd.xiningrenda.meetfile.JiFenRulesActivity;
import com.rallavan.cd.xiningrenda.meetfile.MyMeetFileActivity;
import com.rallavan.cd.xiningrenda.message.MessageActivity;
import com.rallavan.cd.xiningrenda.my.AboutUsActivity;
import com.rallavan.cd.xiningrenda.my.E_BookActivity;
import com.rallavan.cd.xiningrenda.my.ExchangePsdActivity;
import com.rallavan.cd.xiningrenda.my.MyCollectActivity;
import com.rallavan.cd.xiningrenda.my.MySetActivity;
import com.rallavan.cd.xiningrenda.utils.LoadingDialog;
import com.rallavan.cd.xiningrenda.view.BadgeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The My tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Written by myTab on each call and read by the test that called it.
     */
    private static String token;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The main screen, logged in, on the My tab once the profile and points are in. */
    private static View myTab(MainActivity[] main) {
        // A fresh login per test; the server queries below must send this token.
        token = TestServer.login(RuntimeEnvironment.getApplication());
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        main[0].findViewById(R.id.rbMainMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the same tag that MainActivityTest's tab checks use for the My fragment.
        View my = main[0].getSupportFragmentManager().findFragmentByTag("my").getView();
        // Both values arrive asynchronously. The points label ends with its unit only once it is
        // filled, so an empty label keeps the wait going.
        TestServer.waitFor(() -> text(my, R.id.personName).length() > 0 && text(my, R.id.tv_loginScore).endsWith("分"));
        return my;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheProfilePointsUnreadCountAndCache() {
        View my = myTab(new MainActivity[1]);
        assertEquals("张明", text(my, R.id.personName));
        assertEquals("市人大代表", text(my, R.id.personAddress));
        // The expected points are read from the server with the same token, so the test fixes no
        // number.
        String points = TestServer.post("selectIntegral", "token", token).getJSONObject("body").getString("data");
        assertEquals(points + " 分", text(my, R.id.tv_loginScore));
        String unread = TestServer.post("findnewsno.json", "token", token).getJSONObject("body").getString("data");
        // The badge is filled by its own request, so it is awaited; only the first BadgeView in
        // the tab is checked.
        TestServer.waitFor(() -> TestServer.all(my, BadgeView.class).get(0).getText().toString().equals(unread));
        // A zero count hides the badge entirely, and any positive count shows it.
        assertEquals(Integer.parseInt(unread) > 0 ? View.VISIBLE : View.GONE, TestServer.all(my, BadgeView.class).get(0).getVisibility());
        assertTrue(text(my, R.id.tv_cache).length() > 0);
        // Clearing takes effect at once: the label reads 0K right after the click.
        my.findViewById(R.id.clear_cache).performClick();
        assertEquals("0K", text(my, R.id.tv_cache));
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity[] main = new MainActivity[1];
        View my = myTab(main);
        int[] rows = {R.id.rl_my_set, R.id.e_book, R.id.collect, R.id.change_psd, R.id.suggest_back, R.id.bout_us,
                R.id.rl_jifen_detail, R.id.rl_jifen_result, R.id.my_file};
        Class<?>[] screens = {MySetActivity.class, E_BookActivity.class, MyCollectActivity.class, ExchangePsdActivity.class,
                MessageActivity.class, AboutUsActivity.class, JiFenDetailActivity.class, JiFenRulesActivity.class,
                MyMeetFileActivity.class};
        // Each click queues one started activity, and getNextStartedActivity consumes it, so rows
        // and screens are matched pairwise in order.
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggingOutClearsTheLoginAndReturnsToTheLoginScreen() {
        MainActivity[] main = new MainActivity[1];
        View my = myTab(main);
        my.findViewById(R.id.btn_exit).performClick();
        // The exit button first shows a confirmation dialog; only its positive button logs out.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.alert_dialog_positive).performClick();
        // After confirming, the stored token reads back as empty.
        assertEquals("", SharedPfUtils.getDatas(RuntimeEnvironment.getApplication(), "user_login_file", 0, "token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        // The main screen also finishes, besides starting the login screen.
        assertTrue(main[0].isFinishing());
    }

    @Test
    public void theProfileAndPointsAnsweredAfterTheScreenClosesAreLetBe() {
        // Logs in without myTab, since that helper would wait for the very answers this test wants
        // to arrive after destruction.
        TestServer.login(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rbMainMy).performClick();
        // the tab opens and the screen closes before the server answers
        main.get().getSupportFragmentManager().executePendingTransactions();
        // Destroyed while the profile and points requests are still outstanding.
        main.pause().stop().destroy();
        // Waits until no loading dialog is still showing, a sign the late answers have been
        // handled.
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof LoadingDialog && dialog.isShowing()));
        // A late answer must not be reported as a network failure.
        assertNotEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
