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
    public static final a_2 c = new a_2();
    public final Activity activity;
    public String title = "";
    public String message = "";
    public int color = Color.parseColor("#4CAF50");

    public TipDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static final class a_2 {
        public static TipDialogBuilder a(a_2 companion, Activity activity, int style, int mask) {
            return new TipDialogBuilder(activity);
        }
    }

    public static TipDialogBuilder create(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public static TipDialogBuilder with(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public static TipDialogBuilder a(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public TipDialogBuilder setTitle(int res) {
        return setTitle(activity.getString(res));
    }

    public TipDialogBuilder setTitle(String text) {
        title = text;
        return this;
    }

    public TipDialogBuilder setTitleText(String text) {
        return setTitle(text);
    }

    public TipDialogBuilder setMessage(int res) {
        return setMessage(activity.getString(res));
    }

    public TipDialogBuilder setMessage(String text) {
        message = text;
        return this;
    }

    public TipDialogBuilder setMessageText(String text) {
        return setMessage(text);
    }

    public TipDialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public TipDialogBuilder setBackgroundColor(int color) {
        return setColor(color);
    }

    public void e(int res) {
        setTitle(res);
    }

    public void f(String text) {
        setTitle(text);
    }

    public void c(int res) {
        setMessage(res);
    }

    public void d(String text) {
        setMessage(text);
    }

    public void b(int color) {
        setColor(color);
    }

    public void g() {
        show();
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
