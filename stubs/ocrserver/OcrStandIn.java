// Stand-in for the recognition server: answers on loopback from the posted image (colours, and the text of a QR/bar code in it).
package ocrserver;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class OcrStandIn {
    public static final AtomicInteger requests = new AtomicInteger();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> ROOTS = Map.of("image-classify/v1/plant", "植物", "image-classify/v1/animal", "动物",
            "image-classify/v2/dish", "菜品", "image-classify/v1/classify/ingredient", "果蔬食材", "image-classify/v1/car", "车辆",
            "image-classify/v2/advanced_general", "非自然图像-颜色", "image-classify/v1/multi_object_detect", "物体");
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(8765);
    }

    /** Starts once on 127.0.0.1 (port 0: a free one) and points "ocr.base.url" at it. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", OcrStandIn::handle);
            server.start();
            System.setProperty("ocr.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("ocr.base.url");
    }

    private static void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath().replaceFirst("^/(rest/2.0/)?", "");
        Object answer;
        try {
            answer = path.equals("oauth/2.0/token") ? token(query) : recognize(path, query.get("access_token"),
                    form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            answer = error(216201, "image format error");
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        int status = answer instanceof Map && ((Map<?, ?>) answer).containsKey("error") ? 401 : 200;
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object token(Map<String, String> q) {
        if (!"client_credentials".equals(q.get("grant_type")) || !System.getProperty("ocr.client.id", "shandu").equals(q.get("client_id"))
                || !System.getProperty("ocr.client.secret", "shandu-secret").equals(q.get("client_secret"))) {
            return Map.of("error", "invalid_client", "error_description", "unknown client id");
        }
        String token = "24." + UUID.nameUUIDFromBytes((q.get("client_id") + tokens.size()).getBytes()).toString().replace("-", "");
        // Tokens are kept in memory and never expire, whatever expires_in says, and are lost when
        // the process ends.
        tokens.add(token);
        return Map.of("access_token", token, "expires_in", 2592000);
    }

    private static Object recognize(String path, String token, Map<String, String> body) throws IOException {
        if (token == null || !tokens.contains(token)) {
            return error(110, "Access token invalid or no longer valid");
        }
        if (body.get("image") == null) {
            return error(216101, "param image not exist");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(body.get("image"))));
        if (image == null) {
            return error(216201, "image format error");
        }
        String[] lines = text(image);
        // The log_id repeats for the same path and centre pixel, where the real service gives each
        // request its own.
        long logId = Math.abs((long) path.hashCode() * 31 + image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("log_id", logId);
        String root = ROOTS.get(path);
        if (root != null) {
            int[] mean = mean(image);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("keyword", lines.length > 0 ? lines[0] : colour(mean));
            item.put("root", root);
            item.put("score", mean[3] / 100.0);
            // Always a single candidate, whose score is the share of near-mean pixels rather than
            // a recognition confidence.
            out.put("result", List.of(item));
            out.put("result_num", 1);
            return out;
        }
        switch (path) {
            case "ocr/v1/accurate_basic":
            case "ocr/v1/numbers":
                List<Map<String, String>> words = new ArrayList<>();
                for (String line : lines) {
                    String w = path.endsWith("numbers") ? line.replaceAll("\\D", "") : line;
                    if (!w.isEmpty()) {
                        words.add(Map.of("words", w));
                    }
                }
                out.put("words_result", words);
                out.put("words_result_num", words.size());
                return out;
            case "image-classify/v1/redwine":
                int[] m = mean(image);
                out.put("result", fields(new String[]{"wineNameCn", "countryCn", "wineryCn", "grapeCn"}, lines,
                        "color", m[0] > m[1] + 40 && m[0] > m[2] + 40 ? "红葡萄酒" : m[0] > 200 && m[1] > 200 ? "白葡萄酒" : "桃红葡萄酒"));
                return out;
            case "ocr/v1/bankcard":
                if (lines.length < 2) {
                    return error(282102, "target detect error");
                }
                // The bank_name is only guessed from the number's first digits instead of being
                // looked up.
                out.put("result", fields(new String[]{"card_number", "valid_date"}, lines, "bank_name", bank(lines[0])));
                return out;
            case "ocr/v1/HK_Macau_exitentrypermit":
                if (lines.length < 4) {
                    return error(282102, "target detect error");
                }
                out.put("words_result", fields(new String[]{"name", "card_number", "birthday", "valid_date"}, lines,
                        "card_type", body.get("exitentrypermit_type")));
                return out;
            case "image-process/v1/style_trans":
                // Only pencil and negative are accepted; the real style transfer offers further
                // styles such as cartoon, which here get error 216100.
                if (!"pencil".equals(body.get("option")) && !"negative".equals(body.get("option"))) {
                    return error(216100, "invalid param option");
                }
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        int p = image.getRGB(x, y);
                        int g = ((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) / 3;
                        image.setRGB(x, y, "pencil".equals(body.get("option")) ? 0xFF000000 | g * 0x10101 : 0xFF000000 | ~p);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                out.put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
                return out;
            default:
                return error(3, "Unsupported openapi method");
        }
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("error_code", code, "error_msg", message);
    }

    private static Map<String, String> fields(String[] names, String[] lines, String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], i < lines.length ? lines[i] : "");
        }
        map.put(key, value);
        return map;
    }

    private static String bank(String number) {
        String n = number.replaceAll("\\D", "");
        return n.startsWith("62") ? "中国银联" : n.startsWith("4") ? "VISA" : n.startsWith("5") ? "MasterCard" : "未知银行";
    }

    private static String[] text(BufferedImage image) {
        int[] px = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        try {
            String t = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), px)))).getText();
            return t.trim().split("\\s*\n\\s*");
        } catch (Exception e) {
            return new String[0];
        }
    }

    /** Mean red, green, blue, and the share (percent) of pixels near that mean. */
    private static int[] mean(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight(), near = 0;
        int[] px = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        for (int p : px) {
            r += p >> 16 & 255;
            g += p >> 8 & 255;
            b += p & 255;
        }
        int[] m = {(int) (r / n), (int) (g / n), (int) (b / n), 0};
        for (int p : px) {
            near += Math.abs((p >> 16 & 255) - m[0]) + Math.abs((p >> 8 & 255) - m[1]) + Math.abs((p & 255) - m[2]) < 90 ? 1 : 0;
        }
        m[3] = near * 100 / n;
        return m;
    }

    private static String colour(int[] m) {
        int max = Math.max(m[0], Math.max(m[1], m[2])), min = Math.min(m[0], Math.min(m[1], m[2]));
        if (max - min < 30) {
            return max > 200 ? "白色" : max < 60 ? "黑色" : "灰色";
        }
        return max == m[0] ? (m[1] > m[2] + 60 ? "黄色" : "红色") : max == m[1] ? "绿色" : "蓝色";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
