package com.rallavan.cd.xiningrenda.my;

import com.rallavan.cd.xiningrenda.TestServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The deputies that stubs/data/my.json seeds for these tests (their passwords and numbers change
 * here, so other parts' users stay as seeded), and the SMS codes the server stand-in keeps.
 */
final class Deputies {

    /** Reads profile, messages, collection, e-book; uploads an avatar. */
    static final String READER = "13800000003";
    static final String READER_PASSWORD = "111111";
    /** Changes the password. */
    static final String PASSWORD_CHANGER = "13800000004";
    /** Changes the phone number; password 333333. */
    static final String PHONE_CHANGER = "13800000005";

    private Deputies() {
    }

    /** The last SMS code the stand-in made for the number (its debug route GET /sms/<number>). */
    static String smsCode(String number) {
        return new String(get("/sms/" + number), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The bytes the server stand-in serves at a path. */
    static byte[] get(String path) {
        try {
            Request request = new Request.Builder().url(TestServer.start() + path).build();
            return new OkHttpClient().newCall(request).execute().body().bytes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
