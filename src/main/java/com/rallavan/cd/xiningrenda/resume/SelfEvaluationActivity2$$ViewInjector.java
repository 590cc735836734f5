/*
 * Binds the second self-evaluation page's views into a SelfEvaluationActivity2. The back image and
 * the btn_up and btn_next buttons all call its onViewClicked, which tells them apart by view id.
 * The year label, the two edit boxes and the unit score label are only assigned, and reset nulls
 * the same seven fields.
 */
package com.rallavan.cd.xiningrenda.resume;

import com.rallavan.cd.xiningrenda.R;

public class SelfEvaluationActivity2$$ViewInjector
{
    /**
     * All lookups are required, so the activity's layout must already be set on the source.
     */
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity2 target, Object source)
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
        // btn_up is the button that saves this page and returns to the first page.
        view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
        target.btnUp = (android.widget.Button)view;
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
        // btn_next leads on to the third page.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = (android.widget.Button)view;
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
        // The remaining views get no listener; the activity itself reads and writes them.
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
     * Leaves every field that inject assigned as null, so the activity keeps no views once they
     * are released.
     */
    public static void reset(com.rallavan.cd.xiningrenda.resume.SelfEvaluationActivity2 target)
    {
        target.imgBack = null;
        target.btnUp = null;
        target.btnNext = null;
        target.tvCurrentYear = null;
        target.evaluationContent = null;
        target.evaluationScore = null;
        target.tvUnitScore = null;
    }
}
