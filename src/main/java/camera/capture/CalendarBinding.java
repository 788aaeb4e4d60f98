/*
 * Holds three views of the over-time list layout, each looked up once by id: the date label, the
 * MonthCalendarView and the add-account image.
 */
package camera.capture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calendar.MonthCalendarView;

import com.wh.shandu.R;

/** Binding of fragment_over_time_list. */
public class CalendarBinding extends ViewDataBinding {
    public final TextView dateText;
    public final MonthCalendarView calendarView;
    public final ImageView addAccount;

    public CalendarBinding(View root) {
        super(root);
        dateText = root.findViewById(R.id.date_text);
        // The generic findViewById casts on assignment, so a calendar_view that is not a
        // MonthCalendarView throws ClassCastException here.
        calendarView = root.findViewById(R.id.calendar_view);
        addAccount = root.findViewById(R.id.add_account);
    }
}
