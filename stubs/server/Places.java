/*
 * STAND-IN: the places of the local replacement for the app's REST server (see StubServer), which
 * the AMap location and search stand-ins (stubs/amap) ask in place of AMap's servers; used only by
 * the start command and the tests. Every place here is made up for the stand-in.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Seed.o;

/**
 * The {@code /amap/} paths: a seed of made-up places (name, AMap place type, street address,
 * point) in the cities of the seed's regions (the {@code province} table, whose city ids give the
 * AMap codes: city 4403 is adcode 440300, its province 44 is 440000), each city with its districts.
 * Every answer is computed from these and the question:
 * <ul>
 * <li>{@code /amap/regeo} (latitude, longitude, radius in metres): the district, city and province
 * of the nearest district centre (none farther than 50 km), the address, and the places within the
 * radius, nearest first;</li>
 * <li>{@code /amap/poi} (keyword, types, city, pageSize; latitude, longitude, radius for a bound):
 * the places that match every word of the keyword and one of the types ("|" between them), those in
 * the city first, within the bound nearest first;</li>
 * <li>{@code /amap/tips} (keyword, city, cityLimit): the places whose name or address match, names
 * that start with the keyword first, the city's first (or only, with cityLimit);</li>
 * <li>{@code /amap/geo} (address, city): the cities, districts and places that match, a city or
 * district named exactly first;</li>
 * <li>{@code /amap/district} (keywords, subdistrict): the regions named or coded so (the country
 * for none), with their subregions to that depth.</li>
 * </ul>
 * A city is named by its name (case and a trailing 市 or "city" aside), its city code or its adcode.
 */
final class Places {
    /** Of each city of the seed's regions: id, telephone city code, centre. */
    private static final Object[][] CITIES = {
            {4403, "0755", 22.5431, 114.0579},
            {4401, "020", 23.1291, 113.2644},
            {1101, "010", 39.9042, 116.4074},
    };
    /** Districts: city id, adcode, name, centre. */
    private static final Object[][] DISTRICTS = {
            {4403, "440303", "Luohu", 22.5480, 114.1310},
            {4403, "440304", "Futian", 22.5410, 114.0550},
            {4403, "440305", "Nanshan", 22.5330, 113.9300},
            {4401, "440104", "Yuexiu", 23.1290, 113.2670},
            {4401, "440106", "Tianhe", 23.1250, 113.3610},
            {1101, "110101", "Dongcheng", 39.9280, 116.4160},
            {1101, "110105", "Chaoyang", 39.9210, 116.4430},
    };
    /** Places: name, AMap place type, street address, point (each in the district whose centre is nearest). */
    private static final Object[][] PLACES = {
            {"Harbour Road Residences", "地名地址信息", "1 Harbour Road", 22.5400, 114.0500},
            {"Harbour Fresh", "购物服务", "2 Harbour Road", 22.5398, 114.0512},
            {"Sunrise Bakery", "餐饮服务", "5 Harbour Road", 22.5394, 114.0524},
            {"Lychee Garden Apartments", "地名地址信息", "18 Lychee Lane", 22.5431, 114.0478},
            {"Civic Square Tower", "地名地址信息", "66 Civic Avenue", 22.5445, 114.0577},
            {"Civic Square Station", "交通设施服务", "Civic Avenue", 22.5436, 114.0590},
            {"Lotus Hill Park", "风景名胜", "6 Lotus Road", 22.5530, 114.0550},
            {"Bayview Primary School", "科教文化服务", "12 Bay Street", 22.5360, 114.0520},
            {"Orchard Depot", "地名地址信息", "8 Depot Road", 22.5500, 114.0600},
            {"Coastline Technology Park", "地名地址信息", "88 Science Road", 22.5400, 113.9520},
            {"Seaside Garden", "地名地址信息", "3 Shore Road", 22.5180, 113.9350},
            {"Nanshan Book Mall", "购物服务", "27 Culture Road", 22.5310, 113.9300},
            {"Hill Market", "购物服务", "9 Hill Street", 22.5480, 114.1300},
            {"East Gate Apartments", "地名地址信息", "40 East Gate Road", 22.5460, 114.1200},
            {"Reservoir View Estate", "地名地址信息", "7 Reservoir Road", 22.5700, 114.1400},
            {"Pearl River Apartments", "地名地址信息", "10 Riverside Road", 23.1200, 113.3250},
            {"Tianhe Sports Plaza", "购物服务", "208 Sports Road", 23.1370, 113.3230},
            {"Flower City Residences", "地名地址信息", "55 Flower Street", 23.1300, 113.2700},
            {"Old Town Tea House", "餐饮服务", "3 Market Lane", 23.1250, 113.2620},
            {"Lantern Hutong Courtyards", "地名地址信息", "16 Lantern Hutong", 39.9300, 116.4100},
            {"East Street Mall", "购物服务", "1 East Street", 39.9150, 116.4120},
            {"Sunlit Garden Apartments", "地名地址信息", "9 Sunlit Road", 39.9200, 116.4600},
            {"Chaoyang Park Lodge", "住宿服务", "4 Park Road", 39.9400, 116.4750},
    };
    /** Farther than this from every district centre, a point lies in no known district. */
    private static final double DISTRICT_REACH_METRES = 50_000;

