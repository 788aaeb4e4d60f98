/*
 * Observes bill LiveData for a BillChartFragment and pushes each new value into that fragment's
 * views. The value is either a title string or a list of month sums. The kind chosen at
 * construction decides which view is fed.
 */
package app.tools.menu;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import app.model.MonthBill;

/** kind 0: month sums into the list and the chart's two series; kind 1: the summary line into the title. */
public final class BillObserver implements androidx.lifecycle.Observer<Object> {
    public final BillChartFragment fragment;
    public final int kind;

    public BillObserver(BillChartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 1 is treated as a title string. Every other kind is cast to List<MonthBill>,
        // so pairing an observer with the wrong LiveData fails at the cast.
        if (kind == 1) {
            fragment.binding.billTitle.setText((String) value);
            return;
        }
        List<MonthBill> months = (List<MonthBill>) value;
        fragment.adapter.items = months;
        fragment.adapter.notifyDataSetChanged();
        // Both series are cleared and rebuilt on every change so that no months linger from an
        // earlier year. Each point uses the month as x and the sum, cast to float, as y.
        fragment.expendEntries.clear();
        fragment.incomeEntries.clear();
        for (MonthBill bill : months) {
            fragment.expendEntries.add(new Entry(bill.month, (float) bill.expend));
            fragment.incomeEntries.add(new Entry(bill.month, (float) bill.income));
        }
        // Asks the chart to redraw, since its entry lists were changed in place.
        fragment.chart.invalidate();
    }
}
