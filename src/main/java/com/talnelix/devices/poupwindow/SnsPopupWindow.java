/*
 * Two-button popup (digBtn and commentBtn) that opens beside an anchor view and reports which
 * button was pressed. Callers fill the action list with initItemData or addAction, set an
 * OnItemClickListener, then call showPopupWindow; a second call while the popup is open closes it.
 * Each button click passes the matching ActionItem and its index to the listener, then dismisses
 * the popup.
 */
package com.talnelix.devices.poupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;

import java.util.ArrayList;

public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView digBtn;
    private TextView commentBtn;

    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private OnItemClickListener mItemClickListener;

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    public SnsPopupWindow(Context context) {
        // The layout is inflated with a null parent, so the root's layout width and height
        // attributes are not applied; the window size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.sns_popupwindow_layout, null);
        digBtn = (TextView) view.findViewById(R.id.digBtn);
        commentBtn = (TextView) view.findViewById(R.id.commentBtn);
        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);

        setContentView(view);
        setWidth(dip2px(context, 190.0f));
        setHeight(dip2px(context, 40.0f));

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.social_pop_anim);
    }

    /**
     * Appends two title-only items, which land at indices 0 and 1 when the list starts empty.
     * Calling this again appends more items, but the buttons still read only the first two.
     */
    public void initItemData(String digBtnText, String commentBtnText) {
        addAction(new ActionItem(digBtnText));
        addAction(new ActionItem(commentBtnText));
    }

    public void showPopupWindow(View anchor) {
        anchor.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(),
                mLocation[1] + anchor.getHeight());

        // The list must already hold an item, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        digBtn.setText(mActionItems.get(0).mTitle);
        // Toggle: show to the left of the anchor, vertically centred on it
        if (!isShowing()) {
            // x is the anchor's left edge minus the popup width, so the popup's right edge touches
            // the anchor. For y, an anchor at 1000 px that is 60 px tall with an 80 px popup gives
            // 1000 - (80 - 60) / 2 = 990, so the popup spans 990 to 1070 around the anchor's 1000
            // to 1060.
            showAtLocation(anchor, Gravity.NO_GRAVITY, mLocation[0] - getWidth(), mLocation[1] - (getHeight() - anchor.getHeight()) / 2);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each index passed matches the button's slot in mActionItems. The listener must be set
        // first, and commentBtn needs a second item, or these calls throw.
        switch (v.getId()) {
            case R.id.digBtn:
                mItemClickListener.onItemClick(mActionItems.get(0), 0);
                dismiss();
                break;

            case R.id.commentBtn:
                mItemClickListener.onItemClick(mActionItems.get(1), 1);
                dismiss();
                break;
        }
    }

    public class ActionItem {
        public CharSequence mTitle;
        public Drawable mDrawable;

        public ActionItem(Drawable drawable, CharSequence title) {
            mDrawable = drawable;
            mTitle = title;
        }

        public ActionItem(CharSequence title) {
            mDrawable = null;
            mTitle = title;
        }

        public ActionItem(Context context, int titleId, int drawableId) {
            mTitle = context.getResources().getText(titleId);
            mDrawable = context.getResources().getDrawable(drawableId);
        }

        public ActionItem(Context context, CharSequence title, int drawableId) {
            mTitle = title;
            mDrawable = context.getResources().getDrawable(drawableId);
        }

        public void setItemTv(CharSequence itemTv) {
            mTitle = itemTv;
        }
    }

    public void addAction(ActionItem item) {
        if (item != null) {
            mActionItems.add(item);
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast truncates, which rounds
     * to the nearest pixel: 190 dp at density 2.625 gives 498.75 + 0.5 = 499.25, so 499.
     */
    public int dip2px(Context context, float dalue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dalue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        public void onItemClick(ActionItem item, int position);
    }
}
