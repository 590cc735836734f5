/*
 * Binds the fragment's list view: inject looks up the view with id fragment_news_listview in
 * source, requires it to exist and stores it in mListview, while reset sets that field back to
 * null.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class NewsFragment3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(NewsFragment3 target) {
    target.mListview = null;
  }
}
