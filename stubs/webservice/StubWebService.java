/*
 * A stand-in for the municipality's web service, for tests and the local start. It serves the
 * routes of the app's RetroFitHelper.WebInterface, plus the files that the lists link to
 * (/files/...) and a small polling page (/poll).
 *
 * The lists are read from JSON files in the data directory on every request; "{base}" in a data
 * file becomes this server's base URL. Accounts, login tokens, posted suggestions and problems
 * and poll votes are kept in memory only. A problem comes as multipart/form-data: its JSON in the
 * "problem" part and an optional photo in the "image" part, of which only the size is kept.
 */
package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubWebService implements AutoCloseable {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final Map<String, String> LISTS = Map.of(
            "/api/staff", "staff.json", "/api/news", "news.json", "/api/documents", "documents.json",
            "/api/services", "services.json", "/api/problem-types", "problem-types.json",
            "/api/wards", "wards.json", "/api/places", "places.json", "/api/emergency", "emergency.json");
    private static final String[] SUGGESTION_ANSWERS = {"one", "name", "two", "type", "three", "details", "four", "device"};
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final String[] PROBLEM_ANSWERS = {"one", "name", "two", "ward", "three", "type", "four", "details", "five", "device"};

    /** Posted submissions as they arrived, each with an added "id". */
    public final List<JsonObject> suggestions = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> problems = Collections.synchronizedList(new ArrayList<>());

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, String[]> users = new ConcurrentHashMap<>(); // name -> {email, password}
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> votes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public StubWebService(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public StubWebService(int port) throws IOException {
        this(port, Paths.get("stubs", "data"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubWebService service = new StubWebService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in web service running at " + service.baseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            String list = route.startsWith("GET ") ? LISTS.get(route.substring(4)) : null;
            if (list != null) {
                send(ex, 200, JSON, readData(list));
            } else if (route.startsWith("GET /files/")) {
                file(ex, route.substring("GET /files/".length()));
            } else {
                switch (route) {
                    case "POST /api/register" -> register(ex);
                    case "POST /api/login" -> login(ex);
                    case "POST /api/password" -> password(ex);
                    case "POST /api/suggestions" -> submit(ex, suggestions, "suggestion", SUGGESTION_ANSWERS);
                    case "POST /api/problems" -> submit(ex, problems, "problem", PROBLEM_ANSWERS);
                    case "GET /poll", "POST /poll" -> poll(ex);
                    default -> empty(ex, 404);
                }
            }
        } catch (Exception e) {
            System.err.println("stub web service, " + ex.getRequestURI() + ": " + e);
            try {
                empty(ex, 500);
            } catch (IOException ignored) {
                // the reply had already started
            }
        } finally {
            ex.close();
        }
    }

    private void register(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String name = form.get("username"), email = form.get("email"), password = form.get("password");
        if (isEmpty(name) || isEmpty(email) || isEmpty(password)) {
            empty(ex, 400);
        } else if (users.putIfAbsent(name, new String[]{email, password}) != null) {
            empty(ex, 409);
        } else {
            send(ex, 200, JSON, "[]");
        }
    }

    private void password(HttpExchange ex) throws IOException {
        if (users.containsKey(form(ex).getOrDefault("username", ""))) {
            send(ex, 200, JSON, "[]");
        } else {
            empty(ex, 404);
        }
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String name = form.getOrDefault("username", "");
        String[] user = users.get(name);
        if (user == null || !user[1].equals(form.get("password"))) {
            empty(ex, 401);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject account = new JsonObject();
        account.addProperty("user_name", name);
        account.addProperty("user_mail", user[0]);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.add("users", account);
        send(ex, 200, JSON, reply.toString());
    }

    /** Stores a posted suggestion or problem; answers maps the data keys to readable labels. */
    private void submit(HttpExchange ex, List<JsonObject> store, String kind, String[] answers) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || !tokens.contains(token)) {
            empty(ex, 401);
            return;
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        Map<String, String> parts = parts(ex, raw);
        String json = parts.containsKey(kind) ? parts.get(kind) : new String(raw, ISO_8859_1);
        JsonObject body, data;
        try { // fails when the body is not JSON shaped like {"submission": {"data": {...}}}
            body = JsonParser.parseString(new String(json.getBytes(ISO_8859_1), UTF_8)).getAsJsonObject();
            data = body.get("submission").getAsJsonObject().get("data").getAsJsonObject();
        } catch (RuntimeException e) {
            empty(ex, 400);
            return;
        }
        int id = nextId.getAndIncrement();
        body.addProperty("id", id);
        if (parts.containsKey("image")) {
            body.addProperty("image_bytes", parts.get("image").length());
        }
        store.add(body);
        StringBuilder line = new StringBuilder(kind + " #" + id);
        for (int i = 0; i < answers.length; i += 2) {
            JsonObject values = child(child(data, answers[i]), "values");
            JsonElement value = values == null ? null : values.get("value");
            line.append(", ").append(answers[i + 1]).append(": ")
                    .append(value == null || value.isJsonNull() ? "-" : value.isJsonPrimitive() ? value.getAsString() : value);
        }
        if (body.has("image_bytes")) {
            line.append(", image: ").append(body.get("image_bytes")).append(" bytes");
        }
        System.out.println(line);
        send(ex, 200, JSON, "{\"id\": " + id + "}");
    }

    private void poll(HttpExchange ex) throws IOException {
        JsonObject poll = JsonParser.parseString(readData("poll.json")).getAsJsonObject();
        List<String> options = new ArrayList<>();
        poll.getAsJsonArray("options").forEach(o -> options.add(o.getAsString()));
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>मतदान</title></head><body>\n<h1>")
                .append(escape(poll.get("question").getAsString())).append("</h1>\n");
        int status = 200;
        if (ex.getRequestMethod().equals("GET")) {
            html.append("<form method=\"post\" action=\"poll\">\n");
            for (String option : options) {
                html.append("<p><label><input type=\"radio\" name=\"option\" value=\"").append(escape(option)).append("\"> ")
                        .append(escape(option)).append("</label></p>\n");
            }
            html.append("<p><button type=\"submit\">मत दिनुहोस्</button></p>\n</form>\n");
        } else {
            String choice = form(ex).get("option");
            if (choice != null && options.contains(choice)) {
                votes.merge(choice, 1, Integer::sum);
                html.append("<p>तपाईंको मत गनियो। धन्यवाद!</p>\n");
            } else {
                status = 400;
                html.append("<p>कृपया दिइएका विकल्पमध्ये एउटा छान्नुहोस्।</p>\n");
            }
            html.append("<ul>\n");
            for (String option : options) {
                html.append("<li>").append(escape(option)).append(": ").append(votes.getOrDefault(option, 0)).append("</li>\n");
            }
            html.append("</ul>\n<p><a href=\"poll\">फेरि मत दिनुहोस्</a></p>\n");
        }
        send(ex, status, HTML, html.append("</body></html>\n").toString());
    }

    private void file(HttpExchange ex, String name) throws IOException {
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) {
            empty(ex, 400);
            return;
        }
        Path path = dataDir.resolve("files").resolve(name);
        if (!Files.isRegularFile(path)) {
            empty(ex, 404);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(path));
    }

    /** A data file's text with "{base}" replaced; a missing file throws and so becomes a 500. */
    private String readData(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), UTF_8).replace("{base}", baseUrl());
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    /** A multipart/form-data body's parts by name, each as ISO-8859-1 text so that bytes survive; none for another body. */
    private static Map<String, String> parts(HttpExchange ex, byte[] raw) {
        Map<String, String> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data; boundary=")) {
            return parts;
        }
        String delimiter = "--" + type.substring(type.indexOf('=') + 1);
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (headersEnd > 0 && name.find() && name.start() < headersEnd) {
                parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        return parts;
    }

    private static JsonObject child(JsonObject parent, String key) {
        JsonElement element = parent == null ? null : parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void empty(HttpExchange ex, int status) throws IOException {
        ex.sendResponseHeaders(status, -1);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
