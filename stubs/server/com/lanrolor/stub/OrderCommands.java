/*
 * Part of the stand-in backend server (see StubServer): buyers' orders by step, the home grid counts and the supplier report page.
 *
 * State: "orders" {supplierId: [orders]}, each order {orderNo, step, createTime, recipient, phone, address, orderDesc,
 * total, merchList: [goods in RecommendInfo's keys plus num]}. Steps run submit -> accept -> express -> expressOK ->
 * finish; "cacel" is an order the buyer cancelled. Goods pictures in the seed are paths under this server
 * (orders/img/NAME, files of data/orders_img) and go out as full addresses.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.money;
import static com.lanrolor.stub.StubServer.number;
import static com.lanrolor.stub.StubServer.text;

final class OrderCommands {

    /** The steps in their order, with the names the report shows. */
    private static final String[][] STEPS = {
            {"submit", "新订单"}, {"accept", "已受理"}, {"express", "配送中"}, {"expressOK", "待付款"},
            {"finish", "已完成"}, {"cacel", "已取消"}};

    private OrderCommands() {
    }

    static void register(final StubServer server) {
        server.page("/orders/img/", (request, path) -> {
            File file = new File(new File(StubServer.DATA, "orders_img"), new File(path).getName());
            return file.isFile() ? new StubServer.Response(200, "image/png", Files.readAllBytes(file.toPath()))
                    : new StubServer.Response(404, "text/plain", new byte[0]);
        });

        server.command("orderByStepList", request -> {
            String supplierId = request.session().supplierId();
            String step = request.text("step");
            String orderNo = request.text("orderNo").trim();
            String recipient = request.text("recipient").trim();
            String phone = request.text("phone").trim();
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.rows("orders", supplierId)) {
                JsonObject order = e.getAsJsonObject();
                if (step.equals(text(order, "step")) && text(order, "orderNo").endsWith(orderNo)
                        && text(order, "recipient").contains(recipient) && text(order, "phone").contains(phone)) {
                    rows.add(withAddresses(server, order));
                }
            }
            return Reply.page(rows, request);
        });

        server.command("orderStep2Accept", request -> moveOrder(server, request, "submit", "accept", "受理成功"));
        server.command("orderStep2Express", request -> moveOrder(server, request, "accept", "express", "发货成功"));
        server.command("orderStep2Finish", request -> moveOrder(server, request, "expressOK", "finish", "收款成功"));

        server.command("supplierPersonCenter", request -> {
            String supplierId = request.session().supplierId();
            Map<String, Integer> steps = stepCounts(server, supplierId);
            int[] goods = goodsCounts(server, supplierId);
            int groupSuccess = 0;
            for (JsonElement e : server.rows("groups", supplierId)) {
                if ("over".equals(text(e.getAsJsonObject(), "step")) && "success".equals(text(e.getAsJsonObject(), "result"))) {
                    groupSuccess++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("submit", String.valueOf(steps.get("submit")));
            data.addProperty("accept", String.valueOf(steps.get("accept")));
            data.addProperty("express", String.valueOf(steps.get("express")));
            data.addProperty("waitPay", String.valueOf(steps.get("expressOK")));
            data.addProperty("hasPay", String.valueOf(steps.get("finish")));
            data.addProperty("cancel", String.valueOf(steps.get("cacel")));
            data.addProperty("online", String.valueOf(goods[0]));
            data.addProperty("unline", String.valueOf(goods[1]));
            data.addProperty("groupSuccess", String.valueOf(groupSuccess));
            data.addProperty("msg", String.valueOf(server.rows("messages", supplierId).size()));
            return Reply.ok(data);
        });

        // The report tab's page: the logged-in device's imei and token, and the room it has (width, height in px).
        server.page("/wap/report/supplier/index", (request, path) -> {
            Session session = null;
            if (!request.text("token").isEmpty()) {
                try {
                    session = request.session();
                } catch (Reply.Timeout timeout) {
                    session = null;
                }
            }
            if (session == null || !session.imei.equals(request.get("imei"))) {
                return StubServer.Response.html("<html><body><h3>请先登录</h3><p>登录后查看报表</p></body></html>");
            }
            return StubServer.Response.html(report(server, session.supplierId(), number(request.get("width"), 320.0)));
        });
    }

    /** Moves the order named by orderId (its order number) from one step to the next. */
    private static Reply moveOrder(StubServer server, Request request, String from, String to, String message) {
        JsonObject order = find(server.rows("orders", request.session().supplierId()), "orderNo", request.text("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!from.equals(text(order, "step"))) {
            return Reply.fail("cacel".equals(text(order, "step")) ? "买家已取消该订单" : "订单状态已改变，请刷新");
        }
        order.addProperty("step", to);
        return Reply.done(message);
    }

    /** A copy of the order whose goods pictures are full addresses of this server. */
    private static JsonObject withAddresses(StubServer server, JsonObject order) {
        JsonObject copy = order.deepCopy();
        for (JsonElement e : copy.getAsJsonArray("merchList")) {
            e.getAsJsonObject().addProperty("headURL", server.base() + text(e.getAsJsonObject(), "headURL"));
        }
        return copy;
    }

    /** Orders per step (every step present, 0 when none). */
    private static Map<String, Integer> stepCounts(StubServer server, String supplierId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] step : STEPS) {
            counts.put(step[0], 0);
        }
        for (JsonElement e : server.rows("orders", supplierId)) {
            String step = text(e.getAsJsonObject(), "step");
            if (counts.containsKey(step)) {
                counts.put(step, counts.get(step) + 1);
            }
        }
        return counts;
    }

    /** Goods on sale and off the shelf, from the goods area's rows (isOnline 1/0). */
    private static int[] goodsCounts(StubServer server, String supplierId) {
        int[] counts = new int[2];
        for (JsonElement e : server.rows("merch", supplierId)) {
            counts["1".equals(text(e.getAsJsonObject(), "isOnline")) ? 0 : 1]++;
        }
        return counts;
    }

    /** The report: orders per step, sales (orders not cancelled), goods sold, goods on and off sale. */
    private static String report(StubServer server, String supplierId, double width) {
        Map<String, Integer> steps = stepCounts(server, supplierId);
        int[] goods = goodsCounts(server, supplierId);
        double sales = 0;
        double done = 0;
        Map<String, double[]> sold = new LinkedHashMap<>();
        for (JsonElement e : server.rows("orders", supplierId)) {
            JsonObject order = e.getAsJsonObject();
            String step = text(order, "step");
            if ("cacel".equals(step)) {
                continue;
            }
            double total = number(text(order, "total"), 0.0);
            sales += total;
            if ("finish".equals(step)) {
                done += total;
            }
            for (JsonElement m : order.getAsJsonArray("merchList")) {
                JsonObject item = m.getAsJsonObject();
                double num = number(text(item, "num"), 0.0);
                double[] line = sold.computeIfAbsent(text(item, "name") + "（" + text(item, "unitName") + "）", k -> new double[2]);
                line[0] += num;
                line[1] += num * number(text(item, "price"), 0.0);
            }
        }
        List<Map.Entry<String, double[]>> lines = new ArrayList<>(sold.entrySet());
        lines.sort((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1]));
        double top = lines.isEmpty() ? 1 : Math.max(1, lines.get(0).getValue()[1]);

        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>供应商报表</title></head><body>");
        html.append("<h3>订单</h3><table>");
        for (String[] step : STEPS) {
            html.append("<tr><td>").append(step[1]).append("</td><td>").append(steps.get(step[0])).append("</td></tr>");
        }
        html.append("</table><h3>销售</h3><p>订单金额：").append(money(sales)).append("元</p><p>已完成金额：")
                .append(money(done)).append("元</p><h3>商品销量</h3><table>");
        for (Map.Entry<String, double[]> line : lines) {
            int bar = (int) Math.round((width - 200) * line.getValue()[1] / top);
            html.append("<tr><td>").append(StubServer.html(line.getKey())).append("</td><td>")
                    .append(money(line.getValue()[0]).replaceAll("\\.00$", "")).append("</td><td>").append(money(line.getValue()[1]))
                    .append("元</td><td><div style=\"background:#4CAF50;height:10px;width:").append(Math.max(bar, 1))
                    .append("px\"></div></td></tr>");
        }
        html.append("</table><h3>商品</h3><p>在售商品：").append(goods[0]).append("</p><p>下架商品：").append(goods[1])
                .append("</p></body></html>");
        return html.toString();
    }
}
