/*
 * Holds one LiveData per kind of recognition result and starts the HTTP requests that fill them.
 * Each recognize method checks the access token and image path, reads the image file,
 * Base64-encodes and then URL-encodes it into a form body, and posts it with the token appended as
 * a query parameter. A callback object parses the reply and posts into the matching LiveData, or
 * into errorMessage. fetchToken posts a parsed token bean to token, while the other methods take
 * the access token as a parameter. Results arrive only through postValue, so callers observe
 * LiveData instead of getting return values.
 */
package ocr;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralrobex.scanlibrary.bean.CardInfoBean;
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.DiscernInfoBean;
import com.ralrobex.scanlibrary.bean.DiscernTokenBean;
import com.ralrobex.scanlibrary.bean.IDCardBean;
import com.ralrobex.scanlibrary.bean.MtLandscapeResponse;
import com.ralrobex.scanlibrary.bean.RedWineBean;
import com.ralrobex.scanlibrary.bean.WordInfoBean;
import com.ralrobex.scanlibrary.bean.WordPicRemoveDiSe;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.Base64Utils;
import util.ImageFileUtils;

public final class OcrViewModel extends AndroidViewModel {
    /**
     * All of these are written with postValue, which may run on a network thread; observers get
     * the value on the main thread, and several posts before that dispatch collapse to the last
     * one.
     */
    public final MutableLiveData<DiscernTokenBean> token;
    /**
     * Filled by DiscernCallback from classifyImage replies.
     */
    public final MutableLiveData<ArrayList<DiscernInfoBean>> discernInfos;
    /**
     * Filled by WordCallback after recognizeNumbers or recognizeAccurateBasic.
     */
    public final MutableLiveData<WordInfoBean> wordInfo;
    /**
     * Filled by RecognitionCallback for types 6, 8, 10, 12, 13 and 14.
     */
    public final MutableLiveData<CurrencyInfoBean> currencyInfo;
    /**
     * Only RecognitionCallback type 9 posts here, which keeps that result apart from currencyInfo.
     */
    public final MutableLiveData<CurrencyInfoBean> currencyInfoAlt;
    public final MutableLiveData<WordPicRemoveDiSe> wordPicRemove;
    public final MutableLiveData<RedWineBean> redWine;
    public final MutableLiveData<IDCardBean> idCardInfo;
    /**
     * Filled by RecognitionCallback type 19; cardInfoBack below is filled by CardCallback.
     */
    public final MutableLiveData<CardInfoBean> cardInfo;
    public final MutableLiveData<CardInfoBean> cardInfoBack;
    /**
     * Shared by every callback and by the empty-input checks below, so a message doesn't say which
     * request produced it.
     */
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<MtLandscapeResponse> mtLandscape;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public OcrViewModel(Application application) {
        super(application);
        this.token = new MutableLiveData<>();
        this.discernInfos = new MutableLiveData<>();
        this.wordInfo = new MutableLiveData<>();
        this.currencyInfo = new MutableLiveData<>();
        this.currencyInfoAlt = new MutableLiveData<>();
        this.wordPicRemove = new MutableLiveData<>();
        this.redWine = new MutableLiveData<>();
        this.idCardInfo = new MutableLiveData<>();
        this.cardInfo = new MutableLiveData<>();
        this.cardInfoBack = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.mtLandscape = new MutableLiveData<>();
    }

    /**
     * Requests an OAuth client-credentials token with a GET whose query string carries both
     * credentials; the reply goes to a TokenCallback, which posts the parsed bean to token.
     */
    public final void fetchToken(String clientId, String clientSecret) {
        String params = "grant_type=client_credentials&client_id=" + clientId + "&client_secret=" + clientSecret;
        HttpClient client = HttpClient.getInstance();
        ResponseCallback callback = new TokenCallback(clientId, clientSecret, this);
        Request.Builder builder = new Request.Builder();
        client.init();
        // Unlike the other requests, this one builds the full URL from HttpClient.baseUrl() itself
        // and uses the client's OkHttp instance directly instead of HttpClient.post.
        builder.url(HttpClient.baseUrl() + "oauth/2.0/token?" + params);
        builder.method("GET", null);
        Request request = builder.build();
        Call call = client.client.newCall(request);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(client, callback);
        // enqueue returns at once and runs the call on OkHttp's own threads; the
        // CallbackDispatcher, built from the client and the TokenCallback, is what OkHttp reports
        // the outcome to.
        call.enqueue(callbackDispatcher);
    }


