/*
 * STAND-IN: the little seed data of the local replacement for the app's REST server (see
 * StubServer), so that lists aren't empty; used only by the start command and the tests. Every
 * name, number and picture here is made up for the stand-in.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Seed records. Users 1 to 4 are made up; user 1 (phone 13800000000, password 123456) is the demo
 * account with an address, a coupon, an order and a friend. Pictures and videos point at objects
 * the server holds under {@code /bucket/seed/}.
 */
final class Seed {
    static final String DEMO_TEL = "13800000000";
    private static final String PICTURE = "bucket/seed/picture.png";
    private static final String CLIP = "bucket/seed/video.mp4";
    private static final String MUSIC = "bucket/seed/music.wav";
    /** A 16 x 16 orange square (PNG), the one seed picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP42iVHEmIY1TCqYfhqAABnJ50QWVRCRAAAAABJRU5ErkJggg==";
    /** The one seed video: 3 s of a 16 x 16 blue square (H.264 in MP4, 1 frame a second), so a player plays it through. */
    private static final String MP4 = "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAAM4bW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAC7gAAQAAAQAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAAAod0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAC7gAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAABAAAAAQAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAAu4AACAAAABAAAAAAH/bWRpYQAAACBtZGhkAAAAAAAAAAAAAAAAAABAAAAAwABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAABqm1pbmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAAWpzdGJsAAAAvnN0c2QAAAAAAAAAAQAAAK5hdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAABAAEABIAAAASAAAAAAAAAABDExhdmMgbGlieDI2NAAAAAAAAAAAAAAAAAAAAAAAAAAAGP//AAAANGF2Y0MBZAAK/+EAF2dkAAqs2V7ARAAAAwAEAAADAAg8SJZYAQAGaOvjyyLA/fj4AAAAABBwYXNwAAAAAQAAAAEAAAAUYnRydAAAAAAAAACFAAAAhQAAABhzdHRzAAAAAAAAAAEAAAADAABAAAAAABRzdHNzAAAAAAAAAAEAAAABAAAAKGN0dHMAAAAAAAAAAwAAAAEAAIAAAAAAAQAAwAAAAAABAABAAAAAABxzdHNjAAAAAAAAAAEAAAABAAAAAwAAAAEAAAAgc3RzegAAAAAAAAAAAAAAAwAAABoAAAAMAAAADAAAABRzdGNvAAAAAAAAAAEAAANoAAAAPXVkdGEAAAA1bWV0YQAAAAAAAAAhaGRscgAAAAAAAAAAbWRpcmFwcGwAAAAAAAAAAAAAAAAIaWxzdAAAAAhmcmVlAAAAOm1kYXQAAAAWZYiEABf//u6CvgU3X8QPwzzx+tAhwQAAAAhBmiJsQV/+8AAAAAgBnkF5BX+SgQ==";

