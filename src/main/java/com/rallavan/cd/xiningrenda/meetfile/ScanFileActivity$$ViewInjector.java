/*
 * Binds the PDF view and two images of ScanFileActivity's layout into its fields. Clicks on the
 * back and collect images go to its shared onViewClicked. reset sets all three fields to null when
 * ButterKnife.reset runs.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallavan.cd.xiningrenda.R;

public class ScanFileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScanFileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = (PDFView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) view;
    // The same listener shape is used for both images, so onViewClicked must switch on the view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Without this, the destroyed activity's fields would keep its views.
   */
  public static void reset(ScanFileActivity target) {
    target.pdfView = null;
    target.imgBack = null;
    target.imgCollect = null;
  }
}
