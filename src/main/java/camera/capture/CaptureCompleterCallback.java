/*
 * Bridges capture-settings callbacks to a future's completer. Completion resolves the future with
 * null, and failure fails it with the given exception.
 */
package camera.capture;

import cameraimpl.CaptureSettings;

import futures.FutureAdapter;

public final class CaptureCompleterCallback implements CaptureSettings.Callback {
    public final CaptureController controller;
    public final FutureAdapter.Completer completer;

    public CaptureCompleterCallback(CaptureController controller, FutureAdapter.Completer completer) {
        this.controller = controller;
        this.completer = completer;
    }

    @Override
    public void onCompleted() {
        // Null is the result because only success or failure is reported, never a value.
        completer.set(null);
    }

    @Override
    public void onFailed(Exception e) {
        completer.setException(e);
    }
}
