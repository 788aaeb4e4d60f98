// Stand-in for CameraX's PreviewStreamStateObserver: holds the preview stream state.
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

public final class PreviewStreamStateObserver {
    public final MutableLiveData<PreviewView.StreamState> previewStreamState = new MutableLiveData<>();

    public void updatePreviewStreamState(PreviewView.StreamState state) {
        previewStreamState.postValue(state);
    }
}
