/*
 * Wraps a keyboard-committed InputContentInfo in a nested holder. The holder forwards the
 * permission request and can return the platform object itself.
 */
package input;

import android.view.inputmethod.InputContentInfo;

public final class CommitRequest {
    public final Impl impl;

    public CommitRequest(InputContentInfo info) {
        impl = new Impl(info);
    }

    public static final class Impl {
        public final InputContentInfo info;

        public Impl(InputContentInfo info) {
            this.info = info;
        }

        public void requestPermission() {
            info.requestPermission();
        }

        /**
         * Returns the same InputContentInfo the request was built with.
         */
        public Object unwrap() {
            return info;
        }
    }
}
