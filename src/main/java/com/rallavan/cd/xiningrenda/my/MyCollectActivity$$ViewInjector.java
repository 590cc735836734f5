/*
 * Binds MyCollectActivity's back image and list. The back image gets a listener that calls the
 * no-argument onViewClicked, the list is looked up and cast to XListView, and reset nulls both
 * fields.
 */
package com.rallavan.cd.xiningrenda.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.view.XListView;

public class MyCollectActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyCollectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        // The cast fails if the layout's collect_listview is not an XListView.
        target.mListview = (XListView) finder.findRequiredView(source, R.id.collect_listview, "field 'mListview'");
    }

    public static void reset(MyCollectActivity target) {
        target.imgBack = null;
        target.mListview = null;
    }
}
