/*
 * Stands in, on one loopback HTTP port, for the app's backend (NetApiFactory.URL_HEAD; rules in
 * Backend) and for its Aliyun OSS object store (Constant.OssEndpoint, bucket "rubbish-call").
 * Paths under /api/ are the backend: form-encoded POST, or GET with a query. Every other path is
 * the object store, path style as the OSS SDK uses it with an IP endpoint: PUT /{bucket}/{key}
 * stores the body, GET serves it back. OSS auth headers are ignored.
 * In tests: StandInServer.get() (one per JVM, on a free port). Alone: main [port], default 8866.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StandInServer extends Backend {

    private static StandInServer instance;
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        super(readSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
    }

    /** The JVM-wide server, started on first use on a free port and seeded. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Started from a daemon thread, so its dispatcher thread does not keep the JVM alive.
            Thread starter = new Thread(instance.http::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        server.http.start();
        System.out.println("Stand-in server at " + server.baseUrl() + " (SMS codes are printed here)");
    }

    /** seed.json from -Dstubs.seed=PATH, else the class path, else stubs/server/seed.json. */
    private static String readSeed() throws IOException {
        String path = System.getProperty("stubs.seed");
        if (path == null) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
                if (in != null) {
                    return new String(readAll(in), StandardCharsets.UTF_8);
                }
            }
            path = "stubs/server/seed.json";
        }
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (unavailable.contains(path)) {
                send(ex, 503, new byte[0]);
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                if ("POST".equals(ex.getRequestMethod())) {
                    form(new String(body, StandardCharsets.UTF_8), params);
                }
                String json = api(path, params);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                String reply = json == null ? "{\"retCode\":\"404\",\"retMessage\":\"接口不存在\"}" : json;
                send(ex, json == null ? 404 : 200, reply.getBytes(StandardCharsets.UTF_8));
            } else {
                objectStore(ex, path.substring(1), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void objectStore(HttpExchange ex, String key, byte[] body) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if ("PUT".equals(ex.getRequestMethod()) && key.indexOf('/') > 0) {
            putObject(key, body, ex.getRequestHeaders().getFirst("Content-Type"));
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            send(ex, 200, new byte[0]);
        } else if ("GET".equals(ex.getRequestMethod())) {
            StoredObject o = object(key);
            if (o == null) {
                send(ex, 404, new byte[0]);
            } else {
                ex.getResponseHeaders().set("Content-Type", o.contentType);
                send(ex, 200, o.body);
            }
        } else {
            send(ex, 400, new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the fields of a form-encoded string (UTF-8), e.g. "mobile=1&rubbishTypes%5B%5D=a%2Cb". */
    private static void form(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
