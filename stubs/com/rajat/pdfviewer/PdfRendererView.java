// Stand-in for the PdfRendererView: a page list (RecyclerView) rendered by PdfiumCore, with the page label (pageNo) its scroll listener updates.
package com.rajat.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.wh.shandu.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pdf.pagetracker.PdfPageScrollListener;

public class PdfRendererView extends FrameLayout {
    public interface StatusCallBack {
        void onPageChanged(int currentPage, int totalPage);
    }

    private final TextView pageNo;
    public final RecyclerView recyclerView;
    public final Runnable g;
    public StatusCallBack statusListener;
    private int totalPageCount;

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new PdfPageScrollListener(this));
        addView(recyclerView);
        pageNo = new TextView(context);
        pageNo.setId(R.id.pageNo);
        pageNo.setVisibility(GONE);
        addView(pageNo);
        g = () -> pageNo.setVisibility(View.GONE);
    }

    public void initWithUri(Uri uri) throws IOException {
        PdfiumCore core = new PdfiumCore(getContext());
        PdfDocument doc = core.newDocument(getContext().getContentResolver().openFileDescriptor(uri, "r"), null);
        List<Bitmap> pages = new ArrayList<>();
        // Renders every page up front into bitmaps held for the view's life; the library renders
        // pages as they are bound.
        for (int i = 0; i < core.getPageCount(doc); i++) {
            core.openPage(doc, i);
            Bitmap page = Bitmap.createBitmap(core.getPageWidthPoint(doc, i), core.getPageHeightPoint(doc, i), Bitmap.Config.ARGB_8888);
            core.renderPageBitmap(doc, page, i, 0, 0, page.getWidth(), page.getHeight());
            pages.add(page);
        }
        core.closeDocument(doc);
        totalPageCount = pages.size();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new ImageView(getContext())) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(pages.get(position));
            }

            public int getItemCount() {
                return pages.size();
            }
        });
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }
}
