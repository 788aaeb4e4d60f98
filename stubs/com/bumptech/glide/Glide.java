// Stand-in for the Glide image loader: decodes a file or a resource into an ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
