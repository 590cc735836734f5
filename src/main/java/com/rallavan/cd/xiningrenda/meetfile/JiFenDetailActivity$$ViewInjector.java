/*
 * Binds JiFenDetailActivity's views by id through findRequiredView, which fails if an id is
 * absent: the back image, whose click calls onViewClicked, and the list view. reset nulls both
 * fields so the views are no longer held.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.MyListView;

public class JiFenDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JiFenDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.mListview = (MyListView) finder.findRequiredView(source, R.id.collect_listview, "field 'mListview'");
  }

  public static void reset(JiFenDetailActivity target) {
    target.imgBack = null;
    target.mListview = null;
  }
}
