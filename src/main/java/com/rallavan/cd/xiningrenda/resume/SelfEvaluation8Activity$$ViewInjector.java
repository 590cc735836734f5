/*
 * Binds the evaluation list screen's views into the fields of a SelfEvaluation8Activity and routes
 * clicks on the back image and the evaluation row to its onViewClicked; reset nulls those same
 * fields. Each lookup goes through findRequiredView, so the layout must already be set on the
 * source when inject runs.
 */
package com.rallavan.cd.xiningrenda.resume;

import com.rallavan.cd.xiningrenda.R;

public class SelfEvaluation8Activity$$ViewInjector
{
    /**
     * The description string passed with each lookup names the field and method, and ButterKnife
     * puts it in the error it raises when a required view is missing.
     */
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.rallavan.cd.xiningrenda.resume.SelfEvaluation8Activity target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.evaluation_listview, "field 'mListview'");
        target.mListview = (android.widget.ListView)view;
        view = finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'");
        target.imgTag = (android.widget.ImageView)view;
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
        view = finder.findRequiredView(source, R.id.li_evaluation, "field 'liEvaluation' and method 'onViewClicked'");
        target.liEvaluation = (android.widget.LinearLayout)view;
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
    }

    /**
     * Clears every field that inject set, so the activity holds no views after its layout goes
     * away.
     */
    public static void reset(com.rallavan.cd.xiningrenda.resume.SelfEvaluation8Activity target)
    {
        target.mListview = null;
        target.imgTag = null;
        target.imgBack = null;
        target.liEvaluation = null;
    }
}
