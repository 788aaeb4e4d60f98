package app.dispatch;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import org.robolectric.RuntimeEnvironment;
import input.CommitRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {
    ContentInfo got;

    @Test
    public void commitReachesTheViewsReceiver() {
        Uri image = Uri.parse("content://pics/1"), link = Uri.parse("https://example.org/1");
        CommitRequest request = new CommitRequest(new InputContentInfo(image, new ClipDescription("pic", new String[] {"image/png"}), link));
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> { got = payload; return null; });
        Bundle opts = new Bundle();
        opts.putString("from", "ime");
        assertTrue(new CallbackAdapter(view, 0).onCommitContent(request, 1, opts));
        assertEquals(image, got.getClip().getItemAt(0).getUri());
        assertEquals(link, got.getLinkUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got.getSource());
        assertEquals("ime", got.getExtras().getString("from"));
        assertSame(request.impl.info, got.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(opts.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        assertTrue(new CallbackAdapter(view, 0).onCommitContent(request, 0, null));
        assertNull(got.getExtras());
        view.setOnReceiveContentListener(null, null);
        assertFalse(new CallbackAdapter(view, 0).onCommitContent(request, 0, null));
    }
}
