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


import org.apache.pdfbox.pdmodel.PDDocument;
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

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {
    static File pdf(int... sizes) throws Exception {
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

    static void await(View bar) throws Exception {
        for (int i = 0; i < 400 && bar.getVisibility() != View.GONE; i++) {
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
        pic.findViewById(com.wh.shandu.R.id.convertButton).performClick();
        assertNull(shadowOf(pic).getLastRequestedPermission());
        pick(pic, com.wh.shandu.R.id.selectPdfButton, Uri.fromFile(pdf(sizes)));
        assertTrue(((TextView) pic.findViewById(com.wh.shandu.R.id.pdfNameTextView)).getText().toString().endsWith(".pdf"));
        pic.findViewById(com.wh.shandu.R.id.convertButton).performClick();
        pic.onRequestPermissionsResult(100, shadowOf(pic).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("图片保存到: Documents/ALL IN ONE PDF", ShadowToast.getTextOfLatestToast());
        checkZip(sizes);

        shadowOf(pic.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.ralterix.bc.accounts.pdf.PdfToImageActivity acc = Robolectric.setupActivity(com.ralterix.bc.accounts.pdf.PdfToImageActivity.class);
        pick(acc, com.wh.shandu.R.id.selectPdfButton, Uri.fromFile(pdf(sizes)));
        acc.convertButton.performClick();
        await(acc.progressBar);
        assertEquals("图片保存到: Documents/ALL IN ONE PDF", ShadowToast.getTextOfLatestToast());
        checkZip(sizes);
    }
}
