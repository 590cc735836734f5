/*
 * Binds the eleven views of AddResume2Activity and clears them again. inject finds each id as a
 * required view and casts it into the matching field. Four views get a listener: the back image,
 * the two time rows and the commit button. Each listener forwards the clicked view to the single
 * onViewClicked(View), which tells them apart by id. reset nulls the same eleven fields but does
 * not touch the listeners attached to the views.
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

public class AddResume2Activity$$ViewInjector {
  /**
   * target is final so that the four anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.AddResume2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The clicked view itself is passed on, because onViewClicked switches on its id to
          // decide what to do.
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_beginTime, "field 'rlBeginTime' and method 'onViewClicked'");
    target.rlBeginTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_endTime, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.edtMeetTitle = (EditText) finder.findRequiredView(source, R.id.edt_meet_title, "field 'edtMeetTitle'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    // tvAddress and tvContent are cast to EditText despite the tv prefix, which matches their
    // declared field types in the activity.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (EditText) view;
    // The spinners are only bound here. Their adapters and selection listeners are attached later,
    // in the activity's onCreate after injection.
    view = finder.findRequiredView(source, R.id.spinner_jie, "field 'spinnerJie'");
    target.spinnerJie = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_ci, "field 'spinnerCi'");
    target.spinnerCi = (Spinner) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.AddResume2Activity target) {
    target.imgBack = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
    target.btnCommit = null;
    target.edtMeetTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.spinnerJie = null;
    target.spinnerCi = null;
  }
}
