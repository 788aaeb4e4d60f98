/*
 * Holds the calendar state of the account screen: the year, month and day, the derived live data,
 * and the bill state. refresh copies the chosen date into a static array shared by every instance.
 * It then posts the day to sourceData, whose change drives the mapped record list.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.model.MonthBill;
import entity.CalendarEntry;

/** The account book's view model: the chosen day and its records, the add-record type, the bill. */
public class AccountViewModel extends ViewModel {
    /** The day last chosen on the calendar (year, month, day), the day a new record is kept under. */
    public static int[] chosenDay;
    private final MutableLiveData<Integer> viewType = new MutableLiveData<>();
    public final MutableLiveData<Integer> year = new MutableLiveData<>();
    public final MutableLiveData<Integer> month = new MutableLiveData<>();
    public final MutableLiveData<Integer> day = new MutableLiveData<>();
    public final MutableLiveData<Integer> sourceData = new MutableLiveData<>();
    public LiveData mappedData;
    public final MutableLiveData<List<CalendarEntry>> accountsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MonthBill>> billMonthLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> yearLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> billEmptyLiveData = new MutableLiveData<>();
    public LiveData billLiveData;
    public String monthText;
    public String dayText;

    public MutableLiveData<Integer> getViewType() {
        return viewType;
    }

    public void refresh() {
        // Year, month and day must all be set first, because unboxing a null value throws.
        chosenDay = new int[] {year.getValue(), month.getValue(), day.getValue()};
        // postValue can be called from any thread; the value reaches observers later, on the main
        // thread.
        sourceData.postValue(day.getValue());
    }
}
