/*
 * Binds and unbinds ActiveChildFragment's list: inject finds the meet_file_listview view in source
 * and casts it to XListView, and reset nulls the field so the fragment drops the view.
 */
package com.rallavan.cd.xiningrenda.resume.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class ActiveChildFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.fragment.ActiveChildFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meet_file_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.fragment.ActiveChildFragment target) {
    target.mListview = null;
  }
}
