/*
 * Extends the library's password-protect screen by wiring selectPdfButton to a ClickDispatcher
 * built with this activity and 24, and by supplying pdfPickerLauncher. That launcher's launch
 * sends the picker intent through startActivityForResult with request code 3. The pick returns
 * through onActivityResult, which passes the document's Uri to the inherited onPdfPicked.
 */
package com.ralterix.bc.accounts.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import app.click.ClickDispatcher;

import com.wh.shandu.R;

public class AddPasswordToPdfActivity extends com.ralrobex.pic_toolslibrary.pdf.AddPasswordToPdfActivity {
    private static final int PDF_PICKER_REQUEST = 3;
    public final ActivityResultLauncher<Intent> pdfPickerLauncher = new ActivityResultLauncher<Intent>() {
        @Override
        public void launch(Intent input, ActivityOptionsCompat options) {
            // The options argument is ignored, so any launch options given to this launcher are
            // dropped.
            startActivityForResult(input, PDF_PICKER_REQUEST);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.selectPdfButton).setOnClickListener(new ClickDispatcher(this, 24));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still sees every result, including request codes
        // other than 3.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PDF_PICKER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // Reached only for request code 3 with RESULT_OK and non-null data; getData can still
            // be null, and is passed on as it is.
            onPdfPicked(data.getData());
        }
    }
}
