/*
 * Binds the first self-evaluation page's views into a SelfEvaluationActivity. The back image and
 * the button that leads on are wired to its onViewClicked, while the year label, the two edit
 * boxes and the unit score label are only assigned. reset nulls every one of those fields.
 */
package com.rallavan.cd.xiningrenda.resume;

import com.rallavan.cd.xiningrenda.R;

public class SelfEvaluationActivity$$ViewInjector
{
    /**
     * Every lookup is required, so the activity must have set its layout before calling inject, or
     * ButterKnife reports the named field as missing.
     */
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (android.widget.ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(
                    android.view.View p0
            )
            {
                target.onViewClicked(p0);
            }
        });
        // This button is the one that onViewClicked treats as the step to the second page.
        view = finder.findRequiredView(source, R.id.btn_ask_leave, "field 'btnAskLeave' and method 'onViewClicked'");
        target.btnAskLeave = (android.widget.Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(
                    android.view.View p0
            )
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_currentYear, "field 'tvCurrentYear'");
        target.tvCurrentYear = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.evaluation_content, "field 'evaluationContent'");
        target.evaluationContent = (android.widget.EditText)view;
        view = finder.findRequiredView(source, R.id.evaluationScore, "field 'evaluationScore'");
        target.evaluationScore = (android.widget.EditText)view;
        view = finder.findRequiredView(source, R.id.tv_unit_score, "field 'tvUnitScore'");
        target.tvUnitScore = (android.widget.TextView)view;
    }

    /**
     * Runs when the views are released, leaving none of the six fields pointing at a view.
     */
    public static void reset(com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity target)
    {
        target.imgBack = null;
        target.btnAskLeave = null;
        target.tvCurrentYear = null;
        target.evaluationContent = null;
        target.evaluationScore = null;
        target.tvUnitScore = null;
    }
}
