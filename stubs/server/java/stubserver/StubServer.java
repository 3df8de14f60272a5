/*
 * Each HTTP exchange goes through handle: paths under /files/ and /media/ return raw bytes from
 * the shared state's file map or from a resource, with the content type picked by extension, while
 * every other path is parsed by request into a Req, given a viewer from the Bearer token, and
 * passed to the Api while the state is locked. A Fail is answered with its own status and {status,
 * message}, and any other runtime exception with 500. Req.s treats an absent, empty or "null"
 * value as missing, and checks query, form and multipart text fields before the JSON body.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST API server (and the keyword-suggestion service), on 127.0.0.1 only.
 * State lives in memory ({@link #state()}), seeded from seed.json; seeded media and uploads are
 * served under /media/ and /files/. Seed and media are read from the class path under
 * /stubserver/ (the build copies stubs/server there), else from the directory named by the system
 * property stubserver.dir (default stubs/server). The text "{base}" in seeded values is sent as
 * this server's base URL.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A refused request: answered with this HTTP status and {status, message}. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** An answer with a status other than 200. */
    record Reply(int status, Object body) {}

    record Upload(String filename, byte[] data) {}

    /** One request: query, form and multipart text fields together in q, JSON body in body. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> q = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        State.User viewer;

        Req(String method, String path, String base) { this.method = method; this.path = path; this.base = base; }

        String s(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String k) {
            String v = s(k);
            if (v == null) throw new Fail(400, "The " + k + " field is required.");
            return v;
        }

        Integer iOrNull(String k) {
            String v = s(k);
            if (v == null) return null;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new Fail(400, "The " + k + " must be a number."); }
        }

        int i(String k, int def) { Integer v = iOrNull(k); return v == null ? def : v; }

        int needI(String k) { need(k); return iOrNull(k); }

        Double d(String k) { String v = s(k); try { return v == null ? null : Double.valueOf(v); } catch (NumberFormatException e) { return null; } }

        State.User user() {
            if (viewer == null) throw new Fail(401, "Unauthenticated.");
            return viewer;
        }
    }

    private final HttpServer http;
    private final State state;
    private final Api api;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final boolean verbose;

    private StubServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        state = State.load(new String(resource("seed.json"), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(state);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with fresh seeded state on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try { return new StubServer(port, false); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    /** http://127.0.0.1:<port> */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The live state; lock on it while reading from another thread. */
    public State state() { return state; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099, true);
        System.out.println("Stand-in API server on " + s.baseUrl());
    }

    static byte[] resource(String rel) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + rel)) {
            if (in != null) return in.readAllBytes();
        }
        Path p = Path.of(System.getProperty("stubserver.dir", "stubs/server"), rel);
        if (!Files.isRegularFile(p)) throw new FileNotFoundException(rel);
        return Files.readAllBytes(p);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/media/")) {
                String name = path.substring(7);
                byte[] data = null;
                if (path.startsWith("/files/")) synchronized (state) { data = state.files.get(name); }
                else if (!name.contains("..")) try { data = resource("media/" + name); } catch (IOException e) { data = null; }
                if (data == null) throw new Fail(404, "Not found.");
                out = data;
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                        : name.endsWith(".m4a") ? "audio/mp4" : "application/octet-stream";
            } else {
                Req r = request(ex, path);
                Object res;
                synchronized (state) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.startsWith("Bearer ")) {
                        Integer id = state.tokens.get(auth.substring(7).trim().replace("\"", ""));
                        r.viewer = id == null ? null : state.users.get(id);
                    }
                    res = api.handle(r);
                }
                if (res instanceof Reply rep) { status = rep.status(); res = rep.body(); }
                out = json(res, r.base);
            }
        } catch (Fail f) {
            status = f.status;
            out = json(Map.of("status", f.status, "message", f.getMessage()), "");
        } catch (RuntimeException e) {
            status = 500;
            out = json(Map.of("status", 500, "message", String.valueOf(e)), "");
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] json(Object o, String base) {
        String s = o instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(o);
        return s.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private Req request(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path, baseUrl());
        form(ex.getRequestURI().getRawQuery(), r.q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.q);
        else if (ct.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(body, m.group(1), r);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) r.files.put(n.group(1), new Upload(f.group(1), data));
                else r.q.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
