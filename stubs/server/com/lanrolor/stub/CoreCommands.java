/*
 * Part of the stand-in backend server (see StubServer): the app's version and update file, and
 * the accounts (register, log in).
 */
package com.lanrolor.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoreCommands {

    private CoreCommands() {
    }

    static void register(final StubServer server) {
        server.page("/wap/appapi/version", (request, path) -> {
            JsonObject version = server.state().getAsJsonObject("version").deepCopy();
            version.addProperty("downUrl", server.base() + "download/hsc.apk");
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "SUCCESS");
            reply.add("data", version);
            return StubServer.Response.json(reply);
        });
        // The update file: as many bytes as the version info says, so a download has a size.
        server.page("/download/hsc.apk", (request, path) -> {
            JsonObject version = server.state().getAsJsonObject("version");
            byte[] apk = new byte[version.get("size").getAsInt()];
            byte[] name = ("hsc " + version.get("serverVersion").getAsString()).getBytes();
            for (int i = 0; i < apk.length; i++) {
                apk[i] = name[i % name.length];
            }
            return new StubServer.Response(200, "application/vnd.android.package-archive", apk);
        });

        server.command("login4Supplier", request -> {
            JsonObject account = account(server, request.text("userName"));
            if (account == null || !account.get("password").getAsString().equals(request.get("password"))) {
                return Reply.fail("用户名或密码错误");
            }
            return Reply.ok(loginReply(server, account, request, true));
        });
        server.command("reg4supplier", request -> {
            String phone = request.text("phone");
            if (account(server, phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            String id = String.valueOf(10000 + server.state().getAsJsonArray("accounts").size() + 1);
            JsonObject account = new JsonObject();
            account.addProperty("memberId", id);
            account.addProperty("supplierId", id);
            account.addProperty("phone", phone);
            account.addProperty("password", request.text("regPassword"));
            account.addProperty("realCd", request.text("realCd"));
            account.addProperty("logoURL", "");
            account.add("right", server.state().getAsJsonObject("ownerRight").deepCopy());
            account.getAsJsonObject("right").addProperty("memberId", id);
            server.state().getAsJsonArray("accounts").add(account);
            server.state().getAsJsonObject("suppliers").add(id, server.state().getAsJsonObject("newSupplier").deepCopy());
            return Reply.ok(loginReply(server, account, request, false));
        });
    }

    /** The account with this phone, or null. */
    static JsonObject account(StubServer server, String phone) {
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject loginReply(StubServer server, JsonObject account, Request request, boolean withRight) {
        Session session = server.login(account, request.get("clientId"));
        JsonObject data = new JsonObject();
        data.addProperty("memberId", account.get("memberId").getAsString());
        data.addProperty("realCd", account.get("realCd").getAsString());
        data.addProperty("logoURL", account.get("logoURL").getAsString());
        JsonObject token = new JsonObject();
        token.addProperty("token", session.token);
        token.addProperty("imei", session.imei);
        data.add("token", token);
        if (withRight) {
            data.add("right", account.getAsJsonObject("right"));
        }
        return data;
    }
}
