/*
 * Binds ResumeActive activities into a RecyclerView, choosing a state image and which of the
 * not-attend, sign-up and leave buttons appear from each activity's status. Taps record the row in
 * clickPosition, and not-attend and sign-up taps also record the action in type. Those two
 * requests go to an onSignUpClickBack listener, while leave and row taps start activities for
 * result from the hosting fragment. When updateStatusSuccess reports success, the stored
 * clickPosition and type drive changes to this adapter's list and to
 * ResumeChildFragment.instance's list, and then both views are refreshed.
 */
package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.resume.AskForLeaveActivity;
import com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity;
import com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity2;
import com.rallavan.cd.xiningrenda.resume.ResumeChildFragment;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;
import com.rallavan.cd.xiningrenda.resume.mode.UpdateStatusMode;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:  履职活动列表的适配器
 */

public class ResumeChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UpdateStatusMode.UpdateStatusBack {
    private Context context;
    private List<ResumeActive> list;
    /**
     * Holds the row of the last tap on any button or row. updateStatusSuccess reads it to find the
     * activity to change, so it must still point at that row when the response arrives.
     */
    public int clickPosition = 0;
    private Fragment fragment;
    /**
     * Holds 1 after a not-attend tap and 2 after a sign-up tap; leave and row taps leave it
     * unchanged. It starts at 0, which updateStatusSuccess treats the same as 2.
     */
    private int type=0;  //判断是否为不参加按钮
    /**
     * This listener is optional. When it is null, not-attend and sign-up taps only record the row
     * and type.
     */
    private onSignUpClickBack onSignUpClickBack;

    public void setOnSignUpClickBack(ResumeChildAdapter.onSignUpClickBack onSignUpClickBack) {
        this.onSignUpClickBack = onSignUpClickBack;
    }

    public ResumeChildAdapter(Context context, List<ResumeActive> resumeActiveList, Fragment fragment) {
        this.context = context;
        list = resumeActiveList;
        this.fragment = fragment;
    }

    /**
     * Makes the given list object the backing list without copying it, then redraws every row.
     */
    public void udDate(List<ResumeActive> resumeActiveList) {
        list = resumeActiveList;
        notifyDataSetChanged();
    }

