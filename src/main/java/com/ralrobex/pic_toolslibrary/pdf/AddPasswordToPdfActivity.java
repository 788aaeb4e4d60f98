/*
 * Lets the user pick a PDF through the system document picker and writes an AES-128 encrypted copy
 * protected by a typed password. onActivityResult stores the chosen URI in selectedPdfUri.
 * onEncryptClick validates the password and selection, then copies the document through PdfReader
 * and PdfStamper into a timestamped file in the public Documents directory.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ViewClickDispatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.wh.shandu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AddPasswordToPdfActivity extends AppCompatActivity {
    /**
     * Request code shared by the picker launch in onViewClick and the check in onActivityResult.
     */
    private static final int PICK_PDF_REQUEST = 1;
    public Uri selectedPdfUri;
    public TextView pdfNameTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_password_pdf);
        pdfNameTextView = findViewById(R.id.pdfNameTextView);
        findViewById(R.id.title_back_img).setOnClickListener(new ViewClickDispatcher(this, 7));
        findViewById(R.id.selectPdfButton).setOnClickListener(new ViewClickDispatcher(this, 7));
        findViewById(R.id.encryptButton).setOnClickListener(new EncryptButtonListener(this,
                findViewById(R.id.passwordEditText), findViewById(R.id.passwordInputLayout), 0));
    }

    /**
     * Back and select share one dispatcher, so the view id decides: back closes the screen and any
     * other view opens the picker. CATEGORY_OPENABLE limits results to documents that
     * openInputStream can read.
     */
    public static void onViewClick(AddPasswordToPdfActivity activity, View view) {
        if (view.getId() == R.id.title_back_img) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        activity.startActivityForResult(intent, PICK_PDF_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK && data != null) {
            onPdfPicked(data.getData());
        }
    }

    /**
     * Shows the URI's last path segment, which is a piece of the URI and not a queried display
     * name.
     */
    public void onPdfPicked(Uri uri) {
        selectedPdfUri = uri;
        pdfNameTextView.setText("选择的PDF: " + uri.getLastPathSegment());
    }

    public static void onEncryptClick(AddPasswordToPdfActivity activity, TextInputEditText passwordEdit, TextInputLayout passwordLayout, View view) {
        String password = passwordEdit.getText().toString();
        // An empty password is reported on the field and stops before the file check; a non-empty
        // one clears any earlier error.
        if (password.isEmpty()) {
            passwordLayout.setError("请输入密码");
            return;
        }
        passwordLayout.setError(null);
        if (activity.selectedPdfUri == null) {
            Toast.makeText(activity, "请选择一个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Output goes to a fixed subfolder of the public Documents directory, and mkdirs creates
        // it on first use.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF");
        dir.mkdirs();
        // The millisecond timestamp gives each run a new name, so earlier outputs are not
        // overwritten.
        File outputFile = new File(dir, "encrypted_pdf_" + System.currentTimeMillis() + ".pdf");
        // try-with-resources closes the input stream, and the whole copy runs synchronously on the
        // calling thread.
        try (InputStream in = activity.getContentResolver().openInputStream(activity.selectedPdfUri)) {
            PdfReader reader = new PdfReader(in);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputFile));
            // The same bytes serve as user and owner password, only printing is permitted, and AES
            // with 128-bit keys is used. getBytes uses the platform default charset.
            stamper.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            // Closing the stamper writes the encrypted document to outputFile.
            stamper.close();
            reader.close();
            Toast.makeText(activity, "加密成功: " + outputFile.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException | DocumentException e) {
            Toast.makeText(activity, "加密失败", Toast.LENGTH_SHORT).show();
        }
    }
}
