// Stand-in for the PDF viewer's ScrollHandle: a view the PDFView shows with the current page.
package com.github.barteksc.pdfviewer.scroll;

import android.view.View;

public interface ScrollHandle {
    View getView();

    void setPageNum(int pageNum);
}
