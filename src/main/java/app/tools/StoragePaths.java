/*
 * Builds paths under shared external storage and writes bitmaps there as PNG files, each inside a
 * chosen folder and named after the current time.
 */
package app.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the small tools save their pictures: the shared storage root, ending in a separator.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * Creates the folder if it is missing and names the file after the current millisecond count,
     * so two saves within the same millisecond write to the same file.
     */
    public static String savePng(android.graphics.Bitmap bitmap, String folder) throws IOException {
        File dir = new File(getBasePath() + folder);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // The try-with-resources block closes the stream even when compress throws, and the path
        // is returned only after the stream has closed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
