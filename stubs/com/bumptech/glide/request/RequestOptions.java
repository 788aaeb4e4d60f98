// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean circleCrop;

    /**
     * Not cached, unlike Glide's.
     */
    public static RequestOptions circleCropTransform() {
        RequestOptions options = new RequestOptions();
        options.circleCrop = true;
        return options;
    }
}
