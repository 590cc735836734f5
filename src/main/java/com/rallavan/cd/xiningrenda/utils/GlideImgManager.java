/*
 * Loads a URL into an ImageView through Glide using the context from UIUtils, always with a
 * 0.1-size thumbnail pass and a mipmap placeholder that also serves as the error image. The
 * variants differ only in the transform applied, which placeholder is used and whether the memory
 * cache is bypassed. Each call starts its own request and returns before the image arrives.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rallavan.cd.xiningrenda.R;

public class GlideImgManager {

    /**
     * Plain center-cropped bitmap load with no extra transform and default caching.
     */
    public static void glideLoader(String url, ImageView iv) {

        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.mipmap.shop_adapter_empty)
                .error(R.mipmap.shop_adapter_empty).into(iv);


    }

    /**
     * tag 为 0 时加载圆形图片，为 1 时加载圆角图片
     */
    public static void glideLoader(String url, ImageView iv, int tag) {

        // Any tag other than 0 or 1 matches neither branch, so no load starts and the view is left
        // unchanged.
        if (tag == 0) {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .placeholder(R.mipmap.shop_adapter_empty2)
                    .thumbnail(0.1f)
                    .error(R.mipmap.shop_adapter_empty2)
                    .transform(new GlideCircleTransform(UIUtils.getContext())).into(iv);
        } else if (1 == tag) {
            // The transform call applies CenterCrop first and then GlideCircleRTransform with 10,
            // in that order. DiskCacheStrategy.ALL keeps both the source and the transformed
            // result on disk.
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.shop_adapter_empty)
                    .error(R.mipmap.shop_adapter_empty)
                    .transform(new CenterCrop(UIUtils.getContext()), new GlideCircleRTransform(UIUtils.getContext(), 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        }
    }

    /**
     * tag 为 0 时加载圆形图片，为 1 时加载圆角图片
     */
    public static void glideLoader2(String url, ImageView iv, int tag) {

        if (tag == 0) {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .placeholder(R.mipmap.shop_adapter_empty2)
                    .thumbnail(0.1f)
                    .error(R.mipmap.shop_adapter_empty2)
                    .transform(new GlideCircleTransform(UIUtils.getContext())).into(iv);
        } else if (1 == tag) {
            // Identical to the tag 1 branch of glideLoader except that shop_adapter_empty3 is the
            // placeholder and error image; the tag 0 branch matches glideLoader exactly.
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.shop_adapter_empty3)
                    .error(R.mipmap.shop_adapter_empty3)
                    .transform(new CenterCrop(UIUtils.getContext()), new GlideCircleRTransform(UIUtils.getContext(), 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        }
    }

    /**
     * 跳过内存缓存载入图片
     */
    public static void skipMemoryCache(String url, ImageView iv) {

        // skipMemoryCache(true) forces a fresh decode on each call, while DiskCacheStrategy.ALL
        // still lets the disk cache answer.
        Glide.with(UIUtils.getContext())
                .load(url)
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .placeholder(R.mipmap.shop_adapter_empty)
                .error(R.mipmap.shop_adapter_empty)
                .transform(new CenterCrop(UIUtils.getContext()),
                        new GlideCircleRTransform(UIUtils.getContext(), 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * 跳过内存缓存载入图片
     */
    public static void skipMemoryCache2(String url, ImageView iv) {

        // Same bypass of the memory cache as skipMemoryCache, but with no transform and Glide's
        // default disk caching.
        Glide.with(UIUtils.getContext())
                .load(url)
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .placeholder(R.mipmap.shop_adapter_empty)
                .error(R.mipmap.shop_adapter_empty)
                .into(iv);
    }

}
