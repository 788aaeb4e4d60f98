package app.itembinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of item_bill_list_item. */
public final class ItemBillListItemBinding {
    public final LinearLayout rootView;
    public final TextView expendSum;
    public final TextView incomeSum;
    public final TextView monthTxt;
    public final LinearLayout root;

    public ItemBillListItemBinding(LinearLayout rootView, TextView expendSum, TextView incomeSum, TextView monthTxt,
            LinearLayout root) {
        this.rootView = rootView;
        this.expendSum = expendSum;
        this.incomeSum = incomeSum;
        this.monthTxt = monthTxt;
        this.root = root;
    }
}
