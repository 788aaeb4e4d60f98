/*
 * Loads a generated PDF into a PdfRendererView in a bare Activity, scrolls its list and checks the
 * page label and statusListener. The label is expected to show "4 of 10" while the listener gets
 * "3/10", and the label must stay visible for at least 2900 ms after the scroll and be gone by
 * 3100 ms.
 */
package pdf.pagetracker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rajat.pdfviewer.PdfRendererView;
import com.ralrobex.pic_toolslibrary.pdf.PdfToolsTest;
import com.wh.shandu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPageScrollListenerTest {
    @Test
    public void scrollingShowsThePageThenHidesIt() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PdfRendererView view = new PdfRendererView(activity, null);
        activity.setContentView(view);
        List<String> pages = new ArrayList<>();
        view.statusListener = (page, total) -> pages.add(page + "/" + total);
        int[] sizes = new int[20];
        java.util.Arrays.fill(sizes, 100);
        view.initWithUri(Uri.fromFile(PdfToolsTest.pdf(sizes)));
        // Lets the loading work posted to the main thread finish, so pages exist before the
        // scroll.
        ShadowLooper.idleMainLooper();
        view.recyclerView.scrollTo(0, 250);
        TextView label = view.findViewById(R.id.pageNo);
        assertEquals("4 of 10", label.getText().toString());
        // The listener fires exactly once for this scroll.
        assertEquals(List.of("3/10"), pages);
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        // After 2900 ms the label must still be visible.
        assertEquals(View.VISIBLE, label.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // After 200 ms more, 3100 ms in all, it must be hidden, so the delay before hiding lies
        // between those two times.
        assertEquals(View.GONE, label.getVisibility());
    }
}
