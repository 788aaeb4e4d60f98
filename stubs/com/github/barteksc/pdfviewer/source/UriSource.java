// Stand-in for the PDF viewer's UriSource: a document read from a content or file Uri.
package com.github.barteksc.pdfviewer.source;

import android.net.Uri;

public class UriSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
