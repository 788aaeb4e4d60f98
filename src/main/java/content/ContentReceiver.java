/*
 * Copies a ContentPayload's clip, source, link Uri and extras into a platform ContentInfo, which
 * needs API 31 or later.
 */
package content;

import android.view.ContentInfo;
import android.view.View;

public final class ContentReceiver {
    // Hands the payload to the view's receiver (its listener, else the view itself); returns what is left unconsumed.
    public static ContentPayload receive(View view, ContentPayload payload) {
        ContentInfo rest = view.performReceiveContent(new ContentInfo.Builder(payload.clip, payload.source)
                .setLinkUri(payload.linkUri).setExtras(payload.extras).build());
        // A non-null remainder is reported as the original payload unchanged; null means
        // everything was consumed.
        return rest == null ? null : payload;
    }
}
