// Stand-in for the image loader's obfuscated options factory: t = circle-crop options.
package z3;

import com.bumptech.glide.request.RequestOptions;

public class f_2 {
    public static RequestOptions t() {
        return new RequestOptions().circleCrop();
    }
}
