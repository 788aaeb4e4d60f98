// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * Only file paths decode in this stub; Glide also loads URLs.
     */
    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<>(this, path);
    }

    public RequestBuilder<Drawable> load(Integer resId) {
        return new RequestBuilder<>(this, resId);
    }
}
