/*
 * Receives content committed by a keyboard, together with its flags and options.
 */
package input;

import android.os.Bundle;

public interface ContentCallback {
    boolean onCommitContent(CommitRequest request, int flags, Bundle opts);
}
