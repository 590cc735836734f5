/*
 * Logs a seeded deputy in against the test server, then checks the unread count that the badge
 * reads, both before and after the message screen lists the messages. unread drives
 * MessageCountMode directly and blocks on TestServer.waitFor until its callback fills a one-slot
 * array, then reads the count out of the JSON body. The second count is 0 only if opening the
 * screen marks the listed messages read on the server.
 */
package com.rallavan.cd.xiningrenda.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.news.mode.MessageCountMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's messages: listed from the server, and read once listed, so the badge's count falls. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Runs once for the class, so every request in the tests below finds the server already up.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The unread count as the My tab's badge gets it. */
    private static String unread(Application app) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // pass the response back to this thread.
        String[] answer = new String[1];
        MessageCountMode mode = new MessageCountMode(app);
        mode.setMessageCountBack(response -> answer[0] = response);
        mode.loadData(false);
        // Blocks until the callback has fired; without this wait the slot would still be null and
        // the JSONObject constructor would throw.
        TestServer.waitFor(() -> answer[0] != null);
        return new JSONObject(answer[0]).getJSONObject("body").getString("data");
    }

    @Test
    public void theMessagesAreListedAndThenRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the deputy 13800000003 that stubs/data/my.json seeds with two unread messages
        Map<String, String> session = new HashMap<>();
        // Logs in over HTTP instead of through the screen, then puts the token in the same
        // user_login_file preferences that the app's login fills.
        session.put("token", TestServer.post("userLogin.json", "usercode", "13800000003", "password", "111111")
                .getJSONObject("body").getString("token"));
        SharedPfUtils.saveDatasInSP(app, "user_login_file", 0, session);
        // Checked before the activity opens, so the later 0 can only come from listing the
        // messages.
        assertEquals("2", unread(app));

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.message_listview);
        // The list fills asynchronously, so the test waits for both seeded messages before laying
        // it out.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        // Measuring and laying out the ListView makes it create child views, so getChildAt(0)
        // returns the first shown row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("会议通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请于下周二参加代表小组活动。",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        assertEquals("0", unread(app));
    }
}
