/*
 * Part of the stand-in backend server (see StubServer): delivery areas, buyers' comments and replies, supplier certification.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.lanrolor.stub.StubServer.text;

final class AreaCommands {

    /** The certification details the app sends with "auth" and reads back with "supplierInfo". */
    private static final String[] AUTH_FIELDS = {"descript", "idCard", "companyName", "legalName", "orgCode",
            "license", "province", "provinceName", "city", "cityName", "address", "registerTime", "bank",
            "bankAccount", "accountNM"};

    private AreaCommands() {
    }

    static void register(final StubServer server) {
        // Delivery areas: "serviceAreas" {sid: [area ids]}; ["0"] is every area.
        server.command("memberServiceAreaList", request ->
                Reply.ok(server.rows("serviceAreas", request.session().supplierId())));
        server.command("memberServiceAreaUpdate", request -> {
            String sid = request.session().supplierId();
            String serviceArea = request.text("serviceArea").trim();
            if (serviceArea.isEmpty()) {
                return Reply.fail("请选择配送区域");
            }
            JsonArray areas = server.rows("serviceAreas", sid);
            areas.asList().clear();
            for (String id : serviceArea.split(",")) {
                if (!id.trim().isEmpty()) {
                    areas.add(id.trim());
                }
            }
            return Reply.done("配送区域保存成功");
        });

        // Buyers' ratings: "ratings" {sid: [rated orders, each with its rated goods in rateOrderMerchList]}.
        server.command("ratedOrderList", request ->
                Reply.page(server.rows("ratings", request.session().supplierId()), request));
        server.command("ratedOrderMerchReply", request -> {
            String reply = request.text("comment").trim();
            if (reply.isEmpty()) {
                return Reply.fail("请输入回复内容");
            }
            for (JsonElement order : server.rows("ratings", request.session().supplierId())) {
                for (JsonElement merch : order.getAsJsonObject().getAsJsonArray("rateOrderMerchList")) {
                    JsonObject rated = merch.getAsJsonObject();
                    if (rated.get("id").getAsString().equals(request.text("id"))) {
                        rated.addProperty("reply", reply);
                        rated.addProperty("isreply", 1);
                        return Reply.done("回复成功");
                    }
                }
            }
            return Reply.fail("该评论不存在");
        });

        // Certification: "auth" {sid: {state, details, imgLicense, imgIdCard}}, empty until a submission; the
        // pictures come as Base64 text and are kept as files.
        server.command("auth", request -> {
            JsonObject auth = server.record("auth", request.session().supplierId());
            for (String field : AUTH_FIELDS) {
                auth.addProperty(field, request.text(field));
            }
            auth.addProperty("imgLicense", picture(server, request, "imgLicense", "license.jpg"));
            auth.addProperty("imgIdCard", picture(server, request, "imgIdCard", "idcard.jpg"));
            auth.addProperty("state", "2");
            return Reply.done("认证申请已提交，请等待审核");
        });
        server.command("supplierInfo", request ->
                Reply.ok(server.record("auth", request.session().supplierId())));

        // The platform's review, outside the app: POST /admin/approve?phone=... on loopback
        // certifies the account's supplier if it has a submission under review.
        server.page("/admin/approve", (request, path) -> {
            JsonObject account = CoreCommands.account(server, request.text("phone"));
            JsonObject auth = account == null ? null : server.record("auth", account.get("supplierId").getAsString());
            if (!"2".equals(text(auth, "state"))) {
                return new StubServer.Response(404, "text/plain; charset=utf-8",
                        "no submission under review".getBytes(StandardCharsets.UTF_8));
            }
            auth.addProperty("state", "true");
            return new StubServer.Response(200, "text/plain; charset=utf-8", "approved".getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Keeps a Base64 picture sent as a form field and returns its address ("" when none came). */
    private static String picture(StubServer server, Request request, String field, String name) {
        String text = request.text(field).replaceAll("\\s", "");
        return text.isEmpty() ? "" : server.store(name, Base64.getDecoder().decode(text));
    }
}
