/*
 * Shows a list of News items in seven row layouts. getItemViewType sorts each item by its istop
 * and ishot flags and by its imageurl text. getView calls it to choose which layout to inflate or
 * reuse, and stores a matching view holder in the row view's tag. Types 0 and 1 are top items with
 * and without a picture, 2 and 3 are hot items with and without one, and the rest are split by
 * picture count into 4 (more than two), 5 (one) and 6 (none). getViewTypeCount must match these
 * seven types so that a reused row always arrives with the holder class its type expects.
 */
package com.rallavan.cd.xiningrenda.news.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.news.bean.News;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.view.MyImageSpan;

import java.util.List;

public class NewsAdapter extends THBaseAdapter<News> {
    public NewsAdapter(Context context, List<News> list) {
        super(context, list);
    }

    /**
     * @return ItemView类型数量控制
     */
    @Override
    public int getViewTypeCount() {
        // The ListView keeps one reuse pool per type, so this has to be at least one more than the
        // largest type returned (6).
        return 7;
    }

    /**
     * @param position position
     * @return ItemView类型
     */
    @Override
    public int getItemViewType(int position) {
        News news = getList().get(position);
        // The comma split is only used in the last branch, for items that are neither top nor hot.
        String[] imgString = news.getImageurl().split(",");
        //此处需要进行类型判断
        int type = 0;
        // The comparison is exact and case-sensitive, so only "True" counts; a null flag would
        // throw here.
        if (news.getIstop().equals("True")) {
            //带图
            if (news.getImageurl().contains("upload/images")) {
                type = 0;
            } else {
                //无图
                type = 1;
            }
        } else if (news.getIshot().equals("True")) {
            if (news.getImageurl().contains("upload/images")) {
                //带图
                type = 2;
            }else{
                //无图
                type = 3;
            }
        } else {
            // More than two comma-separated parts makes type 4. For example "a.jpg,b.jpg,c.jpg"
            // gives 3 parts and so type 4, while "x/upload/images/a.jpg" gives 1 part and type 5.
            // Top and hot items never reach this check, so they never get the multi-image layout.
            if(imgString.length>2){
                //多图
                type = 4;
            }else if(news.getImageurl().contains("upload/images")){
                //带图
                type = 5;
            }else{
                //无图
                type = 6;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView comes from the pool of the same view type, so it already has this
        // type's layout.
        View view = convertView;
        // The type is worked out again in every else-if test, which repeats the split and string
        // checks up to seven times for each row.
        if (getItemViewType(position) == 0) {
            ViewHolder1 holder1 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news2, parent,
                        false);
            }
            // A freshly inflated view has no tag yet, so a holder is built once and kept on the
            // view for later reuse.
            holder1 = (ViewHolder1) view.getTag();
            if (holder1 == null) {
                holder1 = new ViewHolder1(view);
                view.setTag(holder1);
            }
            News news = getList().get(position);

            // Newlines are removed so the title stays on one flowing line. The two leading spaces
            // leave room for the tag icon: the span covers index 0 to 1 and replaces the first
            // space with the icon, and the second space keeps a gap before the text.
            String title = news.getTitle().replace("\n","");
            SpannableString spannableString = new SpannableString("  "+title);
            MyImageSpan imageSpan = new MyImageSpan(getContext(), R.mipmap.ic_news_tag2);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text later inserted at the span's edges from becoming
            // part of the icon.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.flowTextView.setText(spannableString);
            holder1.tvSpecial.setText(Html.fromHtml(news.getSubtitle()));
            holder1.mTvTime.setText(news.getAdddate());
            holder1.mTvLanmu.setText(news.getNodename());
            // The whole imageurl string is passed on as a single image address.
            GlideImgManager.glideLoader(news.getImageurl(),holder1.img1);
        } else if (getItemViewType(position) == 1) {
            ViewHolder5 holder5 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news5, parent,false);
            }
            holder5 = (ViewHolder5) view.getTag();
            if(holder5 == null) {
                holder5 = new ViewHolder5(view);
                view.setTag(holder5);
            }
            News news = getList().get(position);

            String title = news.getTitle().replace("\n","");
            SpannableString spannableString = new SpannableString("  "+title);
            // Top items, types 0 and 1, use ic_news_tag2; hot items, types 2 and 3, use
            // ic_news_tag1, so the icon tells the two groups apart.
            MyImageSpan imageSpan = new MyImageSpan(getContext(), R.mipmap.ic_news_tag2);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder5.tvTitel.setText(spannableString);
            holder5.tvContent.setText(Html.fromHtml(news.getSubtitle()));
            holder5.tvTime.setText(news.getAdddate());
            holder5.tvLanmu.setText(news.getNodename());

