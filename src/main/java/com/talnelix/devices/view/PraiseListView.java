/*
 * A text view that shows the people who liked something in one line: a like icon, then each name
 * as a clickable span, with full-width commas between names. The list is held by reference.
 * setDatas, addItem and clearItem change it and rebuild the whole text through
 * notifyDataSetChanged, and a tap on a name passes that name's index to OnItemClickListener.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talnelix.devices.R;
import com.talnelix.devices.interfaces.SpannableClickable;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.util.CircleMovementMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 点赞人列表，名字可点击
 */

public class PraiseListView extends AppCompatTextView {
	/**
	 * Both colours come from the PraiseListView styleable. The one-argument constructor skips
	 * initAttrs, so both stay 0 there.
	 */
	private int itemColor;
	private int itemSelectorColor;
	private OnItemClickListener onItemClickListener;
	private List<LikeListModel> datas = new ArrayList<>();

	public PraiseListView(Context context) {
		super(context);
	}

	public PraiseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
		try {
			// Attributes are read by index 0 and 1, with two app colours as fallbacks. recycle in
			// finally releases the TypedArray even if a read throws.
			itemColor = typedArray.getColor(0, getResources().getColor(R.color._xpopup_content_color));
			itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.buttonBg));
		} finally {
			typedArray.recycle();
		}
	}

	public List<LikeListModel> getDatas() {
		return datas;
	}

	public void setDatas(List<LikeListModel> datas) {
		// The given list is kept, not copied, so later changes made outside this view show only
		// after another notifyDataSetChanged.
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void clearItem(String id) {
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				// Objects.equals lets a null id match a null op id. Only the first match is
				// removed before the method returns.
				if (Objects.equals(datas.get(i).getOpId(), id)) {
					datas.remove(i);
					notifyDataSetChanged();
					return;
				}
			}
		}
	}

	public void addItem(LikeListModel model) {
		// A null list, as left by setDatas(null), makes this call do nothing.
		if (datas != null) {
			datas.add(model);
			notifyDataSetChanged();
		}
	}

	public void notifyDataSetChanged() {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		if (datas != null) {
			// An empty or null list gives empty text with no icon.
			if (datas.size() > 0) {
				stringBuilder.append(setImageSpan());
				for (int i = 0; i < datas.size(); i++) {
					final LikeListModel mode = datas.get(i);
					// The index is captured when the text is built. After a removal, the rebuild
					// gives each remaining name its new index.
					final int position = i;
					if (mode != null) {
						SpannableString spannableString = setClickableSpan(mode.getOpName(), position);
						stringBuilder.append(spannableString);
						if (i != datas.size() - 1) {
							stringBuilder.append("，");
						}
					}
				}
			}
		}
		this.setText(stringBuilder);
		// A new CircleMovementMethod is set on every rebuild and given itemSelectorColor.
		this.setMovementMethod(new CircleMovementMethod(itemSelectorColor));
	}

	private SpannableString setImageSpan() {
		// The image span covers only the first of the two spaces, and the second space leaves a
		// gap before the first name.
		SpannableString spannableString = new SpannableString("  ");
		ImageSpan imgSpan = new ImageSpan(getContext(), R.mipmap.cp_details_like, ImageSpan.ALIGN_BASELINE);
		spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	private SpannableString setClickableSpan(String text, final int position) {
		final SpannableString spannableString = new SpannableString(text);
		SpannableClickable clickableSpan = new SpannableClickable(itemColor) {
			@Override
			public void onClick(View widget) {
				if (onItemClickListener != null) {
					onItemClickListener.onClick(position);
				}
			}
		};
		// The span covers the whole name. Its click is ignored while no listener is set.
		spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public interface OnItemClickListener {
		void onClick(int position);
	}
}
