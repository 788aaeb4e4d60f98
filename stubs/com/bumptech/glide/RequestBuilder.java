// Stand-in for Glide's RequestBuilder: into() decodes the model, circle-cropped if asked.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> {
    private final RequestManager manager;
    private final Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        // This decodes at full size on the calling thread with no caching, while Glide loads
        // asynchronously, scaled to the view, and caches the result.
        Bitmap bitmap = model instanceof Integer
                ? BitmapFactory.decodeResource(manager.context.getResources(), (Integer) model)
                : model == null ? null : BitmapFactory.decodeFile((String) model);
        if (bitmap != null && options.circleCrop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            bitmap = round;
        }
        view.setImageBitmap(bitmap);
    }
}
