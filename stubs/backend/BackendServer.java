// Replacement for the app's web backend, which cannot be had: a small server on this machine's
// loopback that answers the calls of utilities.ServerURLS. Talks come from a data file; users,
// likes, bookmarks, comments and ideas posted to it are kept in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer implements HttpHandler {
    /** Talks per page of a list call. */
    static final int PAGE = 10;
    private final HttpServer server;
    private final List<JSONObject> talks = new ArrayList<>();
    private final Map<String, JSONObject> usersByEmail = new HashMap<>();
    private final Map<String, JSONObject> usersById = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<String> bookmarks = new LinkedHashSet<>();
    private final List<String[]> comments = new ArrayList<>();
    private final List<Map<String, String>> ideas = new ArrayList<>();

    /**
     * Starts the server on the loopback port (0 takes a free one) with the talks of a JSON data
     * file: an array of talks with the app's fields, a speaker position and a language.
     */
    public BackendServer(int port, String dataFile) throws IOException, JSONException {
        JSONArray data = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (int i = 0; i < data.length(); i++) {
            talks.add(data.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> call = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            call.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer;
        try {
            answer = answer(call);
        } catch (JSONException | NumberFormatException e) {
            answer = null;
        }
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof JSONArray ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    /** The answer to one call: a JSONArray, a text, or null for a call it does not know. */
    private synchronized Object answer(Map<String, String> call) throws JSONException {
        String action = String.valueOf(call.get("action"));
        String userId = call.get("user_id");
        String key = userId + "/" + call.get("idea_id");
        switch (action) {
            case "get_bayyans":
                return page(call);
            case "verify_login":
                JSONObject user = usersByEmail.get(call.get("email"));
                JSONArray login = new JSONArray();
                if (user != null && user.getString("password").equals(call.get("password"))) {
                    login.put(new JSONObject().put("id", user.get("id")).put("name", user.get("name"))
                            .put("email", user.get("email")).put("profile_image", user.get("profile_image")));
                } else {
                    login.put(new JSONObject().put("error", "unknown email or wrong password"));
                }
                return login;
            case "add_new_user":
                if (usersByEmail.containsKey(call.get("email"))) {
                    return "already";
                }
                JSONObject added = new JSONObject(call).put("id", String.valueOf(usersById.size() + 1));
                usersByEmail.put(call.get("email"), added);
                usersById.put(added.getString("id"), added);
                return added.getString("id");
            case "add_new_like":
                return likes.add(key) ? "Liked" : "Already Exists";
            case "add_new_bookmark":
                return bookmarks.add(key) ? "Saved" : "Already Exists";
            case "get_bookmarks":
                JSONArray saved = new JSONArray();
                for (String bookmark : bookmarks) {
                    for (JSONObject talk : talks) {
                        if (bookmark.equals(userId + "/" + talk.getString("idea_id"))) {
                            saved.put(talk);
                        }
                    }
                }
                return saved;
            case "add_new_comment":
                if (!usersById.containsKey(userId)) {
                    return null;
                }
                comments.add(new String[]{call.get("idea_id"), userId, call.get("atual_comment")});
                return "Saved";
            case "get_comments":
                JSONArray list = new JSONArray();
                for (String[] comment : comments) {
                    if (comment[0].equals(call.get("idea_id"))) {
                        JSONObject by = usersById.get(comment[1]);
                        list.put(new JSONObject().put("name", by.get("name")).put("atual_comment", comment[2])
                                .put("profile_image", by.get("profile_image")));
                    }
                }
                return list;
            case "add_new_idea":
                ideas.add(call);
                return String.valueOf(ideas.size());
            default:
                return null;
        }
    }

    /**
     * Page queryNo of the talks that match the speaker and language asked for. A page past the end
     * holds one empty element, which the app reads as the end of the data; no match at all gives
     * an empty array.
     */
    private JSONArray page(Map<String, String> call) {
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject talk : talks) {
            if (matches(talk, call, "speaker") && matches(talk, call, "language")) {
                matching.add(talk);
            }
        }
        int first = Integer.parseInt(call.get("queryNo")) * PAGE;
        JSONArray page = new JSONArray();
        for (int i = first; i < Math.min(matching.size(), first + PAGE); i++) {
            page.put(matching.get(i));
        }
        if (page.length() == 0 && !matching.isEmpty()) {
            page.put(new JSONObject());
        }
        return page;
    }

    private static boolean matches(JSONObject talk, Map<String, String> call, String field) {
        return !call.containsKey(field) || talk.optString(field).equals(call.get(field));
    }
}
