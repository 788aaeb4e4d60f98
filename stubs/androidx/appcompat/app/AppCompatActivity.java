// Stand-in for AndroidX AppCompat's AppCompatActivity: a FragmentActivity whose support action bar
// is the platform one.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Each call makes a new wrapper, unlike AppCompat, which keeps one instance.
        return bar == null ? null : new ActionBar(bar);
    }
}
