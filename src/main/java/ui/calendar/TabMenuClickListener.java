/*
 * A single click-handler class serves the add button and two popup menu entries, with the
 * behaviour chosen by type. Type 0 builds the fragment's popup menu on first use and wires its
 * four entries to new listeners of this class and of AddOrBillClickListener. It then shows the
 * popup under the add button, or hides it if it is already showing. Type 1 opens the add-account
 * screen with view type 0, and any other type opens settings; both close the popup first.
 */
package ui.calendar;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wh.shandu.R;
import com.ralterix.bc.accounts.ui.AddAccountActivity;
import com.ralterix.bc.accounts.ui.SettingActivity;

import camera.capture.CalendarBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TabMenuClickListener implements View.OnClickListener {
  public final int type;

  public final CalendarFragment owner;

  public TabMenuClickListener(CalendarFragment calendarFragment, int type) {
    this.type = type;
    this.owner = calendarFragment;

  }

  @Override public final void onClick(View view) {
    int i = this.type;
    if (i == 0) {
      final CalendarFragment fragment = owner;
      CalendarBinding calendarBinding = fragment.dataBind;
      Intrinsics.checkNotNull(calendarBinding);
      ImageView imageView = calendarBinding.addAccount;
      // The button is the anchor the popup drops down from.
      Intrinsics.checkNotNullExpressionValue(imageView, "bind.addAccount");
      // The menu popup is built once and then toggled on each click
      if (fragment.popupWindow == null) {
        // The popup is stored on the fragment so later clicks and the menu entries' listeners all
        // see the same window.
        fragment.popupWindow = new PopupWindow(fragment.requireActivity(), null, R.style.dialog);
        View addAccountView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.select_tab_view_layout, null);
        PopupWindow popupWindow = fragment.popupWindow;
        if (popupWindow != null) {
          popupWindow.setContentView(addAccountView);
        }
        PopupWindow popupWindow2 = fragment.popupWindow;
        if (popupWindow2 != null) {
          // The popup sizes to its content.
          popupWindow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PopupWindow popupWindow3 = fragment.popupWindow;
        if (popupWindow3 != null) {
          popupWindow3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PopupWindow popupWindow4 = fragment.popupWindow;
        if (popupWindow4 != null) {
          popupWindow4.setOutsideTouchable(true);
        }
        TextView incomeTv = (TextView) addAccountView.findViewById(R.id.income_tv);
        TextView expendTv = (TextView) addAccountView.findViewById(R.id.expend_tv);
        TextView billTv = (TextView) addAccountView.findViewById(R.id.bill_tv);
        TextView setting = (TextView) addAccountView.findViewById(R.id.setting_tv);
        // Income and bill go to AddOrBillClickListener types 0 and 1; expense and settings come
        // back to this class as types 1 and 2.
        incomeTv.setOnClickListener(new AddOrBillClickListener(fragment, 0));
        expendTv.setOnClickListener(new TabMenuClickListener(fragment, 1));
        billTv.setOnClickListener(new AddOrBillClickListener(fragment, 1));
        setting.setOnClickListener(new TabMenuClickListener(fragment, 2));
      }
      PopupWindow popupWindow5 = fragment.popupWindow;
      Intrinsics.checkNotNull(popupWindow5);
      if (!popupWindow5.isShowing()) {
        PopupWindow popupWindow6 = fragment.popupWindow;
        if (popupWindow6 != null) {
          // showAsDropDown places the popup just below the anchor's bottom-left corner.
          popupWindow6.showAsDropDown(imageView);
          return;
        }
        return;
      }
      PopupWindow popupWindow7 = fragment.popupWindow;
      if (popupWindow7 != null) {
        popupWindow7.dismiss();
        return;
      }
      return;
    } else if (i == 1) {
      CalendarFragment fragment = owner;
      PopupWindow popupWindow = fragment.popupWindow;
      if (popupWindow != null) {
        popupWindow.dismiss();
      }
      Intent intent = new Intent(fragment.requireActivity(), AddAccountActivity.class);
      // The expense entry passes 0 here, while the income entry passes 1, so the add screen can
      // tell the two entries apart.
      intent.putExtra("viewType", 0);
      fragment.startActivity(intent);
      return;
    } else {
      CalendarFragment fragment = owner;
      PopupWindow popupWindow = fragment.popupWindow;
      if (popupWindow != null) {
        // The popup is dismissed before navigating; the fragment field keeps the built window for
        // the next open.
        popupWindow.dismiss();
      }
      fragment.startActivity(new Intent(fragment.requireActivity(), SettingActivity.class));
      return;
    }
  }
}
