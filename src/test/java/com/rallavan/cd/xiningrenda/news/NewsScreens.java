package com.rallavan.cd.xiningrenda.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rallavan.cd.xiningrenda.TestServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** What the news tests share: a fragment hosted in a plain activity, and a wait that lets time pass. */
final class NewsScreens {

    private NewsScreens() {
    }

    /** The lists parse 500 ms after the answer lands, so the wait moves the clock on as it waits. */
    static void settle(Callable<Boolean> condition) {
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
