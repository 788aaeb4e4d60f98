package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import entity.CalendarEntry;

/** One month's expense and income sums. */
public class MonthBill {
    public int month;
    public double expend;
    public double income;

    public static List<MonthBill> of(List<CalendarEntry> records) {
        TreeMap<Integer, MonthBill> months = new TreeMap<>();
        for (CalendarEntry e : records) {
            int m = Integer.parseInt(e.dateMM);
            MonthBill bill = months.get(m);
            if (bill == null) {
                bill = new MonthBill();
                bill.month = m;
                months.put(m, bill);
            }
            if (e.type == 1) {
                bill.expend += e.money;
            } else {
                bill.income += e.money;
            }
        }
        return new ArrayList<>(months.values());
    }
}
