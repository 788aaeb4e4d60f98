/*
 * Shows a form that saves one income or expense record to the accounts database and then closes
 * the host activity. The record type comes from the activity-scoped AccountViewModel. The day
 * comes from the static chosen day when one is set, and from today otherwise. Each record stores
 * the year, the zero-padded month and day, the amount and the save time.
 */
package app.tools.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralterix.bc.accounts.db.AccountsDataBase;
import com.wh.shandu.R;

import java.util.Calendar;
import java.util.Locale;

import entity.CalendarEntry;
import viewmodel.AccountViewModel;

/** Adds one expense (view type 1) or income (view type 2) of the entered amount on the chosen day. */
public final class AddAccountFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_account, container, false);
        // Scoping to the activity makes this fragment read the same view type that the rest of the
        // screen set.
        AccountViewModel viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // The view type must already be set, because its LiveData value is unboxed to an int here.
        int type = viewModel.getViewType().getValue();
        ((TextView) root.findViewById(R.id.add_title)).setText(type == 1 ? "支出" : "收入");
        EditText money = root.findViewById(R.id.money_et);
        root.findViewById(R.id.save_btn).setOnClickListener(v -> {
            double amount;
            // Empty or non-numeric input returns early, so nothing is saved and the screen stays
            // open.
            try {
                amount = Double.parseDouble(money.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            Calendar now = Calendar.getInstance();
            // The fallback builds {year, month, day} with a 1-based month, adding 1 because
            // Calendar counts months from 0. chosenDay is read in the same shape.
            int[] day = AccountViewModel.chosenDay != null ? AccountViewModel.chosenDay
                    : new int[] {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
            CalendarEntry entry = new CalendarEntry();
            entry.type = type;
            entry.money = amount;
            entry.dateYYYY = String.valueOf(day[0]);
            // Locale.US keeps the digits ASCII when month and day are padded to two places, so
            // month 3 becomes "03" and day 12 stays "12".
            entry.dateMM = String.format(Locale.US, "%02d", day[1]);
            entry.dateDD = String.format(Locale.US, "%02d", day[2]);
            // date holds the moment of saving, not the chosen day; the chosen day lives only in
            // the three string fields.
            entry.date = System.currentTimeMillis();
            AccountsDataBase.getInstance(requireActivity()).recordDao().insert(entry);
            requireActivity().finish();
        });
        return root;
    }
}
