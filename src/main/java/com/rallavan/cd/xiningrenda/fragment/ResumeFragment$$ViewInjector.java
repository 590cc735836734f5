/*
 * Wires the suggest view of ResumeFragment, found with findRequiredView, so that each click calls
 * target.onViewClicked(); reset has nothing to release because no field is bound.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class ResumeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResumeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(ResumeFragment target) {
  }
}