    /**
     * Sends the image to the number-recognition endpoint with paragraph and direction detection
     * on; WordCallback posts the parsed reply to wordInfo. TextUtils.isEmpty is true for null as
     * well as "", so a missing token or path posts the error text and sends nothing.
     */
    public final void recognizeNumbers(String token,String folderPath) throws FileNotFoundException, UnsupportedEncodingException {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(folderPath)) {
            String path = folderPath;
            Log.i("HttpManager", "压缩后" + path);
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            // Base64 text may contain +, / and =, which have meanings in a form-urlencoded body;
            // encoding them keeps the image value whole, e.g. "ab+/=" becomes "ab%2B%2F%3D".
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&paragraph=true&detect_direction=true");
            // With token "abc" this yields "rest/2.0/ocr/v1/numbers?access_token=abc".
            String url = "rest/2.0/ocr/v1/number" + "s?access_token=" + token;
            HttpClient.getInstance().post(url, body, new WordCallback(this));
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }

    /**
     * Same flow as recognizeNumbers but for the accurate_basic endpoint, with only direction
     * detection requested; results also go to wordInfo, so observers can't tell the two requests
     * apart by LiveData.
     */
    public final void recognizeAccurateBasic(String token,String folderPath) throws FileNotFoundException, UnsupportedEncodingException {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(folderPath)) {
            String path = folderPath;
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&detect_direction=true");
            String url = "rest/2.0/ocr/v1/accurate_basic?access_token=" + token;
            HttpClient.getInstance().post(url, body, new WordCallback(this));
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }


    /**
     * Sends the image with baike_num=1 to the endpoint chosen by i; every reply goes through
     * DiscernCallback into discernInfos, whatever i is.
     */
    public final void classifyImage(String token,String folderPath,int i) throws FileNotFoundException, UnsupportedEncodingException {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(folderPath)) {
            String path = folderPath;
            Log.i("HttpManager", "压缩后" + path);
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&baike_num=1");
            // Starts as the animal path so that the default branch, taken by any i not listed (0,
            // 5, 18 and so on), falls back to animal classification.
            String endpoint = "rest/2.0/image-classify/v1/animal";

            String url;
            // Mapping: 1 plant, 2 ingredient, 3 dish, 4 and the default animal, 15
            // advanced_general, 16 multi_object_detect, 17 car, 19 bankcard.
            switch (i) {
                case 1:
                    url = "rest/2.0/image-classify/v1/plant";
                    break;
                case 2:
                    url = "rest/2.0/image-classify/v1/classify/ingredient";
                    break;
                case 3:
                    url = "rest/2.0/image-classify/v2/dish";
                    break;
                case 4:
                    url = "rest/2.0/image-classify/v1/animal";
                    break;
                case 15:
                    endpoint = "rest/2.0/image-classify/v2/advanced_general";
                    url = endpoint;
                    break;
                case 16:
                    endpoint = "rest/2.0/image-classify/v1/multi_object_detect";
                    url = endpoint;
                    break;
                case 17:
                    endpoint = "rest/2.0/image-classify/v1/car";
                    url = endpoint;
                    break;
                case 19:
                    endpoint = "rest/2.0/ocr/v1/bankcard";
                    url = endpoint;
                    break;
                default:
                    url = endpoint;
                    break;
            }


            // Example: i = 3 and token "abc" give
            // "rest/2.0/image-classify/v2/dish?access_token=abc".
            url = url + "?access_token=" + token;
            HttpClient.getInstance().post(url, body, new DiscernCallback(this));
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }

