/*
 * Value type for received content: a ClipData and a source code fixed at construction, plus an
 * optional link Uri and extras filled in later. CompatBuilder creates the payload up front and its
 * setters write straight into it; ApiBuilder adds nothing to it.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentPayload(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public interface Builder {
        void setLinkUri(Uri uri);

        void setExtras(Bundle extras);

        ContentPayload build();
    }

    public static class CompatBuilder implements Builder {
        public final ContentPayload payload;

        public CompatBuilder(ClipData clip, int source) {
            payload = new ContentPayload(clip, source);
        }

        @Override
        public void setLinkUri(Uri uri) {
            payload.linkUri = uri;
        }

        @Override
        public void setExtras(Bundle extras) {
            payload.extras = extras;
        }

        @Override
        public ContentPayload build() {
            // Returns that same object on every call, so setter calls made after build still
            // change a payload already handed out.
            return payload;
        }
    }

    public static final class ApiBuilder extends CompatBuilder {
        public ApiBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
