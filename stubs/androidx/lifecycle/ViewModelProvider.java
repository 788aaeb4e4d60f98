// Stand-in for AndroidX Lifecycle's ViewModelProvider: one instance per owner and class.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = owner.getViewModelStore().get(modelClass);
        if (model == null) {
            try {
                // A non-Activity owner throws here, while AndroidX fragments also get
                // AndroidViewModels through their default factory.
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(((Activity) owner).getApplication())
                        : modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            owner.getViewModelStore().put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
