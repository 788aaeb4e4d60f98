// Stand-in for an alert-banner library: a coloured title/message strip at the top of an activity.
package tip;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialogBuilder {
    public final Activity activity;
    public String title = "";
    public String message = "";
    public int color = Color.parseColor("#4CAF50");

    public TipDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static TipDialogBuilder create(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public TipDialogBuilder setTitle(int res) {
        return setTitle(activity.getString(res));
    }

    public TipDialogBuilder setTitle(String text) {
        title = text;
        return this;
    }

    public TipDialogBuilder setMessage(int res) {
        return setMessage(activity.getString(res));
    }

    public TipDialogBuilder setMessage(String text) {
        message = text;
        return this;
    }

    public TipDialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public void show() {
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(32, 24, 32, 24);
        banner.setBackgroundColor(color);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        banner.addView(titleView);
        banner.addView(messageView);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(() -> content.removeView(banner), 3000);
    }
}
