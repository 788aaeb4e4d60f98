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

import com.github.barteksc.pdfviewer.source.UriSource;

import java.io.IOException;

public class PDFView extends LinearLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Configurator fromSource(UriSource source) {
        return new Configurator(source, null);
    }

    public class Configurator {
        final UriSource source;
        final String password;
        int defaultPage;
        ScrollHandle scrollHandle;

        Configurator(UriSource source, String password) {
            this.source = source;
            this.password = password;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * enableSwipe and swipeHorizontal are ignored here; in the library they toggle page
         * swiping and its direction.
         */
        public Configurator enableSwipe(boolean enabled) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public void load() {
            removeAllViews();
            if (scrollHandle != null) {
                addView(scrollHandle.getView());
                scrollHandle.setPageNum(defaultPage + 1);
            }
            try {
                // Every page is opened and rendered synchronously at point size, while the library
                // decodes in the background and renders visible parts on demand.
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
