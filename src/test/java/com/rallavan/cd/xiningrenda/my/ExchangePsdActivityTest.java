/*
 * Exercises the password-change screen, which needs no login. change builds the screen and asks
 * for a code for the account. It waits for the sent toast, reads the code from the server's debug
 * route, then types either that code or a wrong one, plus the new password, and presses save. One
 * test uses the dedicated password-changer deputy and confirms that the new password logs in with
 * code 1. The other uses the reader deputy with a wrong code and confirms that its seeded password
 * still logs in, so other tests using that account are unaffected.
 */
package com.rallavan.cd.xiningrenda.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The password change with an SMS code, which works logged out. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePsdActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the account and saves the new password with the given code. */
    private static ExchangePsdActivity change(String account, boolean rightCode, String newPassword) {
        ExchangePsdActivity activity = Robolectric.buildActivity(ExchangePsdActivity.class).setup().get();
        type(activity, R.id.edt_account, account);
        activity.findViewById(R.id.btn_send_code).performClick();
        // Reading the code before this toast could find none made yet.
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = Deputies.smsCode(account);
        // Appending a digit yields a string that cannot equal the code the server made, e.g. 1234
        // becomes 12340.
        type(activity, R.id.edt_code, rightCode ? code : code + "0");
        type(activity, R.id.edt_new_psd, newPassword);
        activity.findViewById(R.id.btn_save).performClick();
        // Waits for any toast other than the sent one, which is the save's answer, whether success
        // or an error.
        TestServer.waitFor(() -> !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void theSmsCodeChangesThePasswordForTheNextLogin() {
        // an empty new password is refused and leaves the code for the corrected form
        ExchangePsdActivity activity = change(Deputies.PASSWORD_CHANGER, true, "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // Only the password is retyped; the code typed earlier stays in its field and is sent
        // again.
        type(activity, R.id.edt_new_psd, "new-secret");
        activity.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The activity finishes only after a successful change.
        assertEquals(true, activity.isFinishing());
        assertEquals("1", TestServer.post("userLogin.json", "usercode", Deputies.PASSWORD_CHANGER,
                "password", "new-secret").getString("code"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndThePasswordStays() {
        ExchangePsdActivity activity = change(Deputies.READER, false, "other-secret");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the user can correct the code.
        assertFalse(activity.isFinishing());
        assertEquals("1", TestServer.post("userLogin.json", "usercode", Deputies.READER,
                "password", Deputies.READER_PASSWORD).getString("code"));
    }
}
