/*
 * Binds SuggestFragment2's list: inject finds the required view suggest_listview in the source and
 * stores it, cast to XListView, in mListview. reset sets that field back to null so the fragment
 * drops the view.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

/**
 * Binds the views of {@link com.rallavan.cd.xiningrenda.suggest.SuggestFragment2}.
 */
public class SuggestFragment2$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.SuggestFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_listview, "field 'mListview'");
    target.mListview = (com.rallavan.cd.xiningrenda.view.XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.suggest.SuggestFragment2 target) {
    target.mListview = null;
  }
}
