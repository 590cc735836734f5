/*
 * Opens ScanFileActivity for seeded files through a Bundle "fileId" extra, logging the seeded user
 * in before each test so a stored token exists. It checks that a file is downloaded and shown when
 * storage is granted, and that the screen closes when the request at code 120 is refused. Without
 * a network, a toast appears and the view stays empty. Collecting and uncollecting are checked
 * against the collect icon and against collectionStatus read straight from the server. The collect
 * tests use f03 and the refused case f04, so a collect one makes cannot change the other's
 * starting status on the shared server.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Viewing a file, and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ScanFileActivityTest {

    /**
     * Both storage permissions are granted or denied together, and the permission-result call
     * below passes them in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private Application app;
    private String token;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        // The token is kept so that status can query the server as this user.
        token = TestServer.login(app);
    }

    private ScanFileActivity open(String fileId) {
        Bundle bundle = new Bundle();
        bundle.putString("fileId", fileId);
        Intent intent = new Intent(app, ScanFileActivity.class).putExtra("Bundle", bundle);
        return Robolectric.buildActivity(ScanFileActivity.class, intent).setup().get();
    }

    /** What the file view shows: the open file's name and size. */
    private static String shown(ScanFileActivity activity) {
        return ((PDFView) activity.findViewById(R.id.pdfView)).getText().toString();
    }

    private static int icon(ScanFileActivity activity) {
        // The drawable's shadow reports the resource id it was loaded from, so the icon is
        // compared by mipmap id rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_collect)).getDrawable()).getCreatedFromResId();
    }

    private String status(String fileId) {
        // Asks the server directly rather than the screen, so the test checks the stored state. In
        // the tests below, "1" means collected and "0" means not.
        return TestServer.post("findFileDetails.json", "id", fileId, "token", token)
                .getJSONObject("body").getJSONObject("data").getString("collectionStatus");
    }

    @Test
    public void aFileIsDownloadedAndShown() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        ScanFileActivity activity = open("f01");
        // The text ends in " bytes" only once the download has finished. Its size is then compared
        // with the stub file on disk, whose path is relative to the working directory.
        TestServer.settle(() -> shown(activity).endsWith(" bytes"));
        assertTrue(shown(activity).endsWith("adb.pdf\n" + Files.size(Paths.get("stubs/files/meeting.pdf")) + " bytes"));
        assertEquals(R.mipmap.ic_uncollect, icon(activity));
    }

    @Test
    public void withoutTheStoragePermissionTheScreenCloses() {
        shadowOf(app).denyPermissions(STORAGE);
        ScanFileActivity activity = open("f01");
        // The permissions are denied, so the activity asks for them itself, and the test waits
        // until Robolectric has recorded that request.
        TestServer.settle(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(120, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the test delivers the refusal itself
        // with both results denied.
        activity.onRequestPermissionsResult(120, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkNothingIsAsked() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The screen then shows a toast, leaves the
        // file view empty and stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScanFileActivity activity = open("f01");
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void collectingAndUncollectingIsStoredAndShown() {
        shadowOf(app).grantPermissions(STORAGE);
        ScanFileActivity activity = open("f03");
        TestServer.settle(() -> shown(activity).endsWith(" bytes"));
        assertEquals(R.mipmap.ic_uncollect, icon(activity));

        // The first click collects: the icon turns to the collected mipmap once the answer
        // arrives, and the server stores "1".
        activity.findViewById(R.id.img_collect).performClick();
        TestServer.settle(() -> icon(activity) == R.mipmap.ic_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status("f03"));

        // A second click on the same screen uncollects, returning both the icon and the stored
        // status to their first values.
        activity.findViewById(R.id.img_collect).performClick();
        TestServer.settle(() -> icon(activity) == R.mipmap.ic_uncollect);
        assertEquals("0", status("f03"));
    }

    @Test
    public void aRefusedCollectLeavesTheIcon() {
        shadowOf(app).grantPermissions(STORAGE);
        ScanFileActivity activity = open("f04");
        TestServer.settle(() -> shown(activity).endsWith(" bytes"));
        // The token the server will not accept is stored only after the file has loaded, so only
        // the collect request carries it.
        SharedPfUtils.saveDatasInSP(app, "user_login_file", 0, Collections.singletonMap("token", "expired"));

        activity.findViewById(R.id.img_collect).performClick();
        // Waits for the server's refusal toast. The icon and the stored status must both be
        // unchanged.
        TestServer.settle(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_uncollect, icon(activity));
        assertEquals("0", status("f04"));
    }
}
