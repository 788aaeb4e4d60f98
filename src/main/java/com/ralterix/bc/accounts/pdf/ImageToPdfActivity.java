/*
 * Extends the library's images-to-PDF screen: selectImagesButton taps go to a ViewClickDispatcher
 * built with this activity and 26, and grid item taps go to a PdfImageItemClickListener built with
 * this activity and 1.
 */
package com.ralterix.bc.accounts.pdf;

import android.os.Bundle;

import app.click.ViewClickDispatcher;

import com.ralrobex.pic_toolslibrary.pdf.PdfImageItemClickListener;
import com.wh.shandu.R;

public class ImageToPdfActivity extends com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, since the inherited gridView is used right after it.
        super.onCreate(savedInstanceState);
        findViewById(R.id.selectImagesButton).setOnClickListener(new ViewClickDispatcher(this, 26));
        gridView.setOnItemClickListener(new PdfImageItemClickListener(this, 1));
    }
}
