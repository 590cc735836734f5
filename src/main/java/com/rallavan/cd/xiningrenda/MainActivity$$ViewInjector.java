/*
 * Binds MainActivity's layout views into its fields and routes clicks on the five bottom radio
 * buttons to its onViewClicked method. inject looks up each id in source and casts the view to the
 * field's widget type. reset nulls the same six fields again. Because the lookups search the
 * inflated layout, inject can only run after the activity has called setContentView, as
 * MainActivity.onCreate does.
 */
package com.rallavan.cd.xiningrenda;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * Each required lookup names its field in the description string, so a layout without that id
   * fails at this step rather than later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainFlContainer, "field 'mainFlContainer'");
    target.mainFlContainer = (android.widget.FrameLayout) view;
    // All five buttons get their own listener, but each one calls the same onViewClicked, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rbMainHome, "field 'rbMainHome' and method 'onViewClicked'");
    target.rbMainHome = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainResume, "field 'rbMainResume' and method 'onViewClicked'");
    target.rbMainResume = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainSuggest, "field 'rbMainSuggest' and method 'onViewClicked'");
    target.rbMainSuggest = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainFile, "field 'rbMainFile' and method 'onViewClicked'");
    target.rbMainFile = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainMy, "field 'rbMainMy' and method 'onViewClicked'");
    target.rbMainMy = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the references held by the activity are cleared; the click listeners stay attached to the
   * views.
   */
  public static void reset(com.rallavan.cd.xiningrenda.MainActivity target) {
    target.mainFlContainer = null;
    target.rbMainHome = null;
    target.rbMainResume = null;
    target.rbMainSuggest = null;
    target.rbMainFile = null;
    target.rbMainMy = null;
  }
}
