/*
 * Checks that an HTTP error answer to a BaseDataMode request reaches not200Code as the status
 * text, and that onLoadSuccess is never called. MissingMode posts to an endpoint the stub server
 * lacks and records both callbacks in fields. The test then runs the main looper until the failure
 * field is set.
 */
package com.rallavan.cd.xiningrenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A mode whose endpoint the server does not have. */
    static class MissingMode extends BaseDataMode {
        /**
         * Each field stays null until its callback runs. The test reads failure to end its wait
         * and success to check that the success path was not taken.
         */
        String failure;
        String success;

        MissingMode() {
            super(RuntimeEnvironment.getApplication());
        }

        interface Api {
            @FormUrlEncoded
            @POST("missing.json")
            Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
        }

        @Override
        public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
            return retrofit.create(Api.class).getExample(getMap());
        }

        @Override
        public void setParmarMap(Map<String, String> map) {
            // The only form field sent is a token with an empty value.
            map.put("token", "");
        }

        @Override
        public void onLoadSuccess(String body) {
            success = body;
        }

        @Override
        protected void not200Code(String s) {
            // The super call runs first, so BaseDataMode's own error handling still happens. Only
            // after that is the field set that ends the test's wait.
            super.not200Code(s);
            failure = s;
        }
    }

    @Test
    public void anHttpErrorReachesNot200Code() {
        MissingMode mode = new MissingMode();
        mode.loadData(false);
        TestServer.waitFor(() -> mode.failure != null);
        // The missing path draws a 404, and the code arrives as its decimal text.
        assertEquals("404", mode.failure);
        assertNull(mode.success);
    }
}