    private final Routes routes;

    Places(Routes routes) {
        this.routes = routes;
    }

    void register() {
        routes.on("/amap/regeo", this::regeo);
        routes.on("/amap/poi", this::poi);
        routes.on("/amap/tips", this::tips);
        routes.on("/amap/geo", this::geo);
        routes.on("/amap/district", this::district);
    }

    // ---- the regions and places ----

    private static final class Region {
        final String name;
        final String adcode;
        final String level;
        final double latitude;
        final double longitude;
        final Region parent;
        final String cityCode;
        final List<Region> children = new ArrayList<>();

        Region(String name, String adcode, String level, double latitude, double longitude, Region parent, String cityCode) {
            this.name = name;
            this.adcode = adcode;
            this.level = level;
            this.latitude = latitude;
            this.longitude = longitude;
            this.parent = parent;
            this.cityCode = cityCode;
            if (parent != null) {
                parent.children.add(this);
            }
        }

        Region up(String wanted) {
            Region region = this;
            while (region != null && !region.level.equals(wanted)) {
                region = region.parent;
            }
            return region;
        }

        String named(String wanted) {
            Region region = up(wanted);
            return region == null ? "" : region.name;
        }

        /** Whether the text names this city (its name, city code or adcode). */
        boolean isCity(String text) {
            String wanted = plain(text);
            return !wanted.isEmpty() && (plain(name).equals(wanted) || wanted.equals(cityCode) || wanted.equals(adcode));
        }
    }

    private static final class Place {
        final String name;
        final String type;
        final String address;
        final double latitude;
        final double longitude;
        final Region district;

        Place(Object[] row, Region district) {
            this.name = (String) row[0];
            this.type = (String) row[1];
            this.address = (String) row[2];
            this.latitude = (double) row[3];
            this.longitude = (double) row[4];
            this.district = district;
        }
    }

    /** The country, with the seed's provinces and cities (from its regions) and their districts. */
    private Region country;
    private final List<Region> districts = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();

    /** Builds the regions from the seed's (once; the server's store is reseeded with a new Places). */
    private void load() {
        if (country != null) {
            return;
        }
        country = new Region("China", "100000", "country", 39.9042, 116.4074, null, "");
        Map<Integer, Region> cities = new LinkedHashMap<>();
        for (JsonObject row : routes.store.table("province")) {
            int provinceId = Store.num(row, "id");
            JsonArray items = row.has("cityItems") && row.get("cityItems").isJsonArray() ? row.getAsJsonArray("cityItems") : new JsonArray();
            Object[] capital = city(items.size() == 0 ? -1 : Store.num(items.get(0).getAsJsonObject(), "id"));
            Region province = new Region(Store.str(row, "name"), provinceId * 10000 + "", "province",
                    capital == null ? 0 : (double) capital[2], capital == null ? 0 : (double) capital[3], country, "");
            for (JsonElement item : items) {
                int cityId = Store.num(item.getAsJsonObject(), "id");
                Object[] known = city(cityId);
                cities.put(cityId, new Region(Store.str(item.getAsJsonObject(), "name"), cityId * 100 + "", "city",
                        known == null ? 0 : (double) known[2], known == null ? 0 : (double) known[3], province,
                        known == null ? "" : (String) known[1]));
            }
        }
        for (Object[] row : DISTRICTS) {
            Region city = cities.get((int) row[0]);
            if (city != null) {
                districts.add(new Region((String) row[2], (String) row[1], "district", (double) row[3], (double) row[4], city, city.cityCode));
            }
        }
        for (Object[] row : PLACES) {
            Region district = nearestDistrict((double) row[3], (double) row[4]);
            if (district != null) {
                places.add(new Place(row, district));
            }
        }
    }

    private static Object[] city(int id) {
        for (Object[] city : CITIES) {
            if ((int) city[0] == id) {
                return city;
            }
        }
        return null;
    }

