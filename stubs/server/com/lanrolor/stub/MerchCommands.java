/*
 * Part of the stand-in backend server (see StubServer): goods, their categories, units and pictures, the detail
 * pictures pages of goods and group buys, the barcode product page.
 *
 * State: "categories" [{id, name, sub [{id, name}]}] and "units" [{code, name}] (server constants), "products"
 * {barcode: {name, brand, maker, packSize}} (the lookup page's table), "merch" {sid: [goods in RecommendInfo's keys,
 * isOnline 1/0, with its main pictures allImgList [{id, imageUrl, smallurl}] and extendList [{name, value}]]} and
 * "images" {sid: [{id, merchId or groupId, category, imageUrl, smallurl, showNO}]} (detail pictures).
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.text;

final class MerchCommands {

    /** The goods fields merchInfoCU sends, kept as they come. */
    private static final String[] FIELDS = {"name", "level1Code", "level2Code", "unitName", "packSize", "brand",
            "grade", "verder", "place", "dayofhour", "beforeTimes", "afterTimes", "price", "descript", "markPrice",
            "costPrice", "minNum", "secPrice", "secUnitName"};

    private MerchCommands() {
    }

    static void register(final StubServer server) {
        server.command("merchCatList", request -> Reply.ok(server.state().getAsJsonArray("categories")));
        server.command("constList", request -> Reply.ok(server.state().getAsJsonArray("units")));

        // One page of the supplier's goods on or off the shelf, newest first, whose name holds the search text.
        server.command("merchInfoList", request -> {
            String isOnline = request.get("isOnline");
            String search = request.text("search").trim();
            JsonArray goods = server.rows("merch", request.session().supplierId());
            JsonArray found = new JsonArray();
            for (int i = goods.size() - 1; i >= 0; i--) {
                JsonObject g = goods.get(i).getAsJsonObject();
                if (("true".equals(isOnline) && online(g) != 1) || ("false".equals(isOnline) && online(g) != 0)
                        || !text(g, "name").contains(search)) {
                    continue;
                }
                JsonObject row = g.deepCopy();
                row.remove("allImgList");
                found.add(row);
            }
            return Reply.page(found, request);
        });
        server.command("merchInfoByIDS", request -> {
            JsonObject g = goods(server, request, request.get("merchId"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            return Reply.ok(g);
        });
        server.command("merchInfoSwitchOnline", request -> {
            JsonObject g = goods(server, request, request.get("merchId"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            g.addProperty("isOnline", online(g) == 1 ? 0 : 1);
            return Reply.done(online(g) == 1 ? "上架成功" : "下架成功");
        });
        server.command("merchInfoCU", request -> save(server, request));

        server.command("productImageList", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject image : detailImages(server, request)) {
                list.add(image);
            }
            return Reply.ok(list);
        });
        // One detail picture: id -1 with the picture in base64 adds it, a kept picture's id moves it to showNO.
        server.command("productImageUpload", request -> {
            JsonArray images = server.rows("images", request.session().supplierId());
            String id = request.text("id");
            JsonObject image;
            if (id.isEmpty() || "-1".equals(id)) {
                byte[] picture = Base64.getMimeDecoder().decode(request.text("image"));
                if (picture.length == 0) {
                    return Reply.fail("请选择要上传的图片");
                }
                String url = server.store("detail.jpg", picture);
                image = new JsonObject();
                image.addProperty("id", newId("i"));
                String owner = owner(request);
                image.addProperty(owner, request.text(owner));
                image.addProperty("category", category(request.get("category")));
                image.addProperty("imageUrl", url);
                image.addProperty("smallurl", url);
                images.add(image);
            } else {
                image = find(images, "id", id);
                if (image == null) {
                    return Reply.fail("图片不存在");
                }
            }
            image.addProperty("showNO", Integer.parseInt(request.text("showNO")));
            return Reply.done("上传成功");
        });
        // A detail picture, or a goods' main picture (the editor's viewer sends no product).
        server.command("productImageRemove", request -> {
            String sid = request.session().supplierId();
            String id = request.text("id");
            if (remove(server.rows("images", sid), id)) {
                return Reply.done("删除成功");
            }
            for (JsonElement e : server.rows("merch", sid)) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("allImgList") && remove(g.getAsJsonArray("allImgList"), id)) {
                    setHead(g);
                    return Reply.done("删除成功");
                }
            }
            return Reply.fail("图片不存在");
        });

        // The detail pictures of a goods (the preview of ImageUploadActivity) and of a group buy (its detail screen).
        server.page("/wap/merch/imgs/", imagesPage(server, "merchId"));
        server.page("/wap/group/imgs/", imagesPage(server, "groupId"));
        // The barcode lookup page (URLConstants.QR_CHECK_INFO): the product's facts as <li><p>label：value</p></li>.
        server.page("/queryEcode", (request, path) -> {
            JsonObject products = server.state().getAsJsonObject("products");
            String code = request.text("code");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>商品条码查询</title></head><body>");
            if (products.has(code)) {
                JsonObject p = products.getAsJsonObject(code);
                html.append("<div class=\"product\"><ul>")
                        .append(item("商品条码", code))
                        .append(item("商品名称", text(p, "name")))
                        .append(item("品牌名称", text(p, "brand")))
                        .append(item("企业名称", text(p, "maker")))
                        .append(item("商品规格", text(p, "packSize")))
                        .append("</ul></div>");
            } else {
                html.append("<div class=\"noresult\"><p>未查到条码").append(StubServer.html(code)).append("的商品信息</p></div>");
            }
            return StubServer.Response.html(html.append("</body></html>").toString());
        });
    }

    /**
     * Adds (no id) or updates a goods. Its main pictures follow imgShowNO [{fileId, showNO}]: a fileId that names a
     * picture the goods has keeps it, one that names an uploaded "imgs" file adds that file; any other picture of
     * the goods is dropped. The first picture becomes headURL.
     */
    private static Reply save(StubServer server, Request request) {
        String sid = request.session().supplierId();
        JsonObject g;
        if (request.text("id").isEmpty()) {
            g = new JsonObject();
            g.addProperty("id", newId("g"));
            g.addProperty("isOnline", 1);
            g.addProperty("orderNum", "0");
            g.addProperty("monthOrderNum", "0");
            g.addProperty("compid", sid);
            g.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.rows("merch", sid).add(g);
        } else {
            g = goods(server, request, request.get("id"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
        }
        for (String field : FIELDS) {
            g.addProperty(field, request.text(field));
        }
        for (JsonElement e : server.state().getAsJsonArray("categories")) {
            JsonObject level1 = e.getAsJsonObject();
            if (text(level1, "id").equals(text(g, "level1Code"))) {
                g.addProperty("level1Name", text(level1, "name"));
                g.addProperty("level2Name", "");
                for (JsonElement sub : level1.getAsJsonArray("sub")) {
                    if (text(sub.getAsJsonObject(), "id").equals(text(g, "level2Code"))) {
                        g.addProperty("level2Name", text(sub.getAsJsonObject(), "name"));
                    }
                }
            }
        }
        String extend = request.text("extendJson");
        g.add("extendList", extend.isEmpty() ? new JsonArray() : JsonParser.parseString(extend));

        JsonArray old = g.has("allImgList") ? g.getAsJsonArray("allImgList") : new JsonArray();
        List<JsonObject> order = new ArrayList<>();
        String showNO = request.text("imgShowNO");
        if (!showNO.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(showNO).getAsJsonArray()) {
                order.add(e.getAsJsonObject());
            }
        }
        order.sort(Comparator.comparingInt(no -> Integer.parseInt(text(no, "showNO"))));
        JsonArray pictures = new JsonArray();
        for (JsonObject no : order) {
            String fileId = text(no, "fileId");
            JsonObject kept = find(old, "id", fileId);
            if (kept != null) {
                pictures.add(kept);
                continue;
            }
            for (Request.Upload upload : request.files("imgs")) {
                if (upload.fileName.equals(fileId)) {
                    String url = server.store(upload.fileName, upload.content);
                    JsonObject picture = new JsonObject();
                    picture.addProperty("id", newId("p"));
                    picture.addProperty("imageUrl", url);
                    picture.addProperty("smallurl", url);
                    pictures.add(picture);
                    break;
                }
            }
        }
        g.add("allImgList", pictures);
        setHead(g);
        return Reply.ok(text(g, "id"));
    }

    /** The session's supplier's goods with this id, or null. */
    private static JsonObject goods(StubServer server, Request request, String id) {
        return find(server.rows("merch", request.session().supplierId()), "id", id);
    }

    /** The detail pictures of the request's goods or group buy and category, in showNO order. */
    private static List<JsonObject> detailImages(StubServer server, Request request) {
        String owner = owner(request);
        String category = category(request.get("category"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.rows("images", request.session().supplierId())) {
            JsonObject image = e.getAsJsonObject();
            if (text(image, owner).equals(request.text(owner)) && category(text(image, "category")).equals(category)) {
                found.add(image);
            }
        }
        found.sort(Comparator.comparingInt(image -> image.get("showNO").getAsInt()));
        return found;
    }

    /** The key that ties a detail picture to its owner: groupId for product "group", else merchId. */
    private static String owner(Request request) {
        return "group".equals(request.get("product")) ? "groupId" : "merchId";
    }

    private static String category(String category) {
        return category == null || category.isEmpty() ? "more" : category;
    }

    private static void setHead(JsonObject g) {
        JsonArray pictures = g.getAsJsonArray("allImgList");
        g.addProperty("headURL", pictures.size() > 0 ? text(pictures.get(0).getAsJsonObject(), "imageUrl") : "");
    }

    private static int online(JsonObject g) {
        return g.get("isOnline").getAsInt();
    }

    private static boolean remove(JsonArray rows, String id) {
        JsonObject row = find(rows, "id", id);
        return row != null && rows.remove(row);
    }

    /** The page of the detail pictures whose ownerKey is the path, in showNO order. */
    private static StubServer.Page imagesPage(StubServer server, String ownerKey) {
        return (request, path) -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject all = server.state().has("images") ? server.state().getAsJsonObject("images") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                for (JsonElement image : e.getValue().getAsJsonArray()) {
                    if (path.equals(text(image.getAsJsonObject(), ownerKey))) {
                        found.add(image.getAsJsonObject());
                    }
                }
            }
            found.sort(Comparator.comparingInt(image -> image.get("showNO").getAsInt()));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>图文详情</title></head><body>");
            for (JsonObject image : found) {
                html.append("<img src=\"").append(StubServer.html(text(image, "imageUrl"))).append("\" style=\"width:100%\"/>");
            }
            if (found.isEmpty()) {
                html.append("<p>暂无图文详情</p>");
            }
            return StubServer.Response.html(html.append("</body></html>").toString());
        };
    }

    private static String item(String label, String value) {
        return "<li><p>" + label + "：" + StubServer.html(value) + "</p></li>";
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }
}
