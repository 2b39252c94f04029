/*
 * Offers the same public-screen text panel as a PopupWindow, building and wiring every view in the
 * constructor instead of in a lifecycle callback. Layout, emoji handling and send validation match
 * the dialog variant; the Activity passed in supplies the input method service and the alert
 * context. It never opens the keyboard by itself: callers use enableKeyboard and hideKeyboard, and
 * dismiss only detaches the back-key hook and drops the editor and listener references.
 */
package com.talnelix.devices.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.live.ui.panel.EmojiBoard;
import com.talnelix.devices.live.ui.panel.EmojiManager;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.Log;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;

/**
 * 直播房间-公屏输入框
 *
 */
public class LiveRoomInputPopupWindow extends PopupWindow {
    private LinearLayout mInputBar;
    private ExtEditText mInputEditor;
    private ImageView mInputEmojiBtn;
    private TextView mInputSend;
    private EmojiBoard mInputEmojiBoard;
    private OnPublicInputBoxClickListener m_listener;
    /**
     * Stays 500 here, since this class has no setter for it.
     */
    private int maxTextNum = 500;
    /**
     * Activity kept for the input method service and for showing alerts.
     */
    private Activity mContext;
    private CheckBox mInputBarrageBtn;
    ExtEditText.OndispatchKeyEventPreIme dispatchKeyEventPreIme = event -> {
        // Key code 4 is KEYCODE_BACK; intercepting it before the input method closes the popup on
        // the first back press.
        if (4 == event.getKeyCode()) {
            dismiss();
        }
    };

    public LiveRoomInputPopupWindow(Activity context, OnPublicInputBoxClickListener m_listener) {
        super(context);
        this.mContext=context;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss; focusable lets the editor receive keyboard input, and
        // the transparent background drawable shows nothing behind the panel.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.m_listener = m_listener;

        View root = LayoutInflater.from(context).inflate(R.layout.widget_input_panel, null);
        mInputBar = root.findViewById(R.id.input_bar);
        mInputEditor = root.findViewById(R.id.input_editor);
        mInputEmojiBtn = root.findViewById(R.id.input_emoji_btn);
        mInputSend = root.findViewById(R.id.input_send);
        mInputEmojiBoard = root.findViewById(R.id.input_emoji_board);
        // Disabled once here; after that only the text watcher toggles it, turning it on for
        // non-empty text and off after the editor is cleared.
        mInputSend.setEnabled(false);
        //设置弹出窗体的View
        setContentView(root);

        mInputEditor.setOnLongClickListener(v -> false);
        mInputEditor.setDispatchKeyEventPreIme(dispatchKeyEventPreIme);
        mInputEditor.setOnFocusChangeListener((v, hasFocus) -> {
            mInputBar.setSelected(hasFocus);
            mInputEmojiBtn.setSelected(mInputEmojiBoard.getVisibility() == View.VISIBLE);
        });
        mInputSend.setOnClickListener(cmtListener);
        mInputEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputSend.setEnabled(s.length() > 0);
                int selectionStart = mInputEditor.getSelectionStart();
                int selectionEnd = mInputEditor.getSelectionEnd();
                // Detached around setText so the rewrite does not re-enter this watcher; the saved
                // selection is restored because setText moves the cursor.
                mInputEditor.removeTextChangedListener(this);
                CharSequence parse = EmojiManager.parse(s.toString(), mInputEditor.getTextSize());
                mInputEditor.setText(parse, TextView.BufferType.SPANNABLE);
                mInputEditor.setSelection(selectionStart, selectionEnd);
                mInputEditor.addTextChangedListener(this);
            }
        });
        mInputEmojiBtn.setOnClickListener(v -> {
            // Toggles the board without touching the keyboard, unlike the dialog, which hides it
            // here.
            mInputEmojiBoard.setVisibility(mInputEmojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mInputEmojiBtn.setSelected(mInputEmojiBoard.getVisibility() == View.VISIBLE);

        });
        mInputEmojiBoard.setItemClickListener(text -> {
            // /DEL from the board becomes a simulated backspace; other strings go in at the cursor
            // and the watcher turns them into emoji spans.
            if (text.equals("/DEL")) {
                mInputEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                mInputEditor.getText().insert(mInputEditor.getSelectionStart(), text);
            }
        });



    }
    public boolean isEmojiShow() {
        return mInputEmojiBoard != null && mInputEmojiBoard.getVisibility() == View.VISIBLE;
    }
    View.OnClickListener cmtListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.input_send) {
                // Trimmed text is checked for emptiness, then against maxTextNum via
                // Utils.calculateWeiboLength; a failure shows an auto-hiding alert and keeps
                // focus, success hands the text to the listener, clears and dismisses.
                String tContent = mInputEditor.getText().toString().trim();
                if(TextUtils.isEmpty(tContent)) {
                    SysAlertDialog.showAutoHideDialog(mContext, "", "您输入的内容为空", 0);
                    mInputEditor.requestFocus();
                    return;
                }
                // With the default 500, a length of 501 is refused and the popup stays open.
                if(Utils.calculateWeiboLength(tContent) > maxTextNum) {
                    SysAlertDialog.showAutoHideDialog(mContext, "", "字数不能超过" + maxTextNum + "个", 0);
                    mInputEditor.requestFocus();
                    return;
                }
                if (m_listener != null) {
                    m_listener.inputTextContent(tContent);
                }
                mInputEditor.getText().clear();
                dismiss();
            }
        }
    };
    @Override
    public void dismiss() {
        // Window closes first; afterwards enableKeyboard no longer focuses the editor and setHint
        // does nothing, while hideKeyboard still uses the content view.
        super.dismiss();
        Log.e("devuser", "父类的消失监听:" );
        if (mInputEditor != null) {
            mInputEditor.setDispatchKeyEventPreIme(null);
            mInputEditor = null;
        }
        // Clearing the listener means no later send reaches the caller from this popup.
        if (m_listener != null) {
            m_listener = null;
        }

    }

    public void setHint(String hint){
        if (mInputEditor != null) {
            mInputEditor.setHint(hint);
        }
    }

    //弹起键盘
    public void enableKeyboard() {
        // Not posted, so this acts immediately; the keyboard is requested for the editor and
        // stays up if it is already shown. Also hides the emoji board.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputEditor != null) {
            mInputEditor.requestFocus();
            imm.showSoftInput(mInputEditor, 0); //显示(开启)键盘
        }
        // Runs even when the editor is gone, so every call hides the board.
        mInputEmojiBoard.setVisibility(View.GONE);
    }

    //关闭键盘
    public void hideKeyboard() {
        // Hides the keyboard for this window; does nothing if it is already down.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0); //隐藏(关闭)键盘
    }
    /**
     * Receives the trimmed text that passed both checks.
     */
    public interface OnPublicInputBoxClickListener{
        void inputTextContent(String content);
    }
}
