// Stand-in for com.yanzhenjie.permission's AndPermission: the served versions lack the static
// onRequestPermissionsResult(Object, int, String[], int[]) the code calls. with(activity or support
// fragment).requestCode(n).permission(...).send() checks the permissions through the support library;
// if all are granted it calls the target's @PermissionYes(n) method at once, else it asks for the
// missing ones (ActivityCompat.requestPermissions / Fragment.requestPermissions). The target forwards
// its onRequestPermissionsResult here, which calls its @PermissionYes(n) method when every permission
// was granted and its @PermissionNo(n) method otherwise (private methods too; a method may take no
// argument or one List<String> of the requested permissions).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        if (activity == null) throw new IllegalArgumentException("activity is null");
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        if (fragment == null) throw new IllegalArgumentException("fragment is null");
        return new Request(null, fragment);
    }

    /** Whether every one of these permissions is granted to the app. */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Call from the target's onRequestPermissionsResult: calls the target's @PermissionYes(requestCode)
     * method if every result is a grant, else its @PermissionNo(requestCode) method. Nothing happens if
     * the target has no method for the code.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (allGranted) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        List<String> list = permissions == null ? new ArrayList<String>() : Arrays.asList(permissions);
        callAnnotated(target, requestCode, allGranted ? PermissionYes.class : PermissionNo.class, list);
    }

    private static void callAnnotated(Object target, int requestCode, Class<? extends Annotation> type,
                                      List<String> permissions) {
        if (target == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null) continue;
                int code = a instanceof PermissionYes ? ((PermissionYes) a).value() : ((PermissionNo) a).value();
                if (code != requestCode) continue;
                invoke(target, m, permissions);
                return;
            }
        }
    }

    private static void invoke(Object target, Method m, List<String> permissions) {
        Class<?>[] params = m.getParameterTypes();
        Object[] args;
        if (params.length == 0) {
            args = new Object[0];
        } else if (params.length == 1 && params[0].isAssignableFrom(List.class)) {
            args = new Object[]{permissions};
        } else {
            throw new IllegalStateException("Permission callback " + m + " must take no argument or a List<String>");
        }
        try {
            m.setAccessible(true);
            m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    public static final class Request {
        private final Activity activity;
        private final Fragment fragment;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions.clone();
            return this;
        }

        /**
         * Calls the target's @PermissionYes method at once if all permissions are already granted, else
         * asks the system for the missing ones; the answer arrives in the target's
         * onRequestPermissionsResult.
         */
        public void send() {
            Object target = fragment != null ? fragment : activity;
            Context context = fragment != null ? fragment.getActivity() : activity;
            if (context == null) {
                throw new IllegalStateException("fragment is not attached to an activity");
            }
            List<String> missing = new ArrayList<String>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                callAnnotated(target, requestCode, PermissionYes.class, Arrays.asList(permissions));
                return;
            }
            String[] ask = missing.toArray(new String[0]);
            if (fragment != null) {
                fragment.requestPermissions(ask, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, ask, requestCode);
            }
        }
    }
}
