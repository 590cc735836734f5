/*
 * Binds the views of a BackActivity layout to that activity's fields and wires its two clickable
 * views. inject looks up each id in the given source through the ButterKnife finder, casts the
 * result to the field's type and stores it. The back image and the commit button also get click
 * listeners that forward to the activity's onViewClicked. reset later sets the same 24 fields back
 * to null, so it pairs with an earlier inject on the same target.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class BackActivity$$ViewInjector {
  /**
   * The target parameter is final because both anonymous listeners below capture it. Each lookup
   * uses findRequiredView, so an id absent from source makes the finder fail with the quoted field
   * description instead of leaving the field null. A view of another type at that id fails at the
   * cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final BackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_situation, "field 'tvSituation'");
    target.tvSituation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianfu, "field 'tvMianfu'");
    target.tvMianfu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianfu2, "field 'tvMianfu2'");
    target.tvMianfu2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianfu3, "field 'tvMianfu3'");
    target.tvMianfu3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianfu4, "field 'tvMianfu4'");
    target.tvMianfu4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_luoshi, "field 'tvLuoshi'");
    target.tvLuoshi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_luoshi2, "field 'tvLuoshi2'");
    target.tvLuoshi2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_luoshi3, "field 'tvLuoshi3'");
    target.tvLuoshi3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_genzong, "field 'tvGenzong'");
    target.tvGenzong = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_content, "field 'tvApplyContent'");
    target.tvApplyContent = (TextView) view;
    // The nine EditText fields from here on hold the score and advice inputs that
    // BackActivity.getValue checks and onViewClicked reads.
    view = finder.findRequiredView(source, R.id.edt_goutong_score, "field 'edtGoutongScore'");
    target.edtGoutongScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre1, "field 'edtSurfaceSocre1'");
    target.edtSurfaceSocre1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre2, "field 'edtSurfaceSocre2'");
    target.edtSurfaceSocre2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre3, "field 'edtSurfaceSocre3'");
    target.edtSurfaceSocre3 = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_implemenet_score1, "field 'edtImplemenetScore1'");
    target.edtImplemenetScore1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_implemenet_score2, "field 'edtImplemenetScore2'");
    target.edtImplemenetScore2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_feedback_score, "field 'edtFeedbackScore'");
    target.edtFeedbackScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_total_score, "field 'edtTotalScore'");
    target.edtTotalScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_advice_score, "field 'edtAdviceScore'");
    target.edtAdviceScore = (EditText) view;
    // The description names both the field and the method because this view is needed for the
    // click binding as well as the field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The listener passes the clicked view through unchanged, so onViewClicked tells the back
    // image from the commit button only by its id.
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
    // Same forwarding as for imgBack, so both views share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, 24 in all, so the activity no longer holds these views.
   * The click listeners set on imgBack and btnCommit stay attached to those views.
   */
  public static void reset(BackActivity target) {
    target.tvSituation = null;
    target.tvMianfu = null;
    target.tvMianfu2 = null;
    target.tvMianfu3 = null;
    target.tvMianfu4 = null;
    target.tvLuoshi = null;
    target.tvLuoshi2 = null;
    target.tvLuoshi3 = null;
    target.tvGenzong = null;
    target.tvTotal = null;
    target.tvTitle = null;
    target.tvApplyTime = null;
    target.tvApplyContent = null;
    target.edtGoutongScore = null;
    target.edtSurfaceSocre1 = null;
    target.edtSurfaceSocre2 = null;
    target.edtSurfaceSocre3 = null;
    target.edtImplemenetScore1 = null;
    target.edtImplemenetScore2 = null;
    target.edtFeedbackScore = null;
    target.edtTotalScore = null;
    target.edtAdviceScore = null;
    target.imgBack = null;
    target.btnCommit = null;
  }
}
