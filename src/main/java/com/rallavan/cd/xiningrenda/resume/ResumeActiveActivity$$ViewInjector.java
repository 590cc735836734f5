/*
 * Binds the back button, the tab layout and the view pager of ResumeActiveActivity, and makes a
 * back click call the activity's no-argument onViewClicked(). Only the back button gets a
 * listener; the tab layout and the pager are just stored. reset nulls all three fields.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

public class ResumeActiveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ResumeActiveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // These two are cast and stored directly because neither needs a click handler.
    target.mTabLayout = (XTabLayout) finder.findRequiredView(source, R.id.active_tabLayout, "field 'mTabLayout'");
    target.mViewpager = (ViewPager) finder.findRequiredView(source, R.id.activeViewpager, "field 'mViewpager'");
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.ResumeActiveActivity target) {
    target.imgBack = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
