// Stand-in for android-pdf-viewer's FitPolicy: how a page is fitted into the view (BOTH: the whole
// page is visible).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    BOTH
}
