// Stand-in for android-pdf-viewer's OnPageErrorListener: told when a page can't be shown. The
// stand-in renders no page content, so it never reports one.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
