/*
 * Four untyped captured values are read in one of two ways, depending on which callback is called.
 * As a function, they are a view model, a month, a year and a context, and the argument is the
 * day. The day's fields are zero-padded, stored on the view model and turned into a bound query
 * over the records table, which is returned as table-tracking live data. As a describable
 * completer body, they are a capture controller, a settings builder, a settings list and a picture
 * stage, and the call appends one capture setting to the list. Calling the method that does not
 * match the captured types throws ClassCastException.
 */
package camera.capture;

import android.content.Context;
import android.util.Log;

import viewmodel.AccountViewModel;

import cameraimpl.CaptureSettings;
import cameraimpl.PictureStage;

import com.ralterix.bc.accounts.db.AccountsDataBase;

import futures.FutureAdapter;

import functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import records.RecordDao;
import records.RecordDaoImpl;
import records.RecordQueryCallable;

import roomdb.BoundQuery;
import roomdb.DatabaseBase;
import roomdb.LiveDataContainer;
import roomdb.TableTracker;
import roomdb.TrackingLiveData;

/**
 * Carries the captured values of two callbacks: a query for the records of one day, and the
 * resolver that issues a picture capture for a stage.
 */
public final class PhotoStageAction implements FutureAdapter.Describable, Function {
    public final Object owner;
    public final Object builder;
    public final Object sink;
    public final Object stage;

    public PhotoStageAction(Object owner, Object builder, Object sink, Object stage) {
        this.owner = owner;
        this.builder = builder;
        this.sink = sink;
        this.stage = stage;
    }

    @Override
    public Object apply(Object o) {
        AccountViewModel viewModel = (AccountViewModel) this.owner;
        Integer month = (Integer) this.builder;
        Integer year = (Integer) this.sink;
        Context context = (Context) this.stage;
        Integer day = (Integer) o;
        Objects.requireNonNull(viewModel);
        // Month and day are padded to two digits, so 3 becomes "03" and 12 stays "12". The results
        // also remain on the view model as its current month and day text.
        viewModel.monthText = (month.intValue() < 10 ? new StringBuilder("0") : new StringBuilder())
                .append(month).toString();
        viewModel.dayText = (day.intValue() < 10 ? new StringBuilder("0") : new StringBuilder())
                .append(day).toString();
        String dateText = year + viewModel.monthText + viewModel.dayText;
        // Parsing uses the default locale and time zone, so the parsed time is local midnight. A
        // parse failure leaves the time at 0. The value is only logged.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        long time;
        try {
            time = format.parse(dateText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        Log.i("ddd==", "+longForDateYearMonthDay===" + time);
        Log.i("ddd==", "+year + month + day===" + year + viewModel.monthText + viewModel.dayText);
        RecordDao dao = AccountsDataBase.getInstance(context).recordDao();
        String yearText = "" + year;
        String monthText = viewModel.monthText;
        String dayText = viewModel.dayText;
        RecordDaoImpl daoImpl = (RecordDaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // Records of the chosen day, newest first, observed as live data.
        BoundQuery query = BoundQuery.acquire(
                "SELECT * FROM records where dateYYYY ==  ? and dateMM == ? and dateDD == ? order by date DESC", 3);
        // Parameter indices start at 1 and match the three placeholders in order. A null text is
        // bound as SQL NULL.
        if (yearText == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, yearText);
        }
        if (monthText == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, monthText);
        }
        if (dayText == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, dayText);
        }
        TableTracker tracker = daoImpl.database.tracker;
        String[] tables = {"records"};
        RecordQueryCallable callable = new RecordQueryCallable(daoImpl, query);
        LiveDataContainer container = tracker.liveDataContainer;
        // Views are expanded to their underlying tables. Any name the tracker does not know,
        // checked in lower case, aborts with IllegalArgumentException before any live data is
        // built.
        String[] resolvedTables = tracker.resolveViews(tables);
        for (String table : resolvedTables) {
            if (!tracker.tableIds.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        Objects.requireNonNull(container);
        return new TrackingLiveData<>((DatabaseBase) container.database, container, false, callable, resolvedTables);
    }

    @Override
    public Object describe(FutureAdapter.Completer completer) {
        CaptureController captureController = (CaptureController) this.owner;
        CaptureSettings.Builder configBuilder = (CaptureSettings.Builder) this.builder;
        List configs = (List) this.sink;
        PictureStage pictureStage = (PictureStage) this.stage;
        Objects.requireNonNull(captureController);
        // The callback is added before build, so the built setting carries it and can complete the
        // future through the completer.
        configBuilder.addCallback(new CaptureCompleterCallback(captureController, completer));
        configs.add(configBuilder.build());
        // The returned text labels the future, for example issueTakePicture[stage=2] when the
        // stage id is 2.
        return "issueTakePicture[stage=" + pictureStage.getId() + "]";
    }
}
