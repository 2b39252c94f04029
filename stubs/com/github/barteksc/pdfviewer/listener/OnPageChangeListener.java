// Stand-in for android-pdf-viewer's OnPageChangeListener: told the current page (0-based) and the
// page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
