/*
 * Connects calendar widget callbacks to the fragment: paging the calendar only updates the
 * year/month label, while selecting a date posts year, month and day to the shared view model and
 * refreshes it.
 */
package ui.calendar;

import android.annotation.SuppressLint;

import calendar.CalendarListener;
import camera.capture.CalendarBinding;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.AccountViewModel;

public final class CalendarSelectionListener implements CalendarListener {

  public final CalendarFragment fragment;

  public CalendarSelectionListener(final CalendarFragment calendarFragment) {
      fragment = calendarFragment;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onDateChanged(int year, int month, int dayOfMonth) {
      final CalendarBinding dataBind = fragment.dataBind;
      Intrinsics.checkNotNull(dataBind);
      // One is added to the month here, as is done for Calendar.MONTH in CalendarFragment, so the
      // label and the model use the same month numbering.
      dataBind.dateText.setText(year + "/" + (month + 1));
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
      final AccountViewModel viewModel = fragment.viewModel;
      Intrinsics.checkNotNull(viewModel);
      viewModel.year.postValue(year);

      final AccountViewModel viewModel2 = fragment.viewModel;
      Intrinsics.checkNotNull(viewModel2);
      viewModel2.month.postValue(month + 1);

      final AccountViewModel viewModel3 = fragment.viewModel;
      Intrinsics.checkNotNull(viewModel3);
      viewModel3.day.postValue(dayOfMonth);

      final AccountViewModel viewModel4 = fragment.viewModel;
      Intrinsics.checkNotNull(viewModel4);
      viewModel4.refresh();
  }
}
