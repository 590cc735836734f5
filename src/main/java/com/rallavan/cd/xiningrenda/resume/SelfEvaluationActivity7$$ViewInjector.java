/*
 * Connects SelfEvaluationActivity7 to its layout: inject looks up eight views by id through the
 * ButterKnife Finder and stores each in the matching field of the target. It also hooks the back,
 * up and next controls to the target's single onViewClicked handler. reset sets those same eight
 * fields back to null. inject must run after the target's layout has been set and before any of
 * these fields is read.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

/**
 * Binds the views and click listeners of {@link SelfEvaluationActivity7}.
 */
public class SelfEvaluationActivity7$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SelfEvaluationActivity7 target, Object source) {
        View view;
        // findRequiredView fails with an error naming this description when the id is not in the
        // inflated layout, so one missing id stops the whole injection at that point.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) view;
        // Each clickable view gets its own listener, but all three forward to the same
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        // Views without a handler are only cast and stored, and the cast assumes the layout
        // declares a TextView under this id.
        view = finder.findRequiredView(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'");
        target.tvEvaluationContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
        target.btnUp = (Button) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = (Button) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_currentYear, "field 'tvCurrentYear'");
        target.tvCurrentYear = (TextView) view;
        view = finder.findRequiredView(source, R.id.evaluation_content, "field 'evaluationContent'");
        target.evaluationContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.evaluationScore, "field 'evaluationScore'");
        target.evaluationScore = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_unit_score, "field 'tvUnitScore'");
        target.tvUnitScore = (TextView) view;
      }

  /**
   * Clears only the view fields; the click listeners set in inject stay on the views.
   */
  public static void reset(SelfEvaluationActivity7 target) {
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
