/*
 * Lets the user pick a PDF, shows its name, and renders each page into a PNG stored in a new zip
 * under the public Documents folder. onActivityResult, for request code 2, stores the picked URI
 * in selectedPdfUri and fills the name label. onRequestPermissionsResult, for code 100 with the
 * first result granted, starts a ConvertTask, whose doInBackground calls convertPdfToImages on
 * that stored URI while the progress bar is visible. Conversion therefore relies on a pick having
 * set selectedPdfUri first. Results and errors are posted back to the UI thread as toasts.
 */
package com.ralterix.bc.accounts.pdf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ClickDispatcher;
import app.click.ViewClickDispatcher;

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
    public static final int DEFAULT_VALUE = 0;
    /**
     * Written by onActivityResult on the main thread and read by ConvertTask on a background
     * thread; it stays null until a PDF has been picked.
     */
    public Uri selectedPdfUri;
    public ProgressBar progressBar;
    public TextView pdfNameTextView;
    public Button convertButton;

    /**
     * Runs off the main thread when called from ConvertTask, so every view or toast update goes
     * through runOnUiThread. Only IOException is caught and reported; any other exception leaves
     * this method uncaught.
     */
    public final void convertPdfToImages(Uri pdfUri) {
        try {
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(pdfUri, "r");
            // A null descriptor ends the conversion silently: no zip is written and no toast is
            // shown.
            if (fileDescriptor == null) return;

            PdfiumCore pdfiumCore = new PdfiumCore(this); // 使用 PdfiumCore 类
            PdfDocument document = pdfiumCore.newDocument(fileDescriptor, null);
            // Missing directories, parents included, are created before the zip file is opened
            // inside them.
            File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF");
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            File sFile = outputDir;
            // The random UUID gives each run its own zip name, so an earlier export is not
            // overwritten.
            String sUuid = UUID.randomUUID().toString(); // 生成UUID
            String outputFileName = "pdf_images_" + sUuid + ".zip";// 文件名
            File outputFile = new File(sFile, outputFileName); // 输出文件路径

            // Try-with-resources closes the zip stream, which finishes the archive; the finally
            // block closes the PDF document even when a page fails.
            try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)))) {
                int pageCount = pdfiumCore.getPageCount(document);
                for (int i = 0; i < pageCount; i++) {
                    // Each page is opened before its size is read or it is rendered.
                    pdfiumCore.openPage(document, i);
                    // The page size in points is used directly as the pixel size. For example, a
                    // 612 x 792 point page becomes a 612 x 792 ARGB_8888 bitmap of 612 * 792 * 4 =
                    // 1,938,816 bytes.
                    int width = pdfiumCore.getPageWidthPoint(document, i);
                    int height = pdfiumCore.getPageHeightPoint(document, i);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    pdfiumCore.renderPageBitmap(document, bitmap, i, 0, 0, width, height);

                    // Entries are numbered from zero, so a three-page PDF yields image_0.png,
                    // image_1.png and image_2.png.
                    ZipEntry entry = new ZipEntry("image_" + i + ".png");
                    zos.putNextEntry(entry);
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value has no effect. Each page's PNG is held
                    // whole in memory before it is copied into the zip entry.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                    byte[] bytes = bs.toByteArray();
                    zos.write(bytes, 0, bytes.length);
                    zos.closeEntry();
                }
            } finally {
                // 关闭文档
                pdfiumCore.closeDocument(document);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "图片保存到: Documents/ALL IN ONE PDF", Toast.LENGTH_LONG).show();
                }
            }); // 显示成功消息
        } catch (IOException e) {
            // The error toast shows the exception's message after "失败: ".
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }); // 显示错误消息
        }
    }


    // 覆盖方法 onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 选择PDF的结果
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 that carries data is handled; anything else
        // leaves the stored URI and the label unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) { // 检查请求码和结果码是否合法
            selectedPdfUri = data.getData(); // 获取选定的PDF URI
            String fileName = null; // 初始化文件名为null

            // Only content URIs are queried for a display name; other schemes go straight to the
            // path fallback below.
            if (selectedPdfUri.getScheme().equals("content")) { // 确认 URI 是内容 URI
                try (Cursor cursor = getContentResolver().query(selectedPdfUri, null, null, null, null)) { // 从内容提供者 (Content Provider) 获取文件名
                    if (cursor != null && cursor.moveToFirst()) { // 检查游标是否有效并移到第一行
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME); // 获取 display name 列的索引
                        if (columnIndex != -1) { // 如果列存在
                            fileName = cursor.getString(columnIndex); // 获取列值作为文件名
                        }
                    }
                }
            }

            if (fileName == null) { // 如果以上方法都无法获取文件名
                // For example, a path of /storage/emulated/0/Download/a.pdf is cut after its last
                // slash to give a.pdf.
                fileName = selectedPdfUri.getPath(); // 回退方案
                int cut = fileName.lastIndexOf('/'); // 截取文件路径中最后一个斜杠
                if (cut != -1) { // 如果存在
                    fileName = fileName.substring(cut + 1); // 从最后一个斜杠开始截取作为文件名
                }
            }
            pdfNameTextView.setText("选择的PDF: " + fileName); // 更新 TextView 或其他 UI 控件
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_to_image);
        SdkConfig sdkConfig = SdkConfig.getInstance(this);
        sdkConfig.params.active = true;
        // The active flag is set on params before init is called.
        sdkConfig.init();
        pdfNameTextView = findViewById(R.id.pdfNameTextView);
        convertButton = findViewById(R.id.convertButton); // 绑定按钮
        progressBar = findViewById(R.id.progressBar2);
        Button selectPdfButton = findViewById(R.id.selectPdfButton);

        // Both buttons are handled by dispatcher objects that receive this activity and the codes
        // 25 and 27.
        selectPdfButton.setOnClickListener(new ClickDispatcher(this, 25)); // 选择PDF按钮点击事件

        convertButton.setOnClickListener(new ViewClickDispatcher(this, 27)); // 转换按钮点击事件
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(); // 结束当前Activity
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. On a grant, ConvertTask converts the URI stored earlier.
        if (requestCode == 100) { // 检查请求码是否匹配
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 检查用户是否授予了权限
                // A fresh task is created each time because an AsyncTask instance can be executed
                // only once.
                new ConvertTask().execute(); // 权限被授予，调用转换方法
            } else { // 权限被拒绝
                Toast.makeText(this, "应用权限被拒绝", Toast.LENGTH_SHORT).show(); // 显示权限被拒绝的消息
            }
        }
    }

    /**
     * As an inner class, it reads the activity's selectedPdfUri and progressBar directly.
     */
    public class ConvertTask extends AsyncTask<Void, Void, Void> {
        @Override // 覆盖方法后台执行
        public Void doInBackground(Void... voids) {
            convertPdfToImages(selectedPdfUri); // 执行 PDF 到图片转换
            return null; // 返回null表示不需要处理结果
        }

        @Override // 覆盖方法 onPreExecute
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE); // 显示进度条
        }

        @Override // 覆盖方法 onPostExecute
        public void onPostExecute(Void voids) {
            // Runs on the UI thread after the conversion returns, whether it succeeded or reported
            // an error.
            progressBar.setVisibility(View.GONE); // 隐藏进度条
        }
    }


}
