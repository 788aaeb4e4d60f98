/*
 * Exercises the PDF tool screens under Robolectric with native graphics. The tests build real PDFs
 * and images with PDFBox and Bitmap, hand them to each screen as simulated picker results, and
 * then reopen the files the screen wrote to check page count, pixel sizes, encoding and
 * encryption. pick drives a picker round trip and await polls for background work. The tests share
 * the public Documents/ALL IN ONE PDF folder, and every test deletes its output after checking it,
 * so out only ever finds the file the current step produced.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.TextView;

import app.click.*;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralterix.bc.accounts.pdf.PdfToImageActivity;
import com.wh.shandu.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {
    public static class Docs extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name"});
            c.addRow(new Object[]{"report.pdf"});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(u.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads sizes as width and height pairs, one page per pair: {200, 300, 300, 150} gives a
     * 200x300 page and a 300x150 page. Each page gets a filled 50x50 square, so rendering has
     * something to draw. An odd-length array throws on its last unpaired value, and an empty one
     * saves a document with no pages.
     */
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

    /**
     * Returns the first file in the output folder whose name starts with prefix, or null when the
     * folder is missing or nothing matches. listFiles gives no order, so this depends on each test
     * deleting its output before the next lookup.
     */
    static File out(String prefix) {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF")
                .listFiles((d, n) -> n.startsWith(prefix));
        return files == null || files.length == 0 ? null : files[0];
    }

    /**
     * The click must start an activity for result. getNextStartedActivityForResult consumes that
     * intent, receiveResult delivers the given data to onActivityResult, and idling runs whatever
     * the screen posted in response.
     */
    static void pick(Activity activity, int viewId, Intent result) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 400 times, 50 ms apart, which is about 20 seconds. It idles the main looper each
     * round so UI updates posted from worker threads take effect. It returns quietly on timeout
     * and leaves the caller's next assertions to report it.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Expects one PNG per page named image_0.png, image_1.png and so on, each rendered at the
     * page's point size. For {200, 300, 300, 150}, the zip has 2 entries and image_1.png decodes
     * as 300x150. The zip is deleted afterwards so the next conversion's output is the only match.
     */
    static void checkZip(Activity activity, String name, int... sizes) throws Exception {
        assertEquals("选择的PDF: " + name, ((TextView) activity.findViewById(R.id.pdfNameTextView)).getText().toString());
        assertEquals("图片保存到: Documents/ALL IN ONE PDF", ShadowToast.getTextOfLatestToast());
        try (ZipFile zip = new ZipFile(out("pdf_images_"))) {
            assertEquals(sizes.length / 2, zip.size());
            for (int i = 0; i < sizes.length; i += 2) {
                Bitmap page = BitmapFactory.decodeStream(zip.getInputStream(zip.getEntry("image_" + i / 2 + ".png")));
                assertEquals(sizes[i] + "x" + sizes[i + 1], page.getWidth() + "x" + page.getHeight());
            }
        }
        out("pdf_images_").delete();
    }

    @Test
    public void pdfToImagesOnBothScreens() throws Exception {
        int[] sizes = {200, 300, 300, 150};
        File file = pdf(sizes);
        com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity pic = Robolectric.setupActivity(com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity.class);
        // With no PDF chosen, convert must do nothing, not even ask for storage permission.
        pic.findViewById(R.id.convertButton).performClick();
        assertNull(shadowOf(pic).getLastRequestedPermission());
        // Dispatching this click must open a chooser. Reading it here consumes that intent, so the
        // click inside pick starts a fresh one.
        new ViewClickDispatcher(pic, 9).onClick(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pic).getNextStartedActivityForResult().intent.getAction());
        pick(pic, R.id.selectPdfButton, new Intent().setData(Uri.fromFile(file)));
        new ClickDispatcher(pic, 7).onClick(pic.findViewById(R.id.convertButton));
        // Request code 100 with a grant is what starts the conversion. The progress bar shows at
        // once and hides when the zip is done.
        pic.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        View bar = pic.findViewById(R.id.progressBar2);
        assertEquals(View.VISIBLE, bar.getVisibility());
        await(() -> bar.getVisibility() == View.GONE);
        checkZip(pic, file.getName(), sizes);

        // The second screen gets the permission up front and takes the PDF through the Docs
        // provider. The displayed name is therefore report.pdf, not the temp file's name.
        shadowOf(pic.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Docs.class, "docs");
        PdfToImageActivity acc = Robolectric.setupActivity(PdfToImageActivity.class);
        pick(acc, R.id.selectPdfButton, new Intent().setData(Uri.parse("content://docs" + file.getPath())));
        // Because permission is already granted, the click converts at once without any permission
        // callback.
        acc.convertButton.performClick();
        await(() -> acc.progressBar.getVisibility() == View.GONE);
        checkZip(acc, "report.pdf", sizes);
        // Delivering the grant result again must run another conversion that shows the progress
        // bar, and it produces a fresh zip.
        acc.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, acc.progressBar.getVisibility());
        await(() -> acc.progressBar.getVisibility() == View.GONE);
        checkZip(acc, "report.pdf", sizes);
    }

    @Test
    public void compressHalvesTheImages() throws Exception {
        // One page holding a 400x200 JPEG drawn at its natural size, so the compressed copy's
        // image can be compared against these dimensions.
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
        // Compressing before a file is chosen only shows a prompt toast.
        assertEquals("请选择一个文件", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.btn_add_pdf, new Intent().setData(Uri.fromFile(file)));
        PDFView view = activity.findViewById(R.id.pdfView);
        assertEquals(2, view.getChildCount());
        activity.findViewById(R.id.btn_compress_pdf).performClick();
        await(() -> "压缩成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("压缩成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, view.getChildCount());
        // The compressed copy must stay DCT (JPEG) encoded and halve each side, 400x200 to
        // 200x100. It must also keep the colour: the centre pixel (100, 50) of 0xFF3366CC must
        // read red 0x33 and blue 0xCC, within 12 to allow for JPEG loss.
        try (PDDocument copy = Loader.loadPDF(out("compressed_pdf_"))) {
            PDResources res = copy.getPage(0).getResources();
            PDImageXObject image = (PDImageXObject) res.getXObject(res.getXObjectNames().iterator().next());
            assertEquals(List.of(COSName.DCT_DECODE), image.getStream().getFilters());
            assertEquals(200, image.getImage().getWidth());
            assertEquals(100, image.getImage().getHeight());
            int rgb = image.getImage().getRGB(100, 50);
            assertEquals(0x33, rgb >> 16 & 255, 12);
            assertEquals(0xCC, rgb & 255, 12);
        }
    }

    @Test
    public void passwordOnBothScreens() throws Exception {
        // The same checks run on the base screen and on the subclass from the other package. Both
        // are held as the base type so they share the same view ids.
        for (Class<? extends AddPasswordToPdfActivity> type : List.of(AddPasswordToPdfActivity.class,
                com.ralterix.bc.accounts.pdf.AddPasswordToPdfActivity.class)) {
            AddPasswordToPdfActivity activity = Robolectric.setupActivity(type);
            pick(activity, R.id.selectPdfButton, new Intent().setData(Uri.fromFile(pdf(200, 300))));
            TextInputLayout layout = activity.findViewById(R.id.passwordInputLayout);
            // An empty password must set the field error and write no file.
            activity.findViewById(R.id.encryptButton).performClick();
            assertEquals("请输入密码", layout.getError());
            assertNull(out("encrypted_pdf_"));
            ((TextView) activity.findViewById(R.id.passwordEditText)).setText("s3cret");
            activity.findViewById(R.id.encryptButton).performClick();
            assertNull(layout.getError());
            // The output must refuse a wrong password and open with the right one, keeping its
            // single page.
            assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(out("encrypted_pdf_"), "wrong"));
            try (PDDocument doc = Loader.loadPDF(out("encrypted_pdf_"), "s3cret")) {
                assertEquals(1, doc.getNumberOfPages());
            }
            out("encrypted_pdf_").delete();
        }
    }

    @Test
    public void imagesToPdfOnBothScreens() throws Exception {
        // Three blank PNGs of 100x50, 60x80 and 40x40, delivered together as a multi-item ClipData
        // the way a multiple selection returns them.
        int[] sizes = {100, 50, 60, 80, 40, 40};
        ClipData clip = null;
        for (int i = 0; i < sizes.length; i += 2) {
            File file = File.createTempFile("img", ".png");
            try (FileOutputStream os = new FileOutputStream(file)) {
                Bitmap.createBitmap(sizes[i], sizes[i + 1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) clip = new ClipData("images", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        for (Class<? extends ImageToPdfActivity> type : List.of(ImageToPdfActivity.class,
                com.ralterix.bc.accounts.pdf.ImageToPdfActivity.class)) {
            ImageToPdfActivity activity = Robolectric.setupActivity(type);
            pick(activity, R.id.selectImagesButton, result);
            assertEquals(3, activity.gridView.getChildCount());
            // Clicking position 1, the 60x80 image, asks for confirmation. Confirming leaves
            // 100x50 and 40x40. The PDF pages take each image's size, so page 0 is 100 wide and
            // page 1 is 40 tall.
            activity.gridView.performItemClick(activity.gridView.getChildAt(1), 1, 1);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("是否删除图片?", shadowOf(dialog).getMessage());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
