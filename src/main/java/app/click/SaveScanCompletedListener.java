/*
 * Finishes a save from the hide screen once the media scanner reports back. It rebroadcasts a
 * scan-file intent for the returned uri, dismisses the DensityUtils loading dialog and shows a
 * success tip with the saved path. It reaches the activity through the stored blend thread.
 */
package app.click;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.wh.shandu.R;

import tip.TipDialogBuilder;

public class SaveScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PictureHideBlendThread thread;
    /**
     * The path shown in the message; the scanner's own path argument is ignored.
     */
    public final String path;

    public SaveScanCompletedListener(PictureHideBlendThread pictureHideBlendThread, String path) {
        this.thread = pictureHideBlendThread;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        thread.activity.sendBroadcast(intent);
        DensityUtils.loadingDialog.dismiss();
        TipDialogBuilder alerter = TipDialogBuilder.create(thread.activity);
        alerter.setTitle(R.string.保存成功);
        alerter.setMessage(thread.activity.getString(R.string.已保存到) + path);
        alerter.setColor(thread.activity.getResources().getColor(R.color.success));
        alerter.show();
    }
}
