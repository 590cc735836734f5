/*
 * Binds JiFenRulesActivity's back image, list view and detail text view by id through
 * findRequiredView, which fails if an id is absent. The back image's click calls onViewClicked,
 * and reset nulls all three fields.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.MyListView;

public class JiFenRulesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JiFenRulesActivity target, Object source) {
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
    // Unlike the back image, the detail text view gets no listener, so only its field is set.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) view;
  }

  public static void reset(JiFenRulesActivity target) {
    target.imgBack = null;
    target.mListview = null;
    target.tvDetail = null;
  }
}
