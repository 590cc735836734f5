// Stand-in for com.yanzhenjie.permission's AndPermission: the served versions lack the static
// onRequestPermissionsResult(Object, int, String[], int[]) the code calls. with(target), the target
// an activity or a fragment, then .requestCode(n).permission(...).send() checks the permissions
// through the support library; if all are granted it calls the target's @PermissionYes(n) method at
// once, else the target asks for the missing ones. The target forwards its onRequestPermissionsResult
// here, which calls its @PermissionYes(n) method when every permission was granted and its
// @PermissionNo(n) method otherwise (private methods too).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, activity);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.getActivity(), fragment);
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for (int r : grantResults) {
            allGranted &= r == PackageManager.PERMISSION_GRANTED;
        }
        callAnnotated(target, requestCode, allGranted ? PermissionYes.class : PermissionNo.class);
    }

    private static void callAnnotated(Object target, int requestCode, Class<? extends Annotation> type) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null) continue;
                int code = a instanceof PermissionYes ? ((PermissionYes) a).value() : ((PermissionNo) a).value();
                if (code != requestCode) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    public static final class Request {
        private final Activity activity;
        private final Object target;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity, Object target) {
            this.activity = activity;
            this.target = target;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                callAnnotated(target, requestCode, PermissionYes.class);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
        }
    }
}
