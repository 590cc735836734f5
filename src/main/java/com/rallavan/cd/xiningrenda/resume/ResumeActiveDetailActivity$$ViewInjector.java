/*
 * Binds the eleven views of ResumeActiveDetailActivity to its fields. The back button, the leave
 * text and the two action buttons get click listeners that all forward to onViewClicked(View), so
 * the activity tells them apart by id. The six resume text views and the sign-up row are only
 * stored. reset nulls each of the eleven fields that inject set.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class ResumeActiveDetailActivity$$ViewInjector {
  /**
   * Views are looked up by id in source, so this can only run after the content view is set. Each
   * lookup's description names the field and, where one is bound, the click method.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leave, "field 'tvLeave' and method 'onViewClicked'");
    target.tvLeave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here to the buttons, the detail text views are stored without listeners. The activity
    // fills them later from the loaded detail reply.
    target.tvResumeType = (TextView) finder.findRequiredView(source, R.id.tv_resume_type, "field 'tvResumeType'");
    view = finder.findRequiredView(source, R.id.tv_resume_name, "field 'tvResumeName'");
    target.tvResumeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_beginTime, "field 'tvResumeBeginTime'");
    target.tvResumeBeginTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_endTime, "field 'tvResumeEndTime'");
    target.tvResumeEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_address, "field 'tvResumeAddress'");
    target.tvResumeAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resume_content, "field 'tvResumeContent'");
    target.tvResumeContent = (TextView) view;
    // Both buttons share the activity's handler, which reads getId() to choose the status it
    // sends.
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The sign-up row is only stored; the activity shows or hides it.
    target.liBtnSignUp = (LinearLayout) finder.findRequiredView(source, R.id.li_btn_signUp, "field 'liBtnSignUp'");
  }

  public static void reset(com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity target) {
    target.imgBack = null;
    target.tvLeave = null;
    target.tvResumeType = null;
    target.tvResumeName = null;
    target.tvResumeBeginTime = null;
    target.tvResumeEndTime = null;
    target.tvResumeAddress = null;
    target.tvResumeContent = null;
    target.btnUp = null;
    target.btnNext = null;
    target.liBtnSignUp = null;
  }
}
