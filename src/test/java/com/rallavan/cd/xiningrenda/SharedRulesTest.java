/*
 * Pins three behaviours that screens share. XListView adds one header row of its own, shifting
 * item positions by one before any header a caller adds. DateUtils.isABeforeB2 compares two
 * date-time strings. UIControler.intentActivity starts an activity with or without a bundle and
 * finishes the caller only when asked.
 */
package com.rallavan.cd.xiningrenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.rallavan.cd.xiningrenda.utils.DateUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void xListViewHasOneHeaderRowBeforeTheCallersHeader() {
        XListView list = new XListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        // With only the adapter set the list reports one header, so position 0 is that header and
        // position 1 is item "a".
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("a", list.getItemAtPosition(1));

        list.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(2, list.getHeaderViewsCount());
        // With one more header there are two, so "b" (adapter index 1) sits at position 2 + 1 = 3:
        // header count plus adapter index.
        assertEquals("b", list.getItemAtPosition(2 + 1));
    }

    @Test
    public void isABeforeB2IsTrueOnlyWhenAIsNotLater() {
        assertTrue(DateUtils.isABeforeB2("2020-05-01 09:00:00", "2020-05-01 10:30:00"));
        assertFalse(DateUtils.isABeforeB2("2020-05-01 10:30:00", "2020-05-01 09:00:00"));
        // The second argument is the current time from getStringDate, so this check compares
        // against the clock at run time.
        assertTrue(DateUtils.isABeforeB2("2020-05-01 09:00:00", DateUtils.getStringDate()));
    }

    @Test
    public void intentActivityPutsTheBundleUnderBundleAndFinishesOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("id", "7");

        // In the four-argument form, the bundle travels under the extra key "Bundle", and false
        // leaves the caller running.
        UIControler.intentActivity(activity, Activity.class, bundle, false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", started.getBundleExtra("Bundle").getString("id"));
        assertFalse(activity.isFinishing());

        // The three-argument form starts the target without a bundle, and true makes the caller
        // finish.
        UIControler.intentActivity(activity, Activity.class, true);
        assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
