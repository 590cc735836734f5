/*
 * Binds the suggest_listview XListView from the inflated root view to SuggestFragment1.mListview,
 * and reset clears that field again once the fragment's view is torn down.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SuggestFragment1$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.SuggestFragment1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_listview, "field 'mListview'");
    target.mListview = (com.rallavan.cd.xiningrenda.view.XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.suggest.SuggestFragment1 target) {
    target.mListview = null;
  }
}