    /**
     * Empties the current backing list in place, so any other holder of the same list object sees
     * it empty as well.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resume_child, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Every status branch below sets the visibility of all four status views, so a recycled
        // holder never keeps the previous row's buttons.
        final ResumeActive resumeActive = list.get(position);

        holder.tvTitel.setText(resumeActive.getType());
        holder.tvName.setText(resumeActive.getTitle());
        holder.tvTime.setText(resumeActive.getStarttime());
        holder.tvAddress.setText(resumeActive.getAddress());
        // Status "1" is the only state with not-attend and sign-up buttons. Statuses "2", "3" and
        // "5" show only an image, "4" shows the leave button unless leavestatus is "2", and any
        // other value hides all four views. getStatus() must not be null, because equals is called
        // on it.
        if(resumeActive.getStatus().equals("1")){
            holder.imgState.setVisibility(View.VISIBLE);
            holder.tvNoSingUp.setVisibility(View.VISIBLE);
            holder.tvSingUp.setVisibility(View.VISIBLE);
            holder.tvLeave.setVisibility(View.GONE);
            holder.imgState.setImageResource(R.mipmap.not_enrolment);
        }else if(resumeActive.getStatus().equals("2")){
            holder.imgState.setVisibility(View.VISIBLE);
            holder.tvNoSingUp.setVisibility(View.GONE);
            holder.tvSingUp.setVisibility(View.GONE);
            holder.tvLeave.setVisibility(View.GONE);
            holder.imgState.setImageResource(R.mipmap.checking);
        }else if(resumeActive.getStatus().equals("3")){
            holder.imgState.setVisibility(View.VISIBLE);
            holder.tvNoSingUp.setVisibility(View.GONE);
            holder.tvSingUp.setVisibility(View.GONE);
            holder.tvLeave.setVisibility(View.GONE);
            holder.imgState.setImageResource(R.mipmap.resumme_img21);
        }else if(resumeActive.getStatus().equals("4")){
            holder.imgState.setVisibility(View.VISIBLE);
            holder.tvNoSingUp.setVisibility(View.GONE);
            holder.tvSingUp.setVisibility(View.GONE);
            // Under status "4", leavestatus must also be non-null, since equals is called on it.
            if(resumeActive.getLeavestatus().equals("2")){
                holder.tvLeave.setVisibility(View.GONE);
                holder.imgState.setImageResource(R.mipmap.resume_img15);
            }else{
                holder.tvLeave.setVisibility(View.VISIBLE);
                holder.imgState.setImageResource(R.mipmap.resume_img14);
            }
        }else if(resumeActive.getStatus().equals("5")){
            holder.imgState.setVisibility(View.VISIBLE);
            holder.tvNoSingUp.setVisibility(View.GONE);
            holder.tvSingUp.setVisibility(View.GONE);
            holder.tvLeave.setVisibility(View.GONE);
            holder.imgState.setImageResource(R.mipmap.i_no_signup);
        }else{
            holder.imgState.setVisibility(View.GONE);
            holder.tvNoSingUp.setVisibility(View.GONE);
            holder.tvSingUp.setVisibility(View.GONE);
            holder.tvLeave.setVisibility(View.GONE);
        }
        // The listeners are rebuilt on each bind and capture this bind's position and
        // resumeActive. Not-attend passes 5 as the requested status to the listener.
        holder.tvNoSingUp.setOnClickListener(new View.OnClickListener() {//不参加按钮
            @Override
            public void onClick(View view) {
                type=1;
                clickPosition=position;
                if (onSignUpClickBack!=null){
                    onSignUpClickBack.signUpClick(5,resumeActive.getResuactiveid(),clickPosition);
                }
            }
        });
        // Sign-up passes 2 as the requested status, and type 2 makes a later success mark the row
        // as status "2".
        holder.tvSingUp.setOnClickListener(new View.OnClickListener() {  //报名按钮
            @Override
            public void onClick(View view) {
                type=2;
                clickPosition=position;
                if (onSignUpClickBack!=null){
                    onSignUpClickBack.signUpClick(2,resumeActive.getResuactiveid(),clickPosition);
                }
            }
        });
        // Leave taps do not touch type. The fragment receives the result under request code 9.
        holder.tvLeave.setOnClickListener(new View.OnClickListener() {  //请假按钮
            @Override
            public void onClick(View view) {
                clickPosition=position;
                Intent intent=new Intent(context, AskForLeaveActivity.class);
                intent.putExtra("id",list.get(position).getResuactiveid() );
                fragment.startActivityForResult(intent,9);
            }
        });
        // Opens ResumeActiveDetailActivity when activemeettype is empty and
        // ResumeActiveDetailActivity2 otherwise. It passes the id, state, leaveState and
        // activemeettype extras and uses request code 8.
        holder.liItem.setOnClickListener(new View.OnClickListener() {  //跳转
            @Override
            public void onClick(View view) {
                clickPosition=position;
                Intent intent=new Intent(context, StringUtils.isEmpty(list.get(position).getActivemeettype()) ? ResumeActiveDetailActivity.class : ResumeActiveDetailActivity2.class);
                intent.putExtra("id",list.get(position).getResuactiveid() );
                intent.putExtra("state", list.get(position).getStatus());
                intent.putExtra("leaveState",list.get(position).getLeavestatus());
                intent.putExtra("activemeettype",list.get(position).getActivemeettype());
                fragment.startActivityForResult(intent,8);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 状态修改成功
     */
    @Override
    public void updateStatusSuccess(String json) {
        // Data changes only when the code is "1", but the message is toasted for any code. With
        // type 1, the row at clickPosition is removed from both lists, so clickPosition 2 of 5
        // rows leaves 4 rows with the later ones shifted up. Otherwise that row's status becomes
        // "2" in both lists. A missing code or message field throws a JSONException, which is
        // printed and skips the toast.
        try {
            JSONObject jsonObject=new JSONObject(json);
            if (jsonObject.getString("code").equals("1")){
                if (type==1){
                    list.remove(clickPosition);
                    ResumeChildFragment.instance.resumeActiveList.remove(clickPosition);
                    notifyDataSetChanged();
                    ResumeChildFragment.instance.wrapper.notifyDataSetChanged();
                }else {
                    list.get(clickPosition).setStatus("2");
                    ResumeChildFragment.instance.resumeActiveList.get(clickPosition).setStatus("2");
                    notifyDataSetChanged();
                    ResumeChildFragment.instance.wrapper.notifyDataSetChanged();
                }
            }
            ToastUtils.show(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the item_resume_child views: liItem is the whole-row tap target and imgState shows the
     * status image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvTime, tvAddress,tvNoSingUp,tvSingUp,tvTitel,tvLeave;
        private LinearLayout liItem;
        private ImageView imgState;//状态图标
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitel=itemView.findViewById(R.id.list_tv1);
            liItem=itemView.findViewById(R.id.li_item);
            tvName = itemView.findViewById(R.id.tv_activeName);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvName = itemView.findViewById(R.id.tv_activeName);
            imgState=itemView.findViewById(R.id.img_state);
            tvNoSingUp=itemView.findViewById(R.id.tv_no_siginup);
            tvSingUp=itemView.findViewById(R.id.sign_up);
            tvLeave=itemView.findViewById(R.id.ask_for_leave);
        }
    }

    /**
     * Receives not-attend and sign-up taps: status is the requested status (5 or 2), id is the
     * activity's resuactiveid, and position is its row.
     */
    public interface onSignUpClickBack{
        void signUpClick(int status,String id,int position);
    }
}
