/*
 * Part of the stand-in backend server (see StubServer): a reply {code, message, data[, total]}.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class Reply {

    /** Thrown when a request's token names no session: the reply is TIMEOUT. */
    public static class Timeout extends RuntimeException {
    }

    final String code;
    final String message;
    final JsonElement data;
    Integer total;

    Reply(String code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(JsonElement data) {
        return new Reply("SUCCESS", "操作成功", data);
    }

    public static Reply ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    /** SUCCESS carrying only a message. */
    public static Reply done(String message) {
        return new Reply("SUCCESS", message, null);
    }

    public static Reply fail(String message) {
        return new Reply("FAILE", message, null);
    }

    /** One page of rows, with the total the app pages by. */
    public static Reply page(JsonArray rows, Request request) {
        JsonArray page = new JsonArray();
        int from = (request.pageNo() - 1) * request.pageSize();
        for (int i = from; i < Math.min(rows.size(), from + request.pageSize()); i++) {
            page.add(rows.get(i));
        }
        Reply reply = ok(page);
        reply.total = rows.size();
        return reply;
    }

    public Reply total(int total) {
        this.total = total;
        return this;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", data);
        }
        if (total != null) {
            json.addProperty("total", total);
        }
        return json;
    }
}
