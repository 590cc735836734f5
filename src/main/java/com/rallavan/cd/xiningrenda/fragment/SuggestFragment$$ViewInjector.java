/*
 * Binds SuggestFragment's four view fields from a layout source and clears them again. inject
 * looks up each id through the finder, casts the view to the field's type and stores it, then
 * hooks the chooseYear and suggest views to target.onViewClicked. reset nulls the same four
 * fields.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

public class SuggestFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final SuggestFragment target, Object source) {
        View view;
        // The last argument names the field and method in the error ButterKnife raises when the id
        // is absent from the source.
        view = finder.findRequiredView(source, R.id.suggest_tabLayout, "field 'tabLayout'");
        target.tabLayout = (XTabLayout) view;
        view = finder.findRequiredView(source, R.id.suggest_viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.choose_year, "field 'chooseYear' and method 'onViewClicked'");
        target.chooseYear = (TextView) view;
        // Both clickable views share one handler, and onViewClicked tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.suggest, "field 'suggest' and method 'onViewClicked'");
        target.suggest = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * ButterKnife.reset calls this from onDestroyView, so the fragment holds no views past its
     * view's life.
     */
    public static void reset(SuggestFragment target) {
        target.tabLayout = null;
        target.viewpager = null;
        target.chooseYear = null;
        target.suggest = null;
    }
}
