/*
 * Routes taps on the picture tools main screen by kind. Kind 0 starts a camera scan limited to QR
 * codes, with a prompt and fixed scanner options, kind 1 opens the watermark screen, and any other
 * value opens the compress screen. Each branch returns right after launching, so only one action
 * runs per tap.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrobex.pic_toolslibrary.CaptureScanActivity;
import com.ralrobex.pic_toolslibrary.PCCompressActivity;
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity;
import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.wh.shandu.R;

import java.util.Arrays;

import scanner.ScanIntentBuilder;

public final class PicToolsMainClickListener implements View.OnClickListener {
    /**
     * 0 selects scanning, 1 watermark, and any other value compression.
     */
    public final int kind;
    public final PicToolsMainActivity activity;

    public PicToolsMainClickListener(PicToolsMainActivity picToolsMainActivity, int i) {
        this.kind = i;
        this.activity = picToolsMainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                ScanIntentBuilder scanOptionsBuilder = new ScanIntentBuilder(activity);
                // Limits decoding to the QR_CODE format only.
                scanOptionsBuilder.formats = Arrays.asList(new String[]{"QR_CODE"});
                String string = activity.getString(R.string.scan_for_camera);
                // The prompt is added only when the string resource resolves to a non-null value,
                // so no null goes into extras.
                if (string != null) {
                    scanOptionsBuilder.extras.put("PROMPT_MESSAGE", string);
                }
                Integer num = 0;
                // Camera id 0, orientation left unlocked, and beep and barcode image turned on.
                // Every option goes into map extras under its string key.
                scanOptionsBuilder.extras.put("SCAN_CAMERA_ID", num);
                Boolean bool = Boolean.FALSE;
                scanOptionsBuilder.extras.put("SCAN_ORIENTATION_LOCKED", bool);
                Boolean enabled = Boolean.TRUE;
                scanOptionsBuilder.extras.put("BEEP_ENABLED", enabled);
                scanOptionsBuilder.extras.put("BARCODE_IMAGE_ENABLED", enabled);
                // CaptureScanActivity and all options in extras are set before startScan() runs.
                scanOptionsBuilder.captureActivity = CaptureScanActivity.class;
                scanOptionsBuilder.startScan();
                return;
            case 1:
                Activity watermarkHost = this.activity;
                watermarkHost.startActivity(new Intent(watermarkHost, WaterMarkActivity.class));
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected value opens the compress
            // screen instead of failing.
            default:
                Activity compressHost = this.activity;
                compressHost.startActivity(new Intent(compressHost, PCCompressActivity.class));
                return;
        }
    }
}
