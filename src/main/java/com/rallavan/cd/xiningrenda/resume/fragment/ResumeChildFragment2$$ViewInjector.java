/*
 * Binds the XListView field of ResumeChildFragment2 to the view with id mListview through
 * ButterKnife, and sets that field back to null on reset.
 */
package com.rallavan.cd.xiningrenda.resume.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class ResumeChildFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.fragment.ResumeChildFragment2 target, Object source) {
    // findRequiredView requires the id to be present; the message names the field it was meant
    // for.
    View view = finder.findRequiredView(source, R.id.mListview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.fragment.ResumeChildFragment2 target) {
    target.mListview = null;
  }
}
