/*
 * Parses a token reply into DiscernTokenBean and posts it to the view model's token; a failed
 * request posts nothing at all, leaving token and errorMessage unchanged.
 */
package ocr;

import android.util.Log;

import com.ralrobex.scanlibrary.bean.DiscernTokenBean;

import com.google.gson.Gson;

public final class TokenCallback implements ResponseCallback {
    private final String clientId;
    private final OcrViewModel viewModel;


    @Override
    public void onSuccess(String info) {
        // Both lines log the client id, not the token, under two different tags.
        Log.i("HttpManager==", "info===" + this.clientId);
        Log.i("ddd==", "info===" + this.clientId);
        // Not guarded: a Gson parse error escapes onSuccess and token stays unchanged, with no
        // errorMessage posted.
        DiscernTokenBean tokenBean = new Gson().fromJson(info, DiscernTokenBean.class);
        Log.i("HttpManager==", "gson===" + tokenBean);
        this.viewModel.token.postValue(tokenBean);
    }


    @Override
    public void onFailure(int code, Throwable throwable) {
    }

    public TokenCallback(String clientId, String clientSecret, OcrViewModel viewModel) {
        this.clientId = clientId;
        this.viewModel = viewModel;
    }

}
