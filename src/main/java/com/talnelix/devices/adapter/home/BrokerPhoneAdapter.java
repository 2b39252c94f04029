/*
 * Shows agents with avatar, name and tag line, plus phone and message buttons. Both buttons appear
 * only when a house name was given to the two-argument constructor, since the message text quotes
 * that name. Tapping the avatar opens the agent's online shop by its id. Tapping the message
 * button, after a phone and permission check, opens an SMS composer with a prefilled enquiry.
 * setmList replaces the whole list and refreshes.
 */
package com.talnelix.devices.adapter.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView1;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *描述:经纪人 或者 电话
 */
public class BrokerPhoneAdapter extends BaseAdapter {
    private Activity activity;
    private List<EmployeeVoBean> mList = new ArrayList<EmployeeVoBean>();
    /**
     * Name of the listing being asked about; when it is null or empty, both contact buttons are
     * hidden in every row.
     */
    private String houseName;

    public BrokerPhoneAdapter(Activity activity,String houseName) {
        this.activity = activity;
        this.houseName = houseName;
    }

    public BrokerPhoneAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0: mList.size();
    }

    @Override
    public EmployeeVoBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i,  View view, ViewGroup viewGroup) {
        // Only the inflation is skipped for recycled rows; every bind still looks up all child
        // views.
        if(view == null){
            view = LayoutInflater.from(activity).inflate(R.layout.items_look_house,null);
        }
        GlideImageView ivHead = (GlideImageView) view.findViewById(R.id.tv_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextImageView1 ts_call_phoe = (TextImageView1) view.findViewById(R.id.iv_phone);
        TextImageView1 ts_call_message = (TextImageView1) view.findViewById(R.id.iv_note);

        // Visibility is set on every bind, because a recycled row keeps whatever state it last
        // showed.
        ts_call_message.setVisibility(TextUtils.isEmpty(houseName) ? View.GONE : View.VISIBLE);
        ts_call_phoe.setVisibility(TextUtils.isEmpty(houseName) ? View.GONE : View.VISIBLE);

        // bean and phone are final so that the click listeners created below use this row's agent
        // and number.
        final EmployeeVoBean bean = mList.get(i);
        final String phone = bean.getEmpPhone();
        String empName = bean.getEmpName();
        ivHead.error(R.mipmap.default_user_image)
              .loadCircle(ToolUtils.getUrl(bean.getEmpUrl()),R.drawable.default_load_image);
        tvName.setText(empName);
        tvContent.setText(bean.getEmplbq());

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AgentOnlineShopsActivity.class);
                intent.putExtra("AGENT_ID",bean.getRrjuId());
                activity.startActivity(intent);
            }
        });

        ts_call_phoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //信息
        ts_call_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number a toast is shown instead of opening the messaging app.
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.showToast(activity,"暂无电话");
                }else {
                    // ToolUtils.isPermission is checked first. The direct SEND_SMS check then
                    // returns without doing anything if the permission is still not granted.
                    if (ToolUtils.isPermission(activity,new String[]{Manifest.permission.SEND_SMS},"短信发送权限")){
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        String content = "【到家了APP】您好，我想咨询房源：【"+houseName+"】，请与我联系，谢谢。";
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                        // number, with sms_body prefilled. The user sends the message, not this
                        // code.
                        Uri uri = Uri.parse("smsto:" + phone);
                        Intent intent1 = new Intent(Intent.ACTION_SENDTO, uri);
                        intent1.putExtra("sms_body",content);
                        activity.startActivity(intent1);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Replaces rather than appends, keeping the caller's list reference itself.
     */
    public void setmList(List<EmployeeVoBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


}
