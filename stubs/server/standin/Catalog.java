// Stand-in helper (not product code): the stand-in server's catalogue, read from seed.json. It shapes the seed's
// VODs, serial (seasons, episodes), live channels, bundles and sections the way the app's IxdaDorItemPojo reads
// them, and makes each channel's programmes for the days around today from the channel's 'schedule'.
package standin;

import static standin.Json.list;
import static standin.Json.map;
import static standin.Json.num;
import static standin.Json.obj;
import static standin.Json.str;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class Catalog {
    /** Programmes are made for this many days before and after today (UTC). */
    static final int EPG_DAYS = 3;

    final Map<String, Object> seed;
    final Map<Integer, Map<String, Object>> items = new LinkedHashMap<>();
    final List<Map<String, Object>> vods = new ArrayList<>(), serials = new ArrayList<>(), seasons = new ArrayList<>(),
            episodes = new ArrayList<>(), lives = new ArrayList<>(), bundles = new ArrayList<>();
    final Map<Integer, Map<String, Object>> sections = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> schedules = new LinkedHashMap<>();

    Catalog(Map<String, Object> seed) {
        this.seed = seed;
        for (Object o : list(seed.get("vods"))) vods.add(add(map(o)));
        for (Object o : list(seed.get("serials"))) {
            Map<String, Object> serial = add(map(o));
            serials.add(serial);
            for (Object so : list(serial.remove("seasons"))) {
                Map<String, Object> season = map(so);
                List<Object> eps = list(season.remove("episodes"));
                season.putAll(obj("type", "SEASON", "display", str(season.get("number")), "serial", obj("id", serial.get("id")),
                        "rating", serial.get("rating"), "mainCategoryId", serial.get("mainCategoryId")));
                seasons.add(add(season));
                for (Object eo : eps) {
                    Map<String, Object> ep = map(eo);
                    ep.putIfAbsent("description", ep.get("lead"));
                    ep.putAll(obj("type", "EPISODE", "rating", serial.get("rating"), "serial", obj("id", serial.get("id")),
                            "season", obj("id", season.get("id"), "number", season.get("number"),
                                    "serial", obj("id", serial.get("id"), "title", serial.get("title"), "rating", serial.get("rating"), "sortType", "ASC")),
                            "mainCategoryId", serial.get("mainCategoryId"), "categories", serial.get("categories"), "genres", serial.get("genres")));
                    episodes.add(add(ep));
                }
            }
        }
        for (Object o : list(seed.get("lives"))) {
            Map<String, Object> live = map(o);
            List<Map<String, Object>> schedule = new ArrayList<>();
            for (Object s : list(live.remove("schedule"))) schedule.add(map(s));
            schedules.put((int) num(live.get("id"), 0), schedule);
            live.put("logos", images(live.get("id")));
            lives.add(add(live));
        }
        for (Object o : list(seed.get("bundles"))) bundles.add(add(map(o)));
        for (Object o : list(seed.get("banners"))) add(map(o));   // backgrounds of the sign-in and sign-up screens
        for (Map<String, Object> b : bundles)
            for (Object pid : list(b.get("products"))) {
                Map<String, Object> member = items.get((int) num(pid, 0));
                if (member != null) list(member.computeIfAbsent("bundles", k -> new ArrayList<>()))
                        .add(obj("id", b.get("id"), "type", "BUNDLE", "title", b.get("title")));
            }
        for (Object o : list(seed.get("sections"))) {
            Map<String, Object> s = map(o);
            sections.put((int) num(s.get("id"), 0), s);
        }
    }

    private Map<String, Object> add(Map<String, Object> item) {
        int id = (int) num(item.get("id"), 0);
        item.putIfAbsent("slug", slug(str(item.get("title"))));
        // Generated picture URLs all point at the server's /img route, which answers with a
        // placeholder rather than the item's own artwork, except for a channel's 16x9 cover, which
        // shows its title.
        item.putIfAbsent("images", images(id));
        item.putIfAbsent("webUrl", "{{base}}" + str(item.get("type")).toLowerCase(Locale.ROOT) + "/" + item.get("slug") + "," + id);
        item.putIfAbsent("previewUrl", "{{base}}api/products/" + id + "/preview");
        Map<String, Object> main = mainCategory(num(item.get("mainCategoryId"), -1));
        if (main != null) item.put("mainCategory", main);
        items.put(id, item);
        return item;
    }

    static Map<String, Object> images(Object id) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String ratio : List.of("16x9", "3x4", "1x1"))
            m.put(ratio, List.of(obj("url", "{{base}}img/" + id + "-" + ratio + ".png")));
        return m;
    }

    static String slug(String title) {
        return title == null ? "" : java.text.Normalizer.normalize(title.toLowerCase(Locale.ROOT).replace("ł", "l"), java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    Map<String, Object> mainCategory(long id) {
        for (Object o : list(seed.get("mainCategories")))
            if (num(map(o).get("id"), -2) == id) return map(o);
        return null;
    }

    List<Map<String, Object>> subCategories(long mainId) {
        return list(seed.get("categories")).stream().map(Json::map).filter(c -> num(c.get("mainCategoryId"), -1) == mainId).collect(Collectors.toList());
    }

    /** Any item by id: catalogue items, sections (as SECTION items) and generated programmes. */
    Map<String, Object> item(int id) {
        Map<String, Object> i = items.get(id);
        if (i != null) return i;
        Map<String, Object> s = sections.get(id);
        if (s != null) return obj("id", id, "type", "SECTION", "title", s.get("title"), "slug", s.get("slug"), "images", images(id));
        return programme(id);
    }

    // ---- EPG ----

    /** Programme ids: liveId * 1,000,000 + (epoch day mod 10,000) * 100 + slot of the day. */
    List<Map<String, Object>> programmesOfDay(int liveId, LocalDate day) {
        List<Map<String, Object>> schedule = schedules.get(liveId), out = new ArrayList<>();
        Map<String, Object> live = items.get(liveId);
        if (schedule == null || schedule.isEmpty() || live == null) return out;
        Instant start = day.atStartOfDay(ZoneOffset.UTC).toInstant(), end = start.plus(1, ChronoUnit.DAYS);
        int slot = 0;
        for (Instant t = start; t.isBefore(end) && slot < 100; slot++) {
            Map<String, Object> s = schedule.get(slot % schedule.size());
            Instant till = t.plus(Math.max(5, num(s.get("minutes"), 30)), ChronoUnit.MINUTES);
            // A programme that would run past midnight UTC is cut off there, and each day starts
            // again from the schedule's first entry, so every generated day opens with the same
            // programme; a real guide lets a programme run across midnight and does not restart
            // its order each day.
            if (till.isAfter(end)) till = end;
            int id = liveId * 1_000_000 + (int) (day.toEpochDay() % 10_000) * 100 + slot;
            // programRecordingId: the id the player's configuration and playlist of a programme are asked by.
            out.add(obj("id", id, "type", "PROGRAMME", "programRecordingId", id, "title", s.get("title"),
                    "lead", s.get("title") + " – " + live.get("title"), "description", s.get("title") + " na kanale " + live.get("title") + ".",
                    "since", Json.time(t), "till", Json.time(till), "duration", t.until(till, ChronoUnit.SECONDS),
                    "catchupTill", Json.time(till.plus(7, ChronoUnit.DAYS)), "rating", live.get("rating"), "visibleOnEpg", true,
                    "genres", List.of(obj("id", slot % schedule.size() + 1, "name", s.get("genre"))), "images", images(id),
                    "live", obj("id", liveId, "title", live.get("title"), "images", live.get("images"), "active", true),
                    "mainCategory", live.get("mainCategory"), "categories", live.get("categories"), "liveId", liveId,
                    "webUrl", "{{base}}programme/" + slug(str(s.get("title"))) + "," + id));
            t = till;
        }
        return out;
    }

    Map<String, Object> programme(int id) {
        int liveId = id / 1_000_000, dayPart = (id / 100) % 10_000, slot = id % 100;
        if (!schedules.containsKey(liveId)) return null;
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        for (long d = today - EPG_DAYS - 1; d <= today + EPG_DAYS + 1; d++)
            if (d % 10_000 == dayPart) {
                List<Map<String, Object>> day = programmesOfDay(liveId, LocalDate.ofEpochDay(d));
                return slot < day.size() ? day.get(slot) : null;
            }
        return null;
    }

    /** Programmes of the channel overlapping [since, till), limited to the days the guide holds. */
    List<Map<String, Object>> programmes(int liveId, Instant since, Instant till) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (LocalDate d = today.minusDays(EPG_DAYS); !d.isAfter(today.plusDays(EPG_DAYS)); d = d.plusDays(1))
            for (Map<String, Object> p : programmesOfDay(liveId, d))
                if (Instant.parse(str(p.get("till"))).isAfter(since) && Instant.parse(str(p.get("since"))).isBefore(till)) out.add(p);
        return out;
    }

    List<Map<String, Object>> allProgrammes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int liveId : schedules.keySet()) out.addAll(programmes(liveId, Instant.MIN, Instant.MAX));
        out.sort(Comparator.comparing(p -> str(p.get("since"))));
        return out;
    }

    // ---- filters ----

    static boolean matches(Map<String, Object> item, String keyword) {
        if (keyword == null || keyword.isBlank()) return false;
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        StringBuilder text = new StringBuilder();
        for (String f : List.of("title", "originalTitle", "lead", "description")) text.append(' ').append(item.getOrDefault(f, ""));
        for (Object g : list(item.get("genres"))) text.append(' ').append(map(g).get("name"));
        for (Object people : map(item.get("persons")).values()) for (Object p : list(people)) text.append(' ').append(map(p).get("name"));
        String t = text.toString().toLowerCase(Locale.ROOT);
        return t.contains(k) || slug(t).contains(slug(k));
    }

    static boolean inCategories(Map<String, Object> item, List<String> mainIds, List<String> categoryIds) {
        if (!mainIds.isEmpty() && !mainIds.contains(str(item.get("mainCategoryId")))) return false;
        if (categoryIds.isEmpty()) return true;
        for (Object c : list(item.get("categories"))) if (categoryIds.contains(str(c))) return true;
        return categoryIds.contains(str(item.get("mainCategoryId")));
    }

    static boolean isKids(Map<String, Object> item) {
        return num(item.get("rating"), 18) <= 7;
    }
}