            // Visibility is set in both branches because a reused row may still be hidden from an
            // earlier item with no subtitle.
            if (!StringUtils.isEmpty(news.getSubtitle())) {
                holder5.tvContent.setVisibility(View.VISIBLE);
                holder5.tvContent.setText(Html.fromHtml(news.getSubtitle()));
            } else {
                holder5.tvContent.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 2) {
            ViewHolder2 holder2 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news, parent,false);
            }
            holder2 = (ViewHolder2) view.getTag();
            if(holder2 == null) {
                holder2 = new ViewHolder2(view);
                view.setTag(holder2);
            }
            News news = getList().get(position);

            String title = news.getTitle().replace("\n","");
            SpannableString spannableString = new SpannableString("  "+title);
            // Hot items use the same flowing title layout, but with a different tag icon.
            MyImageSpan imageSpan = new MyImageSpan(getContext(), R.mipmap.ic_news_tag1);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder2.flowTextView.setText(spannableString);
            holder2.tvType.setText(Html.fromHtml(news.getSubtitle()));
            holder2.tvTime.setText(news.getAdddate());
            holder2.tvLanmu.setText(news.getNodename());
            GlideImgManager.glideLoader(news.getImageurl(),holder2.img1);
        } else if (getItemViewType(position) == 3) {
            ViewHolder6 holder6 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news6, parent,false);
            }
            holder6 = (ViewHolder6) view.getTag();
            if(holder6 == null) {
                holder6 = new ViewHolder6(view);
                view.setTag(holder6);
            }
            News news = getList().get(position);
            String title = news.getTitle().replace("\n","");
            SpannableString spannableString = new SpannableString("  "+title);
            MyImageSpan imageSpan = new MyImageSpan(getContext(), R.mipmap.ic_news_tag1);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder6.flowTextView.setText(spannableString);
            holder6.tvType.setText(Html.fromHtml(news.getSubtitle()));
            holder6.tvTime.setText(news.getAdddate());
            holder6.tvLanmu.setText(news.getNodename());

            // Same show-or-hide handling of the subtitle as in type 1, for the same reason.
            if (!StringUtils.isEmpty(news.getSubtitle())) {
                holder6.tvType.setVisibility(View.VISIBLE);
                holder6.tvType.setText(Html.fromHtml(news.getSubtitle()));
            } else {
                holder6.tvType.setVisibility(View.GONE);
            }
        }  else if (getItemViewType(position) == 5) {
            ViewHolder3 holder3 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news3, parent,false);
            }
            holder3 = (ViewHolder3) view.getTag();
            if(holder3 == null) {
                holder3 = new ViewHolder3(view);
                view.setTag(holder3);
            }
            News news = getList().get(position);

            // Title and subtitle are both read as HTML here.
            holder3.tvTitel.setText(Html.fromHtml(news.getTitle()));
            holder3.mTvComeFrome.setText(Html.fromHtml(news.getSubtitle()));
            holder3.mTvTime.setText(news.getAdddate());
            holder3.tvLanmu.setText(news.getNodename());
            GlideImgManager.glideLoader(news.getImageurl(),holder3.img1);
        } else if (getItemViewType(position) == 6) {
            ViewHolder7 holder7 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news7, parent,false);
            }
            holder7 = (ViewHolder7) view.getTag();
            if(holder7 == null) {
                holder7 = new ViewHolder7(view);
                view.setTag(holder7);
            }
            News news = getList().get(position);

            // Plain items with no picture; the subtitle row is shown or hidden the same way as in
            // types 1 and 3.
            holder7.flowTextView.setText(Html.fromHtml(news.getTitle()));
            holder7.tvTime.setText(news.getAdddate());
            holder7.tvLanmu.setText(news.getNodename());
            if (!StringUtils.isEmpty(news.getSubtitle())) {
                holder7.tvType.setVisibility(View.VISIBLE);
                holder7.tvType.setText(Html.fromHtml(news.getSubtitle()));
            } else {
                holder7.tvType.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 4) {
            ViewHolder4 holder4 = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news4, parent,false);
            }
            holder4 = (ViewHolder4) view.getTag();
            if(holder4 == null) {
                holder4 = new ViewHolder4(view);
                view.setTag(holder4);
            }
            News news = getList().get(position);

            holder4.tvTitel.setText(Html.fromHtml(news.getTitle()));
            holder4.tvTime.setText(news.getAdddate());
            // Indexes 0 to 2 are always present, because type 4 needs more than two parts. Any
            // parts after the third are ignored; for example, "a,b,c,d" never shows "d".
            String[] imgs = news.getImageurl().split(",");
            GlideImgManager.glideLoader(imgs[0],holder4.img1);
            GlideImgManager.glideLoader(imgs[1],holder4.img2);
            GlideImgManager.glideLoader(imgs[2],holder4.img3);
        }
        // Every type from 0 to 6 has a branch above, so the returned view has been filled in for
        // this row.
        return view;
    }

    /**
     * Holder for type 0 rows (item_home_news2): a top item with a picture, using a subtitle label
     * and a column label.
     */
    class ViewHolder1 {
        private TextView flowTextView;//标题
        private TextView tvSpecial;//专题标识
        private TextView mTvTime;//时间
        private ImageView img1;//图片
        private TextView mTvLanmu;//标识

        public ViewHolder1(View view) {
            this.flowTextView = (TextView) view.findViewById(R.id.special_title);
            this.mTvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvSpecial = (TextView) view.findViewById(R.id.special_type);
            this.img1 = (ImageView) view.findViewById(R.id.img_news);
            this.mTvLanmu = (TextView) view.findViewById(R.id.news_lanmu);
        }
    }

    /**
     * Holder for type 2 rows (item_home_news): a hot item with a picture, with its title in the
     * ftv view.
     */
    class ViewHolder2 {
        private TextView flowTextView;//标题
        private TextView tvType;//类型
        private TextView tvTime;//时间
        private ImageView img1;//图片

        private TextView tvLanmu;//标识

        public ViewHolder2(View view) {
            this.flowTextView = (TextView) view.findViewById(R.id.ftv);
            this.tvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvType = (TextView) view.findViewById(R.id.special_type);
            this.img1 = (ImageView) view.findViewById(R.id.img_news);
            this.tvLanmu = (TextView) view.findViewById(R.id.news_lanmu);
        }
    }

    /**
     * Holder for type 5 rows (item_home_news3): plain item, single picture, subtitle shown in
     * special_type.
     */
    class ViewHolder3 {
        private TextView tvTitel;//标题
        private ImageView img1; //图片
        private TextView tvLanmu;
        private TextView mTvComeFrome;//来源
        private TextView mTvTime;//时间

        public ViewHolder3(View view) {
            this.tvTitel = (TextView) view.findViewById(R.id.special_title);
            this.img1 = (ImageView) view.findViewById(R.id.img_news);
            this.mTvComeFrome = (TextView) view.findViewById(R.id.special_type);
            this.mTvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvLanmu = (TextView) view.findViewById(R.id.news_lanmu);
        }
    }

    /**
     * Holder for type 4 rows (item_home_news4): a title, a time and three picture views, which use
     * the normal_* ids.
     */
    class ViewHolder4 {
        private TextView tvTitel;//标题
        private ImageView img1,img2,img3;//图片1 图片2 图片3
        private TextView tvTime;//时间

        public ViewHolder4(View view) {
            this.tvTitel = (TextView) view.findViewById(R.id.normal_title);
            this.tvTime = (TextView) view.findViewById(R.id.normal_time);
            this.img1 = (ImageView) view.findViewById(R.id.normal_img1);
            this.img2 = (ImageView) view.findViewById(R.id.normal_img2);
            this.img3 = (ImageView) view.findViewById(R.id.normal_img3);
        }
    }

    /**
     * Holder for type 1 rows (item_home_news5): a top item with no picture, where special_type
     * holds the subtitle content.
     */
    class ViewHolder5 {
        private TextView tvTitel;//标题
        private TextView tvContent;//内容
        private TextView tvTime;//时间
        private TextView tvLanmu;//栏目

        public ViewHolder5(View view) {
            this.tvTitel = (TextView) view.findViewById(R.id.special_title);
            this.tvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvContent = (TextView) view.findViewById(R.id.special_type);
            this.tvLanmu = (TextView) view.findViewById(R.id.news_lanmu);
        }
    }

    /**
     * Holder for type 3 rows (item_home_news6): a hot item with no picture, with its title in ftv.
     */
    class ViewHolder6 {
        private TextView flowTextView;//标题
        private TextView tvType;//类型
        private TextView tvTime;//时间

        private TextView tvLanmu;//标识

        public ViewHolder6(View view) {
            this.flowTextView = (TextView) view.findViewById(R.id.ftv);
            this.tvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvType = (TextView) view.findViewById(R.id.special_type);
            this.tvLanmu = (TextView) view.findViewById(R.id.news_lanmu);
        }
    }

    /**
     * Holder for type 6 rows (item_home_news7): plain item without picture.
     */
    class ViewHolder7 {
        private TextView flowTextView;//标题
        private TextView tvType;//类型
        private TextView tvTime;//时间

        private TextView tvLanmu;//标识

        public ViewHolder7(View view) {
            this.flowTextView = (TextView) view.findViewById(R.id.special_title);
            this.tvTime = (TextView) view.findViewById(R.id.news_time);
            this.tvType = (TextView) view.findViewById(R.id.special_type);

            // This layout's column label is looked up under R.id.lanmu, unlike the other holders,
            // which use news_lanmu.
            this.tvLanmu = (TextView) view.findViewById(R.id.lanmu);
        }
    }


}
