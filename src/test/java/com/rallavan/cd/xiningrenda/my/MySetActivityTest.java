/*
 * Tests the personal settings screen: the reader deputy's profile fields, the phone row's
 * navigation, and the avatar upload. pickAndCrop plays the avatar chain through Robolectric
 * shadows. It opens the popup and presses album or camera, answers that start-for-result intent,
 * and then answers the crop intent. When the crop succeeds, it first writes the photo bytes to the
 * crop's output file. The upload tests then watch the stored photoaddress preference: a good
 * upload changes it and the server serves the same bytes there, while an expired token leaves it
 * as it was.
 */
package com.rallavan.cd.xiningrenda.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Personal settings: the profile, and the avatar from the album or the camera, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySetActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The avatar path stored in user_login_file; the upload tests compare it before and after.
     */
    private static String photoaddress(Application app) {
        return SharedPfUtils.getDatas(app, "user_login_file", 0, "photoaddress");
    }

    @Test
    public void theProfileIsShownAndThePhoneRowOpensThePhoneChange() {
        TestServer.login(RuntimeEnvironment.getApplication(), Deputies.READER, Deputies.READER_PASSWORD);
        MySetActivity activity = Robolectric.buildActivity(MySetActivity.class).setup().get();
        // The profile loads asynchronously; the remaining fields are asserted once the name has
        // arrived.
        TestServer.waitFor(() -> text(activity, R.id.tv_personName).equals("王芳"));
        assertEquals("市人大常委会委员", text(activity, R.id.tv_duty));
        assertEquals("DB2017003", text(activity, R.id.tv_delidId));
        assertEquals("城中区代表团", text(activity, R.id.tv_delidName));
        assertEquals(Deputies.READER, text(activity, R.id.tv_personMobile));

        // Only the started intent is checked; the phone-change screen itself is not run here.
        activity.findViewById(R.id.rl_mobile).performClick();
        assertEquals(ExchangePhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The host's media store, as far as starting the camera needs it: the framework asks it to
     * scan a file:// output before the camera starts, and it answers with a content:// uri.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Answers every call, whatever the method, with the same content uri under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, so the provider can be registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Chooses the avatar from the album or the camera; the gallery, camera and crop apps answer as they would. */
    private static MySetActivity pickAndCrop(int button, byte[] photo, int cropResult) throws Exception {
        // Registered under the media store authority before the activity is built, so the
        // framework's call made while starting the camera reaches this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MySetActivity activity = Robolectric.buildActivity(MySetActivity.class).setup().get();
        activity.findViewById(R.id.rl_avatter).performClick();
        // The avatar row opens a PopupWindow, so the album or camera button is found in its
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The source intent (gallery or camera) is started first and the crop second, so they are
        // taken in that order.
        Intent source = shadow.getNextStartedActivityForResult().intent;
        if (button == R.id.camera_button) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
            // The camera writes to the output the activity chose, so its result carries no data
            // intent.
            shadow.receiveResult(source, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, source.getAction());
            // The gallery answers with the picked image's content uri in the intent's data.
            shadow.receiveResult(source, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's EXTRA_OUTPUT path is used as a local file that the activity will read back.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (cropResult == Activity.RESULT_OK) {
            // Only an accepted crop leaves bytes in the output file; a cancelled crop writes
            // nothing.
            Files.write(new File(cropped.getPath()).toPath(), photo);
        }
        shadow.receiveResult(crop, cropResult, null);
        return activity;
    }

    @Test
    public void anAlbumPhotoIsUploadedStoredAndServed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = TestServer.login(app, Deputies.READER, Deputies.READER_PASSWORD);
        String before = photoaddress(app);
        byte[] photo = Files.readAllBytes(Paths.get("stubs/files/avatar.png"));
        // a cancelled crop uploads nothing and leaves the next upload whole
        pickAndCrop(R.id.album_button, photo, Activity.RESULT_CANCELED);
        pickAndCrop(R.id.album_button, photo, Activity.RESULT_OK);
        // photoaddress changes only once the server accepts the upload and the app stores the new
        // path.
        TestServer.waitFor(() -> !photoaddress(app).equals(before));

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored address is a server path, and fetching it must return exactly the uploaded
        // bytes.
        assertArrayEquals(photo, Deputies.get(photoaddress(app)));
        assertEquals(photoaddress(app), TestServer.post("personalsetting.json", "token", token)
                .getJSONObject("body").getJSONObject("data").getString("photoaddress"));
    }

    @Test
    public void aRefusedUploadIsToldAndNothingIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.login(app, Deputies.READER, Deputies.READER_PASSWORD);
        // Overwrites only the token after a real login, so the server refuses the upload while
        // photoaddress keeps its logged-in value.
        SharedPfUtils.saveDatasInSP(app, "user_login_file", 0, Collections.singletonMap("token", "expired"));
        String before = photoaddress(app);
        // The camera branch is used here; the bytes are never checked, because the upload is
        // refused.
        pickAndCrop(R.id.camera_button, new byte[]{1, 2, 3}, Activity.RESULT_OK);
        TestServer.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, photoaddress(app));
    }
}
