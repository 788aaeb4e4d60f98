/*
 * Decodes a recognition reply according to an integer type fixed at construction and posts the
 * result to one of the view model's LiveData fields. The whole body is parsed as JSON first, then
 * the type picks both the bean class and the target: some branches read the nested result field,
 * while others give the full body to Gson. Most branches turn parse errors into a fixed text on
 * errorMessage; types 14, 18 and 19 let the exception escape onSuccess unchanged.
 */
package ocr;

import android.util.Log;

import com.ralrobex.scanlibrary.bean.CardInfoBean;
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.IDCardBean;
import com.ralrobex.scanlibrary.bean.RedWineBean;
import com.ralrobex.scanlibrary.bean.WordPicRemoveDiSe;

import com.google.gson.Gson;

import kotlin.Unit;

import org.json.JSONObject;

public final class RecognitionCallback implements ResponseCallback {
    private final int type;
    private final OcrViewModel viewModel;


    @Override
    public void onSuccess(String info) {
        try {
            Log.d("HTTP==", "数据返回》》" + info);
            // Parsed for every type, even where only info is used, so a body that isn't a JSON
            // object throws here and is rethrown by the outer catch without any errorMessage being
            // posted.
            JSONObject json = new JSONObject(info);

            // Type-to-target mapping: 6, 8, 10, 12, 13 and 14 go to currencyInfo, 9 to
            // currencyInfoAlt, 11 to redWine, 18 to idCardInfo, 19 to cardInfo and 20 to
            // wordPicRemove; any other value posts nothing.
            switch(this.type) {
                case 6:
                    try {
                        // Type 6 reads the nested result value, whereas 8, 10, 12 and 13 below map
                        // the whole body onto the same bean class.
                        CurrencyInfoBean currencyInfo = new Gson().fromJson(json.getString("result"), CurrencyInfoBean.class);
                        this.viewModel.currencyInfo.postValue(currencyInfo);
                    } catch (Exception e) {
                        this.viewModel.errorMessage.postValue("识别失败");
                    }
                    return;
                case 8:
                case 10:
                case 12:
                case 13:
                    try {
                        CurrencyInfoBean currencyInfo = new Gson().fromJson(info, CurrencyInfoBean.class);
                        this.viewModel.currencyInfo.postValue(currencyInfo);
                    } catch (Exception e) {
                        this.viewModel.errorMessage.postValue("识别失败");
                    }
                    return;
                case 9:
                    try {
                        CurrencyInfoBean currencyInfo = new Gson().fromJson(info, CurrencyInfoBean.class);
                        this.viewModel.currencyInfoAlt.postValue(currencyInfo);
                    } catch (Exception e) {
                        this.viewModel.errorMessage.postValue("识别失败");
                    }
                    return;
                case 11:
                    try {
                        RedWineBean redWine = new Gson().fromJson(json.getString("result"), RedWineBean.class);
                        this.viewModel.redWine.postValue(redWine);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("ppppp", "红酒识别》》" + Unit.INSTANCE);
                        this.viewModel.errorMessage.postValue("识别失败");
                    }
                    return;
                case 14:
                    // There is no inner try here, nor in 18 and 19, so a parse error leaves
                    // onSuccess through the outer catch and errorMessage isn't set.
                    CurrencyInfoBean parsed = new Gson().fromJson(info, CurrencyInfoBean.class);
                    String imageProcessed = parsed.getImage_processed();
                    // Only image_processed is carried over; every other field is an empty string
                    // or 0, so observers of currencyInfo should read just that field for this
                    // type.
                    CurrencyInfoBean processedInfo = new CurrencyInfoBean("", 0, "", "", "", "", "", imageProcessed);
                    this.viewModel.currencyInfo.postValue(processedInfo);
                    return;
                case 18:
                    IDCardBean idCard = new Gson().fromJson(info, IDCardBean.class);
                    this.viewModel.idCardInfo.postValue(idCard);
                    return;
                case 19:
                    // getString throws when result is missing; as with 14 and 18, that escapes
                    // instead of posting an error.
                    String result = json.getString("result");
                    CardInfoBean card = new Gson().fromJson(result, CardInfoBean.class);
                    this.viewModel.cardInfo.postValue(card);
                    return;
                case 20:
                    try {
                        WordPicRemoveDiSe wordPicRemove = new Gson().fromJson(info, WordPicRemoveDiSe.class);
                        this.viewModel.wordPicRemove.postValue(wordPicRemove);
                    } catch (Exception e) {
                        this.viewModel.errorMessage.postValue("识别失败");
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable t) {
            // Rethrows the caught Throwable as itself, so errors from the unguarded branches reach
            // whatever called onSuccess.
            throw sneakyThrow(t);
        }

    }


    /**
     * A network or server error sets errorMessage, as a response that can't be read does.
     */
    @Override
    public void onFailure(int code, Throwable throwable) {
        this.viewModel.errorMessage.postValue("识别失败");
    }

    public RecognitionCallback(int type, OcrViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
