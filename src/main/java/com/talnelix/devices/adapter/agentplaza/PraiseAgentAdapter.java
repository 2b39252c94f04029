package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.home.agent.TheCustomerStoryModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.loadiamge.GlideImageView;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * ListView adapter for the agents praised in one story, with call and chat actions on each row.
 */
public class PraiseAgentAdapter extends BaseAdapter {

    private Activity activity;
    private List<TheCustomerStoryModel.AgentList> mList;
    public PraiseAgentAdapter(Activity activity, List<TheCustomerStoryModel.AgentList> list) {
        this.activity = activity;
        this.mList=list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, but the child views are looked up on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_praise_agent, null);
        }
        GlideImageView head = convertView.findViewById(R.id.riv_head);
        TextView name = convertView.findViewById(R.id.tv_name);
        TextView address = convertView.findViewById(R.id.tv_address);
        ImageView iv_phone = convertView.findViewById(R.id.iv_phone);
        ImageView iv_message = convertView.findViewById(R.id.iv_message);
        final TheCustomerStoryModel.AgentList agentList = mList.get(position);
        name.setText(agentList.getEmplName());
        address.setText(agentList.getDeptName());
        // INVISIBLE rather than GONE keeps the row layout unchanged when the department is empty.
        address.setVisibility(TextUtils.isEmpty(agentList.getDeptName()) ? View.INVISIBLE : View.VISIBLE);
        head.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .loadCircle(ToolUtils.getPublicUrl(agentList.getUrl()), R.mipmap.default_user_image);
        // A phone tap hands the agent's id, name and number to TestDialog.addMakingCalls.
        iv_phone.setOnClickListener(v -> TestDialog.addMakingCalls(activity,9,agentList.getEmplId(),"",agentList.getEmplId(),agentList.getEmplName(),agentList.getPhone()));

        iv_message.setOnClickListener(v -> {
            // Chat opens only for a logged-in user. The contact is recorded through
            // addCallCathHistory, then the RongIM private chat with the agent's imId starts.
            // Otherwise the tap does nothing.
            if (UserUtils.getInstance(activity).userIsLogin() ){
                ToolUtils.addCallCathHistory(activity,9,agentList.getEmplId(),"",agentList.getEmplId(),agentList.getEmplName(),agentList.getPhone(),1);
                RongIM.getInstance().startPrivateChat(activity, agentList.getImId(), agentList.getEmplName());
            }

        });
        return convertView;
    }
}
