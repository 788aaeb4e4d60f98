/*
 * Handles the end of a media scan for one of four screens, chosen by kind. Each branch
 * rebroadcasts a scan-file intent and shows a success tip that says where the image went, and
 * three of the four also dismiss a loading dialog. The constructor stores host and payload
 * untyped, so each branch casts them to the types its kind implies. Kinds 0 to 2 take a String
 * path as payload, and any other kind takes a View whose context serves as the activity.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ralrobex.pic_toolslibrary.PictureBlurActivity;
import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.smalltoolslibrary.DrawActivity;
import com.ralrobex.smalltoolslibrary.QRCodeActivity;
import com.wh.shandu.R;

import java.io.File;
import java.util.Objects;

import app.tools.LoadingDialogHolder;
import app.tools.StoragePaths;
import tip.TipDialogBuilder;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Selects the branch: 0 is the blur screen, 1 the watermark screen, 2 the drawing screen, and
     * any other value the QR code screen.
     */
    public final int kind;
    /**
     * Host activity; its class must match kind, or the cast in onScanCompleted throws
     * ClassCastException.
     */
    public final Object host;
    /**
     * A String path for kinds 0 to 2 and a View for any other kind; a mismatch also fails at the
     * cast.
     */
    public final Object payload;

    public MediaScanCompletedListener(AppCompatActivity appCompatActivity, Object obj, int i) {
        this.kind = i;
        this.host = appCompatActivity;
        this.payload = obj;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = this.kind;
        if (i == 0) {
            PictureBlurActivity pictureBlurActivity = (PictureBlurActivity) this.host;
            String path = (String) this.payload;
            Objects.requireNonNull(pictureBlurActivity);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            pictureBlurActivity.sendBroadcast(intent);
            DensityUtils.loadingDialog.dismiss();
            TipDialogBuilder alerter = TipDialogBuilder.create(pictureBlurActivity);
            alerter.setTitle(R.string.保存成功);
            alerter.setMessage(pictureBlurActivity.getString(R.string.已保存到) + path);
            alerter.setColor(pictureBlurActivity.getResources().getColor(R.color.success));
            alerter.show();
        } else if (i == 1) {
            WaterMarkActivity waterMarkActivity = (WaterMarkActivity) this.host;
            String path = (String) this.payload;
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            waterMarkActivity.sendBroadcast(intent);
            DensityUtils.loadingDialog.dismiss();
            TipDialogBuilder alerter = TipDialogBuilder.create(waterMarkActivity);
            alerter.setTitle(R.string.save_success);
            alerter.setMessage(waterMarkActivity.getString(R.string.save_to) + path);
            alerter.setColor(waterMarkActivity.getResources().getColor(R.color.success));
            alerter.show();
        } else if (i == 2) {
            // This branch ignores the scanned uri and builds a content uri for the saved file
            // through the app's FileProvider authority, package name plus ".fileprovider", and it
            // dismisses no loading dialog.
            DrawActivity drawActivity = (DrawActivity) this.host;
            String path = (String) this.payload;
            Objects.requireNonNull(drawActivity);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uriForFile = FileProvider.getUriForFile(drawActivity.getApplicationContext(), drawActivity.getPackageName() + ".fileprovider", new File(path));
            intent.setData(uriForFile);
            drawActivity.sendBroadcast(intent);
            TipDialogBuilder alerter = TipDialogBuilder.create(drawActivity);
            alerter.setTitle("保存成功");
            // The message names a fixed folder under the storage base path, not the payload path.
            alerter.setMessage("保存成功" + StoragePaths.getBasePath() + "tools/工具箱/简易画板/");
            alerter.setColor(drawActivity.getResources().getColor(R.color.success));
            alerter.show();
        } else {
            // The host is cast to QRCodeActivity, but the broadcast and tip dialog use the
            // activity behind the payload view, and the dialog closed here is the
            // LoadingDialogHolder one rather than the DensityUtils one used by kinds 0 and 1.
            AppCompatActivity appCompatActivity = (QRCodeActivity) this.host;
            View view = (View) this.payload;
            Objects.requireNonNull(appCompatActivity);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            ((Activity) view.getContext()).sendBroadcast(intent);
            LoadingDialogHolder.loadingDialog.dismiss();
            TipDialogBuilder alerter = TipDialogBuilder.create((Activity) view.getContext());
            alerter.setTitle(R.string.保存成功);
            alerter.setMessage("保存成功" + StoragePaths.getBasePath() + "tools/工具箱/二维码生成/");
            alerter.setColor(appCompatActivity.getResources().getColor(R.color.success));
            alerter.show();
        }
    }
}
