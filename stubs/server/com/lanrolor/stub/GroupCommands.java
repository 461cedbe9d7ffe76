/*
 * Part of the stand-in backend server (see StubServer): group buys and their buyers' orders.
 *
 * State (groups.json): `groups` {sid: [group buy in EventBean's JSON keys]} with step getready ->
 * online -> over (result success / fail; a failed one with buyers gets refundStatus waiting on a
 * refund), and `groupOrders` {sid: [buyer's order: id, groupId, num, prePay (the deposit paid),
 * orderAddr, and once shipped balanceOrder (empty: it only marks the order shipped), realNum,
 * amount, realAmount]}. The counts and money figures of a group buy (personNum, orderNum, paidPre,
 * paidBalance, paidTotal) and its countDown are worked out from its orders and the clock on every
 * read; an online one whose end time has passed ends then (success when its orders reached minNum,
 * else fail). The page of its detail pictures is the goods area's (see MerchCommands).
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.money;
import static com.lanrolor.stub.StubServer.number;
import static com.lanrolor.stub.StubServer.text;

final class GroupCommands {

    private GroupCommands() {
    }

    static void register(final StubServer server) {
        server.command("groupShoppingList", request -> {
            String step = request.text("step");
            String title = request.text("title");
            JsonArray rows = new JsonArray();
            for (JsonObject group : groups(request)) {
                if (step.equals(text(group, "step")) && text(group, "title").contains(title)) {
                    rows.add(view(request, group));
                }
            }
            return Reply.page(rows, request);
        });

        server.command("groupShoppingInfoByID", request -> {
            JsonObject group = group(request, request.text("id"));
            return group == null ? Reply.fail("活动不存在") : Reply.ok(view(request, group));
        });

        server.command("groupShoppingCU", request -> {
            String id = request.text("id");
            JsonObject group;
            if (id.isEmpty()) {
                group = new JsonObject();
            } else {
                group = group(request, id);
                if (group == null) {
                    return Reply.fail("活动不存在");
                }
                if (!"getready".equals(text(group, "step"))) {
                    return Reply.fail("活动已发布，不能修改");
                }
            }
            if (request.text("title").trim().isEmpty()) {
                return Reply.fail("请输入活动主题");
            }
            if (number(request.text("price"), null) == null || number(or(request.text("prePay"), "0"), null) == null) {
                return Reply.fail("单价或定金有误");
            }
            for (String name : new String[]{"minNum", "minOrderNum"}) {
                if (!request.text(name).matches("\\d+")) {
                    return Reply.fail("数量须为整数");
                }
            }
            Long start = time(request.text("startTime"));
            Long end = time(request.text("endTime"));
            if (start == null || end == null || end <= start) {
                return Reply.fail("结束时间须晚于开始时间");
            }
            List<Request.Upload> files = request.files("imgHeadFile");
            if (id.isEmpty() && files.isEmpty()) {
                return Reply.fail("请选择图片");
            }
            for (String name : new String[]{"title", "descript", "startTime", "endTime", "minNum", "maxOrderNum",
                    "minOrderNum", "limitNum", "prePay", "gtype", "price", "unitName", "balUnitName"}) {
                group.addProperty(name, request.text(name));
            }
            if (!files.isEmpty()) {
                group.addProperty("headImgURL", server.store(files.get(0).fileName, files.get(0).content));
            }
            if (id.isEmpty()) {
                id = "g" + nextNumber(server, "groups", "g1000");
                group.addProperty("id", id);
                group.addProperty("step", "getready");
                group.addProperty("result", "");
                group.addProperty("refundStatus", "");
                server.rows("groups", request.session().supplierId()).asList().add(0, group);
            }
            return Reply.ok(id);
        });

        server.command("groupShoppingOnline", request -> {
            JsonObject group = group(request, request.text("id"));
            if (group == null) {
                return Reply.fail("活动不存在");
            }
            if (!"getready".equals(text(group, "step"))) {
                return Reply.fail("活动已发布");
            }
            group.addProperty("step", "online");
            return Reply.done("发布成功");
        });

        server.command("groupShoppingHandOver", request -> {
            JsonObject group = group(request, request.text("id"));
            if (group == null) {
                return Reply.fail("活动不存在");
            }
            if (!"online".equals(text(group, "step")) || orderNum(request, group) < number(text(group, "minNum"), 0.0)) {
                return Reply.fail("未达到起团数量，不能结束");
            }
            group.addProperty("step", "over");
            group.addProperty("result", "success");
            return Reply.done("活动已成功结束");
        });

        server.command("groupShoppingRefund", request -> {
            JsonObject group = group(request, request.text("id"));
            if (group == null) {
                return Reply.fail("活动不存在");
            }
            if (!"over".equals(text(group, "step")) || !"fail".equals(text(group, "result"))
                    || orders(request, group).isEmpty() || !text(group, "refundStatus").isEmpty()) {
                return Reply.fail("该活动不能退款");
            }
            group.addProperty("refundStatus", "waiting");
            return Reply.done("已发起退款");
        });

        server.command("groupShoppingSuccessList", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject group : groups(request)) {
                if (settleable(request, group)) {
                    rows.add(view(request, group));
                }
            }
            return Reply.page(rows, request);
        });

        server.command("groupShoppingOrderListByID", request -> {
            JsonObject group = group(request, request.text("id"));
            JsonArray rows = new JsonArray();
            if (group != null) {
                for (JsonObject order : orders(request, group)) {
                    if (text(order.getAsJsonObject("orderAddr"), "phone").contains(request.text("search"))) {
                        rows.add(view(group, order));
                    }
                }
            }
            return Reply.page(rows, request);
        });

        server.command("groupShoppingOrderInfoByID", request -> {
            JsonObject order = order(request, request.text("id"));
            return order == null ? Reply.fail("订单不存在") : Reply.ok(view(group(request, text(order, "groupId")), order));
        });

        server.command("groupShoppingCreateBalanceOrder", request -> {
            JsonObject order = order(request, request.text("id"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (order.has("balanceOrder")) {
                return Reply.fail("该订单已发货");
            }
            if (!settleable(request, group(request, text(order, "groupId")))) {
                return Reply.fail("活动未成团，不能发货");
            }
            Double amount = number(request.text("amount"), null);
            Double realAmount = number(request.text("realAmount"), null);
            if (!request.text("num").matches("\\d+") || number(request.text("num"), 0.0) <= 0) {
                return Reply.fail("请输入结算数量");
            }
            if (amount == null || realAmount == null) {
                return Reply.fail("金额有误");
            }
            order.add("balanceOrder", new JsonObject());
            order.addProperty("realNum", request.text("num"));
            order.addProperty("amount", money(amount));
            order.addProperty("realAmount", money(realAmount));
            return Reply.done("发货成功");
        });
    }

    /** The supplier's group buys, each ended first if its time is up. */
    private static List<JsonObject> groups(Request request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : request.server().rows("groups", request.session().supplierId())) {
            JsonObject group = e.getAsJsonObject();
            Long end = time(text(group, "endTime"));
            if ("online".equals(text(group, "step")) && end != null && end < System.currentTimeMillis()) {
                group.addProperty("step", "over");
                group.addProperty("result", orderNum(request, group) >= number(text(group, "minNum"), 0.0) ? "success" : "fail");
            }
            list.add(group);
        }
        return list;
    }

    private static JsonObject group(Request request, String id) {
        for (JsonObject group : groups(request)) {
            if (id.equals(text(group, "id"))) {
                return group;
            }
        }
        return null;
    }

    private static List<JsonObject> orders(Request request, JsonObject group) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : request.server().rows("groupOrders", request.session().supplierId())) {
            if (text(group, "id").equals(text(e.getAsJsonObject(), "groupId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject order(Request request, String id) {
        return find(request.server().rows("groupOrders", request.session().supplierId()), "id", id);
    }

    private static int orderNum(Request request, JsonObject group) {
        int sum = 0;
        for (JsonObject order : orders(request, group)) {
            sum += number(text(order, "num"), 0.0).intValue();
        }
        return sum;
    }

    /** Succeeded, or still online with its minimum reached: its orders can be settled and shipped. */
    private static boolean settleable(Request request, JsonObject group) {
        return group != null && ("over".equals(text(group, "step")) && "success".equals(text(group, "result"))
                || "online".equals(text(group, "step")) && orderNum(request, group) >= number(text(group, "minNum"), 0.0));
    }

    /** A group buy as the app reads it: its fields plus the figures from its orders. */
    private static JsonObject view(Request request, JsonObject group) {
        JsonObject view = group.deepCopy();
        Set<String> buyers = new HashSet<>();
        double pre = 0;
        double balance = 0;
        for (JsonObject order : orders(request, group)) {
            buyers.add(text(order.getAsJsonObject("orderAddr"), "phone"));
            pre += number(text(order, "prePay"), 0.0);
            if (order.has("balanceOrder")) {
                balance += number(text(order, "realAmount"), 0.0);
            }
        }
        view.addProperty("personNum", String.valueOf(buyers.size()));
        view.addProperty("orderNum", String.valueOf(orderNum(request, group)));
        Long end = time(text(group, "endTime"));
        long left = "online".equals(text(group, "step")) && end != null ? Math.max(0, end - System.currentTimeMillis()) : 0;
        view.addProperty("countDown", String.valueOf(left));
        view.addProperty("paidPre", money(pre));
        view.addProperty("paidBalance", money(balance));
        view.addProperty("paidTotal", money(pre + balance));
        return view;
    }

    /** A buyer's order as the app reads it, with its group buy's price and settlement unit. */
    private static JsonObject view(JsonObject group, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("price", text(group, "price"));
        view.addProperty("balUnitName", text(group, "balUnitName"));
        return view;
    }

    /** The next free number after the highest "g1234"-style id of the key, over all suppliers. */
    private static int nextNumber(StubServer server, String key, String floor) {
        int max = Integer.parseInt(floor.substring(1));
        JsonObject all = server.state().getAsJsonObject(key);
        for (String sid : all.keySet()) {
            for (JsonElement e : all.getAsJsonArray(sid)) {
                String id = text(e.getAsJsonObject(), "id");
                if (id.matches("[a-z]+\\d+")) {
                    max = Math.max(max, Integer.parseInt(id.replaceAll("\\D", "")));
                }
            }
        }
        return max + 1;
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    /** Epoch milliseconds of "yyyy-MM-dd HH:mm[:ss]", or null. */
    private static Long time(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
