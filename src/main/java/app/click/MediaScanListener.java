/*
 * Finishes a save flow once MediaScannerConnection reports that a file scan is done. Depending on
 * the type, it casts the stored activity to one of five screens and broadcasts a media-scanner
 * intent carrying the returned uri. It then dismisses a static loading dialog and shows a
 * success-colored tip dialog naming the path given at construction. Type and activity must match,
 * because each branch casts unconditionally: 0 color picture, 1 grey, 2 low poly, 3 sketch, and
 * anything else avatar maker.
 */
package app.click;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.ColorPictureActivity;
import com.ralrobex.pic_toolslibrary.PictureGreyActivity;
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;
import com.ralrobex.pic_toolslibrary.PictureSketchActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.smalltoolslibrary.AvatarMakeActivity;
import com.wh.shandu.R;

import app.tools.LoadingDialogHolder;
import tip.TipDialogBuilder;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;
    /**
     * The activity is kept as an Object and cast in each branch, so a type paired with the wrong
     * activity class throws ClassCastException when the scan completes.
     */
    public final Object activity;
    /**
     * This is the path shown to the user; the callback's scannedPath argument is not used for the
     * message.
     */
    public final String path;

    public MediaScanListener(AppCompatActivity activity, String path, int type) {
        this.type = type;
        this.activity = activity;
        this.path = path;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String scannedPath, Uri uri) {
        switch (this.type) {
            case 0: {
                ColorPictureActivity colorPicture = (ColorPictureActivity) activity;
                // The uri reported by the scanner is re-sent as a MEDIA_SCANNER_SCAN_FILE
                // broadcast before the loading dialog is dismissed.
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(uri);
                colorPicture.sendBroadcast(mediaScanIntent);
                // Branches 0 to 3 dismiss the static dialog held by DensityUtils; only the avatar
                // branch dismisses the one in LoadingDialogHolder.
                DensityUtils.loadingDialog.dismiss();
                TipDialogBuilder tipDialog = TipDialogBuilder.create(colorPicture);
                tipDialog.setTitle(R.string.保存成功);
                // The message is the resource text followed directly by path, with no separator
                // added.
                tipDialog.setMessage(colorPicture.getString(R.string.已保存到) + path);
                tipDialog.setColor(colorPicture.getResources().getColor(R.color.success));
                tipDialog.show();
                return;
            }
            case 1: {
                PictureGreyActivity pictureGrey = (PictureGreyActivity) activity;
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(uri);
                pictureGrey.sendBroadcast(mediaScanIntent);
                DensityUtils.loadingDialog.dismiss();
                TipDialogBuilder tipDialog = TipDialogBuilder.create(pictureGrey);
                tipDialog.setTitle(R.string.保存成功);
                tipDialog.setMessage(pictureGrey.getString(R.string.已保存到) + path);
                tipDialog.setColor(pictureGrey.getResources().getColor(R.color.success));
                tipDialog.show();
                return;
            }
            case 2: {
                PictureLowPolyActivity pictureLowPoly = (PictureLowPolyActivity) activity;
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(uri);
                pictureLowPoly.sendBroadcast(mediaScanIntent);
                DensityUtils.loadingDialog.dismiss();
                TipDialogBuilder tipDialog = TipDialogBuilder.create(pictureLowPoly);
                // This branch uses literal title and message text instead of the string resources
                // the other branches read.
                tipDialog.setTitle("保存成功");
                tipDialog.setMessage("已保存到" + path);
                tipDialog.setColor(pictureLowPoly.getResources().getColor(R.color.success));
                tipDialog.show();
                return;
            }
            case 3: {
                PictureSketchActivity pictureSketch = (PictureSketchActivity) activity;
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(uri);
                pictureSketch.sendBroadcast(mediaScanIntent);
                DensityUtils.loadingDialog.dismiss();
                TipDialogBuilder tipDialog = TipDialogBuilder.create(pictureSketch);
                tipDialog.setTitle(R.string.保存成功);
                tipDialog.setMessage(pictureSketch.getString(R.string.已保存到) + path);
                tipDialog.setColor(pictureSketch.getResources().getColor(R.color.success));
                tipDialog.show();
                return;
            }
            default: {
                // Any type other than 0 to 3 lands here, so the caller must pass an
                // AvatarMakeActivity.
                AvatarMakeActivity avatarMake = (AvatarMakeActivity) activity;
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(uri);
                avatarMake.sendBroadcast(mediaScanIntent);
                LoadingDialogHolder.loadingDialog.dismiss();
                TipDialogBuilder tipDialog = TipDialogBuilder.create(avatarMake);
                tipDialog.setTitle(R.string.保存成功);
                tipDialog.setMessage(avatarMake.getString(R.string.已保存到) + path);
                tipDialog.setColor(avatarMake.getResources().getColor(R.color.success));
                tipDialog.show();
                return;
            }
        }
    }
}
