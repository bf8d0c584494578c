/*
 * Stand-in for the app's servers, which can't be reached here: Firebase Storage, the YouTube Data
 * API's videos list and YouTube's thumbnails. It answers from the files in stubs/data on
 * 127.0.0.1, HTTPS on 443 and HTTP on 80; the JVM finds it through -Djdk.net.hosts.file=stubs/hosts
 * and trusts its certificate through -Djavax.net.ssl.trustStore (both set in the pom).
 */
package com.solvorio.beautyathome.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements HttpHandler {
    private static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));
    private static boolean sStarted;

    /**
     * Starts both servers once per JVM.
     */
    public static synchronized void start() throws Exception {
        if (sStarted) return;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", new StubServer());
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        sStarted = true;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/youtube/v3/videos")) {
            videos(exchange);
        } else if (path.startsWith("/v0/b/") && path.contains("/o/")) {
            // Firebase Storage: the object name follows /o/, URL-encoded or with plain slashes.
            String name = URLDecoder.decode(path.substring(path.indexOf("/o/") + 3), "UTF-8");
            // Object names are exact: "a//b" is not "a/b", so it is not found.
            file(exchange, name.contains("//") ? DATA : new File(DATA, name));
        } else {
            // Thumbnails: /vi/<id>/<size>.jpg
            file(exchange, new File(DATA, path));
        }
    }

    /**
     * Storage requests reach this with their query ignored, so a request without alt=media still
     * gets the object's bytes, where Firebase Storage would answer with the object's metadata.
     */
    private static void file(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.getName().endsWith(".json") ? "application/json" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /**
     * The videos list: one item for each requested id that the data knows, in the requested order.
     */
    private static void videos(HttpExchange exchange) throws IOException {
        String ids = "";
        String key = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "";
            if (parts[0].equals("id")) ids = value;
            if (parts[0].equals("key")) key = value;
        }
        // Any non-empty key is accepted and the part parameter is ignored, unlike the YouTube Data
        // API, which checks the key and requires part.
        if (ids.isEmpty() || key.isEmpty()) {
            send(exchange, 400, "application/json",
                    "{\"error\":{\"code\":400,\"message\":\"id and key are required\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject known;
        try (Reader reader = new FileReader(new File(DATA, "youtube/videos.json"))) {
            known = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonArray items = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject video = known.getAsJsonObject(id);
            if (video == null) continue;
            JsonObject snippet = video.deepCopy();
            JsonObject thumbnails = new JsonObject();
            for (String[] size : new String[][]{{"default", "default"}, {"medium", "mqdefault"}, {"high", "hqdefault"}}) {
                JsonObject thumbnail = new JsonObject();
                thumbnail.addProperty("url", "http://img.youtube.com/vi/" + id + "/" + size[1] + ".jpg");
                thumbnails.add(size[0], thumbnail);
            }
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
