package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the image-recognition service (aip.baidubce.com), run on this machine.
 *
 * /oauth/2.0/token: grant_type=client_credentials with a client_id and client_secret gets
 * {"access_token", "expires_in"}; missing fields get HTTP 401 and an error body.
 * /rest/2.0/image-classify/v2/advanced_general: access_token, image (base64) and baike_num get
 * {"result_num", "result": [{"keyword", "score", "root", "baike_info"}]}, computed from the decoded
 * picture: its main colour and its shape, the first baike_num items with a description. An unknown
 * token or an undecodable image gets {"error_code", "error_msg"}.
 *
 * Start: java stubs/standin/RecognitionService.java [port], then run the app with
 * -Daip.baseUrl=http://127.0.0.1:port.
 */
public final class RecognitionService {
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public RecognitionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", exchange -> token(exchange, fields(exchange)));
        server.createContext("/rest/2.0/image-classify/v2/advanced_general", exchange -> recognise(exchange, fields(exchange)));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        RecognitionService service = new RecognitionService(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("recognition stand-in at " + service.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange, Map<String, String> fields) throws IOException {
        // Any client_id and client_secret are accepted as long as both are present; the real
        // service checks them against a registered application.
        if (!"client_credentials".equals(fields.get("grant_type")) || fields.get("client_id") == null || fields.get("client_secret") == null) {
            answer(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        // Tokens live only in this process's memory and never expire, whatever expires_in says;
        // after a restart every earlier token gets error 110.
        tokens.add(token);
        answer(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
    }

    private void recognise(HttpExchange exchange, Map<String, String> fields) throws IOException {
        if (!tokens.contains(fields.get("access_token"))) {
            answer(exchange, 200, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        BufferedImage image = null;
        try {
            // Only the image field is read; the real endpoint also accepts a url field instead,
            // which here ends in the image format error.
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(fields.getOrDefault("image", ""))));
        } catch (IllegalArgumentException | IOException e) {
            // answered below as an undecodable image
        }
        if (image == null) {
            answer(exchange, 200, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
            return;
        }
        int baikeNum = Integer.parseInt(fields.getOrDefault("baike_num", "0"));
        List<String> items = new ArrayList<>();
        String[] colour = mainColour(image);
        // Keywords are only a colour and a shape, never the objects or scenes the real service
        // names, so result_num is always 2.
        items.add(item(colour[0], 0.9, "颜色", items.size() < baikeNum, "画面的主色是" + colour[0] + "，平均色为 " + colour[1] + "。"));
        String shape = image.getWidth() > image.getHeight() ? "横幅画面" : image.getWidth() < image.getHeight() ? "竖幅画面" : "方形画面";
        items.add(item(shape, 0.6, "形状", items.size() < baikeNum, "画面宽 " + image.getWidth() + " 像素，高 " + image.getHeight() + " 像素。"));
        // No log_id field is sent, unlike the real service's answers.
        answer(exchange, 200, "{\"result_num\":" + items.size() + ",\"result\":[" + String.join(",", items) + "]}");
    }

    /** The name of the picture's average colour, and that colour as #rrggbb. */
    private static String[] mainColour(BufferedImage image) {
        long red = 0, green = 0, blue = 0, count = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                red += (rgb >> 16) & 0xff;
                green += (rgb >> 8) & 0xff;
                blue += rgb & 0xff;
            }
        }
        int r = (int) (red / count), g = (int) (green / count), b = (int) (blue / count);
        float[] hsb = java.awt.Color.RGBtoHSB(r, g, b, null);
        String name;
        if (hsb[2] < 0.2f) {
            name = "黑色";
        } else if (hsb[1] < 0.2f) {
            name = hsb[2] > 0.8f ? "白色" : "灰色";
        } else {
            String[] hues = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "红色"};
            int[] bounds = {15, 45, 70, 160, 200, 260, 330, 361};
            int hue = (int) (hsb[0] * 360);
            int i = 0;
            while (hue >= bounds[i]) {
                i++;
            }
            name = hues[i];
        }
        return new String[]{name, String.format("#%02x%02x%02x", r, g, b)};
    }

    private static String item(String keyword, double score, String root, boolean withBaike, String description) {
        String baike = withBaike ? "{\"description\":\"" + description + "\"}" : "{}";
        return "{\"keyword\":\"" + keyword + "\",\"score\":" + score + ",\"root\":\"" + root + "\",\"baike_info\":" + baike + "}";
    }

    /** The query's fields and, for a form, the body's. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
