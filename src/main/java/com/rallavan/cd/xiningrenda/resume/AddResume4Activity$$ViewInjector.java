/*
 * Binds the views of an AddResume4Activity layout to the activity's fields and hooks up their
 * clicks. inject looks up each view by resource ID in the given source through the finder, casts
 * it to the field's widget type and stores it on the target. The four clickable views all forward
 * to the one onViewClicked method, which tells them apart by view ID. reset undoes the field half
 * of inject by nulling every field that inject set, so it belongs after inject on the same target.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class AddResume4Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.AddResume4Activity target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field and method if the ID is
    // absent from source, so every ID here must exist in the layout. The cast that follows also
    // fails if the widget type in the layout differs.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked can
    // switch on its ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_beginTime, "field 'rlBeginTime' and method 'onViewClicked'");
    target.rlBeginTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_endTime, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.edt_meet_title, "field 'edtMeetTitle'");
    target.edtMeetTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime'");
    target.tvBeginTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'");
    target.edtAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.edtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.spinner_jie, "field 'spinnerJie'");
    target.spinnerJie = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_ci, "field 'spinnerCi'");
    target.spinnerCi = (Spinner) view;
  }

  /**
   * Clears the same eleven fields that inject assigns. The click listeners set on the views are
   * not removed here.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.AddResume4Activity target) {
    target.imgBack = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
    target.btnCommit = null;
    target.edtMeetTitle = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.edtAddress = null;
    target.edtContent = null;
    target.spinnerJie = null;
    target.spinnerCi = null;
  }
}
