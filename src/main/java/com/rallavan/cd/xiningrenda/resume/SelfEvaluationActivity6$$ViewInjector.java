/*
 * Connects SelfEvaluationActivity6 to its layout. inject finds eight views by resource id in
 * source and casts them into the target's matching fields. It attaches a click listener to the
 * back, previous and next views that forwards the clicked view to target.onViewClicked. reset
 * nulls those same eight fields and is meant to follow an inject on the same target.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SelfEvaluationActivity6$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted description, so every one of the
   * eight ids must exist in the layout. target is final so the listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity6 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The three listeners share one handler, onViewClicked, which switches on the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Display-only views are cast directly into their fields. A different widget type under that
    // id would throw ClassCastException.
    target.tvEvaluationContent = (TextView) finder.findRequiredView(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvCurrentYear = (TextView) finder.findRequiredView(source, R.id.tv_currentYear, "field 'tvCurrentYear'");
    view = finder.findRequiredView(source, R.id.evaluation_content, "field 'evaluationContent'");
    target.evaluationContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.evaluationScore, "field 'evaluationScore'");
    target.evaluationScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_unit_score, "field 'tvUnitScore'");
    target.tvUnitScore = (TextView) view;
  }

  /**
   * Clears the fields only; listeners added by inject remain attached to the views.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity6 target) {
    target.imgBack = null;
    target.tvEvaluationContent = null;
    target.btnUp = null;
    target.btnNext = null;
    target.tvCurrentYear = null;
    target.evaluationContent = null;
    target.evaluationScore = null;
    target.tvUnitScore = null;
  }
}
