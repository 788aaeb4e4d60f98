/*
 * Robolectric test that starts every activity declared in the manifest and reports all failures
 * together in one assertion.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {
    /**
     * Every Activity of the manifest starts and reaches the resumed state. BodyScanDetailsActivity
     * reads the results list its starter always sends, so it gets an empty one.
     */
    @Test
    public void everyActivityOpens() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills in the activities array of the package info.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                // Every activity gets an empty list under "scanInfo"; activities that ignore the
                // extra are not affected.
                Intent intent = new Intent(context, type).putExtra("scanInfo", new ArrayList<>());
                // setup() drives create, start, post-create, resume and becoming visible.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // An activity that finishes itself during startup counts as a failure, even though
                // it threw nothing.
                if (activity.isFinishing()) {
                    failed.add(info.name + " finished");
                }
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Keeps at most the first 1500 characters of each trace, so the combined message
                // stays readable.
                failed.add(info.name + ": " + trace.toString().substring(0, Math.min(1500, trace.toString().length())));
            }
        }
        // The message lists every failure, one per line, and the test passes only when there are
        // none.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
