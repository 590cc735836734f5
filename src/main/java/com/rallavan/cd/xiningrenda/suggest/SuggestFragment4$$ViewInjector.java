/*
 * Binds the view with id suggest_listview into SuggestFragment4's mListview through ButterKnife,
 * which fails when the layout lacks that view; reset sets the field back to null.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class SuggestFragment4$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.suggest.SuggestFragment4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.suggest.SuggestFragment4 target) {
    target.mListview = null;
  }
}
