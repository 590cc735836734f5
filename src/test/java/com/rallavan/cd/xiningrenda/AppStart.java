/*
 * Runs the app's launcher activity under Robolectric against the local stub server, printing each
 * screen's visible text and saving a PNG of it. start brings the server up first, grants storage
 * and camera permissions, and opens the launch intent through open, which builds, shows and
 * settles the activity; show then prints and captures it. When a usercode property is given and
 * the first screen stays open, it fills both login fields, clicks the login button, and waits
 * until the screen starts an activity, shows a toast, or has no loading dialog showing. It then
 * opens whatever was started. If the launcher finishes by itself, the activity it started is shown
 * instead.
 */
package com.rallavan.cd.xiningrenda;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would (not a test: `mvn -q test -Dtest=AppStart`): the server stand-in
 * seeded from stubs/data/, then the launcher activity under Robolectric pointed at it. It prints
 * what the screen shows and writes a screenshot to target/app-start.png. With -Dusercode=...
 * -Dpassword=... it also types them in, taps 登录, and shows the screen that follows
 * (target/app-main.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must be running before app code makes its first request, so this comes before
        // the launch intent is resolved.
        String server = TestServer.start();
        System.out.println("Server stand-in at " + server + ", seeded from stubs/data/");
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        show(screen, "app-start.png");

        String usercode = System.getProperty("usercode");
        // A screen that is already finishing is not filled in; the else branch shows the activity
        // it started instead.
        if (usercode != null && !screen.isFinishing()) {
            ((TextView) screen.findViewById(R.id.edt_inputNum)).setText(usercode);
            ((TextView) screen.findViewById(R.id.edt_inputPas)).setText(System.getProperty("password", ""));
            System.out.println("Tapping 登录 as " + usercode);
            screen.findViewById(R.id.login_btn_login).performClick();
            Activity login = screen;
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still finds it. If the click shows no dialog at all, !loading() is already true and
            // the wait ends at once, leaving settle to let the answer arrive.
            TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                    || ShadowToast.getLatestToast() != null || !loading());
            // Moves the looper clock on by three seconds, so an answer that is parsed after a
            // delay has been handled before the screen is read.
            settle();
            // This call consumes the queued intent. Null means the login screen started nothing,
            // as after a refused login.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                System.out.println("Still on the login screen.");
                show(login, "app-main.png");
                return;
            }
            screen = open(next);
            show(screen, "app-main.png");
        } else if (screen.isFinishing()) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                show(open(next), "app-main.png");
            }
        }
    }

    /**
     * Looks only at the most recent dialog Robolectric recorded. An older dialog still showing
     * behind a newer, dismissed one does not count.
     */
    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Resolves the activity class from the intent's component name, then builds it with that same
     * intent so its extras reach getIntent. The activity is run through setup and made visible,
     * then settled so its first requests complete.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** Lets the requests land and the lists fill (they parse half a second after the answer). */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms idle move the main looper clock on by three seconds in all. Each
        // 30 ms real sleep gives background HTTP threads time to post their answers between
        // rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /**
     * Prints the activity's texts, then the latest toast and any dialog still showing, then draws
     * the window into a bitmap. The toast check can report a toast raised by an earlier screen,
     * since it reads the latest one recorded.
     */
    private static void show(Activity activity, String png) throws Exception {
        System.out.println();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from getting a zero width or height, which it
        // rejects, when the decor view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }

    /** The shown views that carry a text, indented by depth. */
    private static void print(View view, String indent) {
        // Returning here skips the view's whole subtree, so nothing inside a hidden or off-screen
        // container is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            // An empty field prints its hint in parentheses, so a blank input box still appears in
            // the output.
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                // Newlines become spaces so that each view takes exactly one output line.
                System.out.println(indent + view.getClass().getSimpleName() + id(view) + ": " + shown.replace("\n", " "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are passed the same indent as their parent.
                print(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Gives " #" plus the resource entry name, or an empty string for a view without an id. An id
     * that has no resource entry makes getResourceEntryName throw, and that case also yields an
     * empty string.
     */
    private static String id(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
