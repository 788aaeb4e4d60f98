/*
 * Click handler for the bill screen's back control. It finishes the activity that hosts the given
 * BillChartFragment.
 */
package app.tools.menu;

import android.view.View;

/** Leaves the bill screen. */
public final class BillBackClickListener implements View.OnClickListener {
    public final BillChartFragment fragment;

    public BillBackClickListener(BillChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