    private Seed() {
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) object.add((String) pairs[i], json(pairs[i + 1]));
        return object;
    }

    static JsonElement json(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return value == null ? null : new JsonPrimitive(value.toString());
    }

    static JsonArray a(Object... items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(json(item));
        return array;
    }

    static void objects(ObjectStorage objects) {
        objects.put(PICTURE, java.util.Base64.getDecoder().decode(PNG), "image/png");
        objects.put(CLIP, java.util.Base64.getDecoder().decode(MP4), "video/mp4");
        objects.put(MUSIC, tone(), "audio/wav");
    }

    /** The seed's background music: two seconds of a 440 Hz tone, 8 kHz 16-bit mono WAV. */
    private static byte[] tone() {
        int rate = 8000, samples = rate * 2;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return wav.array();
    }

    static void fill(Store store, String baseUrl) {
        String image = baseUrl + "/" + PICTURE;
        String video = baseUrl + "/" + CLIP;
        String[][] users = {{"Demo", DEMO_TEL}, {"Li Lei", "13800000002"}, {"Han Mei", "13800000003"}, {"Wang Fang", "13800000004"}};
        for (int i = 0; i < users.length; i++) {
            store.insert("user", o("id", i + 1, "nickName", users[i][0], "nickname", users[i][0], "tel", users[i][1],
                    "password", "123456", "avatarUrl", image, "avatarurl", image, "gender", i % 2 == 0 ? "1" : "2",
                    "birthday", "1990/1/" + (i + 1), "isPrefect", 1, "isReview", i == 1 ? 1 : 0, "binding", 1,
                    "peerTrade", i == 0 ? "" : "Fruit trade", "peerIntro", "", "city", "Shenzhen",
                    "teacherName", i == 1 || i == 2 ? users[i][0] : "", "teacherIntro", i == 1 || i == 2 ? "Maths teacher" : "",
                    "balance", i == 0 ? 88 : 0, "goodsWord", "", "importantWord", ""));
        }
        // demo user: friend 2, a request from 3, an address, a coupon
        store.insert("friend", o("userId", 1, "outId", 2, "reviewStatus", 2, "status", 1, "content", "", "readCount", 0));
        store.insert("friend", o("userId", 2, "outId", 1, "reviewStatus", 2, "status", 1, "content", "", "readCount", 0));
        store.insert("friend", o("userId", 3, "outId", 1, "reviewStatus", 1, "status", 1, "content", "Hello, add me", "readCount", 0));
        store.insert("friend", o("userId", 3, "outId", 2, "reviewStatus", 2, "status", 1, "content", "", "readCount", 0));
        store.insert("friend", o("userId", 2, "outId", 3, "reviewStatus", 2, "status", 1, "content", "", "readCount", 0));
        store.insert("address", o("id", 1, "userId", 1, "receiver", "Demo", "tel", DEMO_TEL, "address", "1 Harbour Road",
                "addressDetail", "Room 101", "tag", "home", "longitude", "114.05", "latitude", "22.54"));
        store.insert("coupon", o("id", 1, "userId", 1, "type", 1, "name", "5 off 30", "reduceMoney", 5, "userdMoney", 30,
                "originalPrice", 30, "nowPrice", 25, "status", 0, "startTime", System.currentTimeMillis(),
                "endTime", System.currentTimeMillis() + 30L * 86_400_000));

        // catalogue: categories, goods (sub-categories), products, banners, special areas, shops
        store.insert("category", o("id", 1, "pid", 1, "name", "Fruit", "img", image));
        store.insert("category", o("id", 2, "pid", 1, "name", "Vegetables", "img", image));
        store.insert("good", o("id", 11, "pid", 1, "name", "Apples", "img", image));
        store.insert("good", o("id", 12, "pid", 1, "name", "Oranges", "img", image));
        store.insert("good", o("id", 21, "pid", 2, "name", "Greens", "img", image));
        Object[][] products = {{101, 11, "Red apple", 6.5}, {102, 11, "Green apple", 5.0}, {103, 12, "Navel orange", 8.0},
                {104, 12, "Mandarin", 7.2}, {105, 21, "Spinach", 3.5}, {106, 21, "Lettuce", 2.8}};
        for (Object[] p : products) {
            store.insert("product", o("id", p[0], "productId", p[0], "goodId", p[1], "name", p[2], "price", p[3], "originalPrice", p[3],
                    "img", image, "brand", "Farm", "unit", "500g", "parameter", "200g each", "specialName", "Fresh picks",
                    "goodName", (int) p[1] == 11 ? "Apples" : (int) p[1] == 12 ? "Oranges" : "Greens", "status", 1));
        }
        // the home tab's banners are type 2, the only type the app asks for
        store.insert("banner", o("id", 1, "type", 2, "img", image, "url", "", "name", "Fresh fruit week"));
        store.insert("banner", o("id", 2, "type", 2, "img", image, "url", "", "name", "Greens"));
        store.insert("special", o("id", 1, "type", 1, "status", 1, "name", "Fresh picks", "img", image,
                "productList", a(store.find("product", 101).deepCopy(), store.find("product", 103).deepCopy())));
        store.insert("special", o("id", 2, "type", 2, "status", 1, "name", "Weekly deals", "img", image,
                "productList", a(store.find("product", 104).deepCopy())));
        store.insert("shop", o("id", 1, "name", "Harbour Fresh", "img", image, "tel", "0755-0001", "address", "2 Harbour Road",
                "distance", 0.8, "score", 4.8, "sales_volume_month", 320, "goodCount", 300, "badCount", 4, "needTime", 1_800_000, "rate", 1.0));
        store.insert("shop", o("id", 2, "name", "Hill Market", "img", image, "tel", "0755-0002", "address", "9 Hill Street",
                "distance", 2.5, "score", 4.5, "sales_volume_month", 120, "goodCount", 110, "badCount", 6, "needTime", 2_700_000, "rate", 0.95));
        // an older order on its way, of two products, from the other shop: paid 20 minutes ago and
        // sent 15 minutes ago, so its delivery (needTime from sendTime) is still under way
        long placed = System.currentTimeMillis();
        store.insert("order", o("id", 2, "userId", 1, "orderNo", "NO20200102000002", "shopId", 2, "shopName", "Hill Market",
                "shopImg", image, "shopTel", "0755-0002", "status", 3, "price", 23.2, "saveMoney", 0, "coupon", null, "shopCoupon", null,
                "createTime", placed - 1_200_000, "payTime", placed - 1_200_000, "sendTime", placed - 900_000,
                "needTime", 2_700_000, "subscribeTime", 0, "urge", 0,
                "distance", 2.5, "salesVolumeMonth", 120, "deliveryName", "Rider Chen", "deliveryNo", "0755-0100",
                "address", store.find("address", 1).deepCopy(), "orderInfoList", a(
                        o("id", 2, "productId", 103, "name", "Navel orange", "img", image, "price", 8.0, "number", 2,
                                "unit", "500g", "brand", "Farm", "originalPrice", 16.0, "totalPrice", 16.0),
                        o("id", 3, "productId", 104, "name", "Mandarin", "img", image, "price", 7.2, "number", 1,
                                "unit", "500g", "brand", "Farm", "originalPrice", 7.2, "totalPrice", 7.2)),
                "refundList", a(), "drawback", 0));
        JsonObject info = o("id", 1, "productId", 101, "name", "Red apple", "img", image, "price", 6.5, "number", 2,
                "unit", "500g", "brand", "Farm", "originalPrice", 13.0, "totalPrice", 13.0);
        store.insert("order", o("id", 1, "userId", 1, "orderNo", "NO20200101000001", "shopId", 1, "shopName", "Harbour Fresh",
                "shopImg", image, "shopTel", "0755-0001", "status", 3, "price", 13.0, "saveMoney", 0, "coupon", null, "shopCoupon", null,
                "createTime", placed - 300_000, "payTime", placed - 300_000, "sendTime", placed - 60_000,
                "needTime", 1_800_000, "subscribeTime", 0, "urge", 0,
                "distance", 0.8, "salesVolumeMonth", 320, "deliveryName", "Rider Chen", "deliveryNo", "0755-0100",
                "address", store.find("address", 1).deepCopy(), "orderInfoList", a(info), "refundList", a(), "drawback", 0));

        // messages: order (1), advertising (2), events (3); userId 0 reaches every user
        store.insert("message", o("id", 1, "userId", 1, "type", 1, "title", "Order sent", "content", "Order NO20200101000001 is on its way",
                "outId", 1, "isRead", 0, "img", image, "productImg", image, "productCount", 2, "orderStatus", "3"));
        store.insert("message", o("id", 2, "userId", 0, "type", 2, "title", "Fruit week", "content", "Apples at a good price", "isRead", 0, "img", image));
        store.insert("message", o("id", 3, "userId", 0, "type", 3, "title", "Tasting day", "content", "Come to the tasting on Saturday", "isRead", 0, "img", image));

        // videos (ids 21x life, 22x education, 23x industry, 24x private classroom, 25x damaged goods);
        // the app's sources: 1 education, 2 life, 3 industry, 4 private classroom, 5 damaged goods
        String[] names = {"Peeling an orange", "Fractions in 5 minutes", "Buying apples wholesale", "Drawing class", "Dented cans"};
        int[] sources = {2, 1, 3, 4, 5};
        // Wang Fang's industry post, the oldest (she and the demo user aren't friends, and neither has asked)
        store.insert("video", o("id", 202, "vid", 202, "source", 3, "type", 0, "name", users[3][0], "title", "Pears by the box",
                "courseName", "Pears by the box", "courseIntro", "Pears by the box", "url", video, "img", image,
                "userId", 4, "outId", 4, "nickName", users[3][0], "avatarUrl", image, "city", "Shenzhen", "keyWord", "pears",
                "price", "20", "total", "6", "unit", "box", "videoTime", 15, "playCount", 1, "praiseCount", 0,
                "commentCount", 0, "collectCount", 0, "status", 1));
        // the demo user's own life video, older than the others
        store.insert("video", o("id", 200, "vid", 200, "source", 2, "type", 0, "name", users[0][0], "title", "Orange jam",
                "courseName", "Orange jam", "courseIntro", "A short video about orange jam", "url", video, "img", image,
                "userId", 1, "outId", 1, "teacherId", 1, "nickName", users[0][0], "teacherName", users[0][0], "avatarUrl", image,
                "courseType", 4, "courseTypeId", 4, "stage", 1, "stageId", 1, "city", "Shenzhen", "keyWord", "jam",
                "videoTime", 15, "playCount", 1, "praiseCount", 0, "commentCount", 0, "collectCount", 0,
                "deserveCount", 0, "noDeserveCount", 0, "status", 1, "vote", 0));
        // and the demo user's own industry post, as old (the industry manager lists it)
        store.insert("video", o("id", 201, "vid", 201, "source", 3, "type", 1, "name", users[0][0], "title", "Orange crates",
                "courseName", "Orange crates", "courseIntro", "Oranges by the crate", "url", video, "img", image,
                "userId", 1, "outId", 1, "nickName", users[0][0], "avatarUrl", image, "city", "Shenzhen", "keyWord", "crates",
                "price", "30", "total", "8", "unit", "crate", "videoTime", 15, "playCount", 1, "praiseCount", 0,
                "commentCount", 0, "collectCount", 0, "status", 1));
        for (int kind = 1; kind <= 5; kind++) {
            for (int n = 0; n < 2; n++) {
                int owner = n == 0 ? 2 : 3;
                // the app's life videos are of course type 4 (its life tab and upload send it)
                int courseType = sources[kind - 1] == 2 ? 4 : 1;
                store.insert("video", o("id", 200 + kind * 10 + n, "vid", 200 + kind * 10 + n, "source", sources[kind - 1], "type", n,
                        "name", users[owner - 1][0], "title", names[kind - 1] + (n == 0 ? "" : " 2"),
                        "courseName", names[kind - 1], "courseIntro", "A short video about " + names[kind - 1].toLowerCase(),
                        "url", video, "img", image, "userId", owner, "outId", owner, "teacherId", owner,
                        "nickName", users[owner - 1][0], "teacherName", users[owner - 1][0], "avatarUrl", image,
                        "courseType", courseType, "courseTypeId", courseType, "stage", 1, "stageId", 1, "city", "Shenzhen", "keyWord", "fruit",
                        "goodsType", kind == 5 && n == 0 ? 6 : 1, "price", "10", "total", "5", "number", "20", "unit", "box", "brand", "Farm",
                        "videoTime", 15, "playCount", 10 + n, "praiseCount", 0, "commentCount", 0, "collectCount", 0,
                        "deserveCount", 0, "noDeserveCount", 0, "status", 1, "vote", 0));
            }
        }
        // the demo user has saved one life video and follows Han Mei
        store.insert("favourite", o("userId", 1, "outId", 210));
        store.insert("focus", o("userId", 1, "outId", 3));
        // and Li Lei follows the demo user
        store.insert("focus", o("userId", 2, "outId", 1));
        store.insert("dict", o("id", 1, "source", 2, "kind", "courseType", "name", "Maths", "content", "Maths", "img", image, "hasTop", 0));
        store.insert("dict", o("id", 2, "source", 2, "kind", "courseType", "name", "Drawing", "content", "Drawing", "img", image, "hasTop", 0));
        // the grades, each in its school stage (group 0 pre-school, 1 primary, 2 junior high; the seed has primary grades)
        store.insert("dict", o("id", 1, "source", 2, "kind", "stage", "name", "Grade 1", "content", "Grade 1", "img", image, "hasTop", 0, "group", 1));
        store.insert("dict", o("id", 2, "source", 2, "kind", "stage", "name", "Grade 2", "content", "Grade 2", "img", image, "hasTop", 0, "group", 1));
        store.insert("dict", o("id", 3, "source", 2, "kind", "courseType", "name", "English", "content", "English", "img", image, "hasTop", 0));
        store.insert("dict", o("id", 1, "source", 2, "kind", "title", "name", "Teacher", "content", "Teacher"));
        store.insert("dict", o("id", 2, "source", 2, "kind", "title", "name", "Senior teacher", "content", "Senior teacher"));
        store.insert("dict", o("id", 1, "source", 2, "kind", "education", "name", "Bachelor", "content", "Bachelor"));
        store.insert("dict", o("id", 2, "source", 2, "kind", "education", "name", "Master", "content", "Master"));
        // the lesson contest: it started a week ago and runs for a month on; Li Lei and Han Mei
        // signed up, so their education videos are its entries
        long now = System.currentTimeMillis();
        store.insert("contest", o("id", 1, "name", "Lesson contest", "startTime", now - 7L * 86_400_000, "endTime", now + 30L * 86_400_000,
                "banner", image));
        for (int userId = 2; userId <= 3; userId++) {
            store.insert("signUp", o("userId", userId, "contestId", 1, "courseName", names[1], "courseType", "1", "courseTypeId", "1",
                    "stage", 1, "stageId", 1, "title", "1", "img", image));
        }
        // the lesson catalogue of each course type and grade, with class times; the regions
        for (JsonElement type : a(1, 2, 3)) {
            for (int stage = 1; stage <= 2; stage++) {
                store.insert("course", o("courseType", type, "stage", stage, "name", (type.getAsInt() == 1 ? "Numbers " : type.getAsInt() == 2
                        ? "Colours " : "Reading ") + stage, "content", a("Saturday 09:00", "Sunday 15:00")));
            }
        }
        store.insert("province", o("id", 44, "name", "Guangdong", "cityItems", a(o("id", 4403, "pid", 44, "name", "Shenzhen"),
                o("id", 4401, "pid", 44, "name", "Guangzhou"))));
        store.insert("province", o("id", 11, "name", "Beijing", "cityItems", a(o("id", 1101, "pid", 11, "name", "Beijing"))));
        store.insert("trade", o("id", 1, "name", "Fruit trade", "type", 1));
        store.insert("trade", o("id", 2, "name", "Vegetable trade", "type", 1));
        store.insert("goodsType", o("id", 1, "name", "Food", "discount", "7"));
        store.insert("goodsType", o("id", 2, "name", "Clothes", "discount", "5"));
        // the app draws an icon for each of the types 1 to 6 and starts on type 6
        String[] goodsTypes = {"Home", "Toys", "Books", "Stock"};
        for (int i = 0; i < goodsTypes.length; i++) {
            store.insert("goodsType", o("id", i + 3, "name", goodsTypes[i], "discount", i == 3 ? "2.5" : "3"));
        }
        store.insert("music", o("id", 1, "name", "Morning", "singerName", "Band", "musicTime", 2, "status", 1, "url", baseUrl + "/" + MUSIC));
        // a promotion product: 100 boxes left, 1 at the discount price on a user's first order
        // (count), from 1 to 5 on later orders (originalCount, restrictCount); shipped from a
        // warehouse in the city, free within 50 km
        store.insert("activityProduct", o("id", 1, "productId", 101, "name", "Apple box", "img", image, "url", video, "price", 30.0,
                "finalPrice", 25.0, "count", 1, "number", 100, "weight", "5kg", "status", 1, "productList",
                a(o("id", 1, "productId", 101, "name", "Apple box", "img", image, "price", 30.0, "finalPrice", 25.0,
                        "count", 1, "number", 100, "status", 1, "originalCount", 1, "restrictCount", 5))));
        store.insert("warehouse", o("longitude", 114.06, "latitude", 22.55, "freeKm", 50, "fee", 10.0));
    }
}
