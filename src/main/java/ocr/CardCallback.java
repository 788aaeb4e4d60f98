/*
 * Turns a card-recognition reply into a CardInfoBean and posts it to the view model's
 * cardInfoBack, reading the nested words_result value first; any parsing problem or failed request
 * posts a fixed text to errorMessage instead.
 */
package ocr;

import com.ralrobex.scanlibrary.bean.CardInfoBean;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class CardCallback implements ResponseCallback {
    private final OcrViewModel viewModel;


    @Override
    public void onSuccess(String info) {
        try {
            // getString returns the nested object as JSON text, which Gson then parses; a missing
            // words_result key throws and lands in the catch below.
            String wordsResult = (new JSONObject(info)).getString("words_result");
            CardInfoBean cardInfo = new Gson().fromJson(wordsResult, CardInfoBean.class);
            this.viewModel.cardInfoBack.postValue(cardInfo);
        } catch (Exception e) {
            // Malformed JSON, a missing key and a Gson error all reach this one message, so
            // observers can't tell them apart.
            this.viewModel.errorMessage.postValue("今日次数已经用完");
        }

    }


    @Override
    public void onFailure(int code, Throwable throwable) {
        this.viewModel.errorMessage.postValue("识别失败");
    }

    public CardCallback(OcrViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
