// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean circleCrop;

    public RequestOptions circleCrop() {
        circleCrop = true;
        return this;
    }
}
