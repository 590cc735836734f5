/*
 * Binds MeetFileListActivity's back image, whose click calls onViewClicked, and its list view by
 * id through findRequiredView, which fails when an id is absent. reset nulls both fields.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class MeetFileListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetFileListActivity target, Object source) {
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
    // The view is cast to XListView, so collect_listview in the layout must be that type or the
    // cast throws.
    target.mListview = (XListView) finder.findRequiredView(source, R.id.collect_listview, "field 'mListview'");
  }

  public static void reset(MeetFileListActivity target) {
    target.imgBack = null;
    target.mListview = null;
  }
}
