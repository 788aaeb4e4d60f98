/*
 * Inflates the other-scan page and gives each of its four tiles a FeatureClickListener tagged with
 * that tile's position.
 */
package app.tools.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wh.shandu.R;

/** The other-scan page: four tiles, see FeatureClickListener. */
public final class OtherScanFragment extends Fragment {
    public static OtherScanFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other_scan, container, false);
        // The order of this array matters, because the index becomes the tile's number: camera is
        // 0, edit is 1, pixel is 2 and sources is 3.
        int[] tiles = {R.id.other_camera_tv, R.id.other_edit_tv, R.id.other_pixel_tv, R.id.other_sources_tv};
        for (int i = 0; i < tiles.length; i++) {
            root.findViewById(tiles[i]).setOnClickListener(new FeatureClickListener(this, i));
        }
        return root;
    }
}
