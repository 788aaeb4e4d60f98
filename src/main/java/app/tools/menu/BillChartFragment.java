package app.tools.menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.noober.background.view.BLLinearLayout;
import com.wh.shandu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.camera.Observer;
import app.databinding.FragmentBillBinding;
import app.dispatch.EventRouter;
import app.itembinding.ItemBillListItemBinding;
import app.model.MonthBill;
import viewmodel.AccountViewModel;
import app.viewmodel.BillEmptyLoader;
import app.viewmodel.BillMonthLoader;

/**
 * Bill screen. A line chart shows an expense series on the left axis and an income series on the
 * right, with a month list below. Both are driven by observers on the AccountViewModel bill data.
 */
public class BillChartFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public FragmentBillBinding binding;
    public AccountViewModel viewModel;
    public BillAdapter adapter;
    public LineChart chart;
    /**
     * 支出
     */
    public ArrayList<Entry> expendEntries = new ArrayList<>();

    /**
     * 收入
     */
    public ArrayList<Entry> incomeEntries = new ArrayList<>();

    @Override
    public void initViews() {
        // The year comes from the device clock in the default time zone. It is handed to
        // yearLiveData only at the end of this method.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int year = calendar.get(Calendar.YEAR);
        binding.billBack.setOnClickListener(new BillBackClickListener(this));

        //报表属性
        chart = (LineChart) binding.chart;
        chart.getDescription().a = false;
        chart.setTouchEnabled(true);
        //阻尼
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.LTGRAY);
        // X 方向 1.5 秒入场动画
        s5.a_2 chartAnimator = chart.w;
        s5.b_2.c_2 easing = s5.b_2.a;
        ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f);
        animator.setInterpolator(easing);
        animator.setDuration(1500);
        animator.addUpdateListener(chartAnimator.a);
        animator.start();
        //设置程序图底部显示的样式
        u5.e_2 legend = chart.getLegend();
        legend.l = 6;
        legend.a(11f);
        legend.e = Color.WHITE;
        legend.h = 3;
        legend.g = 1;
        legend.i = 1;
        legend.j = false;

        //设置报表的x轴显示样式
        u5.h_2 xAxis = chart.getXAxis();
        xAxis.a(11f);
        xAxis.e = Color.WHITE;
        xAxis.q = false;
        xAxis.r = false;

        //报表左边Y轴显示样式
        u5.i_2 leftAxis = chart.getAxisLeft();
        leftAxis.e = c6.a_2.a();
        leftAxis.x = true;
        leftAxis.A = 0f;
        // B is kept equal to |z - A|. With A set to 0 here, B equals |z|.
        leftAxis.B = Math.abs(leftAxis.z - leftAxis.A);
        leftAxis.q = true;
        leftAxis.p = true;

        //报表右边Y轴样式
        u5.i_2 rightAxis = chart.getAxisRight();
        rightAxis.e = Color.RED;
        rightAxis.y = true;
        rightAxis.z = 900f;
        rightAxis.B = Math.abs(rightAxis.z - rightAxis.A);
        rightAxis.x = true;
        rightAxis.A = -200f;
        // B is recomputed after A changes: |900 - (-200)| = 1100. The value set three lines up
        // used the old A. If z or A is moved, keep this line after both.
        rightAxis.B = Math.abs(rightAxis.z - rightAxis.A);
        rightAxis.q = false;
        rightAxis.E = false;
        rightAxis.p = false;

        // Expense goes to the LEFT axis and income to the RIGHT axis. Each set is built over the
        // entry list held in a field.
        v5.g_2 expendSet = new v5.g_2(expendEntries, "支出");
        expendSet.d = u5.i_2.a_2.LEFT;
        expendSet.y0(c6.a_2.a());
        expendSet.D0(Color.WHITE);
        expendSet.C0(2.0f);
        expendSet.E0(3f);
        expendSet.y = 65;
        expendSet.x = c6.a_2.a();
        expendSet.t = Color.rgb(244, 117, 117);
        expendSet.I = false;

        v5.g_2 incomeSet = new v5.g_2(incomeEntries, "收入");
        incomeSet.d = u5.i_2.a_2.RIGHT;
        incomeSet.y0(Color.RED);
        incomeSet.D0(Color.WHITE);
        incomeSet.C0(2.0f);
        incomeSet.E0(3f);
        incomeSet.y = 65;
        incomeSet.x = Color.RED;
        incomeSet.I = false;
        incomeSet.t = Color.rgb(244, 117, 117);

        // create a data object with the datasets
        v5.d_2 data = new v5.f_2(expendSet, incomeSet);

        // value text color and size
        for (Iterator iterator = data.i.iterator(); iterator.hasNext(); ) {
            z5.d_2 set = (z5.d_2) iterator.next();
            set.a0(Color.WHITE);
        }

        for (Iterator iterator = data.i.iterator(); iterator.hasNext(); ) {
            z5.d_2 set = (z5.d_2) iterator.next();
            set.t(9f);
        }
        // set data
        chart.setData(data);

        //月度账单列表
        RecyclerView recyclerView = (RecyclerView) binding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // If billMonthLiveData has no value yet, a new transformation of yearLiveData with
        // BillMonthLoader is observed. Otherwise the existing LiveData is observed directly.
        // billEmptyLiveData below follows the same pattern.
        AccountViewModel monthViewModel = this.viewModel;
        Context monthContext = getContext();
        (monthViewModel.billMonthLiveData.getValue() == null
                ? Transformations.a(monthViewModel.yearLiveData, new BillMonthLoader(monthViewModel, monthContext, 0))
                : monthViewModel.billMonthLiveData).observe(this, new BillObserver(this, 0));
        AccountViewModel emptyViewModel = this.viewModel;
        Context emptyContext = getContext();
        (emptyViewModel.billEmptyLiveData.getValue() == null
                ? Transformations.a(emptyViewModel.yearLiveData, new BillEmptyLoader(emptyViewModel, emptyContext, 0))
                : emptyViewModel.billEmptyLiveData).observe(this, new Observer(this, 4));
        AccountViewModel billViewModel = this.viewModel;
        // billLiveData is built only once per view model, from billMonthLiveData. Repeated
        // initViews calls reuse it rather than stacking new transformations.
        if (billViewModel.billLiveData == null) {
            billViewModel.billLiveData = Transformations.a(billViewModel.billMonthLiveData, new EventRouter(billViewModel, 15));
        }
        billViewModel.billLiveData.observe(this, new BillObserver(this, 1));
        // This runs after every observer above is registered.
        this.viewModel.yearLiveData.postValue(year);
    }

    @Override
    public View createContentView() {
        final LayoutInflater layoutInflater = getLayoutInflater();
        // The view is inflated without a parent. The root must be a ConstraintLayout, or the cast
        // below throws.
        final View root = layoutInflater.inflate(R.layout.fragment_bill, null, false);
        // id follows the lookup in progress, so the exception names the first view not found.
        int id = R.id.bill_back;
        ImageView billBack = (ImageView) ViewBindings.findChildViewById(root, R.id.bill_back);
        if (billBack != null) {
            id = R.id.bill_title;
            TextView billTitle = (TextView) ViewBindings.findChildViewById(root, R.id.bill_title);
            if (billTitle != null) {
                id = R.id.bill_title_layout;
                FrameLayout billTitleLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.bill_title_layout);
                if (billTitleLayout != null) {
                    id = R.id.chart;
                    LineChart lineChart = (LineChart) ViewBindings.findChildViewById(root, R.id.chart);
                    if (lineChart != null) {
                        id = R.id.list;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
                        if (list != null) {
                            id = R.id.title;
                            BLLinearLayout title = (BLLinearLayout) ViewBindings.findChildViewById(root, R.id.title);
                            if (title != null) {
                                return (binding = new FragmentBillBinding((ConstraintLayout) root, billBack, billTitle,
                                        billTitleLayout, lineChart, list, title)).getRoot();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider returns the same AccountViewModel for the same owner. This screen
        // shares state with anything else scoped to d().
        viewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
    }

    @Override
    public int getLayoutRes() {
        // This is used only when createContentView returns null. That never happens here, since it
        // either returns the bound root or throws.
        return R.layout.fragment_bill;
    }


    public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

        public List<MonthBill> items = new ArrayList<>();
        public Context context;

        public BillAdapter(Context context) {
            this.context = context;
        }

        @Override
        public BillAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_bill_list_item, parent, false);
            return new BillViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BillAdapter.BillViewHolder holder, int position) {
            // position must lie within items. The month label is the month number plus 月, so 3
            // gives 3月.
            MonthBill item = items.get(position);
            // String.format uses the default locale with one decimal: 1234.56 gives "¥1234.6".
            // Some locales print a comma as the separator.
            holder.binding.expendSum.setText(String.format("¥%.1f", item.expend));
            ((TextView) holder.binding.incomeSum).setText(String.format("¥%.1f", item.income));
            ((TextView) holder.binding.monthTxt).setText(item.month + "月");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * itemView must be a LinearLayout holding expend_sum, income_sum and month_txt. It is
         * passed to the binding both as root and as the last argument.
         */
        public class BillViewHolder extends RecyclerView.ViewHolder {
            public ItemBillListItemBinding binding;

            public BillViewHolder(View itemView) {
                super(itemView);
                int id = R.id.expend_sum;
                TextView expendSum = (TextView) ViewBindings.findChildViewById(itemView, R.id.expend_sum);
                if (expendSum != null) {
                    id = R.id.income_sum;
                    TextView incomeSum = (TextView) ViewBindings.findChildViewById(itemView, R.id.income_sum);
                    if (incomeSum != null) {
                        id = R.id.month_txt;
                        TextView monthTxt = (TextView) ViewBindings.findChildViewById(itemView, R.id.month_txt);
                        if (monthTxt != null) {
                            LinearLayout root = (LinearLayout) itemView;
                            binding = new ItemBillListItemBinding(root, expendSum, incomeSum, monthTxt, root);
                            return;
                        }
                    }
                }
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
