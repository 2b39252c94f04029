// Stand-in for android-pdf-viewer's PDFView (its native pdfium renderer can't load here): loads a
// document from bytes, reads its page count and outline with the PdfDocument stand-in, reports
// them through the listeners on the main thread and draws the current page as a plain blank page
// fitted into the view. Page content is not rendered; paging by swipe is not offered (the app
// turns swiping off).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {

    /** A4 纸的高宽比 */
    private static final float PAGE_RATIO = 297f / 210f;

    private final Paint pagePaint = new Paint();
    private boolean swipeEnabled = true;
    private PdfDocument document;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(0xFFFFFFFF);
    }

    /**
     * Only kept: no touch handling reads it, so pages are never changed by swiping.
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /**
     * Unlike the library, which reads the title, author and other fields from the loaded document,
     * this gives a new Meta that is not filled from the document, or null when none is loaded.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return document == null ? null : new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return document == null ? new ArrayList<PdfDocument.Bookmark>() : document.getBookmarks();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFBDBDBD);
        if (document == null || document.getPageCount() == 0) {
            return;
        }
        float w = getWidth();
        float h = w * PAGE_RATIO;
        if (h > getHeight()) {
            h = getHeight();
            w = h / PAGE_RATIO;
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawRect(left, top, left + w, top + h, pagePaint);
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private DefaultScrollHandle scrollHandle;
        /**
         * Annotation rendering, spacing and fit policy are kept but never read, so setting them
         * changes nothing in the drawing.
         */
        private boolean annotationRendering;
        private int spacing;
        private FitPolicy pageFitPolicy = FitPolicy.BOTH;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            pageFitPolicy = policy;
            return this;
        }

        /**
         * Parses the bytes on the calling thread, where the library decodes in the background;
         * only the listener calls are posted to the main looper.
         */
        public void load() {
            try {
                document = new PdfDocument(bytes);
            } catch (IOException e) {
                Log.e("PDFView", "load failed", e);
                document = null;
                invalidate();
                return;
            }
            final int count = document.getPageCount();
            currentPage = Math.max(0, Math.min(defaultPage, count - 1));
            if (scrollHandle != null && scrollHandle.getParent() == null) {
                scrollHandle.setupLayout(PDFView.this);
            }
            if (scrollHandle != null) {
                scrollHandle.setPageNum(currentPage + 1);
            }
            invalidate();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(count);
                    }
                    if (onPageChangeListener != null && count > 0) {
                        onPageChangeListener.onPageChanged(currentPage, count);
                    }
                }
            });
        }
    }
}
