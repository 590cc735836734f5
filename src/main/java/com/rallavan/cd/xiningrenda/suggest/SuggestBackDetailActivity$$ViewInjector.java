/*
 * Binds the seven views of the feedback detail screen to the activity's fields, and clears them
 * again. inject looks up each id in source as a required view, casts it to the field's type and
 * stores it. The back image and the header text both get listeners that pass the clicked view to
 * onViewClicked, which tells them apart by id. reset nulls the same seven fields.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SuggestBackDetailActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.SuggestBackDetailActivity target, Object source) {
    View view;
    // The quoted description only names the field and method in the error that findRequiredView
    // raises when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Both listeners forward p0 unchanged, because onViewClicked switches on the clicked view's id
    // to choose between finishing and moving on.
    view = finder.findRequiredView(source, R.id.my_back, "field 'myBack' and method 'onViewClicked'");

    target.myBack = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.tv_last_item, "field 'tvLastItem'");
    target.tvLastItem = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.tvDanwei = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.tv_apply_content, "field 'tvApplyContent'");
    target.tvApplyContent = (android.widget.TextView) view;
  }

  /**
   * Sets every field that inject filled back to null, so the activity holds no view references
   * after the views are gone.
   */
  public static void reset(com.rallavan.cd.xiningrenda.suggest.SuggestBackDetailActivity target) {
    target.imgBack = null;
    target.myBack = null;
    target.tvTitle = null;
    target.tvLastItem = null;
    target.tvDanwei = null;
    target.tvReplyTime = null;
    target.tvApplyContent = null;
  }
}
