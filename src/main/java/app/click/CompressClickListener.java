/*
 * Handles two buttons of the compression screen by type code: 0 goes back, and any other code
 * compresses the selected image. Compression reads the bitmap, file, quality seek bar and view
 * binding from the PCCompressActivity and writes the result through its CompressBuilder into the
 * app's private files directory. It stores the output in the activity's compressedFile field,
 * shows the image with its size, and then asks the activity's FileScanner to scan that directory.
 * The activity must have both a selected bitmap and a selected file before the compress path can
 * succeed.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.PCCompressActivity;
import com.ralrobex.pic_toolslibrary.utils.FileScanner;
import com.wh.shandu.R;

import java.io.File;

import tip.TipDialogBuilder;

public final class CompressClickListener implements View.OnClickListener {
    public final int type;
    public final PCCompressActivity activity;

    public CompressClickListener(PCCompressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                activity.onBackPressed();
                return;
            default: {
                // With no bitmap loaded, an error-colored tip dialog is shown and nothing is
                // compressed.
                if (activity.selectedBitmap == null) {
                    TipDialogBuilder tipDialog = TipDialogBuilder.create(activity);
                    tipDialog.setTitle(R.string.warm_tips);
                    tipDialog.setMessage(R.string.please_select_pic);
                    tipDialog.setColor(activity.getResources().getColor(R.color.error));
                    tipDialog.show();
                } else {
                    try {
                        String imgName = activity.selectedFile.getName();
                        PCCompressActivity.CompressBuilder compressBuilder = new PCCompressActivity.CompressBuilder(activity, null);
                        // The size limits come from the loaded bitmap, so a 1920x1080 bitmap gives
                        // maxWidth 1920.0 and maxHeight 1080.0; quality is the seek bar progress
                        // as is, such as 80.
                        float width = activity.selectedBitmap.getWidth();
                        compressBuilder.maxWidth = width;
                        float height = activity.selectedBitmap.getHeight();
                        compressBuilder.maxHeight = height;
                        int progress = activity.binding.qualitySeekBar.getProgress();
                        compressBuilder.quality = progress;
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        compressBuilder.compressFormat = format;
                        compressBuilder.fileName = imgName;
                        // The output keeps the source file name inside <files
                        // dir>/toolsbox/compress/. The same path is rebuilt below for the success
                        // message and for the scan, so all three must change together.
                        String destinationPath = activity.getFilesDir().getAbsolutePath().concat("/toolsbox/compress/");
                        compressBuilder.destinationDirectoryPath = destinationPath;
                        // The returned file is also assigned to the activity, and the size text
                        // two lines below reads it back from that field.
                        File file = activity.compressedFile = compressBuilder.compressToFile(activity.selectedFile);
                        activity.binding.compressedImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        activity.binding.sizeText.setText(String.format("Size : %s", activity.formatSize(activity.compressedFile.length())));
                        TipDialogBuilder tipDialog = TipDialogBuilder.create(activity);
                        tipDialog.setTitle(R.string.quality_success);
                        tipDialog.setMessage(activity.getString(R.string.save_to)
                                + activity.getFilesDir().getAbsolutePath().concat("/toolsbox/compress/") + imgName);
                        tipDialog.setColor(activity.getResources().getColor(R.color.success));
                        tipDialog.show();
                        // The FileScanner is created on the first successful compression and
                        // reused on later clicks.
                        if (activity.fileScanner == null) {
                            activity.fileScanner = new FileScanner(activity);
                        }
                        activity.fileScanner.scan(activity.getFilesDir().getAbsolutePath().concat("/toolsbox/compress/"), "image/*");
                    } catch (Exception e) {
                        Toast.makeText(activity, "压缩失败", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
