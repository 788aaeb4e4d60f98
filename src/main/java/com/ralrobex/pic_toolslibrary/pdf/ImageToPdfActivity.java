/*
 * Collects pictures the user picks into a grid and writes them, in pick order, into one PDF with
 * one page per picture. The images list is the single shared state: onActivityResult appends to
 * it, onDeleteImageConfirmed removes from it, the adapter draws it and createPdf reads it. Each
 * change calls notifyDataSetChanged so the grid stays in step. onViewClick sorts taps by view id:
 * back finishes, create builds the PDF, and any other id opens a multi-select picker whose answer
 * returns under PICK_IMAGES_REQUEST.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ViewClickDispatcher;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.wh.shandu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageToPdfActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker launched in onViewClick to the result checked in
     * onActivityResult.
     */
    private static final int PICK_IMAGES_REQUEST = 1;
    public final List<Uri> images = new ArrayList<>();
    public GridView gridView;
    /**
     * Draws images as grid cells, using the list index as both item and id, so positions here
     * match positions passed to the delete dialog.
     */
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, but its size and crop are set again each time so every
            // cell is a 240x240 centre-cropped square.
            ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(ImageToPdfActivity.this);
            imageView.setLayoutParams(new GridView.LayoutParams(240, 240));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is decoded from its uri each time a cell is drawn; on IOException the
            // cell is cleared so a recycled view does not keep showing an earlier picture.
            try (InputStream in = getContentResolver().openInputStream(images.get(position))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                imageView.setImageBitmap(null);
            }
            return imageView;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_pdf);
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PdfImageItemClickListener(this, 0));
        findViewById(R.id.title_back_img).setOnClickListener(new ViewClickDispatcher(this, 8));
        findViewById(R.id.selectImagesButton).setOnClickListener(new ViewClickDispatcher(this, 8));
        findViewById(R.id.createPdfButton).setOnClickListener(new ViewClickDispatcher(this, 8));
    }

    /**
     * Only the back and create ids are tested, so every other clicked view falls through to the
     * picker branch.
     */
    public static void onViewClick(ImageToPdfActivity activity, View view) {
        if (view.getId() == R.id.title_back_img) {
            activity.finish();
        } else if (view.getId() == R.id.createPdfButton) {
            activity.createPdf();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Images"), PICK_IMAGES_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or another request code leaves the list untouched.
        if (requestCode == PICK_IMAGES_REQUEST && resultCode == RESULT_OK && data != null) {
            // A multi-selection arrives as ClipData and a single pick as getData; both append, so
            // picking the same picture twice adds it twice.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    images.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                images.add(data.getData());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tapped position is passed to the dialog's OK listener when the dialog opens.
     */
    public static void onGridItemClick(ImageToPdfActivity activity, AdapterView<?> adapterView, View view, int position, long id) {
        new AlertDialog.Builder(activity).setTitle("删除图片").setMessage("是否删除图片?")
                .setPositiveButton("删除", new PdfDialogClickListener(activity, position, 0))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Removes the entry at the position captured when the dialog was shown, shifting later
     * pictures down by one.
     */
    public static void onDeleteImageConfirmed(ImageToPdfActivity activity, int position, DialogInterface dialog, int which) {
        activity.images.remove(position);
        activity.adapter.notifyDataSetChanged();
    }

    private void createPdf() {
        // Nothing is written and no file is created while the list is empty.
        if (images.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Output goes to a folder under the public Documents directory; mkdirs is harmless when
        // the folder already exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ALL IN ONE PDF");
        dir.mkdirs();
        // The millisecond timestamp gives each run its own file name instead of overwriting the
        // previous PDF.
        File outputFile = new File(dir, "image_to_pdf_" + System.currentTimeMillis() + ".pdf");
        Document document = new Document();
        try {
            PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            for (Uri uri : images) {
                Image image;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    image = Image.getInstance(in.readAllBytes());
                }
                // The page size must be set before open or newPage, because the document applies
                // it to the page started next; a 1080x1920 picture gives a 1080x1920 page.
                document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                document.setMargins(0, 0, 0, 0);
                // The first picture opens the document and each later one starts a fresh page, so
                // there is exactly one page per picture.
                if (document.isOpen()) document.newPage(); else document.open();
                // With zero margins and the lower-left corner at the origin, the picture covers
                // its page exactly.
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
            document.close();
            Toast.makeText(this, "PDF已保存: " + outputFile.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException | DocumentException e) {
            Toast.makeText(this, "失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
