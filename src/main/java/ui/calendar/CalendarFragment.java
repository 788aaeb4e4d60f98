/*
 * Calendar screen fragment that shares an account view model with its activity. Once the view
 * exists, it posts today's year, month and day to the model, refreshes it, shows year/month as a
 * label and observes the model's mapped data. Calendar taps and the add button are handled by
 * listener objects that read this fragment's public fields, so viewModel, dataBind and popupWindow
 * must be set before those listeners run.
 */
package ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Transformations;

import java.util.Calendar;
import java.util.List;

import app.camera.Observer;

import camera.capture.CalendarBinding;
import entity.CalendarEntry;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.AccountTransform;
import viewmodel.AccountViewModel;

public final class CalendarFragment extends Fragment {

  public static final int defaultTab;
  static {
    defaultTab = 0;
  }
  public AccountViewModel viewModel;
  public CalendarBinding dataBind;
  public PopupWindow popupWindow;
  public List<? extends CalendarEntry> list;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The binding is kept in dataBind because onViewCreated and the listeners reach the views
    // through it.
    dataBind = ViewDataBinding.inflateInternal(inflater, com.wh.shandu.R.layout.fragment_over_time_list, null, false, null);
    Intrinsics.checkNotNull(dataBind);
    View root = dataBind.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "dataBind!!.root");
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the model each time the fragment resumes, for example on returning from the add,
    // bill or settings screens it starts.
    AccountViewModel model = this.viewModel;
    if (model != null) {
      model.refresh();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The provider is scoped to the activity, so other fragments of the same activity get this
    // same model instance.
    viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    Calendar instance = Calendar.getInstance();
    instance.setTimeInMillis(System.currentTimeMillis());
    AccountViewModel viewModel = this.viewModel;
    Intrinsics.checkNotNull(viewModel);
    viewModel.year.postValue(instance.get(Calendar.YEAR));
    viewModel = this.viewModel;
    Intrinsics.checkNotNull(viewModel);
    // Calendar.MONTH is zero-based, so March gives 2 and is posted as 3.
    viewModel.month.postValue(instance.get(Calendar.MONTH) + 1);
    viewModel = this.viewModel;
    Intrinsics.checkNotNull(viewModel);
    viewModel.day.postValue(instance.get(Calendar.DAY_OF_MONTH));
    viewModel = this.viewModel;
    Intrinsics.checkNotNull(viewModel);
    viewModel.refresh();

    CalendarBinding calendarBinding = dataBind;
    Intrinsics.checkNotNull(calendarBinding);
    StringBuilder insertZeroTime = new StringBuilder()
        .append(instance.get(Calendar.YEAR));
        insertZeroTime.append('/');
        insertZeroTime.append(instance.get(Calendar.MONTH) + 1);
    // The label is the year, a slash and the unpadded month, the same format
    // CalendarSelectionListener writes when the calendar page changes.
    calendarBinding.dateText.setText(insertZeroTime.toString());

    AccountViewModel viewModel2 = this.viewModel;
    Intrinsics.checkNotNull(viewModel2);
    Context context = getContext();
    // The mapped LiveData is created once per view model and reused when the view is created
    // again.
    if (viewModel2.mappedData == null) {
      viewModel2.mappedData = Transformations.switchMap(viewModel2.sourceData, new AccountTransform(viewModel2, context, 1));
    }
    // The activity is the lifecycle owner here, so the observer lives as long as the activity
    // rather than this fragment's view.
    viewModel2.mappedData.observe(requireActivity(), new Observer(this, 5));

    CalendarBinding calendarBinding2 = dataBind;
    Intrinsics.checkNotNull(calendarBinding2);
    calendarBinding2.calendarView.setOnCalendarClickListener(new CalendarSelectionListener(this));

    CalendarBinding calendarBinding3 = dataBind;
    Intrinsics.checkNotNull(calendarBinding3);
    calendarBinding3.addAccount.setOnClickListener(new TabMenuClickListener(this, 0));
  }

  public static final class Holder<T> {
    public int index;
    public int count;
    public T value;
  }

  public static final class OffsetLabel {
    public float offsetX;
    public float offsetY;
    public String label = "";
  }
}
