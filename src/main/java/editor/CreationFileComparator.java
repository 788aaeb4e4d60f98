/*
 * Sorts files by last-modified time, newest first.
 */
package editor;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationListPageActivity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved creations newest first.
 */
public final class CreationFileComparator implements Comparator<File> {
    public final MyCreationListPageActivity activity;

    public CreationFileComparator(MyCreationListPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File a, File b) {
        // Arguments are swapped so larger times sort first; Long.compare avoids int overflow, and
        // files that do not exist report 0, so they sort last.
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
