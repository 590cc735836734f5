/*
 * Binds the views of the third self-evaluation page onto SelfEvaluationActivity3's fields and
 * sends clicks on the back, previous and next buttons to its onViewClicked; reset clears those
 * same fields again.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SelfEvaluationActivity3$$ViewInjector {
  /**
   * Finds each id in source, casts the view to its field's type and assigns it. findRequiredView
   * fails with the quoted field description when an id is missing, so the layout must hold all
   * seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // All three clickable views share one handler, so onViewClicked must tell them apart by view
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The remaining four views are bound as plain fields with no listener.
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
   * Nulls the same seven fields that inject set, dropping the activity's references to its views;
   * the click listeners stay attached to the views themselves.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity3 target) {
    target.imgBack = null;
    target.btnUp = null;
    target.btnNext = null;
    target.tvCurrentYear = null;
    target.evaluationContent = null;
    target.evaluationScore = null;
    target.tvUnitScore = null;
  }
}
