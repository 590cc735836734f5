/*
 * Binds each view field of AddResume6Activity to its layout view by id, and routes clicks to
 * onViewClicked. inject looks up every view through the ButterKnife Finder against source and
 * casts it to the field's type. It gives five of them (back image, time row, link way row, link
 * content row and commit button) a listener that forwards the clicked View. reset nulls the same
 * fields. The activity reaches inject through ButterKnife.inject(this), called after
 * setContentView so the ids exist.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class AddResume6Activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddResume6Activity target, Object source) {
        View view;
        // The description string names the field and method; ButterKnife puts it in the error it
        // raises when the id is not in the layout, so a missing view fails here instead of leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) view;
        // Each listener passes on the View it receives, so onViewClicked tells the five sources
        // apart by getId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMeetTime = (TextView) finder.findRequiredView(source, R.id.tv_meet_time, "field 'tvMeetTime'");
        view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rlChooseTime' and method 'onViewClicked'");
        target.rlChooseTime = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtContacter = (EditText) finder.findRequiredView(source, R.id.edt_contacter, "field 'edtContacter'");
        // tvLinkWay itself gets no listener; only its row rl_link_way reacts to clicks, and the
        // same holds for tvLinkContent and its row.
        view = finder.findRequiredView(source, R.id.tv_linkWay, "field 'tvLinkWay'");
        target.tvLinkWay = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_link_way, "field 'rlLinkWay' and method 'onViewClicked'");
        target.rlLinkWay = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLinkContent = (TextView) finder.findRequiredView(source, R.id.tvLinkContent, "field 'tvLinkContent'");
        view = finder.findRequiredView(source, R.id.rl_linkContent, "field 'rlLinkContent' and method 'onViewClicked'");
        target.rlLinkContent = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spinnerJie = (Spinner) finder.findRequiredView(source, R.id.spinner_jie, "field 'spinnerJie'");
        view = finder.findRequiredView(source, R.id.spinner_ci, "field 'spinnerCi'");
        target.spinnerCi = (Spinner) view;
    }

    /**
     * Nulls all twelve fields that inject set, dropping the activity's view references; the
     * listeners stay attached to the views themselves.
     */
    public static void reset(AddResume6Activity target) {
        target.imgBack = null;
        target.tvMeetTime = null;
        target.rlChooseTime = null;
        target.edtContacter = null;
        target.tvLinkWay = null;
        target.rlLinkWay = null;
        target.tvLinkContent = null;
        target.rlLinkContent = null;
        target.edtContent = null;
        target.btnCommit = null;
        target.spinnerJie = null;
        target.spinnerCi = null;
    }
}
