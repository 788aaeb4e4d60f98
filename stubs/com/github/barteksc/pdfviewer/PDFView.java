// Stand-in for the PDF viewer's PDFView: a vertical list of the document's pages rendered by PdfiumCore.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

import source.UriSource;

public class PDFView extends LinearLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public class b_2 {
        final UriSource source;
        final String password;
        public int d;
        public boolean b;
        public boolean e;
        public ScrollHandle f;

        public b_2(UriSource source, String password) {
            this.source = source;
            this.password = password;
        }

        public void a() {
            removeAllViews();
            if (f != null) {
                addView(f.getView());
                f.setPageNum(d + 1);
            }
            try {
                ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(source.uri, "r");
                PdfiumCore core = new PdfiumCore(getContext());
                PdfDocument doc = core.newDocument(fd, password);
                for (int i = 0; i < core.getPageCount(doc); i++) {
                    core.openPage(doc, i);
                    Bitmap bitmap = Bitmap.createBitmap(core.getPageWidthPoint(doc, i), core.getPageHeightPoint(doc, i), Bitmap.Config.ARGB_8888);
                    core.renderPageBitmap(doc, bitmap, i, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    ImageView page = new ImageView(getContext());
                    page.setAdjustViewBounds(true);
                    page.setImageBitmap(bitmap);
                    addView(page);
                }
                core.closeDocument(doc);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
