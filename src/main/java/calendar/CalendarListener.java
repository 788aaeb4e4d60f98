/*
 * Callback for a calendar view, with one call when the shown month changes and one when a day is
 * picked.
 */
package calendar;

public interface CalendarListener {
    void onDateChanged(int year, int month, int dayOfMonth);

    void onDateSelected(int year, int month, int dayOfMonth);
}
