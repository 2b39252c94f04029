/*
 * A grid of emoji cells with one delete cell at the end. EmojiAdapter builds each cell's text from
 * EmojiManager.EMOJI_CODES. The item listener reads that text back through getItemAtPosition and
 * hands it to the listener given to setItemClickListener, or hands over the DELETE marker for the
 * last cell.
 */
package com.talnelix.devices.live.ui.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情面板：点击表情回调表情文字，点击删除回调 "/DEL"
 */
public class EmojiBoard extends GridView {
    /**
     * The listener receives this marker for the delete cell, but it is never displayed, because
     * getView shows a symbol instead.
     */
    private static final String DELETE = "/DEL";
    private OnEmojiItemClickListener itemClickListener;

    public interface OnEmojiItemClickListener {
        void onClick(String text);
    }

    public EmojiBoard(Context context) {
        this(context, null);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 31 codes plus the delete cell make 32 items, which fill exactly four rows of eight.
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        setAdapter(new EmojiAdapter());
        setOnItemClickListener((parent, view, position, id) -> {
            // Taps made before a listener is set are ignored.
            if (itemClickListener != null) {
                itemClickListener.onClick((String) parent.getItemAtPosition(position));
            }
        });
    }

    public void setItemClickListener(OnEmojiItemClickListener listener) {
        itemClickListener = listener;
    }

    private static class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count includes one extra position for the delete cell.
            return EmojiManager.EMOJI_CODES.length + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == EmojiManager.EMOJI_CODES.length) {
                return DELETE;
            }
            // toChars yields two chars for code points above 0xFFFF, so the string may be a
            // surrogate pair.
            return new String(Character.toChars(EmojiManager.EMOJI_CODES[position]));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused when one is given, so every property it shows is set
            // again below.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(24);
            // Converts 8 dp to pixels; for example, density 2.0 gives 16 px top and bottom, and
            // the cast drops any fraction.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            String item = (String) getItem(position);
            // 删除键显示为退格符号
            textView.setText(DELETE.equals(item) ? "\u232B" : item);
            return textView;
        }
    }
}
