/*
 * Feeds a ListView with MessageModel rows. addAllItem appends a batch and clearItem resets the
 * list, and each of them calls notifyDataSetChanged. getView inflates item_message only when no
 * row view is passed in and keeps its subviews in a MessageHolder stored as the view's tag. It
 * then binds the icon text, the icon text colour and the title for the requested position.
 */
package com.talnelix.devices.adapter.message;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.message.MessageModel;
import com.talnelix.devices.view.TextImageView1;

import java.util.ArrayList;
import java.util.List;

public class MessageAdpater extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; clearItem replaces it with a new empty
     * ArrayList.
     */
    private List<MessageModel> mList;
    private Activity mContext;

    public MessageAdpater(Activity mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public void addAllItem(List<MessageModel> list) {
        // A null or empty batch is ignored and no refresh is triggered.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItem() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        getItem(position);

        MessageHolder holder = null;
        // A null convertView means there is no row to reuse, so the layout is inflated and a new
        // holder is attached as its tag. A passed-in row reuses the holder from its tag instead of
        // calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            holder = new MessageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        MessageModel mModel = mList.get(position);
        holder.mRivMeeageType.setText(mModel.getTextImg());
        // Color.parseColor throws IllegalArgumentException when the model's colour string is not
        // in a format it accepts, such as #RRGGBB.
        holder.mRivMeeageType.setTextColor(Color.parseColor(mModel.getTextColor()));
        holder.mTvMessageTitle.setText(mModel.getTitle());
        return convertView;
    }


    //操作ViewHolder，优化ListView
    class MessageHolder {
        private TextImageView1 mRivMeeageType;
        private TextView mTvMessageTitle;
        private TextView mTvMeesageTitme;
        private TextView mTvMessageContent;

        public MessageHolder(View view) {
            mRivMeeageType = view.findViewById(R.id.riv_meeage_type);
            mTvMessageTitle = view.findViewById(R.id.tv_message_title);
            mTvMeesageTitme = view.findViewById(R.id.tv_meesage_titme);
            mTvMessageContent = view.findViewById(R.id.tv_message_content);
        }
    }
}
