/*
 * Shows a yearly bill screen: a line chart with an expenditure series on the left axis and an
 * income series on the right axis, and a list of month rows with expenditure and income totals.
 * BaseFragment calls createContentView to build the view and binding, then initViewModel to fetch
 * the activity-scoped AccountViewModel. It calls initViews once both view creation and onResume
 * have happened. initViews styles the chart, attaches the adapter and registers LiveData
 * observers, then posts the current year, which starts the year-driven switchMap chains. binding
 * and viewModel must both be set before initViews runs.
 */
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

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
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

public class BillChartFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set by createContentView. initViews reads it, so the view must be built first.
     */
    public FragmentBillBinding binding;
    /**
     * The view model is scoped to the activity, so its cached LiveData values and billLiveData
     * outlive this fragment's view.
     */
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

    /**
     * BaseFragment clears its flags after each call, so this runs once per created view. Each new
     * view gets fresh chart setup, a new adapter and new observers.
     */
    @Override
    public void initViews() {
        // Only the year of the current time is used. It is posted at the end to drive the
        // year-based loaders.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int year = calendar.get(Calendar.YEAR);
        binding.billBack.setOnClickListener(new BillBackClickListener(this));

        //报表属性
        chart = (LineChart) binding.chart;
        chart.getDescription().setEnabled(false);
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
        ChartAnimator chartAnimator = chart.getAnimator();
        Easing.EasingFunction easing = Easing.Linear;
        // Animates the chart animator's phaseX from 0 to 1 over 1500 ms with linear easing, so the
        // lines draw in from left to right. Only the X phase is animated here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f);
        animator.setInterpolator(easing);
        animator.setDuration(1500);
        animator.addUpdateListener(chartAnimator.a);
        animator.start();
        //设置程序图底部显示的样式
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.WHITE);
        // The legend sits at the bottom left and, because drawInside is false, outside the
        // plotting area.
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        //设置报表的x轴显示样式
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        //报表左边Y轴显示样式
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // Expenditure is plotted on this axis. Its floor is pinned at 0, so values below zero fall
        // outside the visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        //报表右边Y轴样式
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        // Income uses this axis with a fixed range of -200 to 900, so income values outside it
        // fall beyond the visible area. This axis is set up independently of the left one, so the
        // two series are not on a common scale.
        rightAxis.setAxisMaximum(900f);
        rightAxis.setAxisMinimum(-200f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        // Built over the expendEntries list as it stands when initViews runs, and plotted against
        // the left axis in holo blue.
        LineDataSet expendSet = new LineDataSet(expendEntries, "支出");
        expendSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        expendSet.setColor(ColorTemplate.getHoloBlue());
        expendSet.setCircleColor(Color.WHITE);
        expendSet.setLineWidth(2.0f);
        expendSet.setCircleRadius(3f);
        expendSet.setFillAlpha(65);
        expendSet.setFillColor(ColorTemplate.getHoloBlue());
        expendSet.setHighLightColor(Color.rgb(244, 117, 117));
        expendSet.setDrawCircleHole(false);

        // Income series on the right axis in red. Its circle, line width and highlight styling
        // match the expenditure set.
        LineDataSet incomeSet = new LineDataSet(incomeEntries, "收入");
        incomeSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        incomeSet.setColor(Color.RED);
        incomeSet.setCircleColor(Color.WHITE);
        incomeSet.setLineWidth(2.0f);
        incomeSet.setCircleRadius(3f);
        incomeSet.setFillAlpha(65);
        incomeSet.setFillColor(Color.RED);
        incomeSet.setDrawCircleHole(false);
        incomeSet.setHighLightColor(Color.rgb(244, 117, 117));

        // create a data object with the datasets
        LineData data = new LineData(expendSet, incomeSet);

        // value text color and size
        for (Iterator iterator = data.getDataSets().iterator(); iterator.hasNext(); ) {
            ILineDataSet set = (ILineDataSet) iterator.next();
            set.setValueTextColor(Color.WHITE);
        }

        // Second pass over the same two sets. After both loops, every value label is white at size
        // 9.
        for (Iterator iterator = data.getDataSets().iterator(); iterator.hasNext(); ) {
            ILineDataSet set = (ILineDataSet) iterator.next();
            set.setValueTextSize(9f);
        }
        // set data
        chart.setData(data);

        //月度账单列表
        RecyclerView recyclerView = (RecyclerView) binding.list;
        // A new adapter is made each time initViews runs, so its items list starts empty for each
        // new view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // If billMonthLiveData already holds a value, it is observed directly. Otherwise a new
        // switchMap over yearLiveData through BillMonthLoader is observed, which yields nothing
        // until a year is posted.
        AccountViewModel monthViewModel = this.viewModel;
        Context monthContext = getContext();
        (monthViewModel.billMonthLiveData.getValue() == null
                ? Transformations.switchMap(monthViewModel.yearLiveData, new BillMonthLoader(monthViewModel, monthContext, 0))
                : monthViewModel.billMonthLiveData).observe(this, new BillObserver(this, 0));
        // The same choice is made for billEmptyLiveData: a cached value is observed directly,
        // otherwise a switchMap over yearLiveData through BillEmptyLoader.
        AccountViewModel emptyViewModel = this.viewModel;
        Context emptyContext = getContext();
        (emptyViewModel.billEmptyLiveData.getValue() == null
                ? Transformations.switchMap(emptyViewModel.yearLiveData, new BillEmptyLoader(emptyViewModel, emptyContext, 0))
                : emptyViewModel.billEmptyLiveData).observe(this, new Observer(this, 4));
        AccountViewModel billViewModel = this.viewModel;
        // billLiveData is created only once per view model and stored on it. Later initViews calls
        // reuse the same switchMap over billMonthLiveData instead of building another.
        if (billViewModel.billLiveData == null) {
            billViewModel.billLiveData = Transformations.switchMap(billViewModel.billMonthLiveData, new EventRouter(billViewModel, 15));
        }
        billViewModel.billLiveData.observe(this, new BillObserver(this, 1));
        // Posted last, after every observer is registered. postValue delivers on the main thread
        // later, and each switchMap built from yearLiveData then runs its loader for this year.
        this.viewModel.yearLiveData.postValue(year);
    }

    /**
     * Building the view here means BaseFragment never falls back to inflating getLayoutRes.
     * Required children are looked up in a fixed order, with id advanced before each lookup, so
     * the exception names the first missing one; if bill_title is absent, id still holds
     * R.id.bill_title when the chain falls through. Inflating with a null parent drops the root's
     * XML layout parameters.
     */
    @Override
    public View createContentView() {
        final LayoutInflater layoutInflater = getLayoutInflater();
        final View root = layoutInflater.inflate(R.layout.fragment_bill, null, false);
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
                                // Stores the binding and returns its root. initViews relies on
                                // binding being set here.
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
        // getActivity() is the owner, so this fragment and the activity's other fragments get the
        // same AccountViewModel instance. The fragment must be attached at this point.
        viewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
    }

    @Override
    public int getLayoutRes() {
        // Fallback layout for BaseFragment. It is only used if createContentView returns null, and
        // it matches what createContentView inflates.
        return R.layout.fragment_bill;
    }


    /**
     * Shows one row per MonthBill in items, in list order. Notifying the adapter after items
     * changes is left to the caller.
     */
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
            MonthBill item = items.get(position);
            // Amounts get one decimal place and a ¥ prefix, so an expend of 1234.56 becomes
            // "¥1234.6". Month 3 is shown as "3月". Formatting follows the device's default locale.
            holder.binding.expendSum.setText(String.format("¥%.1f", item.expend));
            ((TextView) holder.binding.incomeSum).setText(String.format("¥%.1f", item.income));
            ((TextView) holder.binding.monthTxt).setText(item.month + "月");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BillViewHolder extends RecyclerView.ViewHolder {
            public ItemBillListItemBinding binding;

            /**
             * Uses the same fail-fast lookup as createContentView: id tracks the next required
             * child, so a missing one is named in the exception. The item root LinearLayout is
             * passed to the binding twice.
             */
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