    private Region nearestDistrict(double latitude, double longitude) {
        Region nearest = null;
        double best = DISTRICT_REACH_METRES;
        for (Region district : districts) {
            double distance = metres(latitude, longitude, district.latitude, district.longitude);
            if (distance <= best) {
                best = distance;
                nearest = district;
            }
        }
        return nearest;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Lower case, without a trailing 市 or "city". */
    private static String plain(String text) {
        String plain = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        plain = plain.endsWith("市") ? plain.substring(0, plain.length() - 1) : plain;
        return plain.endsWith(" city") ? plain.substring(0, plain.length() - 5).trim() : plain;
    }

    /** Whether every word of the keyword is in one of the texts. */
    private static boolean matches(String keyword, String... texts) {
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Province, city (unless it is the province) and district, as one text. */
    private static String districtName(Region district) {
        String province = district.named("province"), city = district.named("city");
        return (province.equals(city) ? city : province + " " + city) + " " + district.name;
    }

    private static JsonObject json(Place place, Double distance) {
        Region city = place.district.up("city");
        JsonObject json = o("name", place.name, "type", place.type, "address", place.address,
                "latitude", place.latitude, "longitude", place.longitude,
                "province", place.district.named("province"), "city", city.name, "cityCode", city.cityCode,
                "district", place.district.name, "adcode", place.district.adcode, "districtName", districtName(place.district));
        if (distance != null) {
            json.addProperty("distance", Math.round(distance));
        }
        return json;
    }

    private static double num(Call c, String key, double fallback) {
        return c.has(key) ? c.body.get(key).getAsDouble() : fallback;
    }

    private static String text(Call c, String key) {
        return c.has(key) ? c.str(key) : "";
    }

    // ---- the paths ----

    private Object regeo(Call c) {
        load();
        double latitude = num(c, "latitude", 0), longitude = num(c, "longitude", 0);
        // Any radius is used as given, where AMap's reverse geocode allows at most 3000 m.
        double radius = num(c, "radius", 1000);
        Region district = nearestDistrict(latitude, longitude);
        List<Place> near = new ArrayList<>();
        for (Place place : places) {
            if (metres(latitude, longitude, place.latitude, place.longitude) <= radius) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> metres(latitude, longitude, place.latitude, place.longitude)));
        JsonArray pois = new JsonArray();
        for (Place place : near.subList(0, Math.min(20, near.size()))) {
            pois.add(json(place, metres(latitude, longitude, place.latitude, place.longitude)));
        }
        JsonObject answer = o("pois", pois);
        // Unlike AMap, which also gives township, street and number, roads and areas of interest,
        // the answer holds only these fields, and the street part of formatAddress is taken from
        // the nearest seeded place.
        if (district != null) {
            Region city = district.up("city");
            // the street address of the nearest place within 200 m stands for the point's
            String street = !near.isEmpty() && metres(latitude, longitude, near.get(0).latitude, near.get(0).longitude) <= 200
                    ? " " + near.get(0).address : "";
            answer.addProperty("province", district.named("province"));
            answer.addProperty("city", city.name);
            answer.addProperty("cityCode", city.cityCode);
            answer.addProperty("district", district.name);
            answer.addProperty("adCode", district.adcode);
            answer.addProperty("formatAddress", districtName(district) + street);
        } else {
            // A point in no seeded district gets empty fields, where AMap names the region of any
            // point in China.
            for (String key : new String[] {"province", "city", "cityCode", "district", "adCode", "formatAddress"}) {
                answer.addProperty(key, "");
            }
        }
        return answer;
    }

    private Object poi(Call c) {
        load();
        String keyword = text(c, "keyword"), city = text(c, "city");
        List<String> types = new ArrayList<>();
        // Types match only as prefixes of the seeded type names; AMap also takes numeric type
        // codes, which match nothing here.
        for (String type : text(c, "types").split("\\|")) {
            if (!type.trim().isEmpty()) {
                types.add(type.trim());
            }
        }
        boolean bound = c.has("latitude") && c.has("longitude");
        double latitude = num(c, "latitude", 0), longitude = num(c, "longitude", 0), radius = num(c, "radius", 3000);
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            Region placeCity = place.district.up("city");
            boolean typed = types.isEmpty() || types.stream().anyMatch(place.type::startsWith);
            boolean within = !bound || metres(latitude, longitude, place.latitude, place.longitude) <= radius;
            if (typed && within && matches(keyword, place.name, place.address, place.type, place.district.name, placeCity.name)) {
                found.add(place);
            }
        }
        Comparator<Place> order = Comparator.comparing(place -> !place.district.up("city").isCity(city));
        order = bound ? order.thenComparingDouble(place -> metres(latitude, longitude, place.latitude, place.longitude))
                : order.thenComparing(place -> !place.name.toLowerCase(Locale.ROOT).startsWith(keyword.toLowerCase(Locale.ROOT)))
                .thenComparing(place -> place.name);
        found.sort(order);
        JsonArray answer = new JsonArray();
        // Only the first page is ever returned: no page number is read from the call, where AMap
        // returns the page asked for.
        for (Place place : found.subList(0, Math.min(Math.max(1, (int) num(c, "pageSize", 20)), found.size()))) {
            answer.add(json(place, bound ? metres(latitude, longitude, place.latitude, place.longitude) : null));
        }
        return answer;
    }

