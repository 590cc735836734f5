/*
 * Binds MeetFileFragment's tab strip, pager and year label from the view source, routes clicks on
 * the year label to onViewClicked, and in reset sets the three fields back to null once the
 * fragment's view is gone.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

public class MeetFileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetFileFragment target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so the layout must
    // hold all three ids for binding to finish.
    view = finder.findRequiredView(source, R.id.file_tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (XTabLayout) view;
    view = finder.findRequiredView(source, R.id.fileViewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.choose_year, "field 'chooseYear' and method 'onViewClicked'");
    target.chooseYear = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(MeetFileFragment target) {
    target.mTabLayout = null;
    target.mViewpager = null;
    target.chooseYear = null;
  }
}
