// Replacement for the app backend (AppConfig.baseUrl), built with the tests: a JSON reply, shaped as
// the app's BaseResponse reads it: {"status", "message", "response", "data"}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    /** Status codes of the app (ThisApplication.STATUS_*). */
    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int REJECTED = 2;
    public static final int UNAUTHORISED = 401;

    final int httpStatus;
    final JsonElement body;
    final Map<String, List<String>> headers = new LinkedHashMap<>();
    /** A file's bytes and type, sent instead of the JSON body when set. */
    byte[] fileBytes;
    String fileType;

    private Reply(int httpStatus, JsonElement body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    /** HTTP 200 with {"status", "message", "response": status == OK, "data"} (data left out when null). */
    public static Reply of(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("response", status == OK);
        if (data != null) {
            o.add("data", data);
        }
        return new Reply(200, o);
    }

    public static Reply ok(String message, JsonElement data) {
        return of(OK, message, data);
    }

    public static Reply failed(String message, JsonElement data) {
        return of(FAILED, message, data);
    }

    /** What a path that needs a session answers without one. */
    public static Reply unauthorised() {
        JsonObject o = new JsonObject();
        o.addProperty("status", UNAUTHORISED);
        o.addProperty("message", "Unauthorized");
        return new Reply(200, o);
    }

    /** Any other JSON body with any HTTP status. */
    public static Reply raw(int httpStatus, JsonElement body) {
        return new Reply(httpStatus, body);
    }

    /** HTTP 200 with a file's bytes. */
    public static Reply file(String contentType, byte[] bytes) {
        Reply r = new Reply(200, null);
        r.fileBytes = bytes;
        r.fileType = contentType;
        return r;
    }

    public Reply header(String name, String value) {
        headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        return this;
    }
}
