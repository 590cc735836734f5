/*
 * Binds the ten views of the suggestion detail screen to SuggestDeatilActivity's fields, and
 * clears them again. inject looks up each id in source as a required view, casts it to TextView or
 * ImageView and stores it in the matching field. Only the back image gets a click listener. reset
 * nulls the same ten fields, so nothing keeps the destroyed views alive.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SuggestDeatilActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.SuggestDeatilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (android.widget.ImageView) view;
    // The clicked view p0 is dropped because the target's onViewClicked takes no argument; the
    // only registered click is on the back image.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    // Each required lookup fails with the quoted field name if the id is absent from the inflated
    // layout, so every one of these ids must exist in it.
    view = finder.findRequiredView(source, R.id.detail_tv_title, "field 'detailTvTitle'");
    target.detailTvTitle = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_public, "field 'detailTvPublic'");
    target.detailTvPublic = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_content, "field 'detailTvContent'");
    target.detailTvContent = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_question1, "field 'detailTvQuestion1'");
    target.detailTvQuestion1 = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_question2, "field 'detailTvQuestion2'");
    target.detailTvQuestion2 = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_question3, "field 'detailTvQuestion3'");
    target.detailTvQuestion3 = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_question4, "field 'detailTvQuestion4'");
    target.detailTvQuestion4 = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_question5, "field 'detailTvQuestion5'");
    target.detailTvQuestion5 = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.detail_tv_code, "field 'detailTvCode'");
    target.detailTvCode = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the ten fields set in inject, including the back image whose listener is left
   * on the view itself.
   */
  public static void reset(com.rallavan.cd.xiningrenda.suggest.SuggestDeatilActivity target) {
    target.imgBack = null;
    target.detailTvTitle = null;
    target.detailTvPublic = null;
    target.detailTvContent = null;
    target.detailTvQuestion1 = null;
    target.detailTvQuestion2 = null;
    target.detailTvQuestion3 = null;
    target.detailTvQuestion4 = null;
    target.detailTvQuestion5 = null;
    target.detailTvCode = null;
  }
}
