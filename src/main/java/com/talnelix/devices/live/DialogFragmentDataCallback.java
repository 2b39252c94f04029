/*
 * Callback contract for passing comment text into a dialog and reading it back.
 */
package com.talnelix.devices.live;

public interface DialogFragmentDataCallback {
    //和对话框交互
    public void setCommentText(String str);
    //获取对话框里的评论文本
    public String getCommentText();

}
