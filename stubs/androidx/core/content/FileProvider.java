// Stand-in for AndroidX FileProvider: content://<authority>/root/<absolute path> for any file.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // AndroidX throws for files outside the configured paths; this stub never does.
        return new Uri.Builder().scheme("content").authority(authority).path("root" + file.getAbsolutePath()).build();
    }
}
