/*
 * Maps a text-recognition reply onto WordInfoBean and posts it to wordInfo; a failed request posts
 * a fixed text to errorMessage instead.
 */
package ocr;

import com.ralrobex.scanlibrary.bean.WordInfoBean;

import com.google.gson.Gson;

public final class WordCallback implements ResponseCallback {
    private final OcrViewModel viewModel;


    @Override
    public void onSuccess(String info) {
        // Unguarded, so a malformed body throws out of onSuccess; an empty body yields null, which
        // is posted as is.
        WordInfoBean wordInfo = new Gson().fromJson(info, WordInfoBean.class);
        this.viewModel.wordInfo.postValue(wordInfo);
    }


    @Override
    public void onFailure(int code, Throwable throwable) {
        this.viewModel.errorMessage.postValue("识别失败");
    }

    public WordCallback(OcrViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
