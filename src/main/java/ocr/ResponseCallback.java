/*
 * Receives a response body on success, or a status code and cause on failure.
 */
package ocr;

public interface ResponseCallback {
    void onSuccess(String body);

    void onFailure(int code, Throwable throwable);
}
