package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.noober.background.view.BLLinearLayout;

/** Binding of fragment_bill. */
public final class FragmentBillBinding {
    public final ConstraintLayout rootView;
    public final ImageView billBack;
    public final TextView billTitle;
    public final FrameLayout billTitleLayout;
    public final LineChart chart;
    public final RecyclerView list;
    public final BLLinearLayout title;

    public FragmentBillBinding(ConstraintLayout rootView, ImageView billBack, TextView billTitle,
            FrameLayout billTitleLayout, LineChart chart, RecyclerView list, BLLinearLayout title) {
        this.rootView = rootView;
        this.billBack = billBack;
        this.billTitle = billTitle;
        this.billTitleLayout = billTitleLayout;
        this.chart = chart;
        this.list = list;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
