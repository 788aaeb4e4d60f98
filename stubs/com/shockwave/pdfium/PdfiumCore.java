// Stand-in for Pdfium's PdfiumCore: opens and renders pages through PDFBox at 72 dpi (1 px a point).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfiumCore {
    /**
     * Ignores the context; PdfiumCore takes the screen density from it.
     */
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] bytes = in.readAllBytes();
            return new PdfDocument(password == null ? Loader.loadPDF(bytes) : Loader.loadPDF(bytes, password));
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public void openPage(PdfDocument doc, int page) {
        doc.document.getPage(page);
    }

    private PDRectangle box(PdfDocument doc, int page) {
        PDRectangle box = doc.document.getPage(page).getCropBox();
        int rotation = doc.document.getPage(page).getRotation();
        return rotation % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
    }

    public int getPageWidthPoint(PdfDocument doc, int page) {
        return Math.round(box(doc, page).getWidth());
    }

    public int getPageHeightPoint(PdfDocument doc, int page) {
        return Math.round(box(doc, page).getHeight());
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int page, int x, int y, int w, int h) throws IOException {
        PDRectangle box = box(doc, page);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setBackground(java.awt.Color.WHITE);
        doc.renderer.renderPageToGraphics(page, g, w / box.getWidth(), h / box.getHeight());
        g.dispose();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, x, y, w, h);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
