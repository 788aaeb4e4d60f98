package content;

import android.view.View;
import android.widget.TextView;

public final class ContentReceiver {
    // A text view takes the clip as text; any other view leaves the payload unconsumed.
    public static ContentPayload receive(View view, ContentPayload payload) {
        if (!(view instanceof TextView)) return payload;
        for (int i = 0; i < payload.clip.getItemCount(); i++) {
            ((TextView) view).append(payload.clip.getItemAt(i).coerceToText(view.getContext()));
        }
        return null;
    }
}
