/*
 * Renders the steps of an approval flow as a vertical timeline, one row per ScheduleListBean, with
 * a connector line above and below each node. A step counts as reached when its explain text is
 * not empty; reached steps get red connectors, a larger red title and an expand arrow. Pending
 * steps are drawn gray and small. Rows can also show contract fields, a nested table of loan
 * details, a dial link for the contact and an evaluate button. Taps on the header change the
 * bean's unfold flag and redraw the list. Taps to write an evaluation go to a SelectTypeUtils
 * callback, and setEvaluate later marks that row as evaluated.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.afterSales.AfterTheEvaluationDetailsActivity;
import com.talnelix.devices.mode.my.FlowInfoBean;
import com.talnelix.devices.mode.my.ScheduleListBean;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.ui.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核流程adapter
 */

public class ScheduleListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list as given by setmList; getView reads neighbouring entries from it to
     * colour the connector between rows.
     */
    private List<ScheduleListBean> mList;
    /**
     * Optional callback that handles a tap on an evaluate button for a row that has not been
     * evaluated yet; when it is null, such taps do nothing.
     */
    private SelectTypeUtils mSelectTypeUtils;
    private Activity mActivity;

    public ScheduleListAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Stays null until setmList is called, so an empty list view is shown instead of failing.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Views are reused without a holder, so every child is looked up again and every
        // visibility and colour below is set on each call; anything left unset would keep the
        // state of whatever row last used this view.
        if (view == null)
            view = LinearLayout.inflate(mActivity, R.layout.item_schedule_list, null);
        View ivFlowTop = view.findViewById(R.id.iv_flow_top);
        ImageView ivFlow = (ImageView) view.findViewById(R.id.iv_flow);
        ImageView ivFlowGary = (ImageView) view.findViewById(R.id.iv_flow_gary);
        View ivFlowBottom = view.findViewById(R.id.iv_flow_bottom);

        LinearLayout llFlow = (LinearLayout) view.findViewById(R.id.ll_flow);
        LinearLayout llVisaInterview = (LinearLayout) view.findViewById(R.id.ll_visa_interview);
        TextView tvContractNo = (TextView) view.findViewById(R.id.tv_contract_no);
        TextView tvPurchaser = (TextView) view.findViewById(R.id.tv_purchaser);
        TextView tvSeller = (TextView) view.findViewById(R.id.tv_seller);

        LinearLayout llFlowContent = (LinearLayout) view.findViewById(R.id.ll_flow_content);
        TextView tvFlowName = (TextView) view.findViewById(R.id.tv_flow_name);
        ImageView ivAnArrow = (ImageView) view.findViewById(R.id.iv_an_arrow);
        TextView tvFlowTitleTime = (TextView) view.findViewById(R.id.tv_flow_title_time);
        TextView tvFlowTime = (TextView) view.findViewById(R.id.tv_flow_time);
        TextView tvFlowContact = (TextView) view.findViewById(R.id.tv_flow_contact);
        TextView tvFlowState = (TextView) view.findViewById(R.id.tv_flow_state);
        TextView tvFlowHint = (TextView) view.findViewById(R.id.tv_flow_hint);
        MyListView lvFlowInfo = (MyListView) view.findViewById(R.id.lv_flow_info);
        //查看评价/我要评价
        TextView tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
        View line = view.findViewById(R.id.cut_off_rule_view);

        // The listeners below capture this bean and position, so each click acts on the row as it
        // was when bound.
        final ScheduleListBean bean = mList.get(position);
        tvFlowName.setText(bean.getShTypeName());
        tvFlowTitleTime.setText(bean.getLcTime());
        tvFlowTime.setText(bean.getLcTime());
        // Visibility depends on the phone number while the text shows the user name, so a name is
        // hidden when there is no number to dial.
        if (!TextUtils.isEmpty(bean.getUserPhone())) {
            tvFlowContact.setText(bean.getUserName());
            tvFlowContact.setVisibility(View.VISIBLE);
        } else {

            tvFlowContact.setVisibility(View.GONE);
        }
        tvFlowState.setText(bean.getExplain());

        tvFlowHint.setText(bean.getRemark());
        //1评价,2查看评价,其他隐藏
        final int appraise = bean.getAppraise();
        if (appraise == 1) {
            tvEvaluate.setText("评价");
            tvEvaluate.setVisibility(View.VISIBLE);
        } else if (appraise == 2) {
            tvEvaluate.setText("查看评价");
            tvEvaluate.setVisibility(View.VISIBLE);
        } else {
            tvEvaluate.setVisibility(View.GONE);
        }


        // Only reached steps can expand: the arrow icon and the content block follow the bean's
        // unfold flag, which setAFold changes.
        if (!TextUtils.isEmpty(bean.getExplain())) {
            if (bean.isUnfold()) {
                ivAnArrow.setImageResource(R.mipmap.icon_red_right_arrow);
                llFlowContent.setVisibility(View.VISIBLE);
            } else {
                ivAnArrow.setImageResource(R.mipmap.icon_red_the_arrow);
                llFlowContent.setVisibility(View.GONE);
            }
            ivAnArrow.setVisibility(View.VISIBLE);
        } else {
            ivAnArrow.setVisibility(View.GONE);
            llFlowContent.setVisibility(View.GONE);
        }

        // The bottom connector is red only when the next step is also reached. For example, with
        // three rows where only the first two have explain text, row 0 gets a red bottom and row 1
        // gets a gray_eb bottom, because row 2 is pending.
        if (!TextUtils.isEmpty(bean.getExplain())) {
            //有执行结果 顶部底部都为红色
            ivFlowTop.setBackgroundColor(mActivity.getResources().getColor(R.color.flow_red));
            ivFlow.setVisibility(View.VISIBLE);
            ivFlowGary.setVisibility(View.GONE);
            tvFlowName.setTextSize(16);
            tvFlowName.setTextColor(mActivity.getResources().getColor(R.color.flow_red));
            ivAnArrow.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // The last row has no next entry, so its bottom colour is left unchanged here; it is
            // hidden further down anyway.
            if (mList.size() > position + 1) {
                if (!TextUtils.isEmpty(mList.get(position + 1).getExplain()))
                    ivFlowBottom.setBackgroundColor(mActivity.getResources().getColor(R.color.flow_red));
                else
                    ivFlowBottom.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_eb));
            }
        } else {
            ivFlowTop.setBackgroundColor(mActivity.getResources().getColor(R.color.djl_divide_line1));
            ivFlow.setVisibility(View.GONE);
            ivFlowGary.setVisibility(View.VISIBLE);
            ivFlowBottom.setBackgroundColor(mActivity.getResources().getColor(R.color.djl_divide_line1));
            tvFlowName.setTextSize(12);
            tvFlowName.setTextColor(mActivity.getResources().getColor(R.color.gray_6a));
            ivAnArrow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // With a single row, position 0 is also the last position, so only the top rule runs here,
        // but the visibility checks below still hide its bottom connector.
        if (position == 0)
            //处理第一行顶部的线
            ivFlowTop.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        else if (position == (mList.size() - 1))
            //处理最后一行底部
            ivFlowBottom.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_eb));

        //第一行的顶部需要隐藏
        if (position == 0)
            ivFlowTop.setVisibility(View.INVISIBLE);
        else
            ivFlowTop.setVisibility(View.VISIBLE);
        //最后一行的底部需要隐藏
        if (position == (mList.size() - 1))
            ivFlowBottom.setVisibility(View.GONE);
        else
            ivFlowBottom.setVisibility(View.VISIBLE);
        //类型1显示合同编号、买方、卖方
        if (TextUtils.equals(bean.getShTypeId(), "1")) {
            llVisaInterview.setVisibility(View.VISIBLE);
            tvContractNo.setText(bean.getContNo());
            tvPurchaser.setText(bean.getCustoName());
            tvSeller.setText(bean.getOwnerName());
        } else {
            llVisaInterview.setVisibility(View.GONE);
        }
        //显示贷款信息

        if (TextUtils.equals(bean.getShTypeId(), "4") || (TextUtils.equals(bean.getShTypeId(), "6") && bean.getReviewOver() == 0)) {

            // The title and content arrays are matched by index, and the loop runs over exactly
            // six entries, so both arrays must keep six elements in the same order.
            String[] title = {"贷款方式：", "贷款银行：", "贷款年限：", "贷款利率：", "还款方式：", "贷款金额："};
            String[] content = {bean.getQjlb(), bean.getAjyh(), bean.getDknx(), bean.getDkll(), bean.getHkfs(), bean.getDkje()};
            List<FlowInfoBean> infoBeans = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                FlowInfoBean flowInfoBean = new FlowInfoBean();
                flowInfoBean.setHint(title[i]);
                flowInfoBean.setContent(content[i]);
                infoBeans.add(flowInfoBean);
            }
            // A new FlowInfoAdapter is built on every bind, so the nested list always shows the
            // loan fields of the bean currently bound to this row.
            FlowInfoAdapter adapter = new FlowInfoAdapter(
                    mActivity);
            lvFlowInfo.setAdapter(adapter);
            adapter.setmList(infoBeans);
            lvFlowInfo.setVisibility(View.VISIBLE);
        } else {
            lvFlowInfo.setVisibility(View.GONE);
        }

        // The header click flips the expanded state in the bean itself, so the choice survives
        // view recycling.
        llFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setAFold(position);
            }
        });
        //电话联系
        tvFlowContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The contact link is only visible when a phone number exists, but the number is
                // checked again here before the dialer is opened.
                String tel = bean.getUserPhone();
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(mActivity, "暂无电话", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + tel));
                // 启动
                mActivity.startActivity(intent);
            }
        });

        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of 2 opens the read-only details screen. TYPE is 1 for shTypeId "1", 2
                // for "10" and 3 for every other type, and the extras ID and IDE carry the process
                // and record identifiers.
                if (appraise == 2) {
                    Intent intent = new Intent(mActivity, AfterTheEvaluationDetailsActivity.class);
                    if (TextUtils.equals(bean.getShTypeId(), "1"))
                        intent.putExtra("TYPE", 1);
                    else if (TextUtils.equals(bean.getShTypeId(), "10"))
                        intent.putExtra("TYPE", 2);
                    else
                        intent.putExtra("TYPE", 3);

                    intent.putExtra("ID", bean.getShprocessID());
                    intent.putExtra("IDE", bean.getIde());
                    mActivity.startActivity(intent);
                } else {
                    // For a row that has not been evaluated, the bean and its position go to the
                    // callback; the caller can later pass the same position to setEvaluate.
                    if (mSelectTypeUtils != null)
                        mSelectTypeUtils.getData(bean, position);
                }
            }
        });
        return view;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes the caller makes to
     * that list show up on the next redraw.
     */
    public void setmList(List<ScheduleListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Flips the unfold flag of one bean and redraws; getView reads that flag only for steps that
     * have explain text.
     */
    private void setAFold(int position) {
        boolean isFolde = mList.get(position).isUnfold();
        mList.get(position).setUnfold(!isFolde);
        notifyDataSetChanged();
    }

    /**
     * Sets appraise to 2 so the button reads as view-only; positions outside the list, or a list
     * that was never set, are ignored.
     */
    public void setEvaluate(int position) {

        if (mList != null && mList.size() > position) {
            mList.get(position).setAppraise(2);
            notifyDataSetChanged();
        }
    }

    public void setmSelectTypeUtils(SelectTypeUtils mSelectTypeUtils) {
        this.mSelectTypeUtils = mSelectTypeUtils;
    }
}
