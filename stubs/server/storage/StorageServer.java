// Replacement for Amazon S3, where the KYC documents are uploaded (system property galmerel.s3Url),
// built with the tests: a loopback HTTP server keeping each uploaded object's bytes under its
// bucket and key (path-style addressing, as the S3 client uses for an IP address). Also stands in
// for the identity service behind the upload's credentials: credentials() gives the ones it accepts.
package storage;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.sun.net.httpserver.HttpExchange;

import loopback.LoopbackServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class StorageServer {
    private static final String ACCESS_KEY_ID = "STANDINKYCUPLOADS";
    private static final Map<String, byte[]> objects = new HashMap<>();

    private final LoopbackServer http = new LoopbackServer("storage-server", this::exchange);

    /** Starts on 127.0.0.1 with a free port. */
    public StorageServer start() throws IOException {
        http.start();
        return this;
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return http.baseUrl();
    }

    /** The credentials the identity service hands the app; uploads signed with others are refused. */
    public static AWSCredentialsProvider credentials() {
        return new StaticCredentialsProvider(new BasicAWSCredentials(ACCESS_KEY_ID, "stand-in-secret"));
    }

    public static synchronized void reset() {
        objects.clear();
    }

    /** The bytes kept under "/bucket/key", or null. */
    public static synchronized byte[] object(String path) {
        return objects.get(path);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status;
        byte[] reply = new byte[0];
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if ("PUT".equals(ex.getRequestMethod())) {
            if (authorization == null || !authorization.contains(ACCESS_KEY_ID)) {
                status = 403;
            } else {
                // a streaming-signed body comes in chunks, each with its signature
                byte[] bytes = ex.getRequestHeaders().containsKey("x-amz-decoded-content-length") ? dechunk(body) : body;
                synchronized (StorageServer.class) {
                    objects.put(path, bytes);
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(bytes) + "\"");
                status = 200;
            }
        } else if ("GET".equals(ex.getRequestMethod()) && object(path) != null) {
            reply = object(path);
            status = 200;
        } else {
            status = 404;
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The payload of an aws-chunked body: "size;chunk-signature=..\r\n" data "\r\n", ending with size 0. */
    private static byte[] dechunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int lineEnd = i;
            while (body[lineEnd] != '\r') {
                lineEnd++;
            }
            String header = new String(body, i, lineEnd - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
