package androidx.lifecycle;

import androidx.arch.core.util.Function;

/** switchMap(source, fn): a LiveData that follows the LiveData fn returns for the source's latest value. */
public class Transformations {
    public static LiveData switchMap(LiveData source, Function fn) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        Observer<Object> forward = result::setValue;
        LiveData[] current = new LiveData[1];
        source.observeForever(value -> {
            LiveData next = (LiveData) fn.apply(value);
            if (current[0] != null) {
                current[0].removeObserver(forward);
            }
            current[0] = next;
            if (next != null) {
                next.observeForever(forward);
            }
        });
        return result;
    }
}
