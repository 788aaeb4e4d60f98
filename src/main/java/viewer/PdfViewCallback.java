/*
 * TextView that serves as a PDF viewer's scroll handle and shows the current page number as plain
 * text.
 */
package viewer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

public class PdfViewCallback extends TextView implements ScrollHandle {
    public PdfViewCallback(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // The handle is the text view itself.
        return this;
    }

    @Override
    public void setPageNum(int pageNum) {
        // Shows the number exactly as the viewer passes it.
        setText(String.valueOf(pageNum));
    }
}
