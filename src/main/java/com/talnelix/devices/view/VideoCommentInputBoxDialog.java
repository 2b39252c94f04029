/*
 * Bottom-anchored, full-width dialog for typing a comment and handing the edit field to a listener
 * on send. onCreate inflates the layout, positions the window, raises the keyboard and wires the
 * send button, a pre-IME back-key hook and a length-limiting text watcher. dismiss drops the field
 * and listener, and onStart reattaches them, so the same instance can be shown again. Both the
 * watcher and the send check compare the length measured by Utils.calculateWeiboLength against
 * maxTextNum, and send stays disabled until the field holds text.
 */
package com.talnelix.devices.view;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talnelix.devices.R;
import com.talnelix.ui.ExtButton;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;

@SuppressWarnings("ALL")
public class VideoCommentInputBoxDialog extends Dialog {
    /**
     * Current receiver of sent text; dismiss clears it and onStart restores it from
     * m_initListener.
     */
    private OnPublicInputBoxClickListener m_listener;
    private final OnPublicInputBoxClickListener m_initListener;
    private ExtButton m_btnSend;
    private ExtEditText m_etContent;
    /**
     * Upper limit for the Utils.calculateWeiboLength of the content, default 500; setMaxTextNum
     * changes it for the next check.
     */
    private int maxTextNum = 500;

    ExtEditText.OndispatchKeyEventPreIme dispatchKeyEventPreIme = new ExtEditText.OndispatchKeyEventPreIme() {

        @Override
        public void dispatchKeyEventPreIme(KeyEvent event) {
            // This runs before the input method sees the key, so one back press closes the whole
            // dialog instead of only hiding the soft keyboard.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                dismiss();
            }
        }
    };
    View.OnClickListener cmtListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_video_send_comment) {
                // Trimmed text is used only for the checks; input made only of spaces counts as
                // empty and is not sent.
                String s = m_etContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    SysAlertDialog.showAutoHideDialog(getContext(), "", "您输入的内容为空", 0);
                    m_etContent.requestFocus();
                    return;
                }

                if (Utils.calculateWeiboLength(s) > maxTextNum) {
                    SysAlertDialog.showAutoHideDialog(getContext(), "", "字数不能超过" + maxTextNum + "个", 0);
                    m_etContent.requestFocus();
                    return;
                }

                // The listener receives the EditText itself, and the field is cleared right after,
                // so the listener has to read the text during this call.
                m_listener.inputTextContent(m_etContent);

                m_etContent.setText("");
                // dismiss drops m_etContent and m_listener. Until the dialog is shown again,
                // setHint does nothing and nothing more is sent from this instance.
                dismiss();

            }
        }
    };

    public interface OnPublicInputBoxClickListener {
        void inputTextContent(EditText content);
    }

    public VideoCommentInputBoxDialog(Context context, OnPublicInputBoxClickListener listener) {
        super(context, R.style.videoEditInputStyle);
        m_listener = listener;
        m_initListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater layout = LayoutInflater.from(getContext());
        View rootView = layout.inflate(R.layout.video_comment_input_box_dialog, null);
        // The content view must be set before showSubmitCmtDialog, because its enableKeyboard
        // looks up the edit field with findViewById.
        setContentView(rootView);
        super.onCreate(savedInstanceState);
        showSubmitCmtDialog();
        m_btnSend = (ExtButton) rootView.findViewById(R.id.btn_video_send_comment);
        m_etContent = (ExtEditText) rootView.findViewById(R.id.et_video_content);
        m_etContent.setDispatchKeyEventPreIme(dispatchKeyEventPreIme);

        m_etContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Returning false leaves the long press to the field's default handling.
                return false;
            }
        });
        m_btnSend.setOnClickListener(cmtListener);

        m_etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send stays disabled while the field is empty; onStart disables it again on each
                // show.
                m_btnSend.setEnabled(s.length() > 0);
                // 删除多余输入的字（不会显示出来）
                int selectionStart = m_etContent.getSelectionStart();
                int selectionEnd = m_etContent.getSelectionEnd();

                // When over the limit, the text from one before the selection start to the
                // selection end is removed, which for a plain caret is the character just typed: a
                // caret at 12 deletes index 11 up to 12. setTextKeepState then keeps the cursor
                // state.
                if (Utils.calculateWeiboLength(m_etContent.getText().toString()) > maxTextNum) {
                    SysAlertDialog.showAutoHideDialog(getContext(), "", "字数超出限制", 0);
                    s.delete(selectionStart - 1, selectionEnd);
                    m_etContent.setTextKeepState(s);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show, while dismiss nulls these fields, so each later
        // show has to fetch the field, rehook the back key and restore the listener here.
        m_etContent = (ExtEditText) findViewById(R.id.et_video_content);
        m_etContent.setDispatchKeyEventPreIme(dispatchKeyEventPreIme);
        m_listener = m_initListener;
        m_btnSend.setEnabled(false);
    }

    private void showSubmitCmtDialog() {
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Bottom gravity and MATCH_PARENT width pin the dialog across the bottom edge;
        // onWindowAttributesChanged pushes the edited params to the window.
        params.gravity = Gravity.BOTTOM;
        // 设置dialog横向充满
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);

        enableKeyboard();
    }

    public void enableKeyboard() {
        findViewById(R.id.et_video_content).post(new Runnable() {

            @Override
            public void run() {
                // Posting to the field's queue delays this until the view is attached.
                // toggleSoftInput flips the keyboard state rather than forcing it open, and then
                // the field takes focus.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                findViewById(R.id.et_video_content).requestFocus();
            }
        });
    }

    public void endSubmitCommentDialog() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once the key hook and listener are released, no send or back handling reaches this
        // instance until onStart runs.
        if (m_etContent != null) {
            m_etContent.setDispatchKeyEventPreIme(null);
            m_etContent = null;
        }
        if (m_listener != null) {
            m_listener = null;
        }
        hideKeyboard();
    }

    public void setHint(String strHint) {
        if (m_etContent != null) {
            m_etContent.setHint(strHint);
        }
    }

    public void setMaxTextNum(int maxTextNum) {
        this.maxTextNum = maxTextNum;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with no flags, so it flips whatever state the keyboard is in.
        imm.toggleSoftInput(0, 0);
    }
}
