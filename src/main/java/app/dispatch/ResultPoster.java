package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;

import app.click.PictureHideBlendThread;
import app.click.SaveScanCompletedListener;
import tip.TipDialogBuilder;

/**
 * On the main thread after a blend (kind 17): shows the result, saves and scans it; a null
 * result closes the loading dialog with a red tip.
 */
public final class ResultPoster implements Runnable {
    public final PictureHideBlendThread thread;
    public final Bitmap result;
    public final int kind;

    public ResultPoster(PictureHideBlendThread thread, Bitmap result, int kind) {
        this.thread = thread;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        PictureHideActivity activity = thread.activity;
        if (result == null) {
            DensityUtils.loadingDialog.dismiss();
            TipDialogBuilder.create(activity).setTitle("温馨提示").setMessage("图片处理失败").setColor(Color.parseColor("#F44336")).show();
            return;
        }
        activity.resultImage.setImageBitmap(result);
        try {
            String path = ImageUtils.save(activity, result, "hide");
            ImageUtils.scan(activity, path, new SaveScanCompletedListener(thread, path));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
