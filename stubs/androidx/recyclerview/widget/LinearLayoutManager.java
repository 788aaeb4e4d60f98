// Stand-in for AndroidX RecyclerView's LinearLayoutManager: vertical layout and visibility
// queries.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager {
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    public int getChildCount() {
        return recyclerView.content.getChildCount();
    }

    public int getPosition(View view) {
        return recyclerView.content.indexOfChild(view);
    }

    public View findOneVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartiallyVisible) {
        int top = recyclerView.getScrollY();
        int bottom = top + recyclerView.getHeight();
        View partial = null;
        for (int i = from; i < to; i++) {
            View child = recyclerView.content.getChildAt(i);
            // A later fully visible child wins over an earlier partly visible one even when
            // completelyVisible is false; AndroidX returns the first child that is visible at all.
            if (child.getTop() >= top && child.getBottom() <= bottom) {
                return child;
            }
            if (partial == null && child.getBottom() > top && child.getTop() < bottom) {
                partial = child;
            }
        }
        return completelyVisible && !acceptPartiallyVisible ? null : partial;
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, getChildCount(), false, true);
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }
}
