// Stand-in for the expo app's server: an HTTPS server on 127.0.0.1:443 that answers the app's
// alldata posts (Base64 of DES of JSON, both ways), the pages mt_url and gb_url and placeholder images.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ExpoServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Map<String, JsonObject> lastRequests = new ConcurrentHashMap<>();

    private ExpoServer(HttpsServer http, ExecutorService pool, Api api) {
        this.http = http;
        this.pool = pool;
        this.api = api;
    }

    /** Binds 127.0.0.1:443 with ${tls.dir}/server.jks and returns the running server. */
    public static ExpoServer start() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("tls.dir", "target/tls") + "/server.jks")) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD);
        // inside Robolectric, Conscrypt is the first provider and SunJSSE's server engine fails there
        SSLContext ctx = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ctx));
        ExecutorService pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        final ExpoServer server = new ExpoServer(http, pool, new Api());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last phone code printed for this phone (null if none). */
    public String phoneCode(String phone) {
        return api.lastCode(phone);
    }

    /** The request last posted to this path (such as /main/index.html), or null. */
    public JsonObject lastRequest(String path) {
        return lastRequests.get(path);
    }

    /** Sign-up state that main/index answers as is_open (1 open, 0 closed) until the server stops. */
    public void setSignUpOpen(int isOpen) {
        api.setOpen(isOpen);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("expo server stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path, ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/page/")) {
                String page = api.page(path.substring(6).replaceFirst("\\.html$", ""));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject q = request(ex);
                lastRequests.put(path, q);
                JsonObject reply = api.call(path, q);
                JsonObject out = new JsonObject();
                out.addProperty("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8))));
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // the form field alldata = Base64(DES(JSON)); no body is an empty request
    private static JsonObject request(HttpExchange ex) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        for (String field : body.toString("UTF-8").split("&")) {
            if (field.startsWith("alldata=")) {
                String alldata = URLDecoder.decode(field.substring(8), "UTF-8");
                return JsonParser.parseString(StringUtils.DES.decrypt(Base64.decode(alldata))).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // a PNG of one colour (from the name), width x height from the query (default 160 x 160)
    private static byte[] png(String path, String query) throws IOException {
        int w = 160, h = 160;
        for (String p : query == null ? new String[0] : query.split("&")) {
            if (p.matches("(width|height)=\\d{1,4}")) {
                int v = Math.max(1, Math.min(1200, Integer.parseInt(p.substring(p.indexOf('=') + 1))));
                if (p.startsWith("width")) w = v; else h = v;
            }
        }
        int rgb = path.hashCode() & 0x7f7f7f | 0x606060;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
