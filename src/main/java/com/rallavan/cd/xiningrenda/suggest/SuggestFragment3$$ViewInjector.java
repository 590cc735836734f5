/*
 * Same binding for SuggestFragment3: inject fetches the required suggest_listview view from the
 * source and assigns it as an XListView to mListview, and reset nulls that field again.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

/**
 * Binds the views of {@link SuggestFragment3}.
 */
public class SuggestFragment3$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SuggestFragment3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(SuggestFragment3 target) {
    target.mListview = null;
  }
}
