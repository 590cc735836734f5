/*
 * Binds the views of AddResume5Activity's layout to its fields and wires its clicks. inject looks
 * up each view by resource id in the given source and casts it into the matching target field. For
 * the back image, both time rows and the commit button, it also installs a listener that passes
 * the clicked view to target.onViewClicked. reset clears the same eleven fields.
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

public class AddResume5Activity$$ViewInjector {
  /**
   * Each lookup is cast straight away, so a view whose layout type differs from the field type
   * fails here with a ClassCastException rather than later in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final AddResume5Activity target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the source has no view with this id,
    // so a missing id fails at injection time.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // All four listeners call the same handler, and onViewClicked tells them apart by the
          // view's id.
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
    // The remaining seven views are only bound and get no listeners; the activity reads their text
    // and spinner selections itself.
    view = finder.findRequiredView(source, R.id.edt_meet_title, "field 'edtMeetTitle'");
    target.edtMeetTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBegintTime, "field 'tvBegintTime'");
    target.tvBegintTime = (TextView) view;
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
   * Drops every reference set by inject so the target no longer holds its views; listeners already
   * installed on the views stay where they are.
   */
  public static void reset(AddResume5Activity target) {
    target.imgBack = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
    target.btnCommit = null;
    target.edtMeetTitle = null;
    target.tvBegintTime = null;
    target.tvEndTime = null;
    target.edtAddress = null;
    target.edtContent = null;
    target.spinnerJie = null;
    target.spinnerCi = null;
  }
}
