/*
 * Click handler for two popup menu entries: type 0 closes the fragment's popup and opens the
 * add-account screen with view type 1, and any other type closes it and opens the bill screen.
 */
package ui.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ralterix.bc.accounts.ui.AddAccountActivity;
import com.ralterix.bc.accounts.ui.BillActivity;

public final class AddOrBillClickListener implements View.OnClickListener {
  public final int type;

  public final CalendarFragment owner;

  public AddOrBillClickListener(CalendarFragment calendarFragment, int type) {
    this.type = type;
    this.owner = calendarFragment;
  }

  @Override public final void onClick(View view) {
    int i = this.type;
    if (i == 0) {
      // The fragment's popup may still be null if the menu was never built.
      CalendarFragment fragment = owner;
      PopupWindow popupWindow = fragment.popupWindow;
      if (popupWindow != null) {
        popupWindow.dismiss();
      }
      Intent intent = new Intent(fragment.requireActivity(), AddAccountActivity.class);
      // The add screen receives 1 here, while TabMenuClickListener's expense entry passes 0.
      intent.putExtra("viewType", 1);
      fragment.startActivity(intent);
      return;
    } else {
      CalendarFragment fragment = owner;
      PopupWindow popupWindow = fragment.popupWindow;
      if (popupWindow != null) {
        popupWindow.dismiss();
      }
      fragment.startActivity(new Intent(fragment.requireActivity(), BillActivity.class));
      return;
    }
  }
}
