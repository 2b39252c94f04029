/*
 * Base RecyclerView adapter over an in-memory list: it inflates one layout per row through
 * ViewHolderHelper and passes each item to the subclass's convert. onBindViewHolder also wires
 * clicks and long clicks to OnItemClickListener and plays an optional ScaleInAnimation the first
 * time each position is bound. The mutators change mDatas and notify the matching range, except
 * remove.
 */
package com.i.recycler.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器：子类只需实现 convert(helper, item) 绑定数据
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected int mLayoutId;
    /**
     * The same list is returned by getAll, so changes made through it need their own notify call.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;
    private ScaleInAnimation mAnimation;
    /**
     * Highest position animated so far; -1 at start and after clear, so rows animate only as new
     * positions are reached.
     */
    private int mLastAnimatedPosition = -1;
    /**
     * Position of the row last bound, read through getPosition() while convert runs.
     */
    private int mPosition;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no convertView this always inflates a new item view.
        return ViewHolderHelper.get(mContext, null, parent, mLayoutId, -1);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderHelper holder, final int position) {
        mPosition = position;
        // 外层包装（如 IRecyclerView 的刷新头和头部两行）让列表位置比数据下标大，点击时按这个差值换回数据下标
        final int offset = holder.getAdapterPosition() - position;
        final View itemView = holder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it reflects rows inserted or removed
                    // since the bind; get() returns null if it falls outside the data.
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, get(holder.getAdapterPosition() - offset), holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is reported as not handled.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, get(holder.getAdapterPosition() - offset), holder.getAdapterPosition());
            }
        });
        // convert receives the item at the data index, not at the list position.
        convert(holder, mDatas.get(position));
        // 每个位置只在第一次出现时做一次进场动画
        if (mAnimation != null && position > mLastAnimatedPosition) {
            for (Animator animator : mAnimation.getAnimators(itemView)) {
                animator.setDuration(300).start();
            }
            // Example: after position 10 was animated, scrolling back rebinds position 2 without
            // animating it again.
            mLastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void openLoadAnimation(ScaleInAnimation animation) {
        mAnimation = animation;
    }

    /**
     * 正在 convert 的数据位置
     */
    public int getPosition() {
        return mPosition;
    }

    public int getPosition(RecyclerView.ViewHolder viewHolder) {
        // Position in the RecyclerView's own adapter; under IRecyclerView this is two higher than
        // the data index.
        return viewHolder.getAdapterPosition();
    }

    /**
     * 越界时返回 null
     */
    public T get(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    public List<T> getAll() {
        return mDatas;
    }

    public int getSize() {
        return mDatas.size();
    }

    public void addItem(int position, T item) {
        mDatas.add(position, item);
        // The position must be within 0..size, or List.add throws before any notification is sent.
        notifyItemInserted(position);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The old size is where the new rows begin; e.g. 4 items plus 3 report inserted range 4 to
        // 6.
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * 只从数据里移除，不通知刷新（由调用方 notifyItemRemoved）
     */
    public void remove(T item) {
        mDatas.remove(item);
    }

    public void clear() {
        mDatas.clear();
        // Resetting the counter lets reloaded rows animate again.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }
}
