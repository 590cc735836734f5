/*
 * Binds the fragment's list view: inject fetches the required view with id fragment_news_listview
 * from source into mListview, and reset clears that field to null.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class NewsFragment5$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment5 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(NewsFragment5 target) {
    target.mListview = null;
  }
}
