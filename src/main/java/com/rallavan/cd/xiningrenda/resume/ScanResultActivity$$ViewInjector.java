/*
 * Binds the back image and two text views of ScanResultActivity by id, and wires a click on the
 * back image to the activity's onViewClicked. inject must run before those fields are used. reset
 * sets the three fields to null but leaves the click listener on the view.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class ScanResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ScanResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The listener ignores the clicked view and calls onViewClicked with no argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_meessageTip, "field 'tvMeessageTip'");
    target.tvMeessageTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_meessageTip2, "field 'tvMeessageTip2'");
    target.tvMeessageTip2 = (TextView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.ScanResultActivity target) {
    target.imgBack = null;
    target.tvMeessageTip = null;
    target.tvMeessageTip2 = null;
  }
}
