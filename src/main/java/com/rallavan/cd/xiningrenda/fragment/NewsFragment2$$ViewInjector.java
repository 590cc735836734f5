/*
 * Binds the XListView with id fragment_news_listview from the given source into NewsFragment2's
 * mListview on inject, failing if it is absent, and clears that reference on reset.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class NewsFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(NewsFragment2 target) {
    target.mListview = null;
  }
}
