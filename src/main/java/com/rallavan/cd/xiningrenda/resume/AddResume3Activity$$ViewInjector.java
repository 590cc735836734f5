/*
 * Binds the views of AddResume3Activity's layout to its fields and sends clicks on the back image,
 * the two time rows and the commit button to the activity's single onViewClicked handler. inject
 * looks up each id in source through the ButterKnife finder, casts the view to its field's type
 * and stores it, and reset later nulls those same fields. inject needs the layout already in
 * place, because findRequiredView fails when an id is absent.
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

public class AddResume3Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.AddResume3Activity target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when this id is missing,
    // naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // All four clickable views get a listener that calls the same target method, so onViewClicked
    // must tell them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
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
          android.view.View p0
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
          android.view.View p0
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
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.edtTitle, "field 'edtTitle'");
    target.edtTitle = (EditText) view;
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
   * reset clears every field inject assigned, so the activity stops referencing its views, but the
   * listeners stay attached to the views themselves.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.AddResume3Activity target) {
    target.imgBack = null;
    target.rlBeginTime = null;
    target.rlEndTime = null;
    target.btnCommit = null;
    target.edtTitle = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.edtAddress = null;
    target.edtContent = null;
    target.spinnerJie = null;
    target.spinnerCi = null;
  }
}
