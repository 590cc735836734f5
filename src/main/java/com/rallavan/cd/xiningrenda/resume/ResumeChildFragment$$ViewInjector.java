/*
 * Binds the three view fields of ResumeChildFragment to views found by id in the given source, and
 * clears them again. inject must run before those fields are used, and each found view is cast to
 * its field's type. reset sets all three fields to null so a destroyed view tree is no longer
 * referenced.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.resume.refresh.MultiSwipeRefreshLayout;

public class ResumeChildFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ResumeChildFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListview'");
    target.mListview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (MultiSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.li_item, "field 'liItem'");
    target.liItem = (LinearLayout) view;
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.ResumeChildFragment target) {
    target.mListview = null;
    target.mSwipeRefreshLayout = null;
    target.liItem = null;
  }
}
