package app.click;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ralrobex.pic_toolslibrary.PermissionCallback;
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;

/**
 * Low-poly screen: kind 0 picks a picture, kind 1 saves the shown one and scans it.
 */
public final class PictureActionListener implements View.OnClickListener {
    public final PictureLowPolyActivity activity;
    public final int kind;

    public PictureActionListener(PictureLowPolyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PermissionHelper.requestPermission(activity, new PermissionCallback(activity));
            return;
        }
        if (activity.imageView.getDrawable() == null) {
            return;
        }
        DensityUtils.showLoading(activity);
        new Thread(() -> {
            try {
                String path = ImageUtils.save(activity, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap(), "lowpoly");
                ImageUtils.scan(activity, path, new MediaScanListener(activity, path, 2));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }
}
