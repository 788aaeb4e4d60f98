/*
 * Hand-written view binding for activity_body_scan: inflate builds the layout with no parent, and
 * the private constructor looks up the scan image, result text and back button once into final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wh.shandu.R;

public final class ActivityBodyScanBinding {
    public final View root;
    public final ImageView scanImage;
    public final TextView scanResultText;
    public final View backButton;

    private ActivityBodyScanBinding(View root) {
        // There is no getRoot accessor, so callers read root directly; an id missing from the
        // layout leaves its field null.
        this.root = root;
        scanImage = root.findViewById(R.id.scan_image);
        scanResultText = root.findViewById(R.id.scan_result_text);
        backButton = root.findViewById(R.id.back_button);
    }

    public static ActivityBodyScanBinding inflate(LayoutInflater inflater) {
        return new ActivityBodyScanBinding(inflater.inflate(R.layout.activity_body_scan, null, false));
    }
}
