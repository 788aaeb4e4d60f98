/*
 * Handles two watermark screen buttons by type code. Code 0 asks for permission through
 * PermissionHelper, and once it is granted WaterMarkPermissionCallback opens the image picker. Any
 * other code builds and shows a color picker dialog for the watermark color. The picker starts at
 * the activity's current waterMarkColor and hands the confirmed choice to a
 * ColorConfirmClickListener that wraps an EventRouter for the activity.
 */
package app.click;

import android.view.View;

import app.dispatch.EventRouter;
import renderer.ColorRendererFactory;
import com.ralrobex.pic_toolslibrary.WaterMarkActivity;
import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener;
import com.ralrobex.pic_toolslibrary.utils.ColorPickDialogBuilder;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;
import com.wh.shandu.R;

public final class WaterMarkClickListener implements View.OnClickListener {
    public final int type;
    public final WaterMarkActivity activity;

    public WaterMarkClickListener(WaterMarkActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PermissionHelper.Companion.requestPermission(activity, new WaterMarkPermissionCallback(activity));
                return;
            default:
                ColorPickDialogBuilder defaultColorChooserDialog = new ColorPickDialogBuilder(view.getContext());
                defaultColorChooserDialog.builder.setTitle(activity.getString(R.string.shuiying_color));
                // Seeds the picker with the current color in slot 0 of its initialColor array.
                defaultColorChooserDialog.initialColor[0] = activity.waterMarkColor;
                defaultColorChooserDialog.colorPickerView.setRenderer(ColorRendererFactory.getRenderer(1));
                defaultColorChooserDialog.colorPickerView.setDensity(12);
                // Live selections go to a callback that does nothing, and cancel uses a listener
                // that does nothing, so only the positive button passes a color on.
                defaultColorChooserDialog.colorPickerView.colorSelectedListeners.add(DrawLedCallback.waterMarkAction);
                defaultColorChooserDialog.builder.setPositiveButton(activity.getString(R.string.ok_txt), new ColorConfirmClickListener(defaultColorChooserDialog, new EventRouter(activity, 9)));
                defaultColorChooserDialog.builder.setNegativeButton(activity.getString(R.string.cancel_txt), DialogClickListener.waterMarkAction);
                // Typing a color value is allowed, while the alpha slider stays off.
                defaultColorChooserDialog.colorEditEnabled = true;
                defaultColorChooserDialog.alphaSliderEnabled = false;
                defaultColorChooserDialog.colorPickerView.setColorEditTextColor(activity.getResources().getColor(R.color.editTextColor));
                defaultColorChooserDialog.build().show();
                return;
        }
    }
}