    /**
     * Sends the image with the given option to the style-transfer endpoint and lets
     * RecognitionCallback decode the reply by type i; with type 14 the processed image ends up on
     * currencyInfo. Unlike its siblings it declares no checked exceptions, because the catch below
     * rethrows them unchanged.
     */
    public final void styleTransfer(String accessToken,String path,int i, String option) {
        try {
            String token = accessToken;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
                Log.i("HttpManager", "压缩后" + path);
                byte[] imgData = ImageFileUtils.readFileByBytes(path);
                String imgStr = Base64Utils.encode(imgData);
                imgStr = URLEncoder.encode(imgStr, "UTF-8");
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&option=" + option);
                String url = "rest/2.0/image-process/v1/style_trans" + "?access_token=" + token;
                this.postRequest(url, body, i);
                return;
            } else {
                errorMessage.postValue("操作频繁，请您稍后。");
                return;
            }

        } catch (Throwable t) {
            // Any Throwable, checked or not, propagates as itself, not wrapped; sneakyThrow never
            // returns, and the throw keyword only tells Java that the path ends here.
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts an ID-card image marked id_card_side=front to the caller's url; i picks how
     * RecognitionCallback decodes the reply, and type 18 posts to idCardInfo.
     */
    public final void recognizeIdCardFront(String accessToken, String path,int i,String url) throws FileNotFoundException, UnsupportedEncodingException {
        String token = accessToken;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&id_card_side=front");
            String fullUrl = url + "?access_token=" + token;
            this.postRequest(fullUrl, body,i);
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }

    /**
     * For the same token, path, i and url this builds the same request as recognizeIdCardFront.
     */
    public final void recognizeIdCardFrontExtra(String accessToken, String path, int i, String url,String extra) throws FileNotFoundException, UnsupportedEncodingException {
        String token = accessToken;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + imgStr + "&id_card_side=front");
            String fullUrl = url + "?access_token=" + token;
            this.postRequest(fullUrl, body,i);
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }


    /**
     * Posts the bare image, with no other form fields, to the caller-supplied url; the i passed in
     * picks how RecognitionCallback decodes the reply.
     */
    public final void recognizeWithPrefixedImage(String accessToken, String path, int i, String url) throws FileNotFoundException, UnsupportedEncodingException {
        String token = accessToken;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" +imgStr);
            String fullUrl = url + "?access_token=" + token;
            this.postRequest(fullUrl, body,i);
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }

    /**
     * Posts the bare image to the red-wine endpoint; the reply reaches redWine only when i is 11,
     * since RecognitionCallback picks its branch from i, not from the URL.
     */
    public final void recognizeRedWine(String accessToken,String path,int i) throws FileNotFoundException, UnsupportedEncodingException {
        String token = accessToken;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" +imgStr);
            String url = "rest/2.0/image-classify/v1/redwine" + "?access_token=" + token;
            this.postRequest(url, body,i);
        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }

    /**
     * Same request shape as recognizeRedWine, aimed at advanced_general; here the routing value is
     * named type.
     */
    public final void recognizeAdvancedGeneral(String accessToken, String path, int type) throws FileNotFoundException, UnsupportedEncodingException {
        String token = accessToken;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(path)) {
            byte[] imgData = ImageFileUtils.readFileByBytes(path);
            String imgStr = Base64Utils.encode(imgData);
            imgStr = URLEncoder.encode(imgStr, "UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" +imgStr);
            String url = "rest/2.0/image-classify/v2/advanced_general" + "?access_token=" + token;
            this.postRequest(url, body,type);

        } else {
            errorMessage.postValue("操作频繁，请您稍后。");
        }
    }


    /**
     * Every request sent through here is decoded by RecognitionCallback, whose type selects the
     * LiveData that gets the result; with an unknown type the reply is parsed as JSON and then
     * dropped.
     */
    public final void postRequest(String url, RequestBody body, int type) {
        HttpClient.getInstance().post(url, body, new RecognitionCallback(type, this));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is, and since
        // callers let T be inferred as an unchecked type, they need no throws clause. Returning
        // RuntimeException lets a call site write throw sneakyThrow(t) so Java sees the branch as
        // finished.
        throw (T) thrown;
    }

}
