/*
 * Binds the views of a MineActivity to its fields and click handler, and unbinds them. inject
 * looks up each id in the source through the ButterKnife finder, casts the result to the field's
 * declared widget type and stores it on the target. For the nine clickable ids it also installs a
 * listener that forwards the tapped view to target.onViewClicked, which then branches on that
 * view's id. reset clears the same fifteen fields, so inject has to run against an inflated layout
 * before any field is used.
 */
package com.rallavan.cd.xiningrenda.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class MineActivity$$ViewInjector {
    /**
     * findRequiredView is the required lookup: when an id is absent from the source, ButterKnife
     * reports a failure that includes the description string, naming the field and, where given,
     * the handler it was bound for. If the layout holds a view of a different class under the id,
     * the cast that follows fails with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MineActivity target, Object source) {
        // One local is reused for every lookup that also needs a listener, so the listener is set
        // on exactly the view that was stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) view;
        // The anonymous listener captures the final target and passes along p0, the clicked view;
        // onViewClicked tells the nine buttons apart only by the id of that view.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Display-only views are looked up and cast in one expression and get no listener.
        target.myAvatter = (ImageView) finder.findRequiredView(source, R.id.my_avatter, "field 'myAvatter'");
        view = finder.findRequiredView(source, R.id.rl_my_set, "field 'rlMySet' and method 'onViewClicked'");
        target.rlMySet = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
        target.collect = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.change_psd, "field 'changePsd' and method 'onViewClicked'");
        target.changePsd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.suggest_back, "field 'suggestBack' and method 'onViewClicked'");
        target.suggestBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bout_us, "field 'boutUs' and method 'onViewClicked'");
        target.boutUs = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
        target.clearCache = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.e_book, "field 'eBook' and method 'onViewClicked'");
        target.eBook = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.personName = (TextView) finder.findRequiredView(source, R.id.personName, "field 'personName'");
        // These three go through the shared local but get no listener; only ids listed in the
        // activity's click annotation are wired to onViewClicked.
        view = finder.findRequiredView(source, R.id.personAddress, "field 'personAddress'");
        target.personAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'");
        target.imgTag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = (TextView) view;
        // The exit button is the last clickable view; in the activity its id leads to the logout
        // confirmation dialog.
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvLoginScore = (TextView) finder.findRequiredView(source, R.id.tv_loginScore, "field 'tvLoginScore'");
    }

    /**
     * Sets every bound field back to null in the order inject filled them; the click listeners
     * already attached to the views are not removed here.
     */
    public static void reset(MineActivity target) {
        target.imgBack = null;
        target.myAvatter = null;
        target.rlMySet = null;
        target.collect = null;
        target.changePsd = null;
        target.suggestBack = null;
        target.boutUs = null;
        target.clearCache = null;
        target.eBook = null;
        target.personName = null;
        target.personAddress = null;
        target.imgTag = null;
        target.tvCache = null;
        target.btnExit = null;
        target.tvLoginScore = null;
    }
}
