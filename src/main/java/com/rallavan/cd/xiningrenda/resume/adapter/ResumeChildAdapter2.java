/*
 * Binds ResumeActive activities into an AdapterView list using the same item layout and status
 * rules as the RecyclerView adapter, with views recycled through a ViewHolder1 stored in the view
 * tag. Not-attend and sign-up taps record the row and action, then send the status change through
 * a new UpdateStatusMode that reports back to this adapter. On success the row stays in place with
 * its status set to "5" or "2" and the list is redrawn. Leave taps open AskForLeaveActivity from
 * the hosting fragment with request code 9.
 */
package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.resume.AskForLeaveActivity;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;
import com.rallavan.cd.xiningrenda.resume.mode.UpdateStatusMode;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 履职活动列表的适配器2
 */

public class ResumeChildAdapter2 extends THBaseAdapter<ResumeActive> implements UpdateStatusMode.UpdateStatusBack {
    /**
     * Holds the row of the last button tap; updateStatusSuccess changes the activity at this index
     * of getList().
     */
    public int clickPosition = 0;
    private Fragment fragment;
    /**
     * Holds 1 after a not-attend tap and 2 after a sign-up tap. Leave taps keep the old value, and
     * the initial 0 behaves like 2.
     */
    private int type=0;  //判断是否为不参加按钮
    public ResumeChildAdapter2(Context context, List<ResumeActive> list,Fragment fragment) {
        super(context, list);
        this.fragment = fragment;
    }
    /**
     * Replaced on every not-attend or sign-up tap, so only the latest request object is kept here,
     * though each one calls back into this adapter.
     */
    private UpdateStatusMode updateStatusMode;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_resume_child,parent,false);
        }
        // A newly inflated view has no tag, so the holder is created and stored once; recycled
        // views reuse it.
        ViewHolder1 viewHolder1=(ViewHolder1)convertView.getTag();
        if (viewHolder1==null){
            viewHolder1=new ViewHolder1(convertView);
            convertView.setTag(viewHolder1);
        }

        final ResumeActive resumeActive=getList().get(position);

        viewHolder1.tvTitel.setText(resumeActive.getType());
        viewHolder1.tvName.setText(resumeActive.getTitle());
        viewHolder1.tvTime.setText(resumeActive.getStarttime());
        viewHolder1.tvAddress.setText(resumeActive.getAddress());
        // Status "1" alone shows the not-attend and sign-up buttons, "4" shows the leave button
        // unless leavestatus is "2", and unknown statuses hide the image and all buttons. Each
        // branch sets every view, so recycled rows never show old buttons.
        if(resumeActive.getStatus().equals("1")){
            viewHolder1.imgState.setVisibility(View.VISIBLE);
            viewHolder1.tvNoSingUp.setVisibility(View.VISIBLE);
            viewHolder1.tvSingUp.setVisibility(View.VISIBLE);
            viewHolder1.tvLeave.setVisibility(View.GONE);
            viewHolder1.imgState.setImageResource(R.mipmap.not_enrolment);
        }else if(resumeActive.getStatus().equals("2")){
            viewHolder1.imgState.setVisibility(View.VISIBLE);
            viewHolder1.tvNoSingUp.setVisibility(View.GONE);
            viewHolder1.tvSingUp.setVisibility(View.GONE);
            viewHolder1.tvLeave.setVisibility(View.GONE);
            viewHolder1.imgState.setImageResource(R.mipmap.checking);
        }else if(resumeActive.getStatus().equals("3")){
            viewHolder1.imgState.setVisibility(View.VISIBLE);
            viewHolder1.tvNoSingUp.setVisibility(View.GONE);
            viewHolder1.tvSingUp.setVisibility(View.GONE);
            viewHolder1.tvLeave.setVisibility(View.GONE);
            viewHolder1.imgState.setImageResource(R.mipmap.resumme_img21);
        }else if(resumeActive.getStatus().equals("4")){
            viewHolder1.imgState.setVisibility(View.VISIBLE);
            viewHolder1.tvNoSingUp.setVisibility(View.GONE);
            viewHolder1.tvSingUp.setVisibility(View.GONE);
            if(resumeActive.getLeavestatus().equals("2")){
                viewHolder1.tvLeave.setVisibility(View.GONE);
                viewHolder1.imgState.setImageResource(R.mipmap.resume_img15);
            }else{
                viewHolder1.tvLeave.setVisibility(View.VISIBLE);
                viewHolder1.imgState.setImageResource(R.mipmap.resume_img14);
            }
        }else if(resumeActive.getStatus().equals("5")){
            viewHolder1.imgState.setVisibility(View.VISIBLE);
            viewHolder1.tvNoSingUp.setVisibility(View.GONE);
            viewHolder1.tvSingUp.setVisibility(View.GONE);
            viewHolder1.tvLeave.setVisibility(View.GONE);
            viewHolder1.imgState.setImageResource(R.mipmap.i_no_signup);
        }else{
            viewHolder1.imgState.setVisibility(View.GONE);
            viewHolder1.tvNoSingUp.setVisibility(View.GONE);
            viewHolder1.tvSingUp.setVisibility(View.GONE);
            viewHolder1.tvLeave.setVisibility(View.GONE);
        }
        // type and clickPosition are set before loadData so that the callback can find the row;
        // the request asks for status "5".
        viewHolder1.tvNoSingUp.setOnClickListener(new View.OnClickListener() {//不参加按钮
            @Override
            public void onClick(View view) {
                type=1;
                clickPosition = position;
                updateStatusMode = new UpdateStatusMode(getContext(),resumeActive.getResuactiveid(),"5");
                updateStatusMode.setUpdateStatusBack(ResumeChildAdapter2.this);
                updateStatusMode.loadData();
            }
        });
        // Sign-up asks for status "2" and sets type 2, so a success marks the row as status "2".
        viewHolder1.tvSingUp.setOnClickListener(new View.OnClickListener() {  //报名按钮
            @Override
            public void onClick(View view) {
                type=2;
                clickPosition = position;
                updateStatusMode = new UpdateStatusMode(getContext(),resumeActive.getResuactiveid(),"2");
                updateStatusMode.setUpdateStatusBack(ResumeChildAdapter2.this);
                updateStatusMode.loadData();
            }
        });
        // Leave taps only record the row and open AskForLeaveActivity through the fragment, so the
        // result returns to the fragment with request code 9.
        viewHolder1.tvLeave.setOnClickListener(new View.OnClickListener() {  //请假按钮
            @Override
            public void onClick(View view) {
                clickPosition=position;
                Intent intent=new Intent(getContext(), AskForLeaveActivity.class);
                intent.putExtra("id",getList().get(position).getResuactiveid() );
                fragment.startActivityForResult(intent,9);
            }
        });
        return convertView;
    }
    /**
     * 状态修改成功
     */
    @Override
    public void updateStatusSuccess(String json) {
        // When the code is "1", type 1 sets the row's status to "5", so the next draw shows the
        // i_no_signup image with no buttons. Any other type sets "2", which shows the checking
        // image. The message is toasted for any code, and a JSONException is printed and skips the
        // toast.
        try {
            JSONObject jsonObject=new JSONObject(json);
            if (jsonObject.getString("code").equals("1")){
                if (type==1){
                    getList().get(clickPosition).setStatus("5");
                    notifyDataSetChanged();
                }else {
                    getList().get(clickPosition).setStatus("2");
                    notifyDataSetChanged();
                }
            }
            ToastUtils.show(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * liItem is looked up but is given no listener in this adapter, so tapping a row here does
     * nothing.
     */
    class ViewHolder1{
        private TextView tvName, tvTime, tvAddress,tvNoSingUp,tvSingUp,tvTitel,tvLeave;
        private LinearLayout liItem;
        private ImageView imgState;//状态图标
        public ViewHolder1(View convertView){
            tvTitel=convertView.findViewById(R.id.list_tv1);
            liItem=convertView.findViewById(R.id.li_item);
            tvName = convertView.findViewById(R.id.tv_activeName);
            tvTime = convertView.findViewById(R.id.tv_time);
            tvAddress = convertView.findViewById(R.id.tv_address);
            tvName = convertView.findViewById(R.id.tv_activeName);
            imgState=convertView.findViewById(R.id.img_state);
            tvNoSingUp=convertView.findViewById(R.id.tv_no_siginup);
            tvSingUp=convertView.findViewById(R.id.sign_up);
            tvLeave=convertView.findViewById(R.id.ask_for_leave);
        }
    }
}
