/*
 * Launches an image picker from ImgCallback.onGranted with request code 1, then centre-crops the
 * picked photo to a square. The square is drawn into a 400×400 bitmap through a circular mask and
 * previewed. Save writes that avatar as a PNG under a fixed tools folder, with a progress dialog
 * held in LoadingDialogHolder. It then media-scans the file with a MediaScanListener.
 */
package com.ralrobex.smalltoolslibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import java.io.IOException;
import java.io.InputStream;

import app.click.ClickDispatcher;
import app.click.MediaScanListener;
import app.tools.StoragePaths;
import app.tools.LoadingDialogHolder;

/**
 * Avatar maker: a picked photo cut to a round square, saved as a PNG.
 */
public final class AvatarMakeActivity extends AppCompatActivity {
    /**
     * Null until a pick succeeds; save refuses to run while it is null.
     */
    public Bitmap avatar;
    public ImageView avatarImage;

    public static final class ImgCallback {
        public final AvatarMakeActivity activity;

        public ImgCallback(AvatarMakeActivity activity) {
            this.activity = activity;
        }

        /**
         * Request code 1 matches the only code onActivityResult accepts.
         */
        public void onGranted() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_make);
        avatarImage = findViewById(R.id.avatarImage);
        findViewById(R.id.pick).setOnClickListener(new ClickDispatcher(this, 16));
        findViewById(R.id.save).setOnClickListener(this::save);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            // The shorter side sets the square; a 1200×800 photo gives side 800, left 200, top 0,
            // so the crop is (200, 0, 1000, 800) scaled to 400×400.
            int side = Math.min(picked.getWidth(), picked.getHeight());
            avatar = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(avatar);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The opaque circle is drawn first because SRC_IN keeps the photo only where the
            // canvas is already opaque, leaving the corners transparent.
            canvas.drawCircle(200, 200, 200, paint);
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            int left = (picked.getWidth() - side) / 2;
            int top = (picked.getHeight() - side) / 2;
            // Source and destination rectangles do the crop and the scaling in one draw.
            canvas.drawBitmap(picked, new Rect(left, top, left + side, top + side), new Rect(0, 0, 400, 400), paint);
            avatarImage.setImageBitmap(avatar);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void save(View view) {
        if (avatar == null) {
            Toast.makeText(this, R.string.small_avatar_pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored in the shared holder so code outside this method can dismiss it.
        LoadingDialogHolder.loadingDialog = ProgressDialog.show(this, null, getString(R.string.small_saving));
        try {
            String path = StoragePaths.savePng(avatar, "tools/工具箱/头像制作/");
            // The path and code 4 go to MediaScanListener, which receives the scan result.
            MediaScannerConnection.scanFile(this, new String[] {path}, null, new MediaScanListener(this, path, 4));
        } catch (IOException e) {
            // The scan is never started on failure, so the dialog is dismissed here.
            LoadingDialogHolder.loadingDialog.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
