/*
 * Feeds banner pages to a ViewPager and makes them loop by reporting many times more positions
 * than there are banners. Each position is mapped back to a banner with a modulo. Each page is
 * inflated fresh and shows the banner image with its title on top. A tap opens NewsDetailActivity
 * with the banner's id, title and image url. The list is changed through upDate, repleace, addAll
 * or clear, and each one calls notifyDataSetChanged.
 */
package com.rallavan.cd.xiningrenda.news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.news.NewsDetailActivity;
import com.rallavan.cd.xiningrenda.news.bean.BannerBean;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    private List<BannerBean> list;
    private Context mContext;

    public NewsPagerAdapter(List<BannerBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    public NewsPagerAdapter(Context mContext) {
        this.mContext = mContext;
        list=new ArrayList<>();
    }

    /**
     * This keeps the caller's list object itself, while repleace copies the items into the current
     * list; after upDate, clear and addAll change the caller's list.
     */
    public void upDate(List<BannerBean> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<BannerBean> banners){
        list.addAll(banners);
        notifyDataSetChanged();
    }
    public void repleace(List<BannerBean> banners){
        list.clear();
        list.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // With one banner the pager reports 1 page, so it cannot be swiped. With 3 banners it
        // reports 60000 positions, and position 59999 maps to banner 59999 % 3 = 2. An empty list
        // reports 0 pages.
        return list.size() != 1 ? list.size() * 20000 : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Turns the looping position into a list index; this is not called when the count is 0, so
        // the modulo never divides by zero.
        final int finalPosition = position % list.size();
        BannerBean bannerBean = list.get(finalPosition);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_pager, container, false);
        ImageView imgBanner = (ImageView) view.findViewById(R.id.item_viewpager_img);
        TextView tvTitle = (TextView) view.findViewById(R.id.home_tv_shadow1);
        // An alpha of 140 out of 255 gives the title background partial see-through over the
        // image.
        tvTitle.getBackground().setAlpha(140);
        tvTitle.setText(bannerBean.getTitle());
        GlideImgManager.glideLoader(bannerBean.getImageurl(),imgBanner);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The banner is looked up again when tapped, so it reflects whatever the list
                // holds at that index then. The "subTitle" entry is filled with the title as well.
                bundle.putString("id",list.get(finalPosition).getId());
                bundle.putString("title",list.get(finalPosition).getTitle());
                bundle.putString("subTitle",list.get(finalPosition).getTitle());
                bundle.putString("imgUrl",list.get(finalPosition).getImageurl());
                UIControler.intentActivity(mContext, NewsDetailActivity.class,bundle,false);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the exact view added in instantiateItem works because isViewFromObject compares
        // the page view and its key object by identity.
        container.removeView((View) object);
    }

}
