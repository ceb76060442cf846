/*
 * Stand-in for the app's server: file uploads (the object storage the app uploads to), kept in
 * memory and served back at the URL the upload answers.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FileRoutes {

    static final String PREFIX = "/files/";
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        // The raw file bytes, its name in the query: answers {url, name}.
        backend.route("POST", "/file/upload", request -> {
            String name = request.query.getOrDefault("name", "file");
            String key = FILES.size() + 1 + "/" + name;
            FILES.put(key, request.raw);
            JSONObject data = new JSONObject();
            data.put("url", backend.url() + PREFIX.substring(1) + key);
            data.put("name", name);
            return data;
        });
    }

    static void serveFile(Backend backend, HttpExchange exchange) throws IOException {
        byte[] bytes = FILES.get(exchange.getRequestURI().getPath().substring(PREFIX.length()));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
