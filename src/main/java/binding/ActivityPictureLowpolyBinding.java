/*
 * Holds the views of the low-poly picture screen, each looked up once by id from the root view.
 * They are the picture, the toolbar, the select, generate and save buttons, and a discrete seek
 * bar.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.wh.shandu.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Binding of activity_picture_lowpoly.
 */
public class ActivityPictureLowpolyBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final Toolbar toolbar;
    public final View btnSelect;
    public final View btnGenerate;
    public final View btnSave;
    public final DiscreteSeekBar seekBar;

    /**
     * findViewById returns null for an id the layout lacks, so every field here depends on the
     * layout keeping these ids.
     */
    public ActivityPictureLowpolyBinding(View root) {
        super(root);
        imageView = root.findViewById(R.id.imageView);
        toolbar = root.findViewById(R.id.toolbar);
        btnSelect = root.findViewById(R.id.btnSelect);
        btnGenerate = root.findViewById(R.id.btnGenerate);
        btnSave = root.findViewById(R.id.btnSave);
        seekBar = root.findViewById(R.id.seekBar);
    }
}
