/*
 * Asks the platform media scanner to index one file path, so it shows up in the media store.
 */
package r9;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a new file.
 */
public final class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path) {
        // A null MIME type lets the scanner infer the type from the file, and a null listener
        // means completion is not reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
