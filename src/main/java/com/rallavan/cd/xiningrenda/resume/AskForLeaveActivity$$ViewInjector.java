/*
 * Binds the leave-request screen's four views to the activity's fields. The back image and the
 * submit button get listeners that forward to onViewClicked, which branches on the view id. reset
 * nulls the same four fields.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class AskForLeaveActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with its quoted description if the id is absent, so the layout
   * behind source needs all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final AskForLeaveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ask_leave, "field 'btnAskLeave' and method 'onViewClicked'");
    target.btnAskLeave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edtDays = (EditText) finder.findRequiredView(source, R.id.edt_days, "field 'edtDays'");
    target.edtReson = (EditText) finder.findRequiredView(source, R.id.edt_reson, "field 'edtReson'");
  }

  public static void reset(AskForLeaveActivity target) {
    target.imgBack = null;
    target.btnAskLeave = null;
    target.edtDays = null;
    target.edtReson = null;
  }
}
