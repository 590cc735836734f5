/*
 * Hosts a fragment in a bare FragmentActivity, so a news fragment can be tested without the main
 * activity's tabs.
 */
package com.rallavan.cd.xiningrenda.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

/** What the news tests share: a fragment hosted in a plain activity. */
final class NewsScreens {

    private NewsScreens() {
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns. Idling
        // then runs the work the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
