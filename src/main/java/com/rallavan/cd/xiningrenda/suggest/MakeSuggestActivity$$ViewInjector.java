/*
 * Binds the views of the suggestion form's layout to the fields of MakeSuggestActivity and routes
 * clicks to its click handler. inject looks up each required view by id in source and casts it to
 * the field's type. For the back image, the save and commit buttons and the open-range label, it
 * also installs a listener that passes the clicked view to target.onViewClicked, which tells them
 * apart by id. reset nulls the same fields, so they are unusable until inject runs again.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class MakeSuggestActivity$$ViewInjector {
  /**
   * source is the object the finder searches. The quoted text on each lookup names the field, and
   * the method if there is one, so a missing id in the layout is reported by name instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final MakeSuggestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // The cast assumes the layout declares img_back as an ImageView. A different widget type fails
    // here with a ClassCastException.
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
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
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_open_range, "field 'tvOpenRange' and method 'onViewClicked'");
    target.tvOpenRange = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on only fields are bound. The text fields, radio groups and checkboxes get their
    // change listeners in the activity's onCreate.
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
    target.tvContentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.question1, "field 'question1'");
    target.question1 = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.question2_checkbox1, "field 'question2Checkbox1'");
    target.question2Checkbox1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.question2_checkbox2, "field 'question2Checkbox2'");
    target.question2Checkbox2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.question2_checkbox3, "field 'question2Checkbox3'");
    target.question2Checkbox3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.question3, "field 'question3'");
    target.question3 = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.question4, "field 'question4'");
    target.question4 = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.edt_suggest_content, "field 'edtSuggestContent'");
    target.edtSuggestContent = (EditText) view;
  }

  /**
   * Drops every view reference that inject bound. The click listeners set on those views are left
   * in place.
   */
  public static void reset(MakeSuggestActivity target) {
    target.imgBack = null;
    target.btnSave = null;
    target.btnCommit = null;
    target.tvOpenRange = null;
    target.edtTitle = null;
    target.tvContentTitle = null;
    target.edtContent = null;
    target.question1 = null;
    target.question2Checkbox1 = null;
    target.question2Checkbox2 = null;
    target.question2Checkbox3 = null;
    target.question3 = null;
    target.question4 = null;
    target.edtSuggestContent = null;
  }
}
