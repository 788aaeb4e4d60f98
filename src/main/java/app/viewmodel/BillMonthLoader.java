/*
 * Maps a year to a LiveData of that year's per-month sums, tied to the "records" table. Each run
 * loads the year's records once and folds them into MonthBill sums with MonthBill.of. It then
 * posts both the raw records and the sums into the view model before returning the sums.
 */
package app.viewmodel;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.ralterix.bc.accounts.db.AccountsDataBase;

import java.util.List;

import app.model.MonthBill;
import entity.CalendarEntry;
import roomdb.TrackingLiveData;
import viewmodel.AccountViewModel;

/** For a year: the live month sums of its records; also hands the records and sums to the view model. */
public final class BillMonthLoader implements Function<Object, Object> {
    public final AccountViewModel viewModel;
    public final Context context;
    public final int kind;

    public BillMonthLoader(AccountViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object year) {
        AccountsDataBase db = AccountsDataBase.getInstance(context);
        return new TrackingLiveData<>(db, db.tracker.liveDataContainer, false, () -> {
            // The sums are derived from the same list that is posted to accountsLiveData, so the
            // records and the sums always come from one query.
            List<CalendarEntry> records = db.recordDao().yearRecords(String.valueOf(year));
            List<MonthBill> months = MonthBill.of(records);
            // Both values are posted before returning, so the view model's fields match the value
            // this LiveData emits for the run.
            viewModel.accountsLiveData.postValue(records);
            viewModel.billMonthLiveData.postValue(months);
            return months;
        }, new String[] {"records"});
    }
}
