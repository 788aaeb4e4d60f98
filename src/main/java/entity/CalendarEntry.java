/*
 * Plain data holder for one records row, its fields mirroring the table columns.
 */
package entity;

import java.util.Locale;

/** One row of the records table: an expense (type 1) or an income (type 2) on one day. */
public class CalendarEntry {
    public long id;
    public int type;
    public double money;
    public String dateYYYY;
    public String dateMM;
    public String dateDD;
    public long date;

    @Override
    public String toString() {
        // Locale.US forces a dot separator and %.1f keeps one decimal, so 12.34 prints as 12.3;
        // type 1 picks the first label and any other value the second.
        return String.format(Locale.US, "%s ¥%.1f", type == 1 ? "支出" : "收入", money);
    }
}
