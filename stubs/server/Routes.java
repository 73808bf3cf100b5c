/*
 * STAND-IN: the paths of the local replacement for the app's REST server (see StubServer), written
 * from the app's models and callers (TellaDorApi/ApiService paths, request keys, result classes);
 * used only by the start command and the tests.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.Seed.a;
import static server.Seed.o;
import static server.Store.num;
import static server.Store.str;

/** Path → handler, for the account, catalogue, cart, order, wallet and message calls. */
final class Routes {
    interface Handler {
        Object handle(Call call);
    }

    private final Map<String, Handler> table = new HashMap<>();
    /** Phone numbers whose code was checked, for the next password or phone change. */
    private final Set<String> verified = new HashSet<>();
    final Store store;

    Routes(Store store) {
        this.store = store;
        account();
        addresses();
        catalogue();
        cart();
        orders();
        wallet();
        messages();
        new VideoRoutes(this).register();
        new Places(this).register();
    }

    boolean has(String path) {
        return table.containsKey(path);
    }

    Object call(String path, Call call) {
        Handler handler = table.get(path);
        if (handler == null) throw Call.fail("no such path: " + path);
        synchronized (store) {
            return handler.handle(call);
        }
    }

    void on(String path, Handler handler) {
        table.put(path, handler);
    }

