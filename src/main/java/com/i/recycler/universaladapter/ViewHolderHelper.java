/*
 * A ViewHolder that stores itself in its item view's tag, so a row's holder can be recovered from
 * the view alone. It also caches child views by id, so each findViewById runs once per holder.
 */
package com.i.recycler.universaladapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存条目里的子控件
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolderHelper(View itemView) {
        super(itemView);
        // This tag is what get() returns when it is given a convertView.
        itemView.setTag(this);
    }

    /**
     * 有 convertView 时复用它的 holder，否则按 layoutId 填充一个新的
     *
     * @param position 条目位置（列表适配器复用时用，RecyclerView 里传 -1）
     */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolderHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // convertView must be a view inflated by this class, because its tag is cast back to the
        // holder.
        return (ViewHolderHelper) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so that id is looked up again on every call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
