/*
 * Binds the four views of MyMeetFileActivity's layout into its fields, and sends clicks on the
 * back image and the year label to its onViewClicked. Every lookup is required, and the text
 * passed with it names the field for the error. reset sets the same four fields to null.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

public class MyMeetFileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyMeetFileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.file_tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (XTabLayout) view;
    view = finder.findRequiredView(source, R.id.fileViewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // Both clickable views share one handler, and onViewClicked tells them apart by view id, so a
    // new clickable view needs its own case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_year, "field 'chooseYear' and method 'onViewClicked'");
    target.chooseYear = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Runs through ButterKnife.reset in onDestroy so that the activity stops holding its views.
   */
  public static void reset(MyMeetFileActivity target) {
    target.mTabLayout = null;
    target.mViewpager = null;
    target.imgBack = null;
    target.chooseYear = null;
  }
}
