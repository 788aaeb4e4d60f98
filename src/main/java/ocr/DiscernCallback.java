/*
 * Parses a classification reply into DiscerInBaseBean and posts its result list to the view
 * model's discernInfos; parse errors and failed requests are reported through errorMessage.
 */
package ocr;

import android.util.Log;

import com.ralrobex.scanlibrary.bean.DiscerInBaseBean;

import com.google.gson.Gson;

public final class DiscernCallback implements ResponseCallback {
    private final OcrViewModel viewModel;


    @Override
    public void onSuccess(String info) {
        try {
            Log.i("ddd==", "info====" + info);
            // Gson returns null for an empty body, so the getResult call below throws and the
            // catch posts the error text instead.
            DiscerInBaseBean baseBean = new Gson().fromJson(info, DiscerInBaseBean.class);
            Log.i("ddd==", "jiexi====" + baseBean);
            this.viewModel.discernInfos.postValue(baseBean.getResult());
        } catch (Exception e) {
            Log.i("ddd==", "" + e);
            this.viewModel.errorMessage.postValue("今日次数已经用完");
        }

    }


    @Override
    public void onFailure(int code, Throwable throwable) {
        // The code and throwable are not inspected; every failure yields the same text.
        this.viewModel.errorMessage.postValue("识别失败");
    }

    public DiscernCallback(OcrViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
