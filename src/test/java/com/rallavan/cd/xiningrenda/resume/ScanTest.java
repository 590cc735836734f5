/*
 * Robolectric tests of the scan check-in, from the resume tab's scan icon through CaptureActivity
 * to ScanResultActivity, and of the camera request when the scanner is opened from MainActivity.
 * scan grants the camera first so that the tap opens the scanner at once. scanIn types the text
 * into the scanner, confirms, and hands the scanner's own result back to the host, which decides
 * what to start next. result opens ScanResultActivity directly with the id inside a Bundle extra
 * and waits until its message is filled.
 */
package com.rallavan.cd.xiningrenda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scan check-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Scans the text with the scanner stand-in from the resume tab; returns the tab's host. */
    static FragmentActivity scan(String text) {
        // With the camera already granted, the tap opens the scanner without asking, unlike the
        // permission test below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Screens.resumeTab();
        host.findViewById(R.id.img_scan).performClick();
        return scanIn(host, text);
    }

    /** Scans the text in the scanner the host has just opened. */
    static FragmentActivity scanIn(FragmentActivity host, String text) {
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        // Robolectric records a start for result in both its started queue and its for-result
        // queue, so both are read here and neither is left holding the scanner's start.
        assertEquals(CaptureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened.intent).setup().get();
        View screen = scanner.getWindow().getDecorView();
        // The scanner's first text field takes the code, and its first view with the confirm text
        // submits it.
        TestServer.all(screen, EditText.class).get(0).setText(text);
        TestServer.withText(screen, "确定").get(0).performClick();
        // The scanner's result code and intent are passed back to the host as its activity result.
        shadowOf(host).receiveResult(opened.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return host;
    }

    static View result(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Intent intent = new Intent().putExtra("Bundle", bundle);
        View screen = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get().getWindow().getDecorView();
        // Waiting until the message is non-empty lets callers read the final message.
        TestServer.waitFor(() -> !Screens.text(screen, R.id.tv_meessageTip).isEmpty());
        return screen;
    }

    @Test
    public void aScannedDutyIsCheckedIn() {
        // The code is JSON with an id. The result screen reports success, shows the second tip,
        // and d16's status becomes "3".
        FragmentActivity host = scan("{\"id\":\"d16\"}");
        View screen = Screens.next(host, ScanResultActivity.class).getWindow().getDecorView();
        TestServer.waitFor(() -> Screens.text(screen, R.id.tv_meessageTip).equals("您已扫描成功！"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_meessageTip2).getVisibility());
        assertEquals("3", Screens.duty("d16").getString("status"));
    }

    @Test
    public void theScannerOpensOnceTheCameraIsGranted() {
        TestServer.login(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the start's question (storage and camera) is dismissed
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        main.findViewById(R.id.rbMainResume).performClick();
        // Idling the main looper lets the tab switch finish before the scan icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_scan).performClick();
        // the tap asks for the camera, and no scanner opens before the answer
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is reported with the platform's permission result extras, names and results,
        // so the activity sees the camera granted and opens the scanner.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        scanIn(main, "{\"id\":\"d17\"}");
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), shown.getComponent().getClassName());
        // The scanned id reaches ScanResultActivity inside the Bundle extra.
        assertEquals("d17", shown.getBundleExtra("Bundle").getString("id"));
    }

    @Test
    public void theResultTellsRepeatsAndFailures() {
        TestServer.login(RuntimeEnvironment.getApplication());
        // The first call makes sure d17 is checked in, whatever ran before. The second call must
        // then show the repeat message.
        result("d17");
        View again = result("d17");
        assertEquals("您已扫描过了，请勿重复扫描！", Screens.text(again, R.id.tv_meessageTip));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_meessageTip2).getVisibility());
        // An unknown id shows the failure message and hides the second tip.
        View unknown = result("x99");
        assertEquals("扫描失败，请重新扫描！", Screens.text(unknown, R.id.tv_meessageTip));
        assertEquals(View.GONE, unknown.findViewById(R.id.tv_meessageTip2).getVisibility());

        // a code that is not JSON with an id opens nothing
        FragmentActivity host = scan("not a duty");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
