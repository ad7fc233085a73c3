// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the push endpoints of the
// app's UserApi (the device's push token, chat delivery marks) and the media files push messages
// point at, one method per endpoint.
package backend;

import com.google.gson.JsonObject;

import java.net.URLConnection;

public final class PushEndpoints {

    private PushEndpoints() {
    }

    /**
     * POST /user/updateAndroidPushID (regID, depricatedID) -> UpdateFmcIdResult. Keeps regID as the
     * user's token and retires depricatedID; data.regID is the token now held.
     */
    static Reply updateAndroidPushId(Request req) {
        String token = req.param("regID", "");
        if (token.isEmpty()) {
            return Reply.failed("No push token", null);
        }
        Store.setPushToken(req.user, token, req.param("depricatedID", ""));
        JsonObject data = new JsonObject();
        data.addProperty("regID", token);
        return Reply.ok("Push token updated", data);
    }

    /**
     * POST /api/media/v1/users/radius/messages/delivered (threadId, messageId, userId: the sender)
     * -> BaseResponse. Marks the message delivered to the session's user.
     */
    static Reply messageDelivered(Request req) {
        String threadId = req.param("threadId", "");
        String messageId = req.param("messageId", "");
        if (threadId.isEmpty() || messageId.isEmpty()) {
            return Reply.failed("threadId and messageId are required", null);
        }
        boolean marked = Store.markDelivered(threadId, messageId, req.param("userId"), req.user);
        return Reply.ok(marked ? "Message marked delivered" : "Message was already delivered", null);
    }

    /** GET /media/{name}: a stored file, typed by its name; HTTP 404 when there is none. */
    static Reply media(Request req) {
        String name = req.pathParam("name");
        byte[] bytes = Store.media(name);
        if (bytes == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", Reply.FAILED);
            o.addProperty("message", "No file " + name);
            return Reply.raw(404, o);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return Reply.file(type == null ? "application/octet-stream" : type, bytes);
    }
}
