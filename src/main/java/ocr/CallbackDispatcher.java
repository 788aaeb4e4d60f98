/*
 * Adapts OkHttp's callback to ResponseCallback, reading the whole response body as text first. A
 * network failure becomes code -1. A non-2xx status passes its code, with the body as the
 * exception message.
 */
package ocr;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an HTTP answer to its ResponseCallback: a body to onSuccess, an error code or a failed
 * call to onFailure.
 */
public final class CallbackDispatcher implements Callback {
    private final HttpClient client;
    private final ResponseCallback callback;

    public CallbackDispatcher(HttpClient client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // -1 marks a call that got no HTTP response at all.
        callback.onFailure(-1, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status check, so the server's error text becomes the
        // IOException message; string() consumes and closes the body.
        String body = response.body().string();
        if (response.isSuccessful()) {
            callback.onSuccess(body);
        } else {
            callback.onFailure(response.code(), new IOException(body));
        }
    }
}
