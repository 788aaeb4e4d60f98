/*
 * Tests of the account book: the home calendar, changing month, the plus menu, adding an expense
 * and the yearly bill screen. Records go straight into the database through `add` and RecordDao
 * before a screen is built, and the screens read them back. Dates are relative to today, so the
 * assertions hold on any run date. Type 1 shows as 支出 (expense) and type 2 as 收入 (income).
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralterix.bc.accounts.db.AccountsDataBase;
import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import entity.CalendarEntry;
import records.RecordDao;
import ui.calendar.CalendarFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so 1 is added to get the 1–12 month that the header and
     * records use.
     */
    private final int month = now.get(Calendar.MONTH) + 1;
    private final int day = now.get(Calendar.DAY_OF_MONTH);
    /**
     * Incremented before each insert, so records get distinct date values 1, 2, 3 and so on.
     */
    private long stamp;

    private static RecordDao dao() {
        return AccountsDataBase.getInstance(RuntimeEnvironment.getApplication()).recordDao();
    }

    /**
     * Month and day are zero-padded with Locale.US so they are ASCII digits such as "03", while
     * the year is stored unpadded. The later checks on dateMM and dateDD depend on this format.
     */
    private void add(int type, double money, int y, int m, int d) {
        CalendarEntry e = new CalendarEntry();
        e.type = type;
        e.money = money;
        e.dateYYYY = String.valueOf(y);
        e.dateMM = String.format(Locale.US, "%02d", m);
        e.dateDD = String.format(Locale.US, "%02d", d);
        e.date = ++stamp;
        dao().insert(e);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String shown(Activity a) {
        // Child 2 of the calendar view is the text listing the picked day's records, one line per
        // record.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.calendar_view)).getChildAt(2)).getText().toString();
    }

    /**
     * `part` picks a child of the calendar view, and `child` picks a view inside it. In these
     * tests part 0 holds the month arrows (0 = previous, 1 = next) and part 1 holds the day cells,
     * where child n is day n+1.
     */
    private static void pick(Activity a, int part, int child) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.calendar_view)).getChildAt(part)).getChildAt(child).performClick();
    }

    /**
     * The menu must close after an item is tapped. The method returns the intent that the tap
     * started.
     */
    private static Intent menuItem(AccountMainActivity a, int item) {
        CalendarFragment f = (CalendarFragment) a.getSupportFragmentManager().getFragments().get(0);
        a.findViewById(R.id.add_account).performClick();
        assertTrue(f.popupWindow.isShowing());
        f.popupWindow.getContentView().findViewById(item).performClick();
        assertFalse(f.popupWindow.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeShowsThisMonthAndOnlyTheDaysRecords() {
        // The day index for otherDay is 2 when today is the 1st and 1 otherwise, so it never
        // equals today.
        int otherDay = day == 1 ? 2 : 1;
        add(1, 12.5, year, month, day);
        add(2, 30, year, month, day);
        add(1, 99, year, month, otherDay);
        // The records from another month and another year must not appear among today's records.
        add(1, 77, year, month == 1 ? 2 : 1, day);
        add(1, 55, year - 1, month, day);
        AccountMainActivity a = Robolectric.setupActivity(AccountMainActivity.class);
        assertEquals(year + "/" + month, text(a, R.id.date_text));
        // Income is listed before expense, and each amount is shown as a double such as 30.0.
        assertEquals("收入 ¥30.0\n支出 ¥12.5", shown(a));

        pick(a, 1, otherDay - 1);
        assertEquals("支出 ¥99.0", shown(a));
    }

    @Test
    public void changingTheMonthChangesHeaderThenPickedDayShowsItsRecords() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.add rolls over into January of the next year, so the record lands on day 1 of
        // next month even in December.
        add(2, 8, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 1);
        add(2, 9, year, month, 1);
        AccountMainActivity a = Robolectric.setupActivity(AccountMainActivity.class);
        pick(a, 0, 1);
        assertEquals(next.get(Calendar.YEAR) + "/" + (next.get(Calendar.MONTH) + 1), text(a, R.id.date_text));
        pick(a, 1, 0);
        // After moving forward, day 1 shows only next month's 8, not this month's 9 on the same
        // day number.
        assertEquals("收入 ¥8.0", shown(a));
        pick(a, 0, 0);
        assertEquals(year + "/" + month, text(a, R.id.date_text));
    }

    @Test
    public void plusIconTogglesTheMenuAndItsItemsOpenTheirScreens() {
        AccountMainActivity a = Robolectric.setupActivity(AccountMainActivity.class);
        CalendarFragment f = (CalendarFragment) a.getSupportFragmentManager().getFragments().get(0);
        a.findViewById(R.id.add_account).performClick();
        assertTrue(f.popupWindow.isShowing());
        a.findViewById(R.id.add_account).performClick();
        assertFalse(f.popupWindow.isShowing());

        Intent expend = menuItem(a, R.id.expend_tv);
        // The expense screen is opened with viewType 0 and income with 1, although the stored
        // expense type is 1.
        assertEquals(0, expend.getIntExtra("viewType", -1));
        assertEquals("支出", text(Robolectric.buildActivity(AddAccountActivity.class, expend).setup().get(), R.id.add_title));
        Intent income = menuItem(a, R.id.income_tv);
        assertEquals(1, income.getIntExtra("viewType", -1));
        assertEquals("收入", text(Robolectric.buildActivity(AddAccountActivity.class, income).setup().get(), R.id.add_title));
        assertEquals(BillActivity.class.getName(), menuItem(a, R.id.bill_tv).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), menuItem(a, R.id.setting_tv).getComponent().getClassName());
    }

    @Test
    public void addedExpenseIsStoredOnTheChosenDayAndShownOnTheCalendar() {
        AccountMainActivity a = Robolectric.setupActivity(AccountMainActivity.class);
        pick(a, 1, 2);
        assertEquals("", shown(a));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, menuItem(a, R.id.expend_tv))
                .setup().get();
        // An empty amount and a lone "." are both rejected, and the screen stays open.
        for (String unusable : new String[] {"", "."}) {
            ((EditText) add.findViewById(R.id.money_et)).setText(unusable);
            add.findViewById(R.id.save_btn).performClick();
            assertFalse(add.isFinishing());
        }
        ((EditText) add.findViewById(R.id.money_et)).setText("12.5");
        add.findViewById(R.id.save_btn).performClick();
        assertTrue(add.isFinishing());

        // The home screen shows the new record on day 3 without being rebuilt.
        assertEquals("支出 ¥12.5", shown(a));
        List<CalendarEntry> stored = dao().yearRecords(String.valueOf(year));
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).type);
        // Day 3 is the cell picked at index 2, so the stored date is the zero-padded month
        // followed by "03".
        assertEquals(String.format(Locale.US, "%02d", month) + "03", stored.get(0).dateMM + stored.get(0).dateDD);
    }

    @Test
    public void billSumsThisYearsRecordsByMonthIntoChartAndListAndBackLeaves() {
        // January sums to expense 10+5=15 and income 20, and March to income 7. February has no
        // records and gets no row, and last year's 100 is left out.
        add(1, 10, year, 1, 5);
        add(1, 5, year, 1, 20);
        add(2, 20, year, 1, 9);
        add(2, 7, year, 3, 2);
        add(1, 100, year - 1, 1, 5);
        BillActivity bill = Robolectric.setupActivity(BillActivity.class);
        ViewGroup rows = (ViewGroup) ((ViewGroup) bill.findViewById(R.id.list)).getChildAt(0);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.list).getVisibility());
        assertEquals(2, rows.getChildCount());
        String[][] expected = {{"1月", "¥15.0", "¥20.0"}, {"3月", "¥0.0", "¥7.0"}};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.month_txt)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.expend_sum)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.income_sum)).getText().toString());
        }
        List<ILineDataSet> sets = ((LineChart) bill.findViewById(R.id.chart)).getData().getDataSets();
        // Each point is (month number, total). March has no expenses, so its expense point is 0.0.
        assertEquals("支出 [1.0,15.0] [3.0,0.0]", series((LineDataSet) sets.get(0)));
        assertEquals("收入 [1.0,20.0] [3.0,7.0]", series((LineDataSet) sets.get(1)));
        // Four records this year, with expense total 15 and income total 20+7=27.
        assertEquals("4笔  支出¥15.0  收入¥27.0", text(bill, R.id.bill_title));

        bill.findViewById(R.id.bill_back).performClick();
        assertTrue(bill.isFinishing());
    }

    @Test
    public void billOfAYearWithoutRecordsHidesTheListUntilOneIsAdded() {
        add(1, 100, year - 1, 1, 5);
        BillActivity bill = Robolectric.setupActivity(BillActivity.class);
        // With no records this year the list is hidden. Inserting one later shows it without
        // rebuilding the screen, so the screen follows database changes.
        assertEquals(View.GONE, bill.findViewById(R.id.list).getVisibility());
        add(2, 6, year, 2, 1);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.list).getVisibility());
        assertEquals(1, ((ViewGroup) ((ViewGroup) bill.findViewById(R.id.list)).getChildAt(0)).getChildCount());
    }

    private static String series(LineDataSet set) {
        // Formats a set as its label followed by " [x,y]" for each entry, in entry order.
        StringBuilder s = new StringBuilder(set.getLabel());
        for (Entry e : set.getEntries()) {
            s.append(" [").append(e.getX()).append(',').append(e.getY()).append(']');
        }
        return s.toString();
    }
}
