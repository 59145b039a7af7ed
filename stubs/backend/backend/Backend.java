// The backend replacement: a small HTTP server on loopback that serves every call of the app.
// Each call is a POST to the path of the repository method's name, with form fields (or file
// parts) named after its parameters and the login token in the header "token"; the reply is a
// JSON object whose code is 0 on success, or non-zero with a msg. State lives in a Store seeded
// from seed.json; each area's calls are registered by a class of this package.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    public static final int DEFAULT_PORT = 8866;

    /** One call of the app, answered with the reply's fields. */
    public interface Api {
        Map<String, Object> handle(Call call) throws Exception;
    }

    /** Files the seed data names (pictures, the app's update). */
    private static final File SEED_FILES = new File("stubs/backend/files");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Api> apis = new HashMap<>();
    public final Store store;
    private final File fileDir;
    private HttpServer server;
    private String baseUrl;

    public Backend(Store store, File fileDir) {
        this.store = store;
        this.fileDir = fileDir;
        on("upLoadImgs", call -> ok("img", call.fileUrls));
        on("upLoadImg", call -> ok("img", call.fileUrls.isEmpty() ? "" : call.fileUrls.get(0)));
        on("videoUpload", call -> ok("video", call.fileUrls));
        AccountApi.register(this);
        HomeApi.register(this);
        ForumApi.register(this);
        MeApi.register(this);
        ServiceApi.register(this);
        MallApi.register(this);
        LoanApi.register(this);
        ExamApi.register(this);
        EducationApi.register(this);
    }

    public void on(String method, Api api) {
        apis.put(method, api);
    }

    public Backend start(int port) throws IOException {
        fileDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address under which an uploaded or seeded file is fetched. */
    public String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    /** A seeded file name as its address; an address stays as it is. */
    public String url(Object name) {
        String text = Store.text(name);
        return text == null || text.isEmpty() || text.startsWith("http") ? text : fileUrl(text);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                File file = new File(fileDir, path.substring(6));
                if (!file.isFile()) {
                    file = new File(SEED_FILES, path.substring(6));
                }
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Api api = apis.get(path);
            if (api == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            Call call = new Call(this, exchange);
            Map<String, Object> reply;
            synchronized (store) {
                reply = api.handle(call);
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A success reply with the given fields. */
    public static Map<String, Object> ok(Object... namesAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "成功");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            reply.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return reply;
    }

    /** A business error: HTTP 200 with a non-zero code and the message. */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("msg", msg);
        return reply;
    }

    /** The request of one call: its fields, its files and the user its token names. */
    public static class Call {
        private final Backend backend;
        private final Map<String, String> fields = new HashMap<>();
        public final List<String> fileUrls = new ArrayList<>();
        public final String token;

        Call(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            this.token = exchange.getRequestHeaders().getFirst("token");
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                readParts(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0 || exchange.getRequestURI().getRawQuery() != null) {
                String form = body.length > 0 ? new String(body, StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
                for (String pair : form.split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        /** A field's text, or null when the app sent none. */
        public String get(String name) {
            return fields.get(name);
        }

        /** A field's text, or "" when the app sent none. */
        public String text(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        public int number(String name, int defaultValue) {
            try {
                return (int) Double.parseDouble(text(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The user whose token came with the call, or null. */
        public Map<String, Object> user() {
            return backend.store.userOfToken(token);
        }

        private void readParts(byte[] body, String boundary) throws IOException {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(body, delimiter, headerStart);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = between(headers, "name=\"", "\"");
                String fileName = between(headers, "filename=\"", "\"");
                if (fileName != null) {
                    String stored = backend.store.nextId("files") + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(new File(backend.fileDir, stored).toPath(), content);
                    fileUrls.add(backend.fileUrl(stored));
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String between(String text, String from, String to) {
            int i = text.indexOf(from);
            return i < 0 ? null : text.substring(i + from.length(), text.indexOf(to, i + from.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Starts the server: [port [seed file [file directory]]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        File files = new File(args.length > 2 ? args[2] : "target/backend-files");
        new Backend(Store.load(seed), files).start(port);
        System.out.println("backend replacement listening on http://127.0.0.1:" + port + "/");
    }
}
