// Replacement for the app backend (AppConfig.baseUrl), built with the tests: one incoming request as
// a handler sees it (query and form fields, path parameters, headers, the session's user).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    public final Headers headers;
    /** The raw body (empty when there is none), as text and as sent. */
    public final String body;
    public final byte[] bytes;
    /** The connect.sid value of the cookie header, or null. */
    public final String sessionId;
    /** The user of a valid session, or null. */
    public final Store.User user;

    private final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, String path, String rawQuery, Headers headers, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.bytes = bytes;
        this.body = new String(bytes, StandardCharsets.UTF_8);
        parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(body);
        }
        this.sessionId = cookie("connect.sid");
        this.user = Store.sessionUser(sessionId);
    }

    /** The first value of a query or form field, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    /** Every value of a repeated field (Retrofit sends a list as name=a&name=b). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** The value of a {name} segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The body parsed as JSON (for @Body requests). */
    public JsonElement json() {
        return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    /** A value from the cookie header ("a=1; connect.sid=x"), or null. */
    public String cookie(String name) {
        List<String> cookieHeaders = headers.get("Cookie");
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    /** The URL of a file the backend serves at /media/NAME, on the host the client called. */
    String mediaUrl(String name) {
        return "http://" + headers.getFirst("Host") + "/media/" + name;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
