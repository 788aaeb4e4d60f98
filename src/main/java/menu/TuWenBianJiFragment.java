/*
 * Fragment that inflates its tab layout and gives one tile a click handler built from the host
 * activity and a number.
 */
package menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wh.shandu.R;

import app.click.ClickDispatcher;

/** The picture-and-text tab: its tile opens the other-scan page. */
public class TuWenBianJiFragment extends Fragment {
    public static TuWenBianJiFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_tuwen_bianji, container, false);
        // ClickDispatcher receives the number 26 alongside the activity, and that number picks
        // what the tap does.
        root.findViewById(R.id.other_scan_tv).setOnClickListener(new ClickDispatcher(requireActivity(), 26));
        return root;
    }
}
