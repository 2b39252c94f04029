/*
 * Shows a bottom-anchored dialog where the user types public-screen text with optional emoji and
 * sends it to a listener. onCreate inflates the panel, pins the window to the bottom at full width
 * and posts a keyboard toggle, then wires the editor, emoji board and send button. Send validates
 * the trimmed text, passes it to the listener, clears the editor and dismisses. dismiss detaches
 * the back-key hook, drops the editor and listener references, and hides the keyboard only while
 * the shared AppConfig key state says it is up.
 */
package com.talnelix.devices.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.live.ui.panel.EmojiBoard;
import com.talnelix.devices.live.ui.panel.EmojiManager;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;

/**
 * 直播房间-公屏输入框
 *
 */
public class LiveRoomInputBoxDialog extends Dialog {
    private LinearLayout mInputBar;
    private ExtEditText mInputEditor;
    private ImageView mInputEmojiBtn;
    private TextView mInputSend;
    private EmojiBoard mInputEmojiBoard;
    private OnPublicInputBoxClickListener m_listener;
    /**
     * Upper bound checked on send against Utils.calculateWeiboLength of the trimmed text rather
     * than its raw char count; setMaxTextNum can change it any time before send.
     */
    private int maxTextNum = 500;
    ExtEditText.OndispatchKeyEventPreIme dispatchKeyEventPreIme = new ExtEditText.OndispatchKeyEventPreIme() {
        @Override
        public void dispatchKeyEventPreIme(KeyEvent event) {
            // Key code 4 is Android's KEYCODE_BACK; catching it before the input method means a
            // back press closes the whole dialog instead of only the keyboard.
            if (4 == event.getKeyCode()) {
                dismiss();
            }
        }
    };

    public LiveRoomInputBoxDialog(Context context, OnPublicInputBoxClickListener m_listener) {
        super(context, R.style.videoEditInputStyle);
        this.m_listener = m_listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_input_panel, null);
        setContentView(root);

        //弹出窗口
        showSubmitCmtDialog();

        mInputBar = findViewById(R.id.input_bar);
        mInputEditor = findViewById(R.id.input_editor);
        mInputEmojiBtn = findViewById(R.id.input_emoji_btn);
        mInputSend = findViewById(R.id.input_send);
        mInputEmojiBoard = findViewById(R.id.input_emoji_board);

        mInputEditor.setOnLongClickListener(v -> false);
        mInputEditor.setDispatchKeyEventPreIme(dispatchKeyEventPreIme);
        mInputEditor.setOnFocusChangeListener((v, hasFocus) -> {
            mInputBar.setSelected(hasFocus);

            // The emoji button's selected state tracks whether the board is visible.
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
                // Whitespace-only text still enables send; the click handler rejects it after
                // trimming.
                mInputSend.setEnabled(s.length() > 0);

                int selectionStart = mInputEditor.getSelectionStart();
                int selectionEnd = mInputEditor.getSelectionEnd();

                // setText would fire this watcher again and recurse, so it is detached for the
                // rewrite and reattached after.
                mInputEditor.removeTextChangedListener(this);
                // Re-parses the whole text into emoji spans sized to the editor font on every
                // change.
                CharSequence parse = EmojiManager.parse(s.toString(), mInputEditor.getTextSize());
                mInputEditor.setText(parse, TextView.BufferType.SPANNABLE);
                // setText moves the cursor, so the selection saved before the rewrite is put back.
                mInputEditor.setSelection(selectionStart, selectionEnd);
                mInputEditor.addTextChangedListener(this);
            }
        });



        mInputEmojiBtn.setOnClickListener(v -> {
            mInputEmojiBoard.setVisibility(mInputEmojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mInputEmojiBtn.setSelected(mInputEmojiBoard.getVisibility() == View.VISIBLE);
            //隐藏键盘
            hideKeyboard();
        });
        mInputEmojiBoard.setItemClickListener(text -> {
            // The board reports its delete key as the token /DEL, turned into a simulated
            // backspace press; any other string is inserted at the cursor and then converted to a
            // span by the text watcher.
            if (text.equals("/DEL")) {
                mInputEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                mInputEditor.getText().insert(mInputEditor.getSelectionStart(), text);
            }
        });


    }


    protected void onStart() {
        super.onStart();
        // Send starts disabled each time the dialog starts; typing re-enables it through the text
        // watcher.
        mInputSend.setEnabled(false);
    }

    View.OnClickListener cmtListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.input_send) {
                String tContent = mInputEditor.getText().toString().trim();
                if(TextUtils.isEmpty(tContent)) {
                    // Empty-after-trim input shows an auto-hiding alert, keeps focus in the editor
                    // and leaves the dialog open.
                    SysAlertDialog.showAutoHideDialog(getContext(), "", "您输入的内容为空", 0);
                    mInputEditor.requestFocus();
                    return;
                }
                // For example, with the default limit 500, text measuring 501 takes the same
                // alert-and-refocus path and nothing reaches the listener.
                if(Utils.calculateWeiboLength(tContent) > maxTextNum) {
                    SysAlertDialog.showAutoHideDialog(getContext(), "", "字数不能超过" + maxTextNum + "个", 0);
                    mInputEditor.requestFocus();
                    return;
                }
                if (m_listener != null) {
                    m_listener.inputTextContent(tContent);
                }
                // Clearing fires the watcher with an empty buffer, which disables send again.
                mInputEditor.getText().clear();
                // dismiss also drops the listener reference, so no further text reaches it from
                // this dialog.
                dismiss();
            }
        }
    };

    private void showSubmitCmtDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;   //Gravity.BOTTOM设置对话框在底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;   //FILL_PARENT设置满屏，WRAP_CONTENT设置为窗口大小
        // Applies the bottom gravity and full width to the dialog window.
        onWindowAttributesChanged(params);

        //强制性弹起键盘
        enableKeyboard();
    }

    public boolean isEmojiShow() {
        return mInputEmojiBoard != null && mInputEmojiBoard.getVisibility() == View.VISIBLE;
    }

    //弹起键盘
    public void enableKeyboard() {
        findViewById(R.id.input_editor).post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it on.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //强制性显示(开启)或隐藏(关闭)键盘
                //让editText获取焦点
                findViewById(R.id.input_editor).requestFocus();
                // Hiding the emoji board keeps it from sharing the screen with the keyboard.
                mInputEmojiBoard.setVisibility(View.GONE);
            }
        });

    }

    /*
     * 结束对话框
     * */
    public void endSubmitCommentDialog() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // References are released after the window closes; once this runs setHint does nothing.
        super.dismiss();

        if (mInputEditor != null) {
            mInputEditor.setDispatchKeyEventPreIme(null);
            mInputEditor = null;
        }
        if (m_listener != null) {
            m_listener = null;
        }

        //关闭键盘
        hideKeyboard();
    }

    public void setHint(String hint){
        if (mInputEditor != null) {
            mInputEditor.setHint(hint);
        }
    }

    public void setMaxTextNum(int maxTextNum) {
        this.maxTextNum = maxTextNum;
    }

    //关闭键盘
    public void hideKeyboard() {
        // AppConfig holds a global flag for whether the keyboard is up; toggling only when it is
        // true avoids opening a closed keyboard, and the flag is cleared afterwards.
        if (AppConfig.getInstance().getKeyState()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 0); //强制性显示(开启)或隐藏(关闭)键盘
            AppConfig.getInstance().setKeyState(false);
        }
    }


    /**
     * Receives the trimmed text that passed both the empty and length checks.
     */
    public interface OnPublicInputBoxClickListener{
        void inputTextContent(String content);
    }
}
