// Stand-in for android-pdf-viewer's DefaultScrollHandle: a small label at the PDFView's right edge
// showing the current page number.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFDDDDDD);
        setGravity(Gravity.CENTER);
        setPadding(16, 8, 16, 8);
    }

    /** 加到 PDFView 右侧 */
    public void setupLayout(FrameLayout pdfView) {
        pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
