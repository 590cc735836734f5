/*
 * Binds SuggestBackActivity's back arrow and commit button and sends clicks on both to its
 * onViewClicked. inject fails with an error naming the field when either id is missing from the
 * layout. reset clears both references.
 */
package com.rallavan.cd.xiningrenda.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class SuggestBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SuggestBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // Both listeners pass the clicked view on, so the handler switches on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SuggestBackActivity target) {
    target.imgBack = null;
    target.btnCommit = null;
  }
}
