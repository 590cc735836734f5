/*
 * Binds the eighteen views that MyFragment declares from the view source and gives twelve of them
 * a click listener that passes the clicked view to the single onViewClicked(View), which tells
 * them apart by id. reset nulls all eighteen fields in the same order, so none of them points at a
 * view after MyFragment's view is torn down.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class MyFragment$$ViewInjector {
  /**
   * Lookups run in sequence and each throws, naming the quoted field, when its id is absent, so
   * one missing id stops all binding after it.
   */
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The listener forwards the view it receives, so onViewClicked has to switch on getId rather
    // than compare fields.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Avatar image only; MyFragment loads pictures into it, and no click is wired.
    view = finder.findRequiredView(source, R.id.my_avatter, "field 'myAvatter'");
    target.myAvatter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_my_set, "field 'rlMySet' and method 'onViewClicked'");
    target.rlMySet = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.change_psd, "field 'changePsd' and method 'onViewClicked'");
    target.changePsd = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_back, "field 'suggestBack' and method 'onViewClicked'");
    target.suggestBack = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bout_us, "field 'boutUs' and method 'onViewClicked'");
    target.boutUs = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Only the tap is wired here; the clearing itself and the label update happen in MyFragment.
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.e_book, "field 'eBook' and method 'onViewClicked'");
    target.eBook = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Casting the lookup result directly has the same effect as the two-step form used elsewhere.
    target.personName = (TextView) finder.findRequiredView(source, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.personAddress, "field 'personAddress'");
    target.personAddress = (TextView) view;
    // Display-only target that MyFragment's badge attaches to.
    view = finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'");
    target.imgTag = (ImageView) view;
    // Shows the cache size that MyFragment fills in and resets after clearing.
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = (TextView) view;
    // The tap only reaches the handler, which asks for confirmation before logging out.
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Receives the login score text from MyFragment's score callback.
    target.tvLoginScore = (TextView) finder.findRequiredView(source, R.id.tv_loginScore, "field 'tvLoginScore'");
    // Clicks here open the score rules page through the shared handler.
    view = finder.findRequiredView(source, R.id.rl_jifen_result, "field 'rlJifenResult' and method 'onViewClicked'");
    target.rlJifenResult = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.my_file, "field 'myFile' and method 'onViewClicked'");
    target.myFile = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The field name differs in case from the id, and the description string follows the field
    // name.
    view = finder.findRequiredView(source, R.id.rl_jifen_detail, "field 'rlJFenDetail' and method 'onViewClicked'");
    target.rlJFenDetail = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Called through ButterKnife.reset from MyFragment.onDestroyView; every field set in inject is
   * nulled here, display-only ones included.
   */
  public static void reset(MyFragment target) {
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
    target.rlJifenResult = null;
    target.myFile = null;
    target.rlJFenDetail = null;
  }
}
