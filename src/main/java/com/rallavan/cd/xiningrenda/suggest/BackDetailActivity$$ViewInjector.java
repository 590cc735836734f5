/*
 * Binds the detail screen's views to fields of a BackDetailActivity and connects the back image's
 * click to the activity's handler. inject needs a source that already holds the inflated layout.
 * reset nulls the same thirteen fields that inject fills.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class BackDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field and method
   * it feeds so a missing id can be reported. Every score view is cast to TextView even though its
   * id carries an edt prefix, so the layout must declare TextView or a subclass for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.BackDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (android.widget.ImageView) view;
    // The listener ignores the clicked view and calls target.onViewClicked(), which finishes the
    // activity, so tapping the back image closes the screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_content, "field 'tvApplyContent'");
    target.tvApplyContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_goutong_score, "field 'edtGoutongScore'");
    target.edtGoutongScore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre1, "field 'edtSurfaceSocre1'");
    target.edtSurfaceSocre1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre2, "field 'edtSurfaceSocre2'");
    target.edtSurfaceSocre2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_surface_socre3, "field 'edtSurfaceSocre3'");
    target.edtSurfaceSocre3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_implemenet_score1, "field 'edtImplemenetScore1'");
    target.edtImplemenetScore1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_implemenet_score2, "field 'edtImplemenetScore2'");
    target.edtImplemenetScore2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_feedback_score, "field 'edtFeedbackScore'");
    target.edtFeedbackScore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_total_score, "field 'edtTotalScore'");
    target.edtTotalScore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_advice_score, "field 'edtAdviceScore'");
    target.edtAdviceScore = (android.widget.TextView) view;
  }

  /**
   * Clears every view reference inject assigned so the activity stops holding the inflated views.
   * After this call the fields are unusable until inject runs again.
   */
  public static void reset(com.rallavan.cd.xiningrenda.suggest.BackDetailActivity target) {
    target.imgBack = null;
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
  }
}
