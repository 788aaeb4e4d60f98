package app.camera;

import android.view.View;

import java.util.List;

import app.tools.menu.BillChartFragment;
import ui.calendar.CalendarFragment;

/** kind 4: the bill's "no records" flag hides its month list; kind 5: a day's records on the calendar page. */
public final class Observer implements androidx.lifecycle.Observer<Object> {
    public final Object target;
    public final int kind;

    public Observer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 4) {
            ((BillChartFragment) target).binding.list.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
        } else {
            CalendarFragment fragment = (CalendarFragment) target;
            fragment.list = (List) value;
            fragment.dataBind.calendarView.setEntries(fragment.list);
        }
    }
}
