/*
 * Builds a calendar widget in code. It has a bar with previous and next buttons, a seven-column
 * grid of day numbers, and a text block for records. One Calendar instance holds the shown month
 * and the chosen day. Moving the month redraws the grid and selecting a day updates that instance,
 * and both then report to the listener. setEntries only fills the text block and never touches the
 * grid.
 */
package calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

/** A month of day buttons with previous/next month buttons, and the chosen day's records below. */
public class MonthCalendarView extends LinearLayout {
    /**
     * Starts at the current date, and its month decides how many day cells showDays draws.
     */
    private final Calendar shown = Calendar.getInstance();
    private final GridLayout days;
    private final TextView records;
    /**
     * Must be set before the first month or day tap, because both calls use it without a null
     * check.
     */
    private CalendarListener listener;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button prev = new Button(context);
        prev.setText("<");
        prev.setOnClickListener(v -> moveMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        bar.addView(prev);
        bar.addView(next);
        addView(bar);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        records = new TextView(context);
        addView(records);
        showDays();
    }

    public void setOnCalendarClickListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setEntries(List<?> entries) {
        StringBuilder text = new StringBuilder();
        for (Object entry : entries) {
            // Puts each entry's toString on its own line. trim drops the final newline, and an
            // empty list gives empty text.
            text.append(entry).append('\n');
        }
        records.setText(text.toString().trim());
    }

    public void moveMonth(int by) {
        // Calendar.add rolls the year and clamps the day. January plus -1 gives December of the
        // previous year, and the 31st moved into a 30-day month becomes the 30th.
        shown.add(Calendar.MONTH, by);
        showDays();
        // The month is Calendar's 0-based value, so March is reported as 2.
        listener.onDateChanged(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
    }

    public void selectDay(int day) {
        // Changes the day inside the shown month, so a later moveMonth starts from the picked day.
        shown.set(Calendar.DAY_OF_MONTH, day);
        listener.onDateSelected(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), day);
    }

    private void showDays() {
        days.removeAllViews();
        // getActualMaximum gives the month's length, for example 28 or 29 for February. Cells fill
        // from the grid's first column, whatever weekday the 1st falls on.
        for (int d = 1; d <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            TextView cell = new TextView(getContext());
            // Copies d into an effectively final local so that each click handler keeps its own
            // day.
            int day = d;
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(44);
            cell.setMinHeight(40);
            cell.setOnClickListener(v -> selectDay(day));
            days.addView(cell);
        }
    }
}
