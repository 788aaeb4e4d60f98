// Stand-in for the PDF viewer's UriSource: a document read from a content or file Uri.
package source;

import android.net.Uri;

public class UriSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
