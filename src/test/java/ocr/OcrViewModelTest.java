/*
 * Runs OcrViewModel against the local server that OcrStandIn.start brings up. setUp fetches a
 * token and builds a picture, and each test calls a model method and waits until one of the
 * LiveData fields token, wordInfo, discernInfos, currencyInfo or errorMessage is set. The tests
 * check the result of each request path, that a missing token or picture sends nothing, and that
 * error replies and refused connections set the failure message.
 */
package ocr;

import static com.ralrobex.scanlibrary.camera.RecognitionCameraTest.await;
import static com.ralrobex.scanlibrary.camera.RecognitionCameraTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import ocrserver.OcrStandIn;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Native graphics mode gives real pixels both in the generated pictures and in the PNG decoded
 * from the style-transfer reply.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrViewModelTest {
    private OcrViewModel model;
    private String token;
    private String picture;

    @Before
    public void setUp() throws Exception {
        OcrStandIn.start(0);
        model = new OcrViewModel(RuntimeEnvironment.getApplication());
        model.fetchToken(HttpClient.clientId(), HttpClient.clientSecret());
        await(() -> model.token.getValue() != null);
        token = model.token.getValue().access_token;
        // The picture carries this text, and the recognition results below are expected to echo
        // it.
        picture = picture(0xFFFFFF, "电话 010-6275 1234");
    }

    @Test
    public void requestsReachTheirPathsAndSetTheirResults() throws Exception {
        model.recognizeNumbers(token, picture);
        await(() -> model.wordInfo.getValue() != null);
        // Only the digits are kept: "010-6275 1234" becomes "01062751234" once the dash and the
        // spaces are dropped.
        assertEquals("01062751234", model.wordInfo.getValue().words_result.get(0).words);
        model.classifyImage(token, picture, 17);
        await(() -> model.discernInfos.getValue() != null);
        assertEquals("车辆", model.discernInfos.getValue().get(0).root);
        // The classification keyword is expected to be the picture's own text.
        assertEquals("电话 010-6275 1234", model.discernInfos.getValue().get(0).keyword);

        model.styleTransfer(token, picture(0xC02020, null), 8, "pencil");
        await(() -> model.currencyInfo.getValue() != null);
        byte[] png = Base64.decode(model.currencyInfo.getValue().image, Base64.DEFAULT);
        Bitmap grey = BitmapFactory.decodeByteArray(png, 0, png.length);
        int p = grey.getPixel(10, 10);
        // Shifting by 16 and masking with 255 extracts the red channel, and masking alone extracts
        // blue. Equal values at (10, 10) show the returned image is grey.
        assertEquals(p >> 16 & 255, p & 255);
    }

    @Test
    public void emptyTokenOrPathSendsNothing() throws Exception {
        // The server's request count is saved so the test can later prove that no request was
        // sent.
        int sent = OcrStandIn.requests.get();
        model.recognizeNumbers("", picture);
        model.classifyImage(token, null, 1);
        model.recognizeRedWine(null, picture, 11);
        // Each call lacks either its token or its picture, through an empty string or null.
        model.styleTransfer(token, "", 8, "pencil");
        ShadowLooper.idleMainLooper();
        // Only the latest posted value is kept, so this checks the message left after the main
        // looper has run.
        assertEquals("操作频繁，请您稍后。", model.errorMessage.getValue());
        // Gives any background request time to reach the server before the count is compared.
        Thread.sleep(200);
        assertEquals(sent, OcrStandIn.requests.get());
    }

    @Test
    public void errorShapesGiveTheCallbacksFailureMessage() throws Exception {
        OcrViewModel other = new OcrViewModel(RuntimeEnvironment.getApplication());
        // A wrong client id must leave this model's token null; that is checked below, after the
        // other waits have given the reply time to arrive.
        other.fetchToken("someone", HttpClient.clientSecret());
        model.recognizeRedWine("24.bad", picture, 11);
        await(() -> model.errorMessage.getValue() != null);
        assertEquals("识别失败", model.errorMessage.getValue());

        // postValue applies on the main thread, so the looper is run to clear the old message;
        // otherwise the await below would pass at once on the stale value.
        model.errorMessage.postValue(null);
        ShadowLooper.idleMainLooper();
        // Posts straight to a card path with a CardCallback, so the test checks how the callback
        // maps that error reply to the quota message.
        HttpClient.getInstance().post("rest/2.0/ocr/v1/HK_Macau_exitentrypermit?access_token=" + token,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=bm8gaW1hZ2UgaGVyZQ%3D%3D"),
                new CardCallback(model));
        await(() -> model.errorMessage.getValue() != null);
        assertEquals("今日次数已经用完", model.errorMessage.getValue());
        assertNull(other.token.getValue());

        String base = HttpClient.baseUrl();
        // The socket takes a free port and is closed right away, so the base URL points at a port
        // that refuses connections. HttpClient.baseUrl() is expected to read ocr.base.url.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ocr.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            // Each of the three request kinds must turn a refused connection into the same failure
            // message.
            for (int i = 0; i < 3; i++) {
                model.errorMessage.postValue(null);
                ShadowLooper.idleMainLooper();
                if (i == 0) {
                    model.recognizeRedWine(token, picture, 11);
                } else if (i == 1) {
                    model.recognizeNumbers(token, picture);
                } else {
                    model.classifyImage(token, picture, 17);
                }
                await(() -> model.errorMessage.getValue() != null);
                assertEquals("识别失败", model.errorMessage.getValue());
            }
        } finally {
            // Restores the base URL even if an assertion fails, so later tests reach the server
            // again.
            System.setProperty("ocr.base.url", base);
        }
    }
}
