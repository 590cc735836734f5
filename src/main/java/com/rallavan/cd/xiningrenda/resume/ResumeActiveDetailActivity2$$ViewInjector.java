/*
 * Binds the detail screen's views to the fields of a ResumeActiveDetailActivity2, and sends taps
 * on four of them to its onViewClicked. inject uses the ButterKnife Finder to look up each view by
 * resource id and casts it to the field's widget type. For img_back, tv_leave, btn_up and btn_next
 * it also attaches a click listener that passes on the tapped view. reset sets the same twelve
 * fields back to null.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class ResumeActiveDetailActivity2$$ViewInjector {
  /**
   * source is whatever the Finder searches, such as the activity itself under
   * ButterKnife.inject(this). findRequiredView throws instead of returning null when an id is
   * absent, and its string names the field and method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final ResumeActiveDetailActivity2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // All four listeners share the one onViewClicked, which tells the views apart by id. target is
    // final so the anonymous listeners can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leave, "field 'tvLeave' and method 'onViewClicked'");
    target.tvLeave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These views only display data, so they get a field but no listener.
    target.tvMeetJie = (TextView) finder.findRequiredView(source, R.id.tv_meet_jie, "field 'tvMeetJie'");
    target.tvMeetName = (TextView) finder.findRequiredView(source, R.id.tv_meet_name, "field 'tvMeetName'");
    target.tvMtteTime = (TextView) finder.findRequiredView(source, R.id.tv_mtte_time, "field 'tvMtteTime'");
    target.tvMeetAddress = (TextView) finder.findRequiredView(source, R.id.tv_meet_address, "field 'tvMeetAddress'");
    target.tvIsPass = (TextView) finder.findRequiredView(source, R.id.tv_isPass, "field 'tvIsPass'");
    target.tvMeetFile = (TextView) finder.findRequiredView(source, R.id.tv_meet_file, "field 'tvMeetFile'");
    target.tvMeetPerson = (TextView) finder.findRequiredView(source, R.id.tv_meet_person, "field 'tvMeetPerson'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.liBtnSignUp = (LinearLayout) finder.findRequiredView(source, R.id.li_btn_signUp, "field 'liBtnSignUp'");
  }

  /**
   * Drops every view reference that inject set, so any of these fields read afterwards is null.
   */
  public static void reset(ResumeActiveDetailActivity2 target) {
    target.imgBack = null;
    target.tvLeave = null;
    target.tvMeetJie = null;
    target.tvMeetName = null;
    target.tvMtteTime = null;
    target.tvMeetAddress = null;
    target.tvIsPass = null;
    target.tvMeetFile = null;
    target.tvMeetPerson = null;
    target.btnUp = null;
    target.btnNext = null;
    target.liBtnSignUp = null;
  }
}
