/*
 * Holds the six menu buttons of the NM menu layout, each found once by id from the root view.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wh.shandu.R;

/** Binding of activity_nmmenu_layout. */
public class NMMenuBinding extends ViewDataBinding {
    public final View firstButton;
    public final View secondButton;
    public final View thirdButton;
    public final View fourthButton;
    public final View fifthButton;
    public final View sixthButton;

    /**
     * The fields are final and set only here, so a button missing from the layout stays null for
     * the life of the binding.
     */
    public NMMenuBinding(View root) {
        super(root);
        firstButton = root.findViewById(R.id.first_button);
        secondButton = root.findViewById(R.id.second_button);
        thirdButton = root.findViewById(R.id.third_button);
        fourthButton = root.findViewById(R.id.fourth_button);
        fifthButton = root.findViewById(R.id.fifth_button);
        sixthButton = root.findViewById(R.id.sixth_button);
    }
}
