/*
 * Binds the fragment's list view: inject finds the required view with id fragment_news_listview in
 * source and stores it in mListview, and reset sets that field back to null.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class NewsFragment4$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(NewsFragment4 target) {
    target.mListview = null;
  }
}
