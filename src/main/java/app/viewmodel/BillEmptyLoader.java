/*
 * Maps a year to a LiveData that tells whether that year has no records. The query is handed to
 * TrackingLiveData together with the "records" table name. Each run also posts its answer to the
 * view model's billEmptyLiveData.
 */
package app.viewmodel;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.ralterix.bc.accounts.db.AccountsDataBase;

import roomdb.TrackingLiveData;
import viewmodel.AccountViewModel;

/** For a year: live whether it has no records. */
public final class BillEmptyLoader implements Function<Object, Object> {
    public final AccountViewModel viewModel;
    public final Context context;
    public final int kind;

    public BillEmptyLoader(AccountViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object year) {
        AccountsDataBase db = AccountsDataBase.getInstance(context);
        return new TrackingLiveData<>(db, db.tracker.liveDataContainer, false, () -> {
            Boolean empty = db.recordDao().yearRecords(String.valueOf(year)).isEmpty();
            // postValue lets the query run off the main thread while observers of
            // billEmptyLiveData still receive the same Boolean that is returned.
            viewModel.billEmptyLiveData.postValue(empty);
            return empty;
        }, new String[] {"records"});
    }
}
