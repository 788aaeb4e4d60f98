// Stand-in for the PdfRendererView: a frame holding the page label (pageNo) its page list's scroll listener updates.
package com.rajat.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wh.shandu.R;

public class PdfRendererView extends FrameLayout {
    public interface StatusListener {
        void b(int page, int total);
    }

    private final TextView pageNo;
    public final Runnable g;
    public StatusListener statusListener;
    private int totalPageCount;

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageNo = new TextView(context);
        pageNo.setId(R.id.pageNo);
        pageNo.setVisibility(GONE);
        addView(pageNo);
        g = () -> pageNo.setVisibility(View.GONE);
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}
