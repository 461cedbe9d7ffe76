/*
 * Part of the stand-in backend server (see StubServer): customer contacts and staff members with their rights.
 *
 * Contacts live under "contacts" {supplierId: [{id, name, contact, cellPhone, address}]}; the list adds each
 * one's first-letter index. Staff members are accounts of their own in core.json's "accounts", with the
 * owner's supplierId, isadmin 0 and the eight rights they were given.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.text;

final class PeopleCommands {

    /** The eight rights a staff member can be given (the names the app sends and the login reply carries). */
    private static final String[] RIGHTS = {"merch", "orders", "bill", "report", "account", "area", "comments", "customers"};

    /**
     * GB2312 lays out its level-1 Chinese characters in pinyin order: the first code of each initial
     * A, B, C, D, E, F, G, H, J, K, L, M, N, O, P, Q, R, S, T, W, X, Y, Z, then the end of level 1.
     */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static int nextId = 1;

    private PeopleCommands() {
    }

    static void register(final StubServer server) {
        server.command("memberCustomerList", request -> {
            String letter = request.text("indexChar").trim();
            String name = request.text("custNM").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : contacts(request)) {
                JsonObject contact = e.getAsJsonObject().deepCopy();
                contact.addProperty("indexChar", indexChar(contact.get("name").getAsString()));
                if ((letter.isEmpty() || contact.get("indexChar").getAsString().equalsIgnoreCase(letter))
                        && (name.isEmpty() || contact.get("name").getAsString().contains(name))) {
                    found.add(contact);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> c.get("indexChar").getAsString())
                    .thenComparing(c -> c.get("name").getAsString()));
            JsonArray rows = new JsonArray();
            found.forEach(rows::add);
            return Reply.ok(rows);
        });
        server.command("memberCustomerCU", request -> {
            if (request.text("name").trim().isEmpty()) {
                return Reply.fail("请输入客户名称");
            }
            JsonObject contact;
            if (request.text("id").isEmpty()) {
                contact = new JsonObject();
                contact.addProperty("id", newId());
                contacts(request).add(contact);
            } else if ((contact = find(contacts(request), "id", request.text("id"))) == null) {
                return Reply.fail("联系人不存在");
            }
            for (String field : new String[]{"name", "contact", "cellPhone", "address"}) {
                contact.addProperty(field, request.text(field).trim());
            }
            return Reply.done("保存成功");
        });
        server.command("memberCustomerBatchCU", request -> {
            JsonArray batch;
            try {
                batch = JsonParser.parseString(request.text("jsonData")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.fail("导入的数据有误");
            }
            JsonArray contacts = contacts(request);
            int added = 0;
            for (JsonElement e : batch) {
                JsonObject item = e.getAsJsonObject();
                String name = text(item, "name").trim();
                // A number already among the contacts is not imported twice.
                if (name.isEmpty() || find(contacts, "cellPhone", text(item, "cellPhone").trim()) != null) {
                    continue;
                }
                JsonObject contact = new JsonObject();
                contact.addProperty("id", newId());
                contact.addProperty("name", name);
                contact.addProperty("contact", text(item, "contact").trim());
                contact.addProperty("cellPhone", text(item, "cellPhone").trim());
                contact.addProperty("address", text(item, "address").trim());
                contacts.add(contact);
                added++;
            }
            return Reply.done("成功导入" + added + "个联系人");
        });
        server.command("memberCustomerDelete", request -> {
            JsonArray contacts = contacts(request);
            JsonObject contact = find(contacts, "id", request.text("id"));
            if (contact == null) {
                return Reply.fail("联系人不存在");
            }
            contacts.remove(contact);
            return Reply.done("删除成功");
        });

        server.command("userList", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject account : staff(server, request)) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", account.get("memberId").getAsString());
                row.addProperty("realCd", account.get("realCd").getAsString());
                row.addProperty("logoURL", account.get("logoURL").getAsString());
                rows.add(row);
            }
            return Reply.page(rows, request);
        });
        server.command("userRight", request -> {
            JsonObject rights = new JsonObject();
            String memberId = request.text("memberId");
            JsonObject account = memberId.isEmpty() ? null : member(server, request, memberId);
            if (!memberId.isEmpty() && account == null) {
                return Reply.fail("用户不存在");
            }
            // Someone being invited starts with no rights.
            for (String right : RIGHTS) {
                rights.addProperty(right, account == null ? 0 : account.getAsJsonObject("right").get(right).getAsInt());
            }
            return Reply.ok(rights);
        });
        server.command("userRightUpdate", request -> {
            if (!isAdmin(request)) {
                return Reply.fail("你不是管理员");
            }
            JsonObject account;
            String memberId = request.text("memberId");
            if (memberId.isEmpty()) {
                String phone = request.text("realCd").trim();
                if (phone.isEmpty() || request.text("password").isEmpty()) {
                    return Reply.fail("请输入帐号和密码");
                }
                if (CoreCommands.account(server, phone) != null) {
                    return Reply.fail("该手机号已注册");
                }
                JsonObject right = new JsonObject();
                right.addProperty("isadmin", 0);
                account = CoreCommands.addAccount(server, request.session().supplierId(), phone, request.text("password"),
                        phone, right);
                memberId = account.get("memberId").getAsString();
            } else if ((account = member(server, request, memberId)) == null) {
                return Reply.fail("用户不存在");
            }
            for (String right : RIGHTS) {
                account.getAsJsonObject("right").addProperty(right, "1".equals(request.text(right)) ? 1 : 0);
            }
            return Reply.ok(memberId);
        });
        server.command("userRemove", request -> {
            if (!isAdmin(request)) {
                return Reply.fail("你不是管理员");
            }
            JsonObject account = member(server, request, request.text("memberId"));
            if (account == null) {
                return Reply.fail("用户不存在");
            }
            server.state().getAsJsonArray("accounts").remove(account);
            server.logoutAll(account);
            return Reply.done("删除成功");
        });
    }

    /**
     * The first-letter index of a name: its first letter (upper case) for a Latin name, the pinyin
     * initial for a name that starts with a common Chinese character, "#" for anything else.
     */
    static String indexChar(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.ROOT) : "#";
        }
        byte[] gb = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = (gb[0] & 0xFF) << 8 | (gb[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    private static JsonArray contacts(Request request) {
        return request.server().rows("contacts", request.session().supplierId());
    }

    /** The supplier's staff: accounts working for it that are not the owner. */
    private static List<JsonObject> staff(StubServer server, Request request) {
        String supplierId = request.session().supplierId();
        List<JsonObject> staff = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("supplierId").getAsString().equals(supplierId)
                    && !account.get("memberId").getAsString().equals(supplierId)) {
                staff.add(account);
            }
        }
        return staff;
    }

    private static JsonObject member(StubServer server, Request request, String memberId) {
        for (JsonObject account : staff(server, request)) {
            if (account.get("memberId").getAsString().equals(memberId)) {
                return account;
            }
        }
        return null;
    }

    private static boolean isAdmin(Request request) {
        JsonElement admin = request.session().account.getAsJsonObject("right").get("isadmin");
        return admin != null && admin.getAsInt() == 1;
    }

    private static synchronized String newId() {
        return "n" + nextId++;
    }
}
