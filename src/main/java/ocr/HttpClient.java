/*
 * Lazily builds one OkHttpClient and sends asynchronous POSTs to paths under a configurable base
 * address. Every result goes to a CallbackDispatcher. The base address and the client credentials
 * come from system properties that are read on each call, so changing a property affects the next
 * request.
 */
package ocr;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The recognition server's client. Paths are relative to the base address, which the system
 * property "ocr.base.url" sets (default this machine's loopback); the client id and secret are
 * settings too.
 */
public final class HttpClient {
    /**
     * Created eagerly, so every caller shares one instance and one OkHttpClient.
     */
    private static final HttpClient INSTANCE = new HttpClient();
    public OkHttpClient client;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static String baseUrl() {
        return System.getProperty("ocr.base.url", "http://127.0.0.1:8765/");
    }

    public static String clientId() {
        return System.getProperty("ocr.client.id", "shandu");
    }

    public static String clientSecret() {
        return System.getProperty("ocr.client.secret", "shandu-secret");
    }

    /**
     * Synchronized so that two first posts racing on different threads still create only one
     * OkHttpClient.
     */
    public synchronized void init() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public void post(String path, RequestBody body, ResponseCallback callback) {
        init();
        // The path is appended by plain concatenation: the base must end in "/" and the path must
        // not start with one, e.g. "recognize" → base + "recognize".
        Request request = new Request.Builder().url(baseUrl() + path).post(body).build();
        // enqueue returns at once; the ResponseCallback is later invoked on an OkHttp background
        // thread, not the main thread.
        client.newCall(request).enqueue(new CallbackDispatcher(this, callback));
    }
}
