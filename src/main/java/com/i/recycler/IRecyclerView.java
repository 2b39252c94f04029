/*
 * Makes a RecyclerView show three extra rows around a caller's adapter: a pull-to-refresh header,
 * a container for added header views, and a load-more footer. Each of these rows is a single view
 * instance owned by this class. onTouchEvent grows the refresh row by half the finger drag. On
 * release it either starts a refresh through setRefreshing and OnRefreshListener, or animates the
 * row back to zero height. A scroll listener calls OnLoadMoreListener when scrolling stops with
 * the footer attached and LOADING. WrapperAdapter translates positions and change notifications,
 * and applySpanLookup makes the extra rows fill a whole grid row.
 */
package com.i.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.i.recycler.widget.LoadMoreFooterView;

/**
 * 带下拉刷新、加载更多和头部视图的 RecyclerView。
 * 设置的适配器被包在外层：第 0 行是刷新头，第 1 行是 addHeaderView 加入的头部，之后是数据，最后一行是加载更多脚，
 * 所以数据项在列表里的位置比适配器里的下标大 2。
 */
public class IRecyclerView extends RecyclerView {
    /** 外层固定行数：刷新头 + 头部 */
    private static final int HEADER_ROWS = 2;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    /**
     * Set by setRefreshing; while true, drags no longer resize the header and load-more is
     * suppressed.
     */
    private boolean mRefreshing;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Refresh row whose layout height is the visible pull distance; it starts at 0 and is changed
     * only through setHeaderHeight.
     */
    private final FrameLayout mRefreshHeaderContainer;
    private final TextView mRefreshHeaderView;
    private final LinearLayout mHeaderViewContainer;
    private final LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Trigger height: 60dp in pixels, e.g. 180 px at density 3.0; releasing at or past it starts a
     * refresh.
     */
    private final int mRefreshHeight;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, so the next MOVE
     * only records its position.
     */
    private float mLastY = -1;
    /**
     * Kept so a new header animation can cancel the running one first.
     */
    private ValueAnimator mHeightAnimator;

