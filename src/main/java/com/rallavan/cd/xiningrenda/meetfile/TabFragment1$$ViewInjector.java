/*
 * Binds TabFragment1's list view. inject looks up the required view by its resource id in the
 * source and casts it into mListview, and reset sets that field back to null.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class TabFragment1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.meetfile.TabFragment1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meet_file_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.meetfile.TabFragment1 target) {
    target.mListview = null;
  }
}
