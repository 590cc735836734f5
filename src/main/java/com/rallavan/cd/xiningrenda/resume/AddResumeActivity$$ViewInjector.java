/*
 * Binds the views of the resume-creation screen onto the activity's fields and wires its click
 * handling. inject looks up each view by id through the ButterKnife finder and casts it to the
 * field's type. For the back image, both time rows and the commit button, it also installs a
 * listener that forwards the clicked view to the activity's single onViewClicked method, which
 * then branches on the view id. reset nulls every field that inject set.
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

public class AddResumeActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so the layout behind
   * source must contain all eleven ids before this runs.
   */
  public static void inject(ButterKnife.Finder finder, final AddResumeActivity target, Object source) {
    // view is reused for each clickable id so the same reference can be stored in the field and
    // also given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // All four listeners call the same method; telling the views apart happens there by id, not
    // here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views that need no listener are looked up and cast in one step.
    target.edtMeetTiems = (EditText) finder.findRequiredView(source, R.id.edt_meet_tiems, "field 'edtMeetTiems'");
    view = finder.findRequiredView(source, R.id.rl_beginTime, "field 'rlBeginTime' and method 'onViewClicked'");
    target.rlBeginTime = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_endTime, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvBeginTime = (TextView) finder.findRequiredView(source, R.id.tv_beginTime, "field 'tvBeginTime'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.edtMeetAddress = (EditText) finder.findRequiredView(source, R.id.edt_meetAddress, "field 'edtMeetAddress'");
    target.edtContent = (EditText) finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.spinnerJie = (Spinner) finder.findRequiredView(source, R.id.spinner_jie, "field 'spinnerJie'");
    target.spinnerCi = (Spinner) finder.findRequiredView(source, R.id.spinner_ci, "field 'spinnerCi'");
  }

  /**
   * Clears the same eleven fields inject filled; the listeners stay attached to the views
   * themselves.
   */
  public static void reset(AddResumeActivity target) {
    target.imgBack = null;
    target.edtMeetTiems = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
    target.btnCommit = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.edtMeetAddress = null;
    target.edtContent = null;
    target.spinnerJie = null;
    target.spinnerCi = null;
  }
}
