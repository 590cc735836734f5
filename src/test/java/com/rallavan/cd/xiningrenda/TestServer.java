package com.rallavan.cd.xiningrenda;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

/** The server stand-in for the tests, and the waits, logins and view finders they share. */
public final class TestServer {

    public static final String USER = "13800000001";
    public static final String PASSWORD = "123456";

    private TestServer() {
    }

    /** Starts the server stand-in (once) and points the app at it; call before app code runs. */
    public static String start() {
        try {
            return StubServer.ensureStarted();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits as waitFor does while the main looper's clock moves on (the lists parse 500 ms after an answer). */
    public static void settle(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The views of the type under root, root included, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The views under root that show the text. */
    public static List<TextView> withText(View root, String text) {
        return all(root, TextView.class).stream()
                .filter(view -> text.equals(view.getText().toString())).collect(Collectors.toList());
    }

    /** A form POST to the server stand-in, answered as JSON. */
    public static JSONObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try {
            Request request = new Request.Builder().url(start() + "/mobileApi/" + path).post(form.build()).build();
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user in as the login screen would store it, and returns the token. */
    public static String login(Context context) {
        return login(context, USER, PASSWORD);
    }

    /** Logs the user in as the login screen would store it, and returns the token. */
    public static String login(Context context, String usercode, String password) {
        JSONObject body = post("userLogin.json", "usercode", usercode, "password", password).getJSONObject("body");
        Map<String, String> map = new HashMap<>();
        for (String key : new String[]{"token", "tokenU", "name", "duty", "photoaddress"}) {
            map.put(key, body.getString(key));
        }
        SharedPfUtils.saveDatasInSP(context, "user_login_file", 0, map);
        return body.getString("token");
    }
}
