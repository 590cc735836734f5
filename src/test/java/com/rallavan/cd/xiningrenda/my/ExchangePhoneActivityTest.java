/*
 * Drives the phone-change screen end to end. It logs in the deputy set aside for this test and
 * asks for an SMS code for the new number. It reads that code back from the server's debug route
 * and saves. Afterwards it checks the change on the server: the new number logs in, the profile
 * reports it, and the old number's login now answers code 0 rather than the success code 1 seen in
 * other tests.
 */
package com.rallavan.cd.xiningrenda.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The phone number change with an SMS code sent to the new number. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePhoneActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void theNewNumberIsTheNextLoginAndTheProfilesPhone() {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.login(app, Deputies.PHONE_CHANGER, "333333");
        ExchangePhoneActivity activity = Robolectric.buildActivity(ExchangePhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13900000005");
        activity.findViewById(R.id.btn_send_code).performClick();
        // The code is read only after the sent toast shows, so the server has already made it.
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.edt_code)).setText(Deputies.smsCode("13900000005"));
        activity.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous; the activity finishing marks the server's successful answer.
        TestServer.waitFor(activity::isFinishing);

        assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
        // The password is unchanged, so only the number moved.
        String token = TestServer.login(app, "13900000005", "333333");
        assertEquals("13900000005", TestServer.post("personalsetting.json", "token", token)
                .getJSONObject("body").getJSONObject("data").getString("linkhandset"));
        assertTrue(TestServer.post("userLogin.json", "usercode", Deputies.PHONE_CHANGER,
                "password", "333333").getString("code").equals("0"));
    }
}