    private Object tips(Call c) {
        load();
        String keyword = text(c, "keyword").trim(), city = text(c, "city");
        boolean cityLimit = c.has("cityLimit") && c.body.get("cityLimit").getAsBoolean() && !city.trim().isEmpty();
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (!keyword.isEmpty() && matches(keyword, place.name, place.address)
                    && (!cityLimit || place.district.up("city").isCity(city))) {
                found.add(place);
            }
        }
        String start = keyword.toLowerCase(Locale.ROOT);
        found.sort(Comparator.comparing((Place place) -> !place.district.up("city").isCity(city))
                .thenComparing(place -> !place.name.toLowerCase(Locale.ROOT).startsWith(start))
                .thenComparing(place -> !matches(keyword, place.name))
                .thenComparing(place -> place.name));
        JsonArray answer = new JsonArray();
        for (Place place : found.subList(0, Math.min(10, found.size()))) {
            answer.add(json(place, null));
        }
        return answer;
    }

    private Object geo(Call c) {
        load();
        String address = text(c, "address").trim(), city = text(c, "city");
        List<JsonObject> exact = new ArrayList<>(), partial = new ArrayList<>();
        if (address.isEmpty()) {
            return new JsonArray();
        }
        List<Region> regions = new ArrayList<>();
        for (Region province : country.children) {
            regions.addAll(province.children);
        }
        regions.addAll(districts);
        for (Region region : regions) {
            Region regionCity = region.up("city");
            if ((city.trim().isEmpty() || regionCity.isCity(city)) && matches(address, region.name)) {
                String format = region.level.equals("city") ? (region.named("province").equals(region.name) ? region.name
                        : region.named("province") + " " + region.name) : districtName(region);
                JsonObject match = o("formatAddress", format, "latitude", region.latitude, "longitude", region.longitude,
                        "level", region.level, "adcode", region.adcode);
                (plain(region.name).equals(plain(address)) ? exact : partial).add(match);
            }
        }
        for (Place place : places) {
            if ((city.trim().isEmpty() || place.district.up("city").isCity(city)) && matches(address, place.name + " " + place.address)) {
                JsonObject match = o("formatAddress", districtName(place.district) + " " + place.address,
                        "latitude", place.latitude, "longitude", place.longitude, "level", "poi", "adcode", place.district.adcode);
                (place.name.equalsIgnoreCase(address) || place.address.equalsIgnoreCase(address) ? exact : partial).add(match);
            }
        }
        JsonArray answer = new JsonArray();
        exact.forEach(answer::add);
        partial.forEach(answer::add);
        return answer;
    }

    private Object district(Call c) {
        load();
        String keywords = text(c, "keywords").trim();
        int depth = (int) num(c, "subdistrict", 1);
        List<Region> found = new ArrayList<>();
        if (keywords.isEmpty()) {
            found.add(country);
        } else {
            collect(country, keywords, found);
        }
        JsonArray answer = new JsonArray();
        for (Region region : found) {
            answer.add(json(region, depth));
        }
        return answer;
    }

    private static void collect(Region region, String keywords, List<Region> found) {
        // Only a name or adcode is matched; AMap's district search also takes a city code such as
        // 0755 as the keyword, which finds nothing here.
        if (plain(region.name).equals(plain(keywords)) || region.adcode.equals(keywords)) {
            found.add(region);
        }
        for (Region child : region.children) {
            collect(child, keywords, found);
        }
    }

    private static JsonObject json(Region region, int depth) {
        JsonArray children = new JsonArray();
        if (depth > 0) {
            for (Region child : region.children) {
                children.add(json(child, depth - 1));
            }
        }
        return o("name", region.name, "adcode", region.adcode, "citycode", region.cityCode, "level", region.level,
                "latitude", region.latitude, "longitude", region.longitude, "districts", children);
    }
}
