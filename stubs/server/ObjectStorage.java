/*
 * STAND-IN: a plain local replacement for the OBS object storage the app uploads pictures and
 * videos to (part of StubServer); used only by the start command and the tests. It answers the
 * path-style calls the OBS client makes: put, get, head and delete of an object, and multipart
 * upload (initiate, upload part, list parts, complete, abort). Signatures are not checked.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Objects and unfinished multipart uploads, in memory, keyed by "bucket/key". */
final class ObjectStorage {
    private static final String NS = " xmlns=\"http://obs.myhwclouds.com/doc/2015-06-30/\"";

    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();

    synchronized void put(String name, byte[] data, String type) {
        objects.put(name, data);
        types.put(name, type);
    }

    void handle(HttpExchange exchange, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String name = path.startsWith("/") ? path.substring(1) : path;
        int slash = name.indexOf('/');
        String bucket = slash < 0 ? name : name.substring(0, slash);
        String key = slash < 0 ? "" : name.substring(slash + 1);
        if (query.containsKey("apiversion")) {
            exchange.getResponseHeaders().set("x-obs-api", "3.0");
            StubServer.send(exchange, 200, null, new byte[0]);
            return;
        }
        if (key.isEmpty()) {
            // Bucket calls: the bucket is there; list nothing.
            StubServer.send(exchange, 200, "application/xml", xml("<ListBucketResult" + NS + "><Name>" + bucket
                    + "</Name><IsTruncated>false</IsTruncated></ListBucketResult>"));
            return;
        }
        synchronized (this) {
            String uploadId = query.get("uploadId");
            if ("POST".equals(method) && query.containsKey("uploads")) {
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id, new TreeMap<>());
                types.put(name, exchange.getRequestHeaders().getFirst("Content-Type"));
                reply(exchange, "<InitiateMultipartUploadResult" + NS + "><Bucket>" + bucket + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
            } else if (uploadId != null && !uploads.containsKey(uploadId)) {
                error(exchange, 404, "NoSuchUpload");
            } else if ("PUT".equals(method) && uploadId != null) {
                uploads.get(uploadId).put(Integer.parseInt(query.get("partNumber")), body);
                exchange.getResponseHeaders().set("ETag", etag(body));
                StubServer.send(exchange, 200, null, new byte[0]);
            } else if ("GET".equals(method) && uploadId != null) {
                StringBuilder parts = new StringBuilder();
                // Every part is listed in one page with a fixed marker, MaxParts, IsTruncated and
                // LastModified, and any paging query is ignored; OBS pages long lists and gives
                // each part's real upload time.
                uploads.get(uploadId).forEach((number, part) -> parts.append("<Part><PartNumber>").append(number)
                        .append("</PartNumber><LastModified>2020-01-01T00:00:00.000Z</LastModified><ETag>")
                        .append(etag(part)).append("</ETag><Size>").append(part.length).append("</Size></Part>"));
                reply(exchange, "<ListPartsResult" + NS + "><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><UploadId>"
                        + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker><MaxParts>1000</MaxParts>"
                        + "<IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
            } else if ("POST".equals(method) && uploadId != null) {
                TreeMap<Integer, byte[]> parts = uploads.remove(uploadId);
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                // Only the PartNumber values in the body are read: unlike OBS, the ETag listed
                // with each part is not compared with the stored part, so a mismatch never gives
                // InvalidPart.
                Matcher listed = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                while (listed.find()) {
                    byte[] part = parts.get(Integer.parseInt(listed.group(1)));
                    if (part == null) {
                        error(exchange, 400, "InvalidPart");
                        return;
                    }
                    whole.write(part);
                }
                objects.put(name, whole.toByteArray());
                reply(exchange, "<CompleteMultipartUploadResult" + NS + "><Location>/" + name + "</Location><Bucket>" + bucket
                        + "</Bucket><Key>" + key + "</Key><ETag>" + etag(whole.toByteArray()) + "</ETag></CompleteMultipartUploadResult>");
            } else if ("DELETE".equals(method) && uploadId != null) {
                uploads.remove(uploadId);
                StubServer.send(exchange, 204, null, new byte[0]);
            } else if ("PUT".equals(method)) {
                objects.put(name, body);
                types.put(name, exchange.getRequestHeaders().getFirst("Content-Type"));
                exchange.getResponseHeaders().set("ETag", etag(body));
                StubServer.send(exchange, 200, null, new byte[0]);
            } else if ("DELETE".equals(method)) {
                objects.remove(name);
                StubServer.send(exchange, 204, null, new byte[0]);
            } else if (!objects.containsKey(name)) {
                error(exchange, 404, "NoSuchKey");
            } else {
                // A Range header is ignored and the whole object is always sent with 200, where
                // OBS answers a range request with 206 and just those bytes.
                byte[] data = objects.get(name);
                exchange.getResponseHeaders().set("ETag", etag(data));
                if ("HEAD".equals(method)) exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                String type = types.get(name);
                StubServer.send(exchange, 200, type == null ? "application/octet-stream" : type, data);
            }
        }
    }

    private static void reply(HttpExchange exchange, String xml) throws IOException {
        StubServer.send(exchange, 200, "application/xml", xml(xml));
    }

    private static void error(HttpExchange exchange, int code, String reason) throws IOException {
        StubServer.send(exchange, code, "application/xml", xml("<Error><Code>" + reason + "</Code><Message>" + reason
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>"));
    }

    private static byte[] xml(String content) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + content).getBytes(StandardCharsets.UTF_8);
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
