/*
 * Lets the user pick a picture, previews it with its file size, and re-encodes pictures through
 * CompressBuilder. onActivityResult decodes the picked file into selectedBitmap and selectedFile,
 * which the run listener (CompressClickListener index 1) can then use. CompressBuilder loads a
 * bounded bitmap from a source file and writes it to a named file in a destination directory.
 * Binding must be built from the inflated root before any result arrives, because the result
 * handler writes into its views.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.FileScanner;
import com.ralrobex.pic_toolslibrary.utils.ImageFileUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.click.ClickDispatcher;
import app.click.CompressClickListener;

/**
 * Compress: pick a picture, re-encode it as JPEG at the quality bar's value.
 */
public class PCCompressActivity extends AppCompatActivity {
    public Binding binding;
    public Bitmap selectedBitmap;
    public File selectedFile;
    public File compressedFile;
    public FileScanner fileScanner;

    /**
     * Holds views looked up once from the inflated root, so onCreate creates it right after
     * setContentView.
     */
    public static class Binding {
        public final SeekBar qualitySeekBar;
        public final ImageView compressedImage;
        public final TextView sizeText;

        public Binding(View root) {
            qualitySeekBar = root.findViewById(R.id.qualitySeekBar);
            compressedImage = root.findViewById(R.id.compressedImage);
            sizeText = root.findViewById(R.id.sizeText);
        }
    }

    /**
     * Uses request code 101, the same code onActivityResult checks, so a pick started through it
     * is the one handled there.
     */
    public static class PermissionCallback extends PickImageCallback {
        public PermissionCallback(PCCompressActivity activity) {
            super(activity, 101);
        }
    }

    /**
     * Scales into maxWidth x maxHeight and writes destinationDirectoryPath/fileName at quality.
     */
    public static class CompressBuilder {
        /**
         * Both bounds are truncated to int before being passed to ImageUtils.loadBitmap, so
         * 1080.9f becomes 1080.
         */
        public float maxWidth;
        public float maxHeight;
        /**
         * Passed straight to Bitmap.compress, which takes 0 to 100; the PNG format ignores this
         * value.
         */
        public int quality = 80;
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        public String fileName;
        public String destinationDirectoryPath;

        public CompressBuilder(Context context, Object options) {
        }

        public File compressToFile(File source) throws IOException {
            Bitmap bitmap = ImageUtils.loadBitmap(source.getAbsolutePath(), (int) maxWidth, (int) maxHeight);
            File dir = new File(destinationDirectoryPath);
            // Creates any missing directories. If that fails, opening the FileOutputStream below
            // throws, and the error leaves this method as an IOException.
            dir.mkdirs();
            File file = new File(dir, fileName);
            // try-with-resources closes the stream even when compress throws. An existing file
            // with the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(compressFormat, quality, out);
            }
            return file;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_pc_compress, null);
        setContentView(root);
        binding = new Binding(root);
        findViewById(R.id.compress_back).setOnClickListener(new CompressClickListener(this, 0));
        findViewById(R.id.compress_pick).setOnClickListener(new ClickDispatcher(this, 2));
        findViewById(R.id.compress_run).setOnClickListener(new CompressClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful request-101 pick that carries data is handled; a cancelled pick leaves
        // the previous selection as it was.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            String path = ImageFileUtils.getPathFromUri(this, data.getData());
            // decodeFile returns null for unreadable or non-image files. selectedFile and the
            // preview change only when decoding succeeds.
            selectedBitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (selectedBitmap != null) {
                selectedFile = new File(path);
                binding.compressedImage.setImageBitmap(selectedBitmap);
                binding.sizeText.setText(String.format("Size : %s", formatSize(selectedFile.length())));
            }
        }
    }

    /**
     * Picks the unit by threshold: 1023 gives "1023 B", 1536 gives 1536/1024 = "1.50 KB", and
     * 1048576 gives "1.00 MB". Formatting uses the default locale, so the decimal separator can be
     * a comma.
     */
    public String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        return bytes < 1024 * 1024 ? String.format("%.2f KB", bytes / 1024f) : String.format("%.2f MB", bytes / 1048576f);
    }
}
