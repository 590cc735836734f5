/*
 * Connects CreateResumeActivity to its layout: inject looks up seven views by id in source, stores
 * each in the matching activity field, and gives every one of them a click listener that forwards
 * to the activity's onViewClicked(View). Because inject reads views from source, it can only
 * succeed once the activity's content view has been set. reset nulls the same seven fields, so the
 * activity no longer holds the views afterwards.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class CreateResumeActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field and the method, which
   * ButterKnife puts in its error when the id cannot be found. target is final so the anonymous
   * listeners can reach it.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.CreateResumeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The listener passes the clicked view on unchanged, so the activity tells the seven sources
    // apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type1, "field 'liType1' and method 'onViewClicked'");
    target.liType1 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type2, "field 'liType2' and method 'onViewClicked'");
    target.liType2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type3, "field 'liType3' and method 'onViewClicked'");
    target.liType3 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type4, "field 'liType4' and method 'onViewClicked'");
    target.liType4 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type5, "field 'liType5' and method 'onViewClicked'");
    target.liType5 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_type6, "field 'liType6' and method 'onViewClicked'");
    target.liType6 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject filled, in the same order. It does not remove the click
   * listeners.
   */
  public static void reset(com.rallavan.cd.xiningrenda.resume.CreateResumeActivity target) {
    target.imgBack = null;
    target.liType1 = null;
    target.liType2 = null;
    target.liType3 = null;
    target.liType4 = null;
    target.liType5 = null;
    target.liType6 = null;
  }
}