    /** The user record as the app reads it (no password). */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("userId", num(user, "id"));
        return copy;
    }

    private void account() {
        on("/verify/getCode", c -> {
            store.issueCode(c.need("tel"));
            return "";
        });
        on("/verify/checkCode", c -> {
            String tel = c.need("tel");
            store.useCode(tel, c.str("code"));
            verified.add(tel);
            return "";
        });
        on("/user/quickLogin", c -> {
            String tel = c.need("tel");
            store.useCode(tel, c.str("code"));
            return store.login(store.userForTel(tel));
        });
        on("/user/foreignLogin", c -> {
            JsonObject user = store.userByTel(c.need("tel"));
            if (user == null || !c.need("password").equals(str(user, "password"))) throw Call.fail("wrong phone number or password");
            return store.login(user);
        });
        // One-key login: the carrier's token stands for a phone number; this stand-in takes the
        // number from the token's digits.
        on("/user/androidLogin", c -> {
            String tel = c.need("loginToken").replaceAll("\\D", "");
            if (tel.length() < 11) throw Call.fail("one-key login failed, please log in with a code");
            return store.login(store.userForTel(tel.substring(tel.length() - 11)));
        });
        on("/user/setNameAndPass", c -> {
            JsonObject user = c.user();
            setName(user, c.need("nickname"));
            user.addProperty("password", c.need("password"));
            user.addProperty("isPrefect", 1);
            return null;
        });
        on("/user/updateNickname", c -> setName(c.user(), c.need("nickname")));
        on("/user/updateAvatar", c -> {
            JsonObject user = c.user();
            user.addProperty("avatarUrl", c.need("avatarurl"));
            user.addProperty("avatarurl", c.need("avatarurl"));
            return null;
        });
        on("/user/updateGender", c -> set(c.user(), "gender", c.need("gender")));
        on("/user/updateBirthday", c -> set(c.user(), "birthday", c.str("birthday")));
        // checks the code sent to the user's own phone before a password or phone change
        on("/user/updateTelVerify", c -> {
            JsonObject user = c.user();
            String tel = c.has("tel") ? c.str("tel") : str(user, "tel");
            if (!tel.equals(str(user, "tel"))) throw Call.fail("this is not your phone number");
            store.useCode(tel, c.str("code"));
            verified.add(tel);
            return null;
        });
        on("/user/updateTel", c -> {
            JsonObject user = c.user();
            String tel = c.need("tel");
            if (!verified.contains(str(user, "tel"))) throw Call.fail("please verify your current phone number first");
            JsonObject other = store.userByTel(tel);
            if (other != null && other != user) throw Call.fail("this phone number is already bound");
            store.useCode(tel, c.str("code"));
            verified.remove(str(user, "tel"));
            return set(user, "tel", tel);
        });
        // a logged-in user changes their password after updateTelVerify; a forgotten password is
        // reset for the phone number whose code was checked
        on("/user/alterPass", c -> {
            JsonObject user = c.userOrNull();
            if (user == null) user = store.userByTel(c.need("tel"));
            if (user == null || !verified.remove(str(user, "tel"))) throw Call.fail("please verify your phone number first");
            return set(user, "password", c.need("password"));
        });
        on("/user/feedBack", c -> store.insert("feedback", withUser(c, c.body.deepCopy())));
        on("/user/createReview", c -> {
            JsonObject user = c.user();
            store.useCode(c.need("tel"), c.str("code"));
            JsonObject review = withUser(c, c.body.deepCopy());
            review.remove("code");
            review.addProperty("reviewStatus", 1);
            store.insert("review", review);
            user.addProperty("isReview", 1);
            if (c.has("name")) user.addProperty("teacherName", c.str("name"));
            return null;
        });
        on("/user/search", c -> {
            String tel = c.need("tel");
            return Store.array(store.where("user", u -> tel.equals(str(u, "tel"))).stream().map(Routes::publicUser)
                    .collect(Collectors.toList()));
        });
        on("/user/userList", c -> {
            List<Integer> ids = c.ids("userList");
            return Store.array(store.where("user", u -> ids.contains(num(u, "id"))).stream().map(Routes::publicUser)
                    .collect(Collectors.toList()));
        });
        on("/userCenter/getUserCenter", c -> {
            JsonObject user = publicUser(c.user());
            JsonObject center = user.deepCopy();
            center.add("user", user);
            center.addProperty("couponCount", store.where("coupon", r -> num(r, "userId") == num(user, "id")).size());
            center.addProperty("collectCount", store.where("collect", r -> num(r, "userId") == num(user, "id")).size());
            return center;
        });
    }

    private static Object setName(JsonObject user, String name) {
        user.addProperty("nickName", name);
        user.addProperty("nickname", name);
        return null;
    }

    private static Object set(JsonObject record, String key, String value) {
        record.addProperty(key, value);
        return null;
    }

    static JsonObject withUser(Call c, JsonObject record) {
        record.remove("id");
        record.addProperty("userId", c.userId());
        return record;
    }

    /** The user's own record in the table, or a failure. */
    JsonObject own(Call c, String table, int id) {
        JsonObject row = store.get(table, id);
        if (num(row, "userId") != c.userId()) throw Call.fail("no such record: " + id);
        return row;
    }

    List<JsonObject> mine(Call c, String table) {
        int userId = c.userId();
        return store.where(table, r -> num(r, "userId") == userId);
    }

    private static final String[] ADDRESS_FIELDS = {"address", "addressDetail", "receiver", "tel", "tag", "longitude", "latitude"};

    private void addresses() {
        on("/address/list", c -> Store.page(newestFirst(mine(c, "address")), c));
        on("/address/defaultAddress", c -> {
            List<JsonObject> addresses = newestFirst(mine(c, "address"));
            return addresses.isEmpty() ? null : addresses.get(0);
        });
        on("/address/add", c -> {
            JsonObject address = withUser(c, new JsonObject());
            for (String key : ADDRESS_FIELDS) address.add(key, c.body.get(key));
            if (!c.has("receiver") || !c.has("tel") || !c.has("address")) throw Call.fail("receiver, tel and address are required");
            return store.insert("address", address);
        });
        on("/address/update", c -> {
            JsonObject address = own(c, "address", c.id());
            for (String key : ADDRESS_FIELDS) if (c.body.has(key)) address.add(key, c.body.get(key));
            return null;
        });
        on("/address/delete", c -> {
            own(c, "address", c.id());
            store.removeWhere("address", r -> num(r, "id") == c.id());
            return null;
        });
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("seq").getAsLong()).reversed());
        return rows;
    }

    /** The product with the user's cart count and collect record. */
    JsonObject product(Call c, JsonObject product) {
        JsonObject copy = product.deepCopy();
        JsonObject user = c.userOrNull();
        int cartCount = 0;
        JsonObject collect = null;
        if (user != null) {
            for (JsonObject item : store.where("cart", r -> num(r, "userId") == num(user, "id"))) {
                if (num(item, "productId") == num(product, "id")) cartCount += num(item, "number");
            }
            for (JsonObject row : store.where("collect", r -> num(r, "userId") == num(user, "id"))) {
                if (num(row, "outId") == num(product, "id")) collect = row;
            }
        }
        copy.addProperty("cartCount", cartCount);
        copy.addProperty("number", cartCount);
        copy.add("collectBean", collect);
        return copy;
    }

    List<JsonObject> products(Call c, java.util.function.Predicate<JsonObject> test) {
        return store.where("product", test).stream().map(p -> product(c, p)).collect(Collectors.toList());
    }

    /** Sort 1 by price, 2 by price descending; otherwise as stored. */
    static List<JsonObject> sorted(List<JsonObject> rows, int sort, String key) {
        if (sort == 1) rows.sort(Comparator.comparingDouble(r -> r.get(key).getAsDouble()));
        if (sort == 2) rows.sort(Comparator.comparingDouble((JsonObject r) -> r.get(key).getAsDouble()).reversed());
        return rows;
    }

    private void catalogue() {
        on("/shop/model/list", c -> Store.array(store.where("category", r -> num(r, "pid") == c.num(1, "pid"))));
        on("/shop/model/getGood", c -> Store.array(store.where("good", r -> !c.has("id") || num(r, "pid") == c.num(0, "id"))));
        on("/shop/model/bannerList", c -> Store.array(store.where("banner", r -> !c.has("type") || num(r, "type") == c.num(0, "type"))));
        on("/shop/product/getProducts", c -> Store.page(sorted(products(c,
                r -> c.num(0, "goodId") == 0 || num(r, "goodId") == c.num(0, "goodId")), c.num(0, "sort"), "price"), c));
        on("/shop/product/getProductInfo", c -> product(c, store.get("product", c.id())));
        on("/shop/product/search", c -> {
            String name = c.has("name") ? c.str("name").toLowerCase() : "";
            return Store.page(sorted(products(c, r -> str(r, "name").toLowerCase().contains(name)
                    || str(r, "goodName").toLowerCase().contains(name)), c.num(0, "sort"), "price"), c);
        });
        // products like the given ones: the same goods first, then the rest
        on("/shop/product/recommend", c -> {
            List<Integer> ids = c.ids("ids");
            Set<Integer> goods = store.where("product", r -> ids.contains(num(r, "id"))).stream()
                    .map(r -> num(r, "goodId")).collect(Collectors.toSet());
            List<JsonObject> rows = products(c, r -> !ids.contains(num(r, "id")));
            rows.sort(Comparator.comparing((JsonObject r) -> !goods.contains(num(r, "goodId"))));
            return Store.page(rows, c);
        });
        on("/shop/product/hotSearch", c -> {
            JsonArray words = new JsonArray();
            store.where("product", r -> true).stream().sorted(Comparator.comparingInt(r -> -sold(r)))
                    .limit(8).forEach(r -> words.add(str(r, "name")));
            return words;
        });
        on("/shop/specialArea/getSpecialAreas", c -> {
            JsonArray specials = new JsonArray();
            for (JsonObject special : store.where("special", r -> (!c.has("type") || num(r, "type") == c.num(0, "type"))
                    && (!c.has("status") || num(r, "status") == c.num(0, "status")))) {
                JsonObject copy = special.deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement p : special.getAsJsonArray("productList")) {
                    list.add(product(c, store.get("product", num(p.getAsJsonObject(), "id"))));
                }
                copy.add("productList", list);
                specials.add(copy);
            }
            return specials;
        });
        on("/shop/product/getYouLike", c -> Store.array(products(c, r -> true)));
    }

    /** How many of the product the orders hold. */
    private int sold(JsonObject product) {
        int count = 0;
        for (JsonObject order : store.table("order")) {
            for (JsonElement info : order.getAsJsonArray("orderInfoList")) {
                if (num(info.getAsJsonObject(), "productId") == num(product, "id")) count += num(info.getAsJsonObject(), "number");
            }
        }
        return count;
    }

    private JsonObject cartSettings(Call c) {
        for (JsonObject row : mine(c, "cartSettings")) return row;
        return store.insert("cartSettings", withUser(c, o("subscribe", 0, "addressId", 0)));
    }

    /** The cart item for the product (or cart item id), or null. */
    private JsonObject cartItem(Call c, int id) {
        for (JsonObject item : mine(c, "cart")) {
            if (num(item, "productId") == id || num(item, "id") == id) return item;
        }
        return null;
    }

    private void cart() {
        on("/shop/cart/addCart", c -> {
            int productId = c.id("productId");
            JsonObject product = store.get("product", productId);
            JsonObject item = cartItem(c, productId);
            if (item == null) {
                item = store.insert("cart", withUser(c, o("productId", productId, "goodId", num(product, "goodId"),
                        "goodName", str(product, "goodName"), "number", 0, "status", 1, "product", product.deepCopy())));
            }
            item.addProperty("number", num(item, "number") + c.num(1, "number"));
            return item;
        });
        // grouped by goods: [{goodId, goodName, shoppingCarts: [...]}]
        on("/shop/cart/getCart", c -> {
            Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
            for (JsonObject item : mine(c, "cart")) {
                JsonObject group = groups.computeIfAbsent(num(item, "goodId"), id -> o("id", id, "goodId", id,
                        "goodName", str(item, "goodName"), "shoppingCarts", new JsonArray()));
                group.getAsJsonArray("shoppingCarts").add(item);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return list;
        });
        on("/shop/cart/updateCartNumber", c -> {
            JsonObject item = cartItem(c, c.id());
            if (item == null) throw Call.fail("not in the cart");
            int number = c.num(1, "number");
            if (number <= 0) store.removeWhere("cart", r -> r == item);
            else item.addProperty("number", number);
            return null;
        });
        on("/shop/cart/updateCartStatus", c -> {
            List<Integer> ids = c.ids("idList");
            List<Integer> statuses = c.ids("statusList");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject item = cartItem(c, ids.get(i));
                if (item != null) item.addProperty("status", i < statuses.size() ? statuses.get(i) : 1);
            }
            return null;
        });
        on("/shop/cart/updateCartSubscribe", c -> {
            cartSettings(c).addProperty("subscribe", Long.parseLong(c.need("subscribe").replaceAll("\\.0*$", "")));
            return null;
        });
        on("/shop/cart/updateCartAddress", c -> {
            own(c, "address", c.id("addressId"));
            cartSettings(c).addProperty("addressId", c.id("addressId"));
            return null;
        });
        on("/shop/cart/removeCart", c -> {
            List<Integer> ids = c.ids("idList");
            int userId = c.userId();
            store.removeWhere("cart", r -> num(r, "userId") == userId && (ids.contains(num(r, "id")) || ids.contains(num(r, "productId"))));
            return null;
        });
        on("/shop/cart/removeCartAll", c -> {
            int userId = c.userId();
            store.removeWhere("cart", r -> num(r, "userId") == userId);
            return null;
        });
        // buy again: the order's items go back into the cart
        on("/shop/cart/getAnother", c -> {
            JsonObject order = own(c, "order", c.id());
            JsonArray added = new JsonArray();
            for (JsonElement info : order.getAsJsonArray("orderInfoList")) {
                int productId = num(info.getAsJsonObject(), "productId");
                JsonObject product = store.find("product", productId);
                if (product == null) continue;
                JsonObject item = cartItem(c, productId);
                if (item == null) {
                    item = store.insert("cart", withUser(c, o("productId", productId, "goodId", num(product, "goodId"),
                            "goodName", str(product, "goodName"), "number", 0, "status", 1, "product", product.deepCopy())));
                }
                item.addProperty("number", num(item, "number") + num(info.getAsJsonObject(), "number"));
                added.add(item);
            }
            return o("list", added, "size", added.size());
        });
    }

    /** The checked cart items priced at the shop. */
    private JsonArray shopItems(Call c, JsonObject shop) {
        JsonArray items = new JsonArray();
        for (JsonObject item : mine(c, "cart")) {
            if (num(item, "status") != 1) continue;
            JsonObject product = store.get("product", num(item, "productId"));
            JsonObject copy = item.deepCopy();
            double price = Math.round(product.get("price").getAsDouble() * shop.get("rate").getAsDouble() * 100) / 100.0;
            copy.addProperty("nowPrice", price);
            copy.addProperty("originalPrice", product.get("price").getAsDouble());
            copy.addProperty("name", str(product, "name"));
            copy.addProperty("img", str(product, "img"));
            copy.addProperty("lack", 1);
            copy.add("shopProducts", new JsonArray());
            items.add(copy);
        }
        return items;
    }

    private static double total(JsonArray items, String key) {
        double sum = 0;
        for (JsonElement item : items) sum += item.getAsJsonObject().get(key).getAsDouble() * num(item.getAsJsonObject(), "number");
        return Math.round(sum * 100) / 100.0;
    }

    private void orders() {
        on("/shop/shop/getShopPrice", c -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : store.table("shop")) {
                if (c.has("kilometer") && shop.get("distance").getAsDouble() > c.num(0, "kilometer")) continue;
                JsonArray items = shopItems(c, shop);
                JsonObject copy = shop.deepCopy();
                copy.addProperty("nowPrice", total(items, "nowPrice"));
                copy.addProperty("originalPrice", total(items, "originalPrice"));
                shops.add(copy);
            }
            // sort 1/2 price, 3/4 delivery time, 5/6 monthly sales, 7/8 score: odd ascending, even descending
            int sort = c.num(0, "sort");
            String[] keys = {"nowPrice", "needTime", "sales_volume_month", "score"};
            if (sort >= 1 && sort <= 8) {
                Comparator<JsonObject> order = Comparator.comparingDouble(r -> r.get(keys[(sort - 1) / 2]).getAsDouble());
                shops.sort(sort % 2 == 1 ? order : order.reversed());
            }
            return Store.page(shops, c);
        });
        on("/shop/shop/getShopCar", c -> {
            JsonObject shop = store.get("shop", c.id("shopId"));
            JsonArray coupons = new JsonArray();
            return o("shopId", num(shop, "id"), "shoppingCarts", shopItems(c, shop), "shopCoupons", coupons);
        });
        on("/shop/shop/getShopAddress", c -> {
            JsonObject settings = cartSettings(c);
            JsonObject address = store.find("address", num(settings, "addressId"));
            if (address == null || num(address, "userId") != c.userId()) {
                List<JsonObject> addresses = newestFirst(mine(c, "address"));
                address = addresses.isEmpty() ? new JsonObject() : addresses.get(0);
            }
            long subscribe = settings.get("subscribe").getAsLong();
            String now = c.language == 1 ? "立即送达" : c.language == 3 ? "Giao ngay" : "Deliver now";
            // "service" is the address's second line (its detail), which the shop prices show under the street
            return o("addressId", num(address, "id"), "address", str(address, "address"), "receiver", str(address, "receiver"),
                    "tel", str(address, "tel"), "service", str(address, "addressDetail"), "time", subscribe > 0 ? String.valueOf(subscribe) : now);
        });
        on("/userCenter/getAllAvailableCoupons", c -> Store.array(store.where("coupon",
                r -> num(r, "userId") == c.userId() && num(r, "status") == 0)));
        on("/shop/order/createOrder", c -> {
            JsonObject shop = store.get("shop", c.id("shopId"));
            JsonObject address = own(c, "address", c.id("addressId"));
            JsonArray infos = new JsonArray();
            double price = 0;
            List<Integer> productIds = new ArrayList<>();
            for (JsonElement element : c.body.getAsJsonArray("orderInfos")) {
                JsonObject given = element.getAsJsonObject();
                JsonObject product = store.get("product", num(given, "productId"));
                JsonObject info = o("id", store.nextId(), "productId", num(product, "id"), "name", str(product, "name"),
                        "img", str(product, "img"), "unit", str(product, "unit"), "brand", str(product, "brand"),
                        "price", given.get("price").getAsDouble(), "number", num(given, "number"),
                        "originalPrice", Math.round(product.get("price").getAsDouble() * num(given, "number") * 100) / 100.0,
                        "totalPrice", Math.round(given.get("price").getAsDouble() * num(given, "number") * 100) / 100.0);
                price += info.get("price").getAsDouble() * num(given, "number");
                productIds.add(num(product, "id"));
                infos.add(info);
            }
            if (infos.size() == 0) throw Call.fail("the order is empty");
            double coupon = 0;
            JsonObject used = null;
            if (c.has("couponId")) {
                JsonObject row = own(c, "coupon", c.id("couponId"));
                if (num(row, "status") != 0 || price < row.get("userdMoney").getAsDouble()) throw Call.fail("the coupon can't be used");
                coupon = row.get("reduceMoney").getAsDouble();
                row.addProperty("status", 1);
                used = row.deepCopy();
            }
            long subscribe = c.has("subscribeTime") ? c.body.get("subscribeTime").getAsLong() : 0;
            JsonObject order = store.insert("order", withUser(c, o("orderNo", "NO" + System.currentTimeMillis(),
                    "shopId", num(shop, "id"), "shopName", str(shop, "name"), "shopImg", str(shop, "img"), "shopTel", str(shop, "tel"),
                    "status", 1, "price", Math.round((price - coupon) * 100) / 100.0, "saveMoney", coupon, "coupon", used,
                    "shopCoupon", null, "payTime", 0, "sendTime", 0, "needTime", num(shop, "needTime"), "subscribeTime", subscribe,
                    "urge", 0, "distance", shop.get("distance").getAsDouble(), "salesVolumeMonth", num(shop, "sales_volume_month"),
                    "address", address.deepCopy(), "orderInfoList", infos, "refundList", a(), "drawback", 0)));
            int userId = c.userId();
            store.removeWhere("cart", r -> num(r, "userId") == userId && num(r, "status") == 1 && productIds.contains(num(r, "productId")));
            return o("id", num(order, "id"), "orderNo", str(order, "orderNo"), "price", order.get("price"), "shopId", num(shop, "id"),
                    "shopName", str(shop, "name"), "createTime", order.get("createTime"));
        });
        on("/shop/order/getOrders", c -> Store.page(newestFirst(mine(c, "order").stream()
                .filter(r -> c.num(0, "status") == 0 || num(r, "status") == c.num(0, "status"))
                .filter(r -> !c.has("orderNo") || str(r, "orderNo").contains(c.str("orderNo")))
                .collect(Collectors.toList())), c));
        on("/shop/order/searchByShopOrOrdeNo", c -> {
            String word = c.has("shopName") ? c.str("shopName") : c.has("orderNo") ? c.str("orderNo") : "";
            return Store.page(newestFirst(mine(c, "order").stream()
                    .filter(r -> str(r, "shopName").contains(word) || str(r, "orderNo").contains(word)
                            || r.getAsJsonArray("orderInfoList").toString().contains(word))
                    .collect(Collectors.toList())), c);
        });
        on("/shop/order/getOrderInfo", c -> own(c, "order", c.id()));
        on("/shop/order/cancelOrder", c -> status(c, "order", 6, 1, 7));
        on("/shop/order/delOrder", c -> {
            JsonObject order = own(c, "order", c.id());
            if (num(order, "status") != 5 && num(order, "status") != 6) throw Call.fail("only finished or cancelled orders can be deleted");
            store.removeWhere("order", r -> r == order);
            return null;
        });
        on("/shop/order/confirmOrder", c -> status(c, "order", 4, 2, 3));
        on("/shop/order/urgeOrder", c -> {
            JsonObject order = own(c, "order", c.id());
            if (num(order, "status") != 2 && num(order, "status") != 3) throw Call.fail("the order isn't on its way");
            order.addProperty("urge", num(order, "urge") + 1);
            return null;
        });
        on("/shop/order/updateSubscribeTime", c -> {
            JsonObject order = own(c, "order", c.id());
            order.addProperty("subscribeTime", c.body.get("subscribeTime").getAsLong());
            return null;
        });
        // payment goes through the payment apps, whose stand-ins answer unpaid, so the order stays
        // unpaid; the answer is what the app hands to them
        on("/shop/order/payOrder", c -> {
            JsonObject order = own(c, "order", c.id());
            if (num(order, "status") != 1 && num(order, "status") != 7) throw Call.fail("the order isn't waiting for payment");
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            if (c.num(2, "payMode") == 1) {
                // Unlike a real WeChat Pay prepay answer, which carries the merchant's appid and
                // partnerid and a signature made with the merchant key, this one leaves appid and
                // partnerid empty and signs with Java's String hashCode of the order and nonce.
                return o("appid", "", "partnerid", "", "prepayid", "prepay" + num(order, "id"), "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "sign", Integer.toHexString((order.toString() + nonce).hashCode()));
            }
            // Unlike an Alipay order string, which carries the app id, biz content and a sign
            // parameter, this one holds only the order number, amount and nonce.
            return "out_trade_no=" + str(order, "orderNo") + "&total_amount=" + order.get("price") + "&nonce=" + nonce;
        });
        // after-sale: a refund request (complain) or an appeal (service) per order item
        on("/shop/order/complainOrder", c -> afterSale(c, "complain"));
        on("/shop/order/serviceOrder", c -> afterSale(c, "service"));
        on("/shop/order/cancelComplain", c -> cancelAfterSale(c, "complain"));
        on("/shop/order/cancelService", c -> cancelAfterSale(c, "service"));
        on("/shop/order/comment", c -> {
            JsonObject order = own(c, "order", c.id("orderId"));
            if (num(order, "status") != 4) throw Call.fail("the order can't be evaluated now");
            int score = Math.round((c.num(5, "serveScore") + c.num(5, "deliverScore") + c.num(5, "goodScore")) / 3f);
            store.insert("comment", withUser(c, o("orderId", num(order, "id"), "content", c.str("content"), "img", c.str("img"),
                    "serveScore", c.num(5, "serveScore"), "deliverScore", c.num(5, "deliverScore"), "goodScore", c.num(5, "goodScore"),
                    "score", score, "shop", o("id", num(order, "shopId"), "name", str(order, "shopName"), "img", str(order, "shopImg")),
                    "orderInfoList", order.get("orderInfoList").deepCopy())));
            order.addProperty("status", 5);
            return null;
        });
        // type 1 good (score 4 or 5), 3 bad (1 or 2), else all
        on("/shop/comment/getComments", c -> Store.page(newestFirst(mine(c, "comment").stream()
                .filter(r -> c.num(0, "type") == 1 ? num(r, "score") >= 4 : c.num(0, "type") != 3 || num(r, "score") <= 2)
                .collect(Collectors.toList())), c));
        on("/shop/comment/getCommentCount", c -> mine(c, "comment").size());
        on("/shop/comment/deleteCommentById", c -> {
            own(c, "comment", c.id());
            store.removeWhere("comment", r -> num(r, "id") == c.id());
            return null;
        });
    }

    /** Moves the user's record to the status, from one of the given ones. */
    Object status(Call c, String table, int to, int... from) {
        JsonObject row = own(c, table, c.id());
        for (int status : from) {
            if (num(row, "status") == status) {
                row.addProperty("status", to);
                return null;
            }
        }
        throw Call.fail("not possible in this state");
    }

    /**
     * A refund request (type 2, complainStatus 1: waiting for the shop) or, on lines whose request
     * the shop refused, an appeal (type 3, serviceStatus 1: with customer service), as
     * RefundListBean reads them. The money is the lines' share of what was paid.
     */
    private Object afterSale(Call c, String kind) {
        JsonObject order = own(c, "order", c.id("orderId"));
        if (num(order, "status") < 2 || num(order, "status") > 5) throw Call.fail("after-sale needs a paid order");
        List<String> lines = java.util.Arrays.asList(c.need("orderInfoId").split(","));
        double linesPrice = 0;
        int found = 0;
        for (JsonElement info : order.getAsJsonArray("orderInfoList")) {
            if (lines.contains(String.valueOf(num(info.getAsJsonObject(), "id")))) {
                linesPrice += info.getAsJsonObject().get("totalPrice").getAsDouble();
                found++;
            }
        }
        if (found != lines.size()) throw Call.fail("no such order item");
        for (JsonElement element : order.getAsJsonArray("refundList")) {
            JsonObject other = element.getAsJsonObject();
            boolean shared = java.util.Arrays.stream(str(other, "orderInfoId").split(",")).anyMatch(lines::contains);
            if (shared && (kind.equals("complain") ? num(other, "type") == 2 : num(other, "type") == 3)) {
                throw Call.fail("these items have an after-sale request already");
            }
            if (shared && kind.equals("service") && num(other, "type") == 2 && num(other, "complainStatus") != 4) {
                throw Call.fail("an appeal is for a request the shop refused");
            }
        }
        double coupons = 0;
        for (String coupon : new String[]{"coupon", "shopCoupon"}) {
            if (order.get(coupon) != null && order.get(coupon).isJsonObject()) coupons += order.getAsJsonObject(coupon).get("reduceMoney").getAsDouble();
        }
        double paid = order.get("price").getAsDouble();
        int id = store.nextId();
        JsonObject request = o("id", id, "orderId", num(order, "id"), "orderInfoId", String.join(",", lines),
                "type", kind.equals("complain") ? 2 : 3, "complainStatus", kind.equals("complain") ? 1 : 0,
                "serviceStatus", kind.equals("complain") ? 0 : 1, "refundStatus", 0, kind + "No", "AS" + id,
                "reason", c.str("reason"), "money", Math.round(linesPrice / (paid + coupons) * paid * 100) / 100.0,
                "description", c.str("description"), "img", c.str("img"), "name", c.str("name"), "tel", c.str("tel"),
                "result", "", "createTime", System.currentTimeMillis());
        order.getAsJsonArray("refundList").add(request);
        return null;
    }

    /** Withdraws the user's open request of this kind (by its id, or its order's). */
    private Object cancelAfterSale(Call c, String kind) {
        int id = c.id("id", "orderId");
        String status = kind + "Status";
        for (JsonObject order : mine(c, "order")) {
            JsonArray requests = order.getAsJsonArray("refundList");
            for (JsonElement element : requests) {
                JsonObject request = element.getAsJsonObject();
                if (num(request, status) == 1 && (num(request, "id") == id || num(order, "id") == id)) {
                    requests.remove(element);
                    return null;
                }
            }
        }
        throw Call.fail("no open request");
    }

    /**
     * The shop's answer to the order's open refund request, or customer service's to its appeal,
     * in the app's values: 2 agreed, 3 refunded (the refund under way), 4 refused with the reason.
     */
    void decideAfterSale(int orderId, int decision, String result) {
        for (JsonElement element : store.get("order", orderId).getAsJsonArray("refundList")) {
            JsonObject request = element.getAsJsonObject();
            String status = num(request, "type") == 2 ? "complainStatus" : "serviceStatus";
            if (num(request, status) == 1) {
                request.addProperty(status, decision);
                request.addProperty("refundStatus", decision == 3 ? 1 : 0);
                request.addProperty("result", result);
                request.addProperty(decision == 4 ? "refuseTime" : "agreeTime", System.currentTimeMillis());
                return;
            }
        }
        throw Call.fail("no open request");
    }

    private void wallet() {
        on("/userCenter/getUserWealth", c -> {
            JsonObject user = c.user();
            return o("balance", user.get("balance"), "paymentList", Store.array(mine(c, "payment")));
        });
        on("/userCenter/getCoupons", c -> Store.page(mine(c, "coupon").stream()
                .filter(r -> !c.has("type") || c.num(0, "type") == 0 || num(r, "status") == c.num(0, "type") - 1)
                .collect(Collectors.toList()), c));
        on("/userCenter/getWithdrawList", c -> Store.page(newestFirst(mine(c, "withdraw")), c));
        on("/userCenter/withdraw", c -> {
            JsonObject user = c.user();
            double money = c.body.get("money").getAsDouble();
            int type = c.num(0, "type");
            if (money <= 0 || money > user.get("balance").getAsDouble()) throw Call.fail("not enough balance");
            if (mine(c, "payment").stream().noneMatch(r -> num(r, "type") == type)) throw Call.fail("please bind a payment account first");
            user.addProperty("balance", Math.round((user.get("balance").getAsDouble() - money) * 100) / 100.0);
            store.insert("withdraw", withUser(c, o("money", money, "type", type, "status", 1, "startTime", System.currentTimeMillis())));
            return null;
        });
        // binds (or rebinds) the account of this type after checking the SMS code
        on("/userCenter/updatePayment", c -> {
            store.useCode(c.need("tel"), c.str("code"));
            int type = c.num(0, "type");
            int userId = c.userId();
            store.removeWhere("payment", r -> num(r, "userId") == userId && num(r, "type") == type);
            store.insert("payment", withUser(c, o("type", type, "number", c.need("number"), "name", c.str("name"), "tel", c.str("tel"))));
            return null;
        });
        // collections: type 1 products
        on("/collect/addCollect", c -> {
            List<Integer> outIds = c.has("outIdList") ? c.ids("outIdList") : c.ids("outId");
            List<Integer> types = c.has("typeList") ? c.ids("typeList") : c.ids("type");
            JsonArray ids = new JsonArray();
            for (int i = 0; i < outIds.size(); i++) {
                int outId = outIds.get(i);
                int type = i < types.size() ? types.get(i) : 1;
                JsonObject row = mine(c, "collect").stream().filter(r -> num(r, "outId") == outId && num(r, "type") == type)
                        .findFirst().orElse(null);
                if (row == null) {
                    JsonObject product = type == 1 ? store.get("product", outId) : new JsonObject();
                    row = store.insert("collect", withUser(c, o("outId", outId, "type", type, "status", 1, "product", product.deepCopy(),
                            "name", str(product, "name"), "img", str(product, "img"), "price", product.get("price"))));
                }
                ids.add(num(row, "id"));
            }
            return o("id", ids);
        });
        // status 0 removes the collection
        on("/collect/delCollect", c -> {
            JsonObject row = own(c, "collect", c.id());
            if (c.num(0, "status") == 0) store.removeWhere("collect", r -> r == row);
            else row.addProperty("status", c.num(0, "status"));
            return null;
        });
        on("/collect/getCollectList", c -> Store.page(newestFirst(mine(c, "collect").stream()
                .filter(r -> !c.has("type") || num(r, "type") == c.num(0, "type")).collect(Collectors.toList())), c));
    }

    /** The messages for the user: their own and those for everyone (userId 0), with their read state. */
    private List<JsonObject> messagesOf(Call c) {
        int userId = c.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : store.where("message", r -> num(r, "userId") == userId || num(r, "userId") == 0)) {
            JsonObject copy = message.deepCopy();
            boolean read = num(message, "userId") == userId ? num(message, "isRead") == 1
                    : !store.where("messageRead", r -> num(r, "userId") == userId && num(r, "messageId") == num(message, "id")).isEmpty();
            copy.addProperty("isRead", read ? 1 : 0);
            list.add(copy);
        }
        list.sort(Comparator.comparingInt((JsonObject r) -> num(r, "id")).reversed());
        return list;
    }

    private void messages() {
        on("/message/countUnreadMessage", c -> (int) messagesOf(c).stream().filter(r -> num(r, "isRead") == 0).count());
        // the newest of each type
        on("/message/getAllMessageList", c -> {
            Map<Integer, JsonObject> latest = new java.util.TreeMap<>();
            for (JsonObject message : messagesOf(c)) {
                latest.putIfAbsent(num(message, "type"), message);
                JsonObject first = latest.get(num(message, "type"));
                if (num(message, "isRead") == 0) first.addProperty("unreadCount", num(first, "unreadCount") + 1);
            }
            return Store.array(new ArrayList<>(latest.values()));
        });
        // pages backwards from startId (0 = the newest)
        on("/message/getTypeMessages", c -> Store.array(messagesOf(c).stream()
                .filter(r -> num(r, "type") == c.num(1, "type"))
                .filter(r -> c.num(0, "startId") <= 0 || num(r, "id") < c.num(0, "startId"))
                .limit(c.num(20, "pageSize")).collect(Collectors.toList())));
        on("/message/read", c -> {
            JsonObject message = store.get("message", c.id());
            int userId = c.userId();
            if (num(message, "userId") == userId) message.addProperty("isRead", 1);
            else if (num(message, "userId") == 0) store.insert("messageRead", o("userId", userId, "messageId", num(message, "id")));
            else throw Call.fail("no such record: " + c.id());
            return null;
        });
    }
}
