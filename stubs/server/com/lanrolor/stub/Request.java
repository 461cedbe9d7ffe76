/*
 * Part of the stand-in backend server (see StubServer): one request's fields, uploaded files and
 * the session it belongs to.
 */
package com.lanrolor.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    final StubServer server;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final Map<String, List<Upload>> uploads = new LinkedHashMap<>();

    private Request(StubServer server) {
        this.server = server;
    }

    static Request parse(StubServer server, HttpExchange exchange) throws IOException {
        Request request = new Request(server);
        request.addForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            request.addForm(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, bytes));
            } else {
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** The last value sent under the name (the app may send imei twice), or null. */
    public String get(String name) {
        List<String> values = fields.get(name);
        return values == null ? null : values.get(values.size() - 1);
    }

    /** The value, or "" when it was not sent. */
    public String text(String name) {
        String value = get(name);
        return value == null ? "" : value;
    }

    public List<Upload> files(String name) {
        List<Upload> files = uploads.get(name);
        return files == null ? new ArrayList<Upload>() : files;
    }

    /**
     * The session of the request: the one its token names (a token that names none is a TIMEOUT),
     * or, when it carries no token, the latest login's (none: TIMEOUT).
     */
    public Session session() {
        String token = get("token");
        Session session = token == null || token.isEmpty() ? server.latest : server.sessions.get(token);
        if (session == null) {
            throw new Reply.Timeout();
        }
        return session;
    }

    public StubServer server() {
        return server;
    }

    /** The page number (from 1) and size of a list request. */
    public int pageNo() {
        String page = get("pageNo");
        return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
    }

    public int pageSize() {
        String size = get("pageSize");
        return size == null || size.isEmpty() ? 10 : Integer.parseInt(size);
    }
}
