// Stand-in for the app's server (www.app.example, plain HTTP on port 80) and for the banner's
// config host (config.example, HTTPS on port 443 with the self-signed certificate in stub.jks).
// Runs and tests reach it through the JVM settings in pom.xml (stubs/hosts and the trust store).
// Face reconstruction and video rendering are not rebuilt: the face step reports one face covering
// any picture that shows more than one colour (none for a blank, empty or unreadable one) with a
// plain square model, and the video step answers the placeholder clip placeholder.mp4.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** Feedback texts received, oldest first. */
    public static final List<String> feedback = new ArrayList<>();
    /** The banner config served; null serves stubs/banner.txt. */
    public static String bannerConfig;
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServer::handle);
        http.start();
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(new FileInputStream("stubs/stub.jks"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.start();
        started = true;
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer;
        switch (path) {
            case "/talkingphoto/last_version":
                answer = Files.readAllBytes(Paths.get("stubs/last_version.json"));
                break;
            case "/version/banner.txt":
                answer = bannerConfig != null ? bannerConfig.getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(Paths.get("stubs/banner.txt"));
                break;
            case "/banner.png":
                answer = Files.readAllBytes(Paths.get("stubs/banner.png"));
                break;
            case "/talkingphoto/feedback":
                String query = exchange.getRequestURI().getRawQuery();
                feedback.add(URLDecoder.decode(query.substring(query.indexOf("content=") + 8), StandardCharsets.UTF_8));
                answer = "{\"code\": 0}".getBytes(StandardCharsets.UTF_8);
                break;
            case "/talkingphoto/face_recon":
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(part(exchange, body, "image")));
                String faces = !hasDetail(image) ? "[]" : "[{\"left\": 0, \"top\": 0, \"width\": " + image.getWidth() + ", \"height\": " + image.getHeight() + "}]";
                String model = "v 0 0 0\\nv 1 0 0\\nv 1 1 0\\nv 0 1 0\\nf 1 2 3 4\\n";
                answer = ("{\"ret\": {\"faces\": " + faces + ", \"obj\": \"" + model + "\"}}").getBytes(StandardCharsets.UTF_8);
                break;
            case "/talkingphoto/make_video":
                answer = Files.readAllBytes(Paths.get("stubs/placeholder.mp4"));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static boolean hasDetail(BufferedImage image) {
        for (int x = 0; image != null && x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != image.getRGB(0, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The bytes of one part of a multipart/form-data body; empty when it is missing.
    private static byte[] part(HttpExchange exchange, byte[] body, String name) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
                return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }
}
