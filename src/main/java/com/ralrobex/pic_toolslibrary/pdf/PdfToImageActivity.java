/*
 * Lets the user pick a PDF and exports every page as a PNG image into a new ZIP file under the
 * public Documents folder. The convert button first checks the storage write permission. Whether
 * it is already granted or granted later in onRequestPermissionsResult, CreatePdfToImageTask is
 * started. The task renders pages with Pdfium on a background thread and shows a progress bar
 * meanwhile, with results reported by toasts posted back to the UI thread.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.wh.shandu.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import statusbar.SdkConfig;

public class PdfToImageActivity extends AppCompatActivity {
    /**
     * The two request codes keep the picker result and the permission result apart in their
     * callbacks.
     */
    private static final int PICK_PDF_REQUEST = 2;
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Set only by a successful pick; the task reads it when it runs.
     */
    private Uri selectedPdf;
    private TextView pdfNameTextView;
    private Button convertButton;
    /**
     * Public because the task and the Runnables posted from the background work also toggle it.
     */
    public ProgressBar progressBar2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_to_image);

        SdkConfig config = SdkConfig.with(this);
        config.options.enabled = true;
        config.apply();
        pdfNameTextView = findViewById(R.id.pdfNameTextView);
        convertButton = findViewById(R.id.convertButton);
        progressBar2 =findViewById(R.id.progressBar2);
        Button selectPdfButton = findViewById(R.id.selectPdfButton);

        selectPdfButton.setOnClickListener(this::pickPdfFile);

        convertButton.setOnClickListener(this::convertSelectedPdf);

        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 返回上一级
            }
        });
    }

    /**
     * Static forwarders that reach the private handlers, taking the activity as an explicit
     * argument.
     */
    public static void onViewClick(PdfToImageActivity activity, View view) { activity.pickPdfFile(view); }

    public static void startPdfConversion(PdfToImageActivity activity, View view) { activity.convertSelectedPdf(view); }

    private void pickPdfFile(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select PDF"), PICK_PDF_REQUEST);
    }

    private void convertSelectedPdf(View view) {
        // Without a picked file the button does nothing at all, with no message shown.
        if (selectedPdf != null) {
            // 显示提示信息
            Toast.makeText(PdfToImageActivity.this, "请稍等，正在转化中", Toast.LENGTH_SHORT).show();
            requestStoragePermission(); // 请求存储权限
        }
    }

private void requestStoragePermission() {
    // If permission is missing, the task is started later from onRequestPermissionsResult instead,
    // so both routes end in the same conversion.
    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    } else {
        // 使用AsyncTask执行文件转换和保存操作
        CreatePdfToImageTask createTask = new CreatePdfToImageTask();
        createTask.execute();
    }
}

public class CreatePdfToImageTask extends AsyncTask<Void, Void, Void> {
    /**
     * Private, so only the enclosing activity creates it; as an inner class it works on that
     * activity's selectedPdf and progressBar2.
     */
    private CreatePdfToImageTask() {}

    @Override
    public void onPreExecute() {
        // 显示进度条
        progressBar2.setVisibility(View.VISIBLE);
    }

    @Override
    public Void doInBackground(Void... voids) {
        // 转换选择的PDF文件
        convertPdfToImages(selectedPdf);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // 隐藏进度条
        progressBar2.setVisibility(View.GONE);
    }
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSION_REQUEST_CODE) {
        // An empty grantResults means the request was interrupted, and it is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限已经授予，执行文件转换和保存操作
            new CreatePdfToImageTask().execute();
        } else {
            // 权限被拒绝，提示用户
            Toast.makeText(this, "应用权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the earlier selection and label as they were.
    if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK && data != null) {
        selectedPdf = data.getData();
        pdfNameTextView.setText("选择的PDF: " + getFileName(selectedPdf));
    }
}

private String getFileName(Uri uri) {
    String result = null;
    // For content URIs, the display-name column of the first row is used when the provider returns
    // it.
    if (uri.getScheme().equals("content")) {
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                if (index != -1) {
                    result = cursor.getString(index);
                }
            }
        }
    }
    // Fallback when no name was found: the last path segment, so "/a/b/report.pdf" gives
    // "report.pdf", and a path with no slash is kept whole.
    if (result == null) {
        result = uri.getPath();
        int cut = result.lastIndexOf('/');
        if (cut != -1) {
            result = result.substring(cut + 1);
        }
    }
    return result;
}

private void convertPdfToImages(Uri pdfUri) {
    try {
        // Opened in read-only mode; if the resolver returns null, nothing is written and no toast
        // appears, though onPostExecute still hides the progress bar.
        ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(pdfUri, "r");
        if (fileDescriptor != null) {
            PdfiumCore pdfiumCore = new PdfiumCore(this); // 创建PdfiumCore实例
            // Null means the document is opened without a password.
            PdfDocument pdfDocument = pdfiumCore.newDocument(fileDescriptor, null); // 打开PDF文档

            // 创建目标文件夹
            File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF");
            if (!downloadDir.exists()) {
                downloadDir.mkdirs(); // 确保目录被创建
            }

            // 生成唯一的 ZIP 文件名称
            String uniqueZipFileName = "pdf_images_" + UUID.randomUUID().toString() + ".zip";
            File zipFile = new File(downloadDir, uniqueZipFileName);
            try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
                int pageCount = pdfiumCore.getPageCount(pdfDocument); // 获取PDF的页数
                for (int i = 0; i < pageCount; i++) {
                    pdfiumCore.openPage(pdfDocument, i);
                    // Size is taken in PDF points at one pixel per point, so an A4 page of 595x842
                    // points renders to a 595x842 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(
                            pdfiumCore.getPageWidthPoint(pdfDocument, i),
                            pdfiumCore.getPageHeightPoint(pdfDocument, i), Bitmap.Config.ARGB_8888
                    );

                    // 渲染PDF页面到Bitmap
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                    // 将Bitmap添加到ZIP文件中
                    ZipEntry entry = new ZipEntry("image_" + i + ".png");
                    zos.putNextEntry(entry);

                    // 将Bitmap压缩为PNG格式并写入ZIP文件
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    zos.write(bytes, 0, bytes.length);
                    zos.closeEntry();
                }
            } finally {
                // The ZIP stream is closed by try-with-resources before this finally runs, and the
                // document is closed even if writing failed.
                pdfiumCore.closeDocument(pdfDocument);
            }

            // 在主线程中执行UI更新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar2.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "图片保存到: " + "Documents/ALL IN ONE PDF", Toast.LENGTH_LONG).show();
                }
            });
        }
    } catch (IOException e) {
        e.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
}
