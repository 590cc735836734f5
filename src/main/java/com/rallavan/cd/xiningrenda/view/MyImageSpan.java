/*
 * ImageSpan that centres its drawable vertically on the text. getSize widens the line's font
 * metrics so the image fits centred around the middle of the text, and draw translates the canvas
 * to that same centre. Both steps use the drawable's bounds for its size.
 */
package com.rallavan.cd.xiningrenda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line instead of sitting on the baseline.
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Example: ascent -20 and descent 5 give fontHeight 25 and centerY -20 + 12 = -8, so a
            // 30 px drawable asks for ascent -23 and bottom 7.
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
            // keep the line at least as tall as the text
            fm.ascent = Math.min(fm.ascent, fmPaint.ascent);
            fm.top = Math.min(fm.top, fmPaint.top);
            fm.descent = Math.max(fm.descent, fmPaint.descent);
            fm.bottom = Math.max(fm.bottom, fmPaint.bottom);
        }
        // The span's width is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the middle of the text relative to baseline y, and subtracting
        // half the drawable height puts the image's middle there. For example, y 100, ascent -20,
        // descent 5 and height 30 give 100 - 7 - 15 = 78.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
