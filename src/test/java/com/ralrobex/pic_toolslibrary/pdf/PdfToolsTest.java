package com.ralrobex.pic_toolslibrary.pdf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;


import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.wh.shandu.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {
    public static File pdf(int... sizes) throws Exception {
        File file = File.createTempFile("doc", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < sizes.length; i += 2) {
                PDPage page = new PDPage(new PDRectangle(sizes[i], sizes[i + 1]));
                doc.addPage(page);
                try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                    s.addRect(10, 10, 50, 50);
                    s.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    static File out(String prefix) {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF")
                .listFiles((d, n) -> n.startsWith(prefix));
        return files == null || files.length == 0 ? null : files[0];
    }

    static void pick(Activity activity, int viewId, Uri uri) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static void checkZip(int... sizes) throws Exception {
        try (ZipFile zip = new ZipFile(out("pdf_images_"))) {
            assertEquals(sizes.length / 2, zip.size());
            for (int i = 0; i < sizes.length; i += 2) {
                ZipEntry entry = zip.getEntry("image_" + i / 2 + ".png");
                Bitmap page = BitmapFactory.decodeStream(zip.getInputStream(entry));
                assertEquals(sizes[i], page.getWidth());
                assertEquals(sizes[i + 1], page.getHeight());
            }
        }
        out("pdf_images_").delete();
    }

    @Test
    public void pdfToImagesOnBothScreens() throws Exception {
        int[] sizes = {200, 300, 300, 150};
        PdfToImageActivity pic = Robolectric.setupActivity(PdfToImageActivity.class);
        pic.findViewById(R.id.convertButton).performClick();
        assertNull(shadowOf(pic).getLastRequestedPermission());
        pick(pic, R.id.selectPdfButton, Uri.fromFile(pdf(sizes)));
        assertTrue(((TextView) pic.findViewById(R.id.pdfNameTextView)).getText().toString().endsWith(".pdf"));
        pic.findViewById(R.id.convertButton).performClick();
        pic.onRequestPermissionsResult(100, shadowOf(pic).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("图片保存到: Documents/ALL IN ONE PDF", ShadowToast.getTextOfLatestToast());
        checkZip(sizes);

        shadowOf(pic.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.ralterix.bc.accounts.pdf.PdfToImageActivity acc = Robolectric.setupActivity(com.ralterix.bc.accounts.pdf.PdfToImageActivity.class);
        pick(acc, R.id.selectPdfButton, Uri.fromFile(pdf(sizes)));
        acc.convertButton.performClick();
        await(() -> acc.progressBar.getVisibility() == View.GONE);
        assertEquals("图片保存到: Documents/ALL IN ONE PDF", ShadowToast.getTextOfLatestToast());
        checkZip(sizes);
    }

    @Test
    public void compressHalvesTheImages() throws Exception {
        File file = File.createTempFile("img", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                s.drawImage(JPEGFactory.createFromByteArray(doc, jpeg.toByteArray()), 0, 0);
            }
            doc.save(file);
        }
        PdfCompressActivity activity = Robolectric.setupActivity(PdfCompressActivity.class);
        activity.findViewById(R.id.btn_compress_pdf).performClick();
        assertEquals("请选择一个文件", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.btn_add_pdf, Uri.fromFile(file));
        PDFView view = activity.findViewById(R.id.pdfView);
        assertEquals(2, view.getChildCount());
        activity.findViewById(R.id.btn_compress_pdf).performClick();
        await(() -> "压缩成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("压缩成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, view.getChildCount());
        try (PDDocument copy = Loader.loadPDF(out("compressed_pdf_"))) {
            PDImageXObject image = (PDImageXObject) copy.getPage(0).getResources()
                    .getXObject(copy.getPage(0).getResources().getXObjectNames().iterator().next());
            assertEquals(List.of(COSName.DCT_DECODE), image.getStream().getFilters());
            assertEquals(0xFF3366CC, image.getImage().getRGB(100, 50), 0x0C0C0C);
            assertEquals(200, image.getImage().getWidth());
            assertEquals(100, image.getImage().getHeight());
        }
    }

    @Test
    public void passwordOnBothScreens() throws Exception {
        for (Class<? extends AddPasswordToPdfActivity> type : List.of(AddPasswordToPdfActivity.class,
                com.ralterix.bc.accounts.pdf.AddPasswordToPdfActivity.class)) {
            AddPasswordToPdfActivity activity = Robolectric.setupActivity(type);
            pick(activity, R.id.selectPdfButton, Uri.fromFile(pdf(200, 300)));
            TextInputLayout layout = activity.findViewById(R.id.passwordInputLayout);
            activity.findViewById(R.id.encryptButton).performClick();
            assertEquals("请输入密码", layout.getError());
            assertNull(out("encrypted_pdf_"));
            ((TextView) activity.findViewById(R.id.passwordEditText)).setText("s3cret");
            activity.findViewById(R.id.encryptButton).performClick();
            assertNull(layout.getError());
            assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(out("encrypted_pdf_"), "wrong"));
            try (PDDocument doc = Loader.loadPDF(out("encrypted_pdf_"), "s3cret")) {
                assertEquals(1, doc.getNumberOfPages());
            }
            out("encrypted_pdf_").delete();
        }
    }

    @Test
    public void imagesToPdfOnBothScreens() throws Exception {
        int[] sizes = {100, 50, 60, 80, 40, 40};
        android.content.ClipData clip = null;
        for (int i = 0; i < sizes.length; i += 2) {
            File file = File.createTempFile("img", ".png");
            try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
                Bitmap.createBitmap(sizes[i], sizes[i + 1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(Uri.fromFile(file));
            if (clip == null) clip = new android.content.ClipData("images", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        for (Class<? extends ImageToPdfActivity> type : List.of(ImageToPdfActivity.class,
                com.ralterix.bc.accounts.pdf.ImageToPdfActivity.class)) {
            ImageToPdfActivity activity = Robolectric.setupActivity(type);
            activity.findViewById(R.id.selectImagesButton).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            Intent result = new Intent();
            result.setClipData(clip);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
            ShadowLooper.idleMainLooper();
            assertEquals(3, activity.gridView.getChildCount());
            activity.gridView.performItemClick(activity.gridView.getChildAt(1), 1, 1);
            android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("是否删除图片?", shadowOf(dialog).getMessage());
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(2, activity.gridView.getChildCount());
            activity.findViewById(R.id.createPdfButton).performClick();
            try (PDDocument doc = Loader.loadPDF(out("image_to_pdf_"))) {
                assertEquals(2, doc.getNumberOfPages());
                assertEquals(100, doc.getPage(0).getMediaBox().getWidth(), 0.1);
                assertEquals(40, doc.getPage(1).getMediaBox().getHeight(), 0.1);
            }
            out("image_to_pdf_").delete();
        }
    }
}
