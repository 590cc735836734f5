/*
 * Binds ActiveDetailActivity2's views. inject looks up each required view by id in the given
 * source, casts it to the field's type and stores it on the activity. It also attaches a click
 * listener to the back image that calls onViewClicked. reset sets every one of those seven fields
 * back to null.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class ActiveDetailActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ActiveDetailActivity2 target, Object source) {
    View view;
    // The text names the field and method for the error ButterKnife raises when the view is
    // absent, so a missing view fails here and is not stored as null.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // target is final so that this listener can call onViewClicked on the same activity when a
    // click arrives.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvActiveType, "field 'tvActiveType'");
    target.tvActiveType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvActiveName, "field 'tvActiveName'");
    target.tvActiveName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvActiveBeginTime, "field 'tvActiveBeginTime'");
    target.tvActiveBeginTime = (TextView) view;
    // This layout has tvActiveWay and tvActiveContent2, where the first detail screen has end-time
    // and address views.
    view = finder.findRequiredView(source, R.id.tvActiveWay, "field 'tvActiveWay'");
    target.tvActiveWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvActiveContent, "field 'tvActiveContent'");
    target.tvActiveContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvActiveContent2, "field 'tvActiveContent2'");
    target.tvActiveContent2 = (TextView) view;
  }

  /**
   * After reset, any code that reads these fields sees null until inject runs again.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.ActiveDetailActivity2 target) {
    target.imgBack = null;
    target.tvActiveType = null;
    target.tvActiveName = null;
    target.tvActiveBeginTime = null;
    target.tvActiveWay = null;
    target.tvActiveContent = null;
    target.tvActiveContent2 = null;
  }
}
