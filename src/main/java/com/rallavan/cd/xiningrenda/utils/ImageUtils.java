/*
 * Decodes the local file behind a Uri at reduced size. It first reads only the image bounds, then
 * decodes again with a sample size derived from the target view's current width and height.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片处理类
 */
public class ImageUtils {
    /**
     * 按显示view的大小缩放读取uri对应的图片
     * @param iv Bitmap的显示view
     * @param uri 图片的URI
     * @return 缩放后的Bitmap，uri为空时返回null
     */
    public static Bitmap getUriBitmap(ImageView iv, Uri uri)
            throws Exception {
        Bitmap bitmap;
        if (uri == null) {
            LogUtil.d("ImageUtils.getUriBitmap()", "图片的URI为空");
            bitmap = null;
        } else {
            int targetW = iv.getWidth(); // 获取image视图宽
            int targetH = iv.getHeight(); // 获取image视图高

            // bitmap工厂可以把一个图片读到一个bitmap对象中，如果我们只需要读取大小
            // 那么我们可以通过inJustDecodeBounds对其进行设置。
            // 这样我们就不需要去读取整个图片以减少内存的使用。
            BitmapFactory.Options bmOptions = new BitmapFactory.Options(); // 创建option对象
            bmOptions.inJustDecodeBounds = true; // 设置该属性为true
            BitmapFactory.decodeFile(uri.getPath(), bmOptions); // 调用该方法，把图片载入到options中
            int photoW = bmOptions.outWidth; // 获取到图片的原始宽度
            int photoH = bmOptions.outHeight; // 获取到图片的原始高度
            // 获取到宽度和高度的等比
            int scaleFactor = -1;
            try {
                // Integer division per axis, taking the smaller ratio so that neither side drops
                // below the view; a 4000x3000 photo for a 1000x500 view gives min(4, 6) = 4. A
                // view with zero width or height throws ArithmeticException here, which is caught
                // and leaves the value at -1.
                scaleFactor = Math.min(photoW / targetW, photoH / targetH);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // -1 only survives when the division failed, so an unmeasured view falls back to
            // sampling by 8.
            if (scaleFactor == -1) {
                scaleFactor = 8;
            }
            // 设置为false，解析一个图片
            bmOptions.inJustDecodeBounds = false; // 设置为false

            bmOptions.inSampleSize = scaleFactor; // 设置bitmap的比例缩放值
            bmOptions.inPurgeable = true; // 设置这个属性，如果空余内存不足，就会进行回收
            // 按缩放比例解析图片，并返回得到bitmap对象
            bitmap = BitmapFactory.decodeFile(uri.getPath(), bmOptions);
        }
        return bitmap;
    }
}
