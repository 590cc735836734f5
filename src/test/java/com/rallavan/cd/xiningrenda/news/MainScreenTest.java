/*
 * Exercises the main activity under Robolectric against the local test server: switching tabs, the
 * update prompt shown at startup, and how a downloaded update archive is judged and handed to the
 * installer. The server is started once for the class, and each test begins logged in.
 * updateDialog grants permissions, builds the activity and waits for a new alert. update taps that
 * alert's positive button and waits for the progress dialog to close, so the download test calls
 * them in that order.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.fragment.HomeFragment;
import com.rallavan.cd.xiningrenda.fragment.MeetFileFragment;
import com.rallavan.cd.xiningrenda.fragment.MyFragment;
import com.rallavan.cd.xiningrenda.fragment.ResumeFragment;
import com.rallavan.cd.xiningrenda.fragment.SuggestFragment;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The main screen's tabs, and the update check with the rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, and every test here needs it answering.
        TestServer.start();
    }

    @Before
    public void loggedIn() {
        // Runs before each test, so every MainActivity built below starts with a login in place.
        TestServer.login(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        // setup() takes the activity through create, start and resume, so its radio buttons and
        // fragment manager are live before any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = main.getSupportFragmentManager();
        // Home appears twice. The sixth click returns to a tab that already exists, so the loop
        // also checks that an existing fragment is shown again.
        int[] buttons = {R.id.rbMainHome, R.id.rbMainResume, R.id.rbMainSuggest, R.id.rbMainFile, R.id.rbMainMy, R.id.rbMainHome};
        String[] tags = {"homePage", "resume", "suggest", "meetFile", "my"};
        Class<?>[] types = {HomeFragment.class, ResumeFragment.class, SuggestFragment.class, MeetFileFragment.class, MyFragment.class};
        for (int click = 0; click < buttons.length; click++) {
            main.findViewById(buttons[click]).performClick();
            // Fragment transactions and posted work wait on the paused main looper; idling it
            // applies the click before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            // The tab that should be visible. For the sixth click (index 5), 5 % 5 = 0 gives Home.
            int shown = click % tags.length;
            // Only tabs clicked so far exist. After click 2, tabs 0 to 2 are checked; from click 4
            // on, all five are, capped at tags.length - 1.
            for (int tab = 0; tab <= Math.min(click, tags.length - 1); tab++) {
                Fragment fragment = manager.findFragmentByTag(tags[tab]);
                assertTrue(types[tab].isInstance(fragment));
                // A fragment must be hidden exactly when it is not the shown tab; its tag is the
                // failure message.
                assertEquals(tags[tab], tab != shown, fragment.isHidden());
            }
        }
    }

    /** The main screen once the storage and camera permissions are granted: the update dialog. */
    private static AlertDialog updateDialog(MainActivity[] main) {
        // Granted before the activity is built, so its startup already sees the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Remembered so the wait below can tell a new alert from whatever was latest before.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Handed back through the one-element array, because the method's return value is the
        // dialog.
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The alert appears only after a server answer, so it is awaited rather than read right
        // after setup.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本,请更新!", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Lists the update archives in the app's cache directory. listFiles returns null when the
     * directory can't be listed; that becomes an empty array so callers can take its length.
     */
    private static File[] apks() {
        File[] files = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.endsWith(".apk"));
        return files == null ? new File[0] : files;
    }

    /** Taps 更新 and waits until the download is over (its progress dialog closes). */
    private static ProgressDialog update(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work, so the progress dialog is the latest dialog when read
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The download runs off the main thread, and the dialog closing marks its end.
        TestServer.waitFor(() -> !progress.isShowing());
        return progress;
    }

    @Test
    public void decliningTheUpdateClosesTheScreen() {
        MainActivity[] main = new MainActivity[1];
        AlertDialog dialog = updateDialog(main);
        // Checked first, so the later true can only come from the negative button.
        assertFalse(main[0].isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main[0].isFinishing());
    }

    @Test
    public void theDownloadedFileIsDeletedWhenItIsNotSignedAsThisApp() {
        MainActivity[] main = new MainActivity[1];
        ProgressDialog progress = update(updateDialog(main));
        // the whole file came from the server stand-in
        assertEquals(new File("stubs/files/xiningrenda-2.apk").length(), progress.getMax());
        // The test expects the unsigned archive to be gone from the cache after the download.
        assertEquals(0, apks().length);
        // Nor was any activity, such as the installer, started.
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }

    /**
     * The rule in the app's own isSignedAsThisApp: an archive is kept only with this app's package
     * and the installed app's signatures. (The package manager here can't read a signature from a
     * made-up file, so it is told what each archive holds.) A kept one goes to the installer
     * through the app's FileProvider.
     */
    @Test
    public void anUpdateFileIsKeptOnlyWhenSignedAsThisApp() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An arbitrary signature that is installed below as this package's own; each archive is
        // compared against it.
        Signature ours = new Signature("0a0b0c");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Replaces the signatures the package manager reports for the installed app.
        packages.getInternalMutablePackageInfo(pkg).signatures = new Signature[]{ours};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The method is private, so it is reached by reflection; renaming it breaks this test at
        // getDeclaredMethod.
        Method isSigned = MainActivity.class.getDeclaredMethod("isSignedAsThisApp", File.class);
        isSigned.setAccessible(true);
        File file = new File(main.getCacheDir(), "update.apk");
        // createNewFile returns false when the file already exists, so this also checks that the
        // cache starts without it.
        assertTrue(file.createNewFile());
        // Each row holds a package, a signature (null for none) and the expected result: a wrong
        // package, a wrong signature, no signatures, and last a match, the only true case.
        Object[][] archives = {{"other.package", ours, false}, {pkg, new Signature("0d0e0f"), false}, {pkg, null, false}, {pkg, ours, true}};
        for (Object[] archive : archives) {
            PackageInfo info = new PackageInfo();
            info.packageName = (String) archive[0];
            info.signatures = archive[1] == null ? null : new Signature[]{(Signature) archive[1]};
            // Registered again for the same path on each row, replacing the previous row's info.
            packages.setPackageArchiveInfo(file.getAbsolutePath(), info);
            // invoke boxes the boolean result, so it compares equal to the Boolean in the row; the
            // message names the row.
            assertEquals(info.packageName + " " + archive[1], archive[2], isSigned.invoke(main, file));
        }

        Method install = MainActivity.class.getDeclaredMethod("installApk", File.class);
        install.setAccessible(true);
        // The file is still registered with the last row's matching info when it is installed.
        install.invoke(main, file);
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The data is a content URI from the app's provider authority, not a plain file URI.
        assertEquals("com.rallavan.cd.xiningrenda.fileProvider", installer.getData().getAuthority());
    }
}
