/*
 * Covers the launcher entry and the login screen against the test server, checking results through
 * the user_login_file preferences. launch resolves the package's launch intent, asserts that it
 * targets LoginActivity, and builds that activity with it. logIn types the fields, optionally
 * ticks the remember box, and presses login. Login answers arrive asynchronously, so each test
 * waits on the stored token or on the loading dialog closing before it asserts. The remember box
 * decides whether login_name and login_pas are kept, and removeDatas2 ends the session while
 * leaving the remembered account in place.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher, and logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String stored(String key) {
        return SharedPfUtils.getDatas(app(), "user_login_file", 0, key);
    }

    /** The activity the launcher intent starts. */
    private static LoginActivity launch() {
        // Resolving the launch intent proves that LoginActivity is the launcher entry, not just
        // that it can be built.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void logIn(LoginActivity login, String usercode, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.edt_inputNum)).setText(usercode);
        ((EditText) login.findViewById(R.id.edt_inputPas)).setText(password);
        // A click toggles the checkbox, so passing true ticks it only if the box starts unticked.
        if (remember) {
            login.findViewById(R.id.checxbox_remember_pas).performClick();
        }
        login.findViewById(R.id.login_btn_login).performClick();
    }

    @Test
    public void theLauncherOpensTheLoginOrGoesOnWithAStoredToken() {
        LoginActivity login = launch();
        // With no stored token, the login screen stays and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // TestServer.login stores a token; with it, the launcher finishes at once and goes on to
        // MainActivity.
        TestServer.login(app());
        LoginActivity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAccountOrPasswordIsAskedFor() {
        LoginActivity login = launch();
        // With both fields empty, only the account error is checked.
        logIn(login, "", "", false);
        assertEquals("请填写您的帐号", ((EditText) login.findViewById(R.id.edt_inputNum)).getError().toString());
        // Once the account is filled, its error clears and the password error appears instead.
        logIn(login, TestServer.USER, "", false);
        assertNull(((EditText) login.findViewById(R.id.edt_inputNum)).getError());
        assertEquals("请填写您的密码", ((EditText) login.findViewById(R.id.edt_inputPas)).getError().toString());
        // No loading dialog shows, because the empty fields stop the login before any request is
        // made.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheUserStays() {
        LoginActivity login = launch();
        logIn(login, TestServer.USER, "wrong", true);
        // The loading dialog is captured right after the click; its closing marks the server's
        // answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !loading.isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no token.
        assertEquals("", stored("token"));
    }

    @Test
    public void loggingInWithAndWithoutRememberingThePassword() {
        LoginActivity login = launch();
        logIn(login, TestServer.USER, TestServer.PASSWORD, true);
        // The token appearing marks the successful answer; the remaining keys are asserted after
        // it.
        TestServer.waitFor(() -> !stored("token").isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(TestServer.USER, stored("login_name"));
        assertEquals(TestServer.PASSWORD, stored("login_pas"));
        assertEquals("市人大代表", stored("duty"));
        assertFalse(stored("tokenU").isEmpty());
        // The remember flag is stored as the string "true".
        assertEquals("true", stored(SharedPfUtils.ISFORGETPSW));

        // the session ends but the remembered account stays: the next start fills it in
        SharedPfUtils.removeDatas2(app(), "user_login_file", 0);
        // ISLOGIN is cleared while ISFORGETPSW survives, and that flag lets the next launch fill
        // in the account.
        assertEquals("", stored(SharedPfUtils.ISLOGIN));
        assertEquals("true", stored(SharedPfUtils.ISFORGETPSW));
        LoginActivity next = launch();
        assertEquals(TestServer.USER, ((EditText) next.findViewById(R.id.edt_inputNum)).getText().toString());
        assertEquals(TestServer.PASSWORD, ((EditText) next.findViewById(R.id.edt_inputPas)).getText().toString());

        SharedPfUtils.removeDatas(app(), "user_login_file", 0);
        LoginActivity plain = launch();
        // The remember box is left unticked this time, which stores the flag as "false" and the
        // account fields as empty.
        logIn(plain, TestServer.USER, TestServer.PASSWORD, false);
        TestServer.waitFor(() -> !stored("token").isEmpty());
        assertTrue(plain.isFinishing());
        // Without remembering, login_name and login_pas stay empty while the session data (token,
        // name, ISLOGIN) is still written.
        assertEquals("", stored("login_name"));
        assertEquals("", stored("login_pas"));
        assertFalse(stored("tokenU").isEmpty());
        assertEquals("张明", stored("name"));
        assertEquals("true", stored(SharedPfUtils.ISLOGIN));
        assertEquals("false", stored(SharedPfUtils.ISFORGETPSW));
    }
}
