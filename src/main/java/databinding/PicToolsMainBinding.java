/*
 * Subclass of the data-binding base that takes an already inflated root and resolves its six entry
 * views by id into final fields, in layout order from first to sixth.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wh.shandu.R;

/**
 * Binding of activity_pic_tools_main: its six entries.
 */
public class PicToolsMainBinding extends ViewDataBinding {
    public final View firstEntry;
    public final View secondEntry;
    public final View thirdEntry;
    public final View fourthEntry;
    public final View fifthEntry;
    public final View sixthEntry;

    public PicToolsMainBinding(View root) {
        // The base class gets the root before the lookups run; any entry id missing from the
        // layout leaves that field null.
        super(root);
        firstEntry = root.findViewById(R.id.first_entry);
        secondEntry = root.findViewById(R.id.second_entry);
        thirdEntry = root.findViewById(R.id.third_entry);
        fourthEntry = root.findViewById(R.id.fourth_entry);
        fifthEntry = root.findViewById(R.id.fifth_entry);
        sixthEntry = root.findViewById(R.id.sixth_entry);
    }
}