    public IRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshHeaderContainer = new FrameLayout(context);
        // Zero height keeps the refresh row collapsed until it is pulled.
        mRefreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshHeaderView = new TextView(context);
        mRefreshHeaderView.setGravity(Gravity.CENTER);
        mRefreshHeaderView.setTextColor(0xff999999);
        // The label is a fixed 60dp tall and pinned to the bottom, so it slides into view from
        // above as the container grows.
        mRefreshHeaderContainer.addView(mRefreshHeaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeight, Gravity.BOTTOM));
        mHeaderViewContainer = new LinearLayout(context);
        mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderViewContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView = new LoadMoreFooterView(context);
        mLoadMoreFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Load-more is checked only when scrolling settles, not on every scroll frame.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        // Disabling hides the footer; enabling keeps whatever status the footer already has.
        mLoadMoreFooterView.setStatus(enabled ? mLoadMoreFooterView.getStatus() : LoadMoreFooterView.Status.GONE);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        // While load-more is disabled, every requested status is replaced by GONE.
        mLoadMoreFooterView.setStatus(mLoadMoreEnabled ? status : LoadMoreFooterView.Status.GONE);
    }

    /**
     * true 时展开刷新头并显示“正在刷新...”，false 时收起
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            mRefreshHeaderView.setText("正在刷新...");
            animateHeaderTo(mRefreshHeight);
        } else {
            animateHeaderTo(0);
        }
    }

    public void addHeaderView(View view) {
        mHeaderViewContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView only ever sees the wrapper, so getAdapter() returns the WrapperAdapter;
        // null clears the adapter.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
        // The span lookup needs both a grid manager and the wrapper, so it is applied here and in
        // setLayoutManager, whichever comes second.
        applySpanLookup(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanLookup(layout);
    }

    /**
     * 网格布局里刷新头、头部和加载更多脚占满一行
     */
    private void applySpanLookup(LayoutManager layout) {
        // Only a GridLayoutManager gets a lookup; staggered grids are handled in
        // onViewAttachedToWindow.
        if (!(layout instanceof GridLayoutManager) || !(getAdapter() instanceof WrapperAdapter)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final WrapperAdapter wrapper = (WrapperAdapter) getAdapter();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with spanCount 3, the fixed rows take 3 spans and each data row takes
                // 1.
                return wrapper.isFixedRow(position) ? grid.getSpanCount() : 1;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When refresh is off, no listener is set, or a refresh is running, every event goes
        // straight to RecyclerView.
        if (!mRefreshEnabled || mOnRefreshListener == null || mRefreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A MOVE with no DOWN seen here starts measuring from itself, so its dy is 0.
                if (mLastY < 0) {
                    mLastY = e.getRawY();
                }
                // Positive when the finger moved down since the previous event.
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int height = mRefreshHeaderContainer.getLayoutParams().height;
                // 只有列表已在顶部时，下拉才拉出刷新头；刷新头拉出时上推先把它收回
                if ((dy > 0 && isRefreshHeaderAtTop()) || height > 0) {
                    // The header grows by half the finger travel and never goes below 0; e.g. a
                    // 100 px downward move adds 50 px. Returning true keeps the list from
                    // scrolling for this move.
                    setHeaderHeight(Math.max(0, height + (int) (dy / 2)));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mLastY = -1;
                int height = mRefreshHeaderContainer.getLayoutParams().height;
                // 抬起总要交给 RecyclerView，让它结束拖动状态
                boolean handled = super.onTouchEvent(e);
                // Released past the trigger: setRefreshing settles the header at the trigger
                // height with the refreshing label, and only then is the listener notified.
                if (height >= mRefreshHeight) {
                    setRefreshing(true);
                    mOnRefreshListener.onRefresh();
                    return true;
                } else if (height > 0) {
                    animateHeaderTo(0);
                    return true;
                }
                return handled;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * 刷新头在列表最上方且没有被滚出去，说明列表已在顶部
     */
    private boolean isRefreshHeaderAtTop() {
        // While the row is not a child of this list it is off screen, which counts as not at the
        // top; a top above the padding means it has scrolled partly out.
        return mRefreshHeaderContainer.getParent() == this && mRefreshHeaderContainer.getTop() >= getPaddingTop();
    }

    private void setHeaderHeight(int height) {
        if (!mRefreshing) {
            // The label depends on whether the trigger height is reached; during a refresh the
            // refreshing text is left in place.
            mRefreshHeaderView.setText(height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        }
        ViewGroup.LayoutParams lp = mRefreshHeaderContainer.getLayoutParams();
        lp.height = height;
        // Setting the params again makes the row re-layout at its new height.
        mRefreshHeaderContainer.setLayoutParams(lp);
    }

    private void animateHeaderTo(int height) {
        if (mHeightAnimator != null) {
            // Cancelling first stops the old animation's later frames from overwriting the new
            // target.
            mHeightAnimator.cancel();
        }
        int from = mRefreshHeaderContainer.getLayoutParams().height;
        // No animator is created when the row is already at the target, e.g. setRefreshing(false)
        // with the header collapsed.
        if (from == height) {
            return;
        }
        // 200 ms tween from the current height; every frame passes through setHeaderHeight, so the
        // label follows the height.
        mHeightAnimator = ValueAnimator.ofInt(from, height).setDuration(200);
        mHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeightAnimator.start();
    }

    /**
     * 停止滚动时加载更多脚露出来就通知加载下一页
     */
    private void checkLoadMore() {
        // Returns early when load-more is off, no listener is set, a refresh runs, the footer is
        // not LOADING, or the footer is not attached to this list. Otherwise the listener is
        // called again on every idle stop while the footer stays shown.
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mRefreshing
                || !mLoadMoreFooterView.canLoadMore() || mLoadMoreFooterView.getParent() != IRecyclerView.this) {
            return;
        }
        mOnLoadMoreListener.onLoadMore(mLoadMoreFooterView);
    }

    /**
     * 外层适配器：固定行 + 使用者的适配器，数据变化按偏移转发
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * Reserved view types at the bottom of the int range; an inner adapter type equal to one
         * of them would be given the fixed view instead.
         */
        private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
        private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 2;
        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Ranges move down past the two top rows and are trimmed to data rows; e.g.
                    // start 3 and count 5 with 6 items become start 5 and count 3.
                    notifyItemRangeChanged(positionStart + HEADER_ROWS, dataRows(positionStart, itemCount));
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + HEADER_ROWS, dataRows(positionStart, itemCount), payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Insertions are only shifted; the footer moves along as the last row.
                    notifyItemRangeInserted(positionStart + HEADER_ROWS, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Removals are only shifted, in the same way as insertions.
                    notifyItemRangeRemoved(positionStart + HEADER_ROWS, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are not translated; a full rebind covers them.
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The observer is registered only while the wrapper is attached, so a detached wrapper
            // forwards nothing.
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        /** 变化的范围只算到数据行为止：超出的部分是加载更多脚，它只有一份视图，不能按“变化”再建一个 */
        private int dataRows(int positionStart, int itemCount) {
            // Example: 10 items, start 8 and count 5 give min(5, 2) = 2; a start past the end
            // gives 0.
            return Math.max(0, Math.min(itemCount, mAdapter.getItemCount() - positionStart));
        }

        boolean isFixedRow(int position) {
            // Rows 0 and 1 and the last row; an empty inner adapter leaves 3 rows, all of them
            // fixed.
            return position < HEADER_ROWS || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Inner count plus the two top rows plus the footer, so never fewer than 3.
            return mAdapter.getItemCount() + HEADER_ROWS + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            // Data rows use the inner adapter's type at index position - 2.
            return mAdapter.getItemViewType(position - HEADER_ROWS);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = mRefreshHeaderContainer;
            } else if (viewType == TYPE_HEADER) {
                fixed = mHeaderViewContainer;
            } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
                fixed = mLoadMoreFooterView;
            }
            if (fixed == null) {
                return mAdapter.onCreateViewHolder(parent, viewType);
            }
            // A view can have only one parent, so a fixed view still attached elsewhere is
            // detached before it is wrapped in a new holder.
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            // Empty anonymous subclass, since ViewHolder is abstract.
            ViewHolder holder = new ViewHolder(fixed) {
            };
            // 固定行的视图只有一份，不能进复用池
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed rows have nothing to bind; data rows are bound at their index shifted back by
            // two.
            if (!isFixedRow(position)) {
                mAdapter.onBindViewHolder(holder, position - HEADER_ROWS);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so fixed rows are marked full-span once they
            // are attached and their params are known.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFixedRow(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
