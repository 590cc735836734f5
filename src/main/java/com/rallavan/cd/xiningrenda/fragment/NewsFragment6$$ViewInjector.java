/*
 * Binds and releases the list view of NewsFragment6: inject finds the required view
 * fragment_news_listview in source and casts it into mListview, and reset sets that field back to
 * null.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class NewsFragment6$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment6 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(NewsFragment6 target) {
    target.mListview = null;
  }
}
