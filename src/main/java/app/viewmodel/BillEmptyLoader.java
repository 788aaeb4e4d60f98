package app.viewmodel;

import android.content.Context;

import com.ralterix.bc.accounts.db.AccountsDataBase;

import roomdb.TrackingLiveData;
import viewmodel.AccountViewModel;

/** For a year: live whether it has no records. */
public final class BillEmptyLoader implements j.a_2<Object, Object> {
    public final AccountViewModel viewModel;
    public final Context context;
    public final int kind;

    public BillEmptyLoader(AccountViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object a_6(Object year) {
        AccountsDataBase db = AccountsDataBase.getInstance(context);
        return new TrackingLiveData<>(db, db.tracker.liveDataContainer, false, () -> {
            Boolean empty = db.recordDao().yearRecords(String.valueOf(year)).isEmpty();
            viewModel.billEmptyLiveData.postValue(empty);
            return empty;
        }, new String[] {"records"});
    }
}
