/*
 * Lets the user pick a PDF, previews it, and writes a smaller copy in which embedded images are
 * shrunk and re-encoded as JPEG. The picked URI is held in pdfUri by onActivityResult, and the
 * compress button hands it to PdfCompressorTask. The task rewrites the images through iText on a
 * background thread, saves the result under the public Documents folder, and then previews the new
 * file in the same PDFView.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.UriSource;
import com.google.android.material.button.MaterialButton;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.wh.shandu.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import statusbar.SdkConfig;

import viewer.PdfViewCallback;

public class PdfCompressActivity extends AppCompatActivity {
    /**
     * Ties the document picker's result back to onActivityResult.
     */
    private static final int PDF_REQUEST_CODE = 100;
    private PDFView pdfView;
    /**
     * Set only when a pick succeeds and never cleared, so it keeps pointing at the source document
     * even after a compressed copy is shown.
     */
    private Uri pdfUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_compress);
        SdkConfig config = SdkConfig.with(this);
        config.options.enabled = true;
        config.apply();
        pdfView = findViewById(R.id.pdfView);
        MaterialButton compressButton = findViewById(R.id.btn_compress_pdf);
        MaterialButton selectPdfButton = findViewById(R.id.btn_add_pdf);

        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 返回上一级
            }
        });

        selectPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, PDF_REQUEST_CODE);
            }
        });

        compressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a successful pick pdfUri is still null, and the task is not started.
                if (pdfUri != null) {
                    Toast.makeText(PdfCompressActivity.this,"请稍等，正在转化中",Toast.LENGTH_SHORT).show();
                    PdfCompressorTask task = new PdfCompressorTask(PdfCompressActivity.this);
                    task.execute(pdfUri);
                } else {
                    Toast.makeText(PdfCompressActivity.this, "请选择一个文件", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves any earlier selection and preview untouched.
        if (requestCode == PDF_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            pdfUri = data.getData();
            displayPdf(pdfUri);
        }
    }

    /**
     * Shared by the picker result and the task's success path; each call replaces whatever the
     * view showed before, starting at page 0 with vertical scrolling.
     */
    private void displayPdf(Uri pdfUri) {
        UriSource source = new UriSource(pdfUri);
        PDFView.Configurator configurator = pdfView.fromSource(source);
        configurator.defaultPage(0);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.scrollHandle(new PdfViewCallback(this));
        configurator.load();
    }

    /**
     * Declared as an inner class so onPostExecute can call the enclosing activity's displayPdf.
     */
    public class PdfCompressorTask extends AsyncTask<Uri, Void, File> {
        private Context context;
        private ProgressDialog progressDialog;

        public PdfCompressorTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the dialog stays up until onPostExecute dismisses it, whatever
            // the outcome.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Compressing PDF...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(Uri... uris) {
            Uri sourceUri = uris[0];
            // Each image is scaled to half its width and height, then saved as JPEG at quality 50.
            float compressionRate=0.5f;
            int compressionLevel=50;
            // The millisecond timestamp gives each run its own file, so earlier outputs are not
            // overwritten.
            String fileName = "compressed_pdf_" + System.currentTimeMillis() + ".pdf";
            // Same output folder PdfToImageActivity uses; it is created on first use.
            File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF");
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            File outputFile = new File(downloadDir, fileName);
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
                PdfReader reader = new PdfReader(inputStream);
                // The stamper writes the reader's objects when it is closed, so image streams
                // edited in place through the reader below end up in the output.
                PdfStamper stamper = new PdfStamper(reader, Files.newOutputStream(outputFile.toPath()));

                // PdfReader numbers pages from 1, so the loop covers 1 through getNumberOfPages()
                // inclusive.
                for (int i = 1; i < reader.getNumberOfPages() + 1; i++) {
                    PdfDictionary pageDict = reader.getPageN(i);
                    PdfDictionary resources = pageDict.getAsDict(PdfName.RESOURCES);
                    PdfDictionary xObjects = resources.getAsDict(PdfName.XOBJECT);
                    if (xObjects != null) {
                        for (PdfName name : xObjects.getKeys()) {
                            PdfObject obj = xObjects.get(name);
                            // Only XObjects reached through an indirect reference are resolved and
                            // checked; direct entries are passed over.
                            if (obj.isIndirect()) {
                                PdfDictionary xObject = (PdfDictionary) PdfReader.getPdfObject(obj);
                                if (xObject != null && PdfName.IMAGE.equals(xObject.get(PdfName.SUBTYPE))) {
                                    PRStream prStream = (PRStream) xObject;
                                    // Raw bytes are still encoded with the stream's filter.
                                    // BitmapFactory can only read them if that encoding is an
                                    // image format it knows, such as JPEG; otherwise decode
                                    // returns null and the image is left as it was.
                                    byte[] imageBytes = PdfReader.getStreamBytesRaw(prStream);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = false;
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                                    if (bitmap != null) {
                                        // Dimensions are truncated by the int cast: a 1000x800
                                        // image becomes 500x400, and a 101-pixel width becomes 50.
                                        Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * compressionRate), (int) (bitmap.getHeight() * compressionRate), true);
                                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, (int) compressionLevel, os);
                                        byte[] compressedImageBytes = os.toByteArray();
                                        // The JPEG bytes are stored as they are, with no extra
                                        // compression, and the dictionary is rewritten so readers
                                        // decode them with DCTDecode at the new size in RGB. The
                                        // old DecodeParms belonged to the previous filter, so they
                                        // are dropped.
                                        prStream.setData(compressedImageBytes, false);
                                        prStream.put(PdfName.FILTER, PdfName.DCTDECODE);
                                        prStream.put(PdfName.WIDTH, new PdfNumber(compressedBitmap.getWidth()));
                                        prStream.put(PdfName.HEIGHT, new PdfNumber(compressedBitmap.getHeight()));
                                        prStream.put(PdfName.COLORSPACE, PdfName.DEVICERGB);
                                        prStream.remove(PdfName.DECODEPARMS);
                                    }
                                }
                            }
                        }
                    }
                }
                // Closing the stamper is what writes the output file, so it happens before the
                // reader is closed and before the file is returned.
                stamper.close();
                reader.close();
                return outputFile;
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                Log.e("PdfCompressorTask", "Error compressing PDF: ", e);
            }
            // Reached only after a caught IOException or DocumentException; onPostExecute reads
            // null as failure.
            return null;
        }

        @Override
        public void onPostExecute(File compressedPdfFile) {
            super.onPostExecute(compressedPdfFile);
            // Dismissed before the result is checked, so the dialog closes on both success and
            // failure.
            progressDialog.dismiss();
            if (compressedPdfFile != null) {
                // Previews the compressed copy, but pdfUri still names the original, so pressing
                // compress again works from the source document.
                displayPdf(Uri.fromFile(compressedPdfFile));
                Toast.makeText(context, "压缩成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "压缩失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
