/*
 * Binds the views of MySetActivity's layout to its fields and routes clicks to its click handler.
 * inject looks each view up by id and casts it to the field's type. It wires the back arrow, the
 * mobile row and the avatar row to the same onViewClicked handler, which tells them apart by view
 * id. reset drops the references again.
 */
package com.rallavan.cd.xiningrenda.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.CircleImage;

public class MySetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySetActivity target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is missing from the layout, and the text
    // argument names the field and method in that message.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // Every listener forwards the clicked view itself, so one handler can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rlMobile' and method 'onViewClicked'");
    target.rlMobile = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_avatter, "field 'rlAvatter' and method 'onViewClicked'");
    target.rlAvatter = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining six views are display-only: they are stored but get no click listener.
    view = finder.findRequiredView(source, R.id.my_avatter, "field 'myAvatter'");
    target.myAvatter = (CircleImage) view;
    view = finder.findRequiredView(source, R.id.tv_personName, "field 'tvPersonName'");
    target.tvPersonName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delidId, "field 'tvDelidId'");
    target.tvDelidId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delidName, "field 'tvDelidName'");
    target.tvDelidName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duty, "field 'tvDuty'");
    target.tvDuty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personMobile, "field 'tvPersonMobile'");
    target.tvPersonMobile = (TextView) view;
  }

  /**
   * Clearing the fields lets the activity's views be released once the screen is torn down, and it
   * must not be used to reach those views afterwards.
   */
  public static void reset(MySetActivity target) {
    target.imgBack = null;
    target.rlMobile = null;
    target.rlAvatter = null;
    target.myAvatter = null;
    target.tvPersonName = null;
    target.tvDelidId = null;
    target.tvDelidName = null;
    target.tvDuty = null;
    target.tvPersonMobile = null;
  }
}
