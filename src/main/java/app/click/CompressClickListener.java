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

/**
 * Type 0 goes back. Any other type compresses the selected image into the app's files directory.
 */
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
                // Without a selected bitmap nothing is written, and an error-colored tip asks for
                // a picture.
                if (activity.selectedBitmap == null) {
                    TipDialogBuilder tipDialog = TipDialogBuilder.create(activity);
                    tipDialog.setTitle(R.string.warm_tips);
                    tipDialog.setMessage(R.string.please_select_pic);
                    tipDialog.setColor(activity.getResources().getColor(R.color.error));
                    tipDialog.show();
                } else {
                    // Any exception skips every later step, including the tip and the scan, and is
                    // not reported. If compressToFile throws, compressedFile keeps its earlier
                    // value.
                    try {
                        // selectedFile must be set whenever selectedBitmap is; otherwise getName
                        // throws here.
                        String imgName = activity.selectedFile.getName();
                        PCCompressActivity.CompressBuilder compressBuilder = new PCCompressActivity.CompressBuilder(activity, null);
                        float width = activity.selectedBitmap.getWidth();
                        // Sorting these fixed arrays has no effect on the result
                        int[] sortBuffer1 = {1, 5};
                        for (int pass = 1; pass < 2; pass++) {
                            int value = sortBuffer1[pass];
                            int pos;
                            int prev;
                            for (pos = pass; pos > 0; pos = prev) {
                                prev = pos - 1;
                                if (value >= sortBuffer1[prev]) {
                                    break;
                                }
                                sortBuffer1[pos] = sortBuffer1[prev];
                            }
                            sortBuffer1[pos] = value;
                        }
                        // The limits equal the bitmap's own size: a 4000×3000 bitmap gives
                        // maxWidth 4000 and maxHeight 3000.
                        compressBuilder.maxWidth = width;
                        float height = activity.selectedBitmap.getHeight();
                        int[] sortBuffer2 = {9, 4};
                        int nextStart;
                        for (int start = 0; start < 1; start = nextStart) {
                            nextStart = start + 1;
                            int min = start;
                            for (int k = nextStart; k < 2; k++) {
                                if (sortBuffer2[min] > sortBuffer2[k]) {
                                    min = k;
                                }
                            }
                            if (min != start) {
                                int tmp = sortBuffer2[start];
                                sortBuffer2[start] = sortBuffer2[min];
                                sortBuffer2[min] = tmp;
                            }
                        }
                        compressBuilder.maxHeight = height;
                        int progress = activity.binding.qualitySeekBar.getProgress();
                        int[] sortBuffer3 = {1, 5};
                        for (int pass = 1; pass < 2; pass++) {
                            int value = sortBuffer3[pass];
                            int pos;
                            int prev;
                            for (pos = pass; pos > 0; pos = prev) {
                                prev = pos - 1;
                                if (value >= sortBuffer3[prev]) {
                                    break;
                                }
                                sortBuffer3[pos] = sortBuffer3[prev];
                            }
                            sortBuffer3[pos] = value;
                        }
                        // Quality is the seek bar progress, taken as is.
                        compressBuilder.quality = progress;
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        int[] sortBuffer4 = {1, 5};
                        for (int pass = 1; pass < 2; pass++) {
                            int value = sortBuffer4[pass];
                            int pos;
                            int prev;
                            for (pos = pass; pos > 0; pos = prev) {
                                prev = pos - 1;
                                if (value >= sortBuffer4[prev]) {
                                    break;
                                }
                                sortBuffer4[pos] = sortBuffer4[prev];
                            }
                            sortBuffer4[pos] = value;
                        }
                        // Output is always JPEG, whatever the source format.
                        compressBuilder.compressFormat = format;
                        int[] sortBuffer5 = {1, 5};
                        for (int pass = 1; pass < 2; pass++) {
                            int value = sortBuffer5[pass];
                            int pos;
                            int prev;
                            for (pos = pass; pos > 0; pos = prev) {
                                prev = pos - 1;
                                if (value >= sortBuffer5[prev]) {
                                    break;
                                }
                                sortBuffer5[pos] = sortBuffer5[prev];
                            }
                            sortBuffer5[pos] = value;
                        }
                        // The source file name is reused as the output name, and the tip message
                        // relies on this.
                        compressBuilder.fileName = imgName;
                        // The directory is filesDir plus "/toolsbox/compress/". The same path is
                        // built again for the tip and the scan, so all three must change together.
                        String destinationPath = activity.getFilesDir().getAbsolutePath().concat("/toolsbox/compress/");
                        int[] sortBuffer6 = {9, 4};
                        int nextStart2;
                        for (int start = 0; start < 1; start = nextStart2) {
                            nextStart2 = start + 1;
                            int min = start;
                            for (int k = nextStart2; k < 2; k++) {
                                if (sortBuffer6[min] > sortBuffer6[k]) {
                                    min = k;
                                }
                            }
                            if (min != start) {
                                int tmp = sortBuffer6[start];
                                sortBuffer6[start] = sortBuffer6[min];
                                sortBuffer6[min] = tmp;
                            }
                        }
                        compressBuilder.destinationDirectoryPath = destinationPath;
                        int[] sortBuffer7 = {9, 4};
                        int nextStart3;
                        for (int start = 0; start < 1; start = nextStart3) {
                            nextStart3 = start + 1;
                            int min = start;
                            for (int k = nextStart3; k < 2; k++) {
                                if (sortBuffer7[min] > sortBuffer7[k]) {
                                    min = k;
                                }
                            }
                            if (min != start) {
                                int tmp = sortBuffer7[start];
                                sortBuffer7[start] = sortBuffer7[min];
                                sortBuffer7[min] = tmp;
                            }
                        }
                        // The preview is decoded from the returned file, so it shows the
                        // compressed result rather than selectedBitmap.
                        File file = activity.compressedFile = compressBuilder.compressToFile(activity.selectedFile);
                        activity.binding.compressedImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        // Shows compressedFile.length(), in bytes, passed through formatSize.
                        activity.binding.sizeText.setText(String.format("Size : %s", activity.formatSize(activity.compressedFile.length())));
                        TipDialogBuilder tipDialog = TipDialogBuilder.create(activity);
                        tipDialog.setTitle(R.string.quality_success);
                        tipDialog.setMessage(activity.getString(R.string.save_to)
                                + activity.getFilesDir().getAbsolutePath().concat("/toolsbox/compress/") + imgName);
                        tipDialog.setColor(activity.getResources().getColor(R.color.success));
                        tipDialog.show();
                        // The scanner is created on first use and reused on later clicks.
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
