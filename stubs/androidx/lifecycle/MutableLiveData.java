// Stand-in for AndroidX Lifecycle's MutableLiveData; j(T) sets the value from any thread.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    public void j(T value) {
        postValue(value);
    }
}
