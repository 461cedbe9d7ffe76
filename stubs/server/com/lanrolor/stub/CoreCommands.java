/*
 * Part of the stand-in backend server (see StubServer): the app's version and update file, the
 * accounts (register, log in, log out, password, head picture), the me tab's figures
 * (certification state, cash on delivery, funds, rating totals), the supplier's messages with the
 * loopback admin request that sends one (and its push), and the agreement and about-us pages.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.text;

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
            byte[] apk = new byte[server.state().getAsJsonObject("version").get("size").getAsInt()];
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
            JsonObject account = addAccount(server, null, phone, request.text("regPassword"), request.text("realCd"),
                    server.state().getAsJsonObject("ownerRight").deepCopy());
            return Reply.ok(loginReply(server, account, request, false));
        });
        server.command("logout", request -> {
            server.logout(request.session());
            return Reply.done("退出成功");
        });
        // Sent without a token: the latest login's account.
        server.command("changePWD", request -> {
            JsonObject account = request.session().account;
            if (!account.get("password").getAsString().equals(request.get("oldPassword"))) {
                return Reply.fail("原密码错误");
            }
            account.addProperty("password", request.text("newPassword"));
            return Reply.done("密码修改成功");
        });
        server.command("memberHeaderUpload", request -> {
            JsonObject account = request.session().account;
            byte[] jpeg = Base64.getMimeDecoder().decode(request.text("imgHead"));
            String url = server.store("head_" + account.get("memberId").getAsString() + ".jpg", jpeg);
            account.addProperty("logoURL", url);
            return Reply.ok(url);
        });

        server.command("supplierisauth", request -> {
            return Reply.ok(text(server.record("auth", request.session().supplierId()), "state"));
        });
        server.command("supplierChargeWayInfo", request -> Reply.ok(payLater(server, request)));
        server.command("supplierChargeWayToggle", request -> {
            JsonObject supplier = server.record("suppliers", request.session().supplierId());
            supplier.addProperty("paylater", payLater(server, request).get("paylater").getAsInt() == 1 ? 0 : 1);
            return Reply.ok(payLater(server, request));
        });
        server.command("accountInfo", request -> {
            Session session = request.session();
            JsonObject data = MoneyCommands.funds(server, session.supplierId()).deepCopy();
            data.addProperty("realCd", session.account.get("realCd").getAsString());
            return Reply.ok(data);
        });
        // Totals over the supplier's rated orders; the level is the mean of both scores.
        server.command("ratedAuthInfo", request -> {
            Session session = request.session();
            int num = 0;
            int service = 0;
            int express = 0;
            for (JsonElement e : server.rows("ratings", session.supplierId())) {
                num++;
                service += e.getAsJsonObject().get("service").getAsInt();
                express += e.getAsJsonObject().get("express").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("realCd", session.account.get("realCd").getAsString());
            data.addProperty("num", num);
            data.addProperty("service", service);
            data.addProperty("express", express);
            data.addProperty("grade", num == 0 ? 0 : (service + express) / (2 * num));
            return Reply.ok(data);
        });

        server.command("messagesNewHint4Supplier", request -> {
            int unread = 0;
            for (JsonElement e : server.rows("messages", request.session().supplierId())) {
                if (!"1".equals(e.getAsJsonObject().get("readSign").getAsString())) {
                    unread++;
                }
            }
            return Reply.ok(String.valueOf(unread));
        });
        // The messages as they were; the reading marks them read.
        server.command("messagesList4Supplier", request -> {
            JsonArray messages = server.rows("messages", request.session().supplierId());
            JsonArray list = messages.deepCopy();
            for (JsonElement e : messages) {
                e.getAsJsonObject().addProperty("readSign", "1");
            }
            return Reply.ok(list);
        });
        // The back office sends a supplier a message: POST /admin/message?phone=..&title=..&content=..
        server.page("/admin/message", (request, path) -> {
            JsonObject account = account(server, request.text("phone"));
            JsonObject reply = new JsonObject();
            if (account == null) {
                reply.addProperty("code", "FAILE");
                return StubServer.Response.json(reply);
            }
            String supplierId = account.get("supplierId").getAsString();
            JsonObject message = new JsonObject();
            message.addProperty("id", String.valueOf(System.nanoTime()));
            message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            message.addProperty("readSign", "0");
            message.addProperty("title", request.text("title"));
            message.addProperty("mgsContent", request.text("content"));
            server.rows("messages", supplierId).asList().add(0, message);
            server.push(supplierId);
            reply.addProperty("code", "SUCCESS");
            return StubServer.Response.json(reply);
        });

        server.page("/wap/doc/agreement_hsc.jsp", (request, path) -> page("连百合供应商注册协议",
                "欢迎注册连百合供应商。注册即表示您同意遵守本平台的各项规则，如实提供资料，妥善保管帐号和密码。"));
        server.page("/wap/doc/aboutus.jsp", (request, path) -> page("关于我们",
                "连百合是面向供应商的订货与配送平台：接单、发货、团购、收款，一个手机就够了。"));
    }

    /** A plain HTML page with a heading and one paragraph. */
    static StubServer.Response page(String title, String text) {
        return StubServer.Response.html("<html><head><meta charset=\"utf-8\"><title>" + StubServer.html(title)
                + "</title></head><body><h1>" + StubServer.html(title) + "</h1><p>" + StubServer.html(text)
                + "</p></body></html>");
    }

    /** {paylater} of the session's supplier (0 when never set). */
    private static JsonObject payLater(StubServer server, Request request) {
        JsonObject supplier = server.record("suppliers", request.session().supplierId());
        JsonObject data = new JsonObject();
        data.addProperty("paylater", supplier.has("paylater") ? supplier.get("paylater").getAsInt() : 0);
        return data;
    }

    /** The account with this phone, or null. */
    static JsonObject account(StubServer server, String phone) {
        return find(server.state().getAsJsonArray("accounts"), "phone", phone);
    }

    /**
     * Adds an account under the first memberId from 10000 + (the number of accounts + 1) that no
     * account has; a null supplierId makes it a supplier of its own. The right gets the memberId.
     */
    static JsonObject addAccount(StubServer server, String supplierId, String phone, String password, String realCd,
            JsonObject right) {
        JsonArray accounts = server.state().getAsJsonArray("accounts");
        int id = 10000 + accounts.size() + 1;
        while (find(accounts, "memberId", String.valueOf(id)) != null) {
            id++;
        }
        String memberId = String.valueOf(id);
        JsonObject account = new JsonObject();
        account.addProperty("memberId", memberId);
        account.addProperty("supplierId", supplierId == null ? memberId : supplierId);
        account.addProperty("phone", phone);
        account.addProperty("password", password);
        account.addProperty("realCd", realCd);
        account.addProperty("logoURL", "");
        right.addProperty("memberId", memberId);
        account.add("right", right);
        accounts.add(account);
        return account;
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
