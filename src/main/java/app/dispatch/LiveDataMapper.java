package app.dispatch;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Locale;

import app.model.MonthBill;
import viewmodel.AccountViewModel;

/** Turns the year's records and month sums into the bill's summary line. */
public final class LiveDataMapper implements Function<Object, Object> {
    public final AccountViewModel viewModel;
    public final List<?> list;
    public final int kind;

    public LiveDataMapper(AccountViewModel viewModel, List<?> list, int kind) {
        this.viewModel = viewModel;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object apply(Object records) {
        double expend = 0;
        double income = 0;
        for (Object o : list) {
            expend += ((MonthBill) o).expend;
            income += ((MonthBill) o).income;
        }
        return new MutableLiveData<Object>(String.format(Locale.US, "%d笔  支出¥%.1f  收入¥%.1f",
                ((List<?>) records).size(), expend, income));
    }
}
