/*
 * Binds the three views of ActiveFilesActivity and clears them again. inject looks up each id as a
 * required view, casts it into the matching field, and sends clicks on the back image to
 * onViewClicked. reset sets the same three fields back to null.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

public class ActiveFilesActivity$$ViewInjector {
  /**
   * target is final so that the anonymous click listener below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ActiveFilesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked();
        }
      });
    target.mTabLayout = (XTabLayout) finder.findRequiredView(source, R.id.active_tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.activeViewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.ActiveFilesActivity target) {
    target.imgBack = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
