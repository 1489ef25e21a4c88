/*
 * Stand-in (not product code) for the remote services the app talks to, none of which can be reached here:
 * the IxdaDor REST API (IxdaDorRemoteService, https://web.service.example/api/), its CRM part under /api/int/
 * (https://web.streaming.example/api/int/), the translation API (TranslationApi, https://translations.example/api/),
 * the CMP service (CmpService, URLs taken from the CMP info), the tracking server (init.gif / events.gif),
 * and the DAI ad-tag host (VAST documents). One server serves them all, over in-memory state seeded from seed.json.
 *
 * Base URL mapping (point each of the app's base URLs at baseUrl() + prefix):
 *   IxdaDor_retrofit  (IxdaDorRemoteService)   -> /api/               (its absolute "/api/..." paths land here too)
 *   IxdaDorIntCrm_retrofit (CRM)               -> /api/int/           (the main API's "int/subscribers/msisdn/token" too)
 *   I18nConfig.apiUrl (TranslationApi)         -> /translations/api/
 *   RemoteConfig.apiBaseUrl() for CmpService   -> /cmp/   (CMP info URL: /cmp/info; it names /cmp/vendor-list and /cmp/consents)
 *   tracking server (PlayerConfig tracking.url)-> /tracking/          (init.gif, events.gif)
 *   DAI ad tags (DynamicUrlRemoteService)      -> /ads/vast/{breakId}
 *   app store (AppUpdater, app.store.url)      -> /store/             (the listing: apps/details?id=)
 *   Edge (/edge/) and event gateway (/events/) -> not served: their Retrofit interfaces are missing and no caller
 *                                                 shows a path (RecommendationRepoImpl makes no request).
 * Images: /img/* (a 1x1 PNG; a live's 16x9 cover shows its title; /img/background*: a dark one, the sign-in screens'
 * backgrounds). '{{base}}' in seed.json is replaced with baseUrl() in every answer.
 *
 * Auth: login answers a token; the app sends it as header API-Authentication. Endpoints of the subscriber
 * (subscribers/..., payments, recordings, playback) answer 401 {"code":"AUTHENTICATION_REQUIRED"} without a valid
 * token. Errors are {"code": ErrorType name} as HttpErrorMapper / OtcErrorResponseBody read them.
 * Login by one-time code: POST api/subscribers/devices/codes -> {code, till}; the app polls POST api/subscribers/login
 * {"code"} and gets 400 OTC_NOT_VERIFIED until the code is confirmed, by the subscriber on the web
 * (POST api/subscribers/devices/codes/{code}/confirm with a token) or by the test endpoint POST test/otc/{code}/confirm
 * (or automatically at the second poll when started with --auto-confirm / setAutoConfirmOtc(true)).
 * Login by phone: POST api/int/subscribers/msisdn/token {"msisdn"} -> {uuid, secondsToAllowResend} and an SMS code
 * (read it at GET test/sms?msisdn=); POST test/msisdn/confirm {"uuid","code"} or {"msisdn","pin"} confirms; then
 * GET api/int/subscribers/msisdn/token?uuid= -> {token} and POST api/subscribers/login {"token"} -> subscriber + token.
 * With --auto-confirm, each SMS sent is printed and the subscriber's phone confirms its code as it arrives.
 * Sign-up by phone: POST api/int/onboarding/sessions {"msisdn"} -> {sessionId, stepNumber 1, totalSteps 3} for a new
 * number (400 SUBSCRIBER_MSISDN_EXISTS for the subscriber's, COMMON_INVALID_MSISDN for a malformed one) and an SMS with
 * a link; GET api/int/onboarding/sessions/{id} answers the step the phone has reached, and after the last one a token
 * for POST api/subscribers/login {"token"} (the stand-in's one subscriber). The phone does a step at POST
 * test/onboarding/next {"msisdn"}, or by itself every 6 seconds with --auto-confirm.
 * Other test endpoints: GET test/tracking (tracking calls received), GET test/state (bookmarks, TC strings, ...),
 * POST test/tokens/revoke (drops every API token, as the service does when it ends sessions; answers {"revoked": n}).
 */
package standin;

import static standin.Json.bool;
import static standin.Json.list;
import static standin.Json.map;
import static standin.Json.num;
import static standin.Json.obj;
import static standin.Json.str;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {

    // ---------------------------------------------------------------- plumbing

    /** An error answer: HTTP status and the error code the app maps to NetworkException.ErrorType. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    static final class Req {
        final String method, path, body;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;
        List<String> args = List.of();

        Req(HttpExchange ex, String body) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = dec(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : dec(kv.substring(eq + 1));
                query.computeIfAbsent(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, x -> new ArrayList<>()).add(v);
            }
        }

        String arg(int i) { return args.get(i); }
        int argInt(int i) {
            try { return Integer.parseInt(args.get(i)); } catch (NumberFormatException e) { throw new ApiError(404, "ITEM_NOT_FOUND"); }
        }
        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        int qi(String name, int dflt) { return (int) num(q(name), dflt); }
        /** All values of name / name[], each split on commas. */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }
        String header(String name) { return headers.getFirst(name); }
        Map<String, Object> json() {
            try { return map(Json.parse(body)); } catch (IllegalArgumentException e) { throw new ApiError(400, "SUBSCRIBER_INVALID_LOGIN_REQUEST"); }
        }
    }

    record Resp(int status, String type, byte[] body, Map<String, String> headers) {}

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, Handler handler) {}

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] BACKGROUND_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4XmNQM7IAAAESAJGWDqCcAAAAAElFTkSuQmCC");
    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    private static final Resp NO_CONTENT = new Resp(204, null, null, Map.of());

    /** A plain picture with a name in white on grey; the 1x1 picture where the JVM has no fonts. */
    static byte[] namePng(String name) {
        try {
            System.setProperty("java.awt.headless", "true");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(192, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x30, 0x30, 0x30));
            g.fillRect(0, 0, 192, 96);
            g.setColor(java.awt.Color.WHITE);
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 26));
            java.awt.FontMetrics metrics = g.getFontMetrics();
            g.drawString(name, Math.max(4, (192 - metrics.stringWidth(name)) / 2), (96 + metrics.getAscent() - metrics.getDescent()) / 2);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Throwable noFonts) {
            return PNG;
        }
    }

    static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8), Map.of());
    }

    static Resp text(String type, String body) {
        return new Resp(200, type, body.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile("/" + path.replace("{}", "([^/]+)").replace("**", ".*")), h));
    }

    public static StandInServer start(int port) {
        StandInServer s = new StandInServer(loadSeed());
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::exchange);
        s.server.start();
        s.baseUrl = "http://127.0.0.1:" + s.port() + "/";
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setAutoConfirmOtc(boolean on) { synchronized (this) { autoConfirmOtc = on; } }

    /** The version the app's store listing shows; null: the store lists no such app. */
    public void setStoreVersion(String version) { synchronized (this) { storeVersion = version; } }

    public static void main(String[] args) {
        int port = 8080;
        boolean auto = false;
        for (String a : args) if (a.equals("--auto-confirm")) auto = true; else port = Integer.parseInt(a);
        StandInServer s = start(port);
        s.setAutoConfirmOtc(auto);
        System.out.println("Stand-in server at " + s.baseUrl() + "  (main API " + s.baseUrl() + "api/, CRM api/int/, translations "
                + "translations/api/, CMP cmp/, tracking tracking/)" + (auto ? ", one-time and SMS codes confirm themselves" : ""));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> loadSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of(System.getProperty("standin.seed", "stubs/server/standin/seed.json")));
            return (Map<String, Object>) Json.parse(text);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed.json not found", e);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req r = new Req(ex, body);
            resp = dispatch(r);
        } catch (ApiError e) {
            resp = json(e.status, obj("code", e.code, "message", e.code));
        } catch (Exception e) {
            resp = json(500, obj("code", "SERVER_SIDE_ERROR", "message", String.valueOf(e)));
        }
        var h = ex.getResponseHeaders();
        h.set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        resp.headers().forEach(h::set);
        byte[] bytes = resp.body();
        if (bytes == null || bytes.length == 0) {
            ex.sendResponseHeaders(resp.status(), -1);
        } else {
            if (resp.type().startsWith("application/json") || resp.type().contains("xml"))
                bytes = new String(bytes, StandardCharsets.UTF_8).replace("{{base}}", baseUrl).getBytes(StandardCharsets.UTF_8);
            h.set("Content-Type", resp.type());
            ex.sendResponseHeaders(resp.status(), bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            List<String> args = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) args.add(dec(m.group(i)));
            r.args = args;
            Object out;
            synchronized (this) { out = route.handler().handle(r); }
            return out instanceof Resp resp ? resp : out == null ? NO_CONTENT : json(200, out);
        }
        throw pathKnown ? new ApiError(405, "METHOD_NOT_ALLOWED") : new ApiError(404, "ITEM_NOT_FOUND");
    }

    // ---------------------------------------------------------------- state

    private final Catalog cat;
    private final Map<String, Object> subscriber, info;
    private final List<Map<String, Object>> profiles = new ArrayList<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();           // API token -> subscriber id
    private final Map<String, Map<String, Object>> otcCodes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> msisdnLogins = new LinkedHashMap<>(); // uuid -> login by phone
    private final Map<String, String> loginTokens = new LinkedHashMap<>();    // one-time login token (phone) -> uuid
    private final Map<String, String> stbSecrets = new LinkedHashMap<>();
    private final List<Map<String, Object>> smsOutbox = new ArrayList<>();
    private final Map<String, Map<String, Object>> onboardingSessions = new LinkedHashMap<>(); // session id -> sign-up by phone
    private static final long ONBOARDING_STEPS = 3;
    private final Map<String, Map<String, Map<Integer, Map<String, Object>>>> bookmarks = new LinkedHashMap<>(); // profile uid -> type -> item
    private final Map<Integer, Instant> available = new LinkedHashMap<>();   // product id -> available till
    private final List<Map<String, Object>> payments = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> recordings = new LinkedHashMap<>();
    private final Map<Integer, Instant> notificationSubscriptions = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tcStrings = new LinkedHashMap<>(); // device uuid -> posted TC string
    private final Map<String, Map<String, Object>> videoSessions = new LinkedHashMap<>();
    private final List<Map<String, Object>> trackingCalls = new ArrayList<>(), vastReports = new ArrayList<>();
    private final Map<Integer, Boolean> agreementValues = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean autoConfirmOtc;
    private String storeVersion;
    private int nextId = 1000;
    private String availableModifiedAt = Json.time(Instant.now());

    private StandInServer(Map<String, Object> seed) {
        cat = new Catalog(seed);
        subscriber = map(seed.get("subscriber"));
        info = map(seed.get("info"));
        for (Object p : list(subscriber.remove("profiles"))) profiles.add(map(p));
        for (Object a : list(seed.get("available"))) {
            Map<String, Object> av = map(a);
            available.put((int) num(av.get("productId"), 0), Instant.now().plus(num(av.get("days"), 30), ChronoUnit.DAYS));
        }
        for (Object a : list(seed.get("agreements"))) agreementValues.put((int) num(map(a).get("id"), 0), true);
        storeVersion = str(map(seed.get("store")).get("version"));
        for (Object o : list(seed.get("payments"))) {                 // earlier purchases: paid that many days ago
            Map<String, Object> p = map(o);
            Instant since = Instant.now().minus(num(p.get("daysAgo"), 0), ChronoUnit.DAYS);
            Map<String, Object> s = schedule((int) num(p.get("productId"), 0), (int) num(p.get("scheduleId"), 0));
            payments.add(obj("id", nextId++, "productId", p.get("productId"), "scheduleId", p.get("scheduleId"), "channel", p.get("channel"),
                    "status", "FINISHED", "price", map(s.get("prices")).values().stream().findFirst().orElse(0L), "createdAt", Json.time(since),
                    "duration", s.get("duration"), "scheduleType", s.get("type"), "externalUid", s.get("externalUid"),
                    "since", Json.time(since), "till", Json.time(since.plusSeconds(num(s.get("duration"), 86400)))));
            available.merge((int) num(p.get("productId"), 0), since.plusSeconds(num(s.get("duration"), 86400)), (a, b) -> a.isAfter(b) ? a : b);
        }
        routesMain();
        routesAccount();
        routesPlayback();
        routesOther();
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private long auth(Req r) {
        String token = r.header("API-Authentication");
        Long sub = token == null ? null : tokens.get(token);
        if (sub == null) throw new ApiError(401, "AUTHENTICATION_REQUIRED");
        return sub;
    }

    private boolean loggedIn(Req r) {
        String token = r.header("API-Authentication");
        return token != null && tokens.containsKey(token);
    }

    private Map<String, Object> profile(Req r) {
        String uid = r.header("API-ProfileUid");
        for (Map<String, Object> p : profiles) if (str(p.get("uid")).equals(uid)) return p;
        return profiles.isEmpty() ? obj("uid", "none", "maxRating", 18) : profiles.get(0);
    }

    private static final List<String> HIDDEN = List.of("password", "pin", "adultPin", "stbSerials");

    private Map<String, Object> subscriberDetail(String token) {
        Map<String, Object> d = new LinkedHashMap<>(subscriber);
        HIDDEN.forEach(d::remove);
        d.put("activeProfileId", profiles.isEmpty() ? null : profiles.get(0).get("id"));
        d.put("profiles", profiles);
        if (token != null) d.put("token", token);
        return d;
    }

    private Map<String, Object> login() {
        String token = newToken();
        tokens.put(token, num(subscriber.get("id"), 0));
        return subscriberDetail(token);
    }

    // ---------------------------------------------------------------- catalogue helpers

    /** The maxRating the app's RatingInterceptor adds, else the current profile's. */
    private Predicate<Map<String, Object>> visible(Req r) {
        long max = num(r.q("maxRating"), num(profile(r).get("maxRating"), 18));
        long filter = num(r.q("ratingFilter"), 99);
        boolean kids = bool(r.q("kids"));
        return i -> num(i.get("rating"), 0) <= Math.min(max, filter) && (!kids || Catalog.isKids(i));
    }

    private static Map<String, Object> page(Req r, List<Map<String, Object>> all, int dfltMax) {
        int first = Math.max(0, r.qi("firstResult", 0)), max = Math.max(0, r.qi("maxResults", dfltMax));
        List<Map<String, Object>> items = all.stream().skip(first).limit(max).collect(Collectors.toList());
        return obj("meta", obj("firstResult", first, "maxResults", max, "totalCount", all.size()), "items", items);
    }

    private Map<String, Object> item(int id) {
        Map<String, Object> i = cat.item(id);
        if (i == null) throw new ApiError(404, "ITEM_NOT_FOUND");
        return i;
    }

    private Map<String, Object> itemOfType(int id, String... types) {
        Map<String, Object> i = item(id);
        if (!List.of(types).contains(str(i.get("type")))) throw new ApiError(404, "ITEM_NOT_FOUND");
        return i;
    }

    /** A bundle with its products as elements ({id, item}), where the app reads a bundle's contents from. */
    private Map<String, Object> withElements(Map<String, Object> b) {
        Map<String, Object> out = new LinkedHashMap<>(b);
        List<Object> elements = new ArrayList<>();
        for (Object pid : list(b.get("products"))) {
            Map<String, Object> i = cat.item((int) num(pid, 0));
            if (i != null) elements.add(obj("id", num(b.get("id"), 0) * 1000 + elements.size() + 1, "item", i));
        }
        out.put("elements", elements);
        return out;
    }

    private static Instant parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().replace(' ', '+');
        try { return OffsetDateTime.parse(t).toInstant(); } catch (RuntimeException ignored) { }
        try { return ZonedDateTime.parse(t).toInstant(); } catch (RuntimeException ignored) { }
        try { return Instant.parse(t); } catch (RuntimeException ignored) { }
        try { return LocalDate.parse(t).atStartOfDay(ZoneOffset.UTC).toInstant(); } catch (RuntimeException ignored) { }
        try { return Instant.ofEpochMilli(Long.parseLong(t)); } catch (RuntimeException e) { throw new ApiError(400, "INVALID_DATE"); }
    }

    private static List<Map<String, Object>> sorted(Req r, List<Map<String, Object>> items) {
        String sort = r.q("sort");
        if (sort == null || sort.isBlank()) return items;
        String key = switch (sort.toLowerCase(Locale.ROOT)) {
            case "title", "alphabetical" -> "title";
            case "year", "productionyear" -> "year";
            case "rating" -> "rating";
            default -> "createdAt";
        };
        Comparator<Map<String, Object>> c = key.equals("title") ? Comparator.comparing(i -> str(i.get("title")), String.CASE_INSENSITIVE_ORDER)
                : key.equals("createdAt") ? Comparator.comparing(i -> String.valueOf(i.get("createdAt")))
                : Comparator.comparingLong(i -> num(i.get(key), 0));
        if ("desc".equalsIgnoreCase(r.q("order"))) c = c.reversed();
        return items.stream().sorted(c).collect(Collectors.toList());
    }

    private Map<String, Object> section(Req r, Map<String, Object> s) {
        String contentType = str(s.get("contentType"));
        List<Map<String, Object>> items = switch (contentType) {
            case "SUBSCRIBER_FAVOURITE" -> bookmarkedItems(r, "FAVOURITE");
            case "SUBSCRIBER_WATCHED" -> bookmarkedItems(r, "WATCHED");
            default -> list(s.get("items")).stream().map(id -> cat.item((int) num(id, 0))).filter(i -> i != null).collect(Collectors.toList());
        };
        List<String> categoryIds = r.qs("categoryId");
        int limit = r.qi("elementsLimit", (int) num(info.get("sectionElementsLimit"), 100));
        List<Object> elements = new ArrayList<>();
        for (Map<String, Object> i : items)
            if (visible(r).test(i) && Catalog.inCategories(i, List.of(), categoryIds) && elements.size() < limit)
                elements.add(obj("id", num(s.get("id"), 0) * 1000 + elements.size() + 1, "item", i));
        return obj("id", s.get("id"), "type", "SECTION", "title", s.get("title"), "slug", s.get("slug"), "layout", s.get("layout"), "tilesAspect", s.get("tilesAspect"),
                "contentType", contentType, "showTitle", true, "showTileTitle", true, "tilesActivity", s.get("tilesActivity"), "elements", elements);
    }

    private List<Map<String, Object>> bookmarkedItems(Req r, String type) {
        if (!loggedIn(r)) return List.of();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Integer id : bookmarksOf(r, type).keySet()) { Map<String, Object> i = cat.item(id); if (i != null) out.add(i); }
        return out;
    }

    private Map<Integer, Map<String, Object>> bookmarksOf(Req r, String type) {
        return bookmarks.computeIfAbsent(str(profile(r).get("uid")), k -> new LinkedHashMap<>())
                .computeIfAbsent(type.toUpperCase(Locale.ROOT), k -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> recommend(Req r, Map<String, Object> of, List<Map<String, Object>> pool) {
        List<Map<String, Object>> out = pool.stream().filter(i -> !i.get("id").equals(of.get("id")) && visible(r).test(i))
                .sorted(Comparator.comparing(i -> sameCategory(of, i) ? 0 : 1)).limit(r.qi("maxResults", 5)).collect(Collectors.toList());
        return out;
    }

    private static boolean sameCategory(Map<String, Object> a, Map<String, Object> b) {
        return String.valueOf(a.get("mainCategoryId")).equals(String.valueOf(b.get("mainCategoryId")));
    }

    // ---------------------------------------------------------------- catalogue routes

    private void routesMain() {
        on("GET", "api/info", r -> info);
        on("GET", "api/diagnostic", r -> obj("now", Json.time(Instant.now()), "tenant", cat.seed.get("tenantUid"), "platform", r.q("platform"),
                "lang", r.q("lang"), "deviceUid", r.header("API-DeviceUid"), "loggedIn", loggedIn(r), "server", "stand-in"));
        on("GET", "api/translations/{}", r -> translations(r.arg(0)));
        on("GET", "translations/api/translations/{}", r -> translations(r.arg(0)));

        on("GET", "api/items/categories", r -> r.q("mainCategoryId") == null ? list(cat.seed.get("mainCategories"))
                : cat.subCategories(num(r.q("mainCategoryId"), -1)));
        on("GET", "api/items/categories/{}", r -> {
            for (Object o : list(cat.seed.get("mainCategories"))) {
                Map<String, Object> m = map(o);
                if (r.arg(0).equals(m.get("label")) || r.arg(0).equals(m.get("slug")) || r.arg(0).equals(m.get("key")))
                    return cat.subCategories(num(m.get("id"), -1));
            }
            throw new ApiError(404, "ITEM_NOT_FOUND");
        });
        on("GET", "api/items/{}", r -> { Map<String, Object> i = item(r.argInt(0)); return obj("id", i.get("id"), "type", i.get("type")); });

        on("GET", "api/documents/{}/content", r -> {
            Object content = document(r.arg(0)).get("content");
            return content instanceof String html ? text("text/html; charset=utf-8", html) : content;
        });
        on("GET", "api/documents/{}", r -> {
            Map<String, Object> d = document(r.arg(0));
            Object content = d.get("content");
            return obj("title", d.get("title"), "content", content instanceof String s ? s : Json.write(content));
        });

        // products: VODs, serials
        on("GET", "api/products/vods/available", r -> {
            auth(r);
            return page(r, cat.vods.stream().filter(i -> hasAccess(i) && visible(r).test(i)).collect(Collectors.toList()), 50);
        });
        on("GET", "api/products/vods", r -> {
            List<String> types = r.qs("itemType"), ids = r.qs("productId"), mains = r.qs("mainCategoryId"), cats = r.qs("categoryId");
            List<Map<String, Object>> pool = new ArrayList<>(cat.vods);
            pool.addAll(cat.serials);
            if (types.contains("EPISODE")) pool.addAll(cat.episodes);
            List<Map<String, Object>> items = pool.stream().filter(visible(r))
                    .filter(i -> types.isEmpty() || types.contains(str(i.get("type"))))
                    .filter(i -> ids.isEmpty() || ids.contains(str(i.get("id"))))
                    .filter(i -> Catalog.inCategories(i, mains, cats))
                    .filter(i -> !r.qs("vodFilter").contains("PAID") || needsPurchase(i))
                    .filter(i -> !r.qs("vodFilter").contains("FREE") || !needsPurchase(i))
                    .collect(Collectors.toList());
            return page(r, sorted(r, items), 100);
        });
        on("GET", "api/products/vods/search/{}", r -> {
            List<Map<String, Object>> pool = switch (r.arg(0)) {
                case "SERIAL" -> cat.serials;
                case "EPISODE" -> cat.episodes;
                default -> bool(r.q("episodes")) ? concat(cat.vods, cat.episodes) : cat.vods;
            };
            return page(r, pool.stream().filter(visible(r)).filter(i -> Catalog.matches(i, r.q("keyword"))).collect(Collectors.toList()), 100);
        });
        on("GET", "api/products/vods/serials/{}/seasons/{}/episodes", r -> {
            itemOfType(r.argInt(0), "SERIAL");
            return cat.episodes.stream().filter(e -> num(map(e.get("season")).get("id"), -1) == r.argInt(1)).collect(Collectors.toList());
        });
        on("GET", "api/products/vods/serials/{}/seasons", r -> {
            itemOfType(r.argInt(0), "SERIAL");
            return cat.seasons.stream().filter(s -> num(map(s.get("serial")).get("id"), -1) == r.argInt(0)).collect(Collectors.toList());
        });
        on("GET", "api/products/vods/serials/{}", r -> itemOfType(r.argInt(0), "SERIAL"));
        on("GET", "api/products/vods/{}/serials/recommendations", r -> recommend(r, item(r.argInt(0)), cat.serials));
        on("GET", "api/products/vods/{}/recommendations", r -> recommend(r, item(r.argInt(0)), concat(cat.vods, cat.serials)));
        on("GET", "api/products/vods/{}", r -> itemOfType(r.argInt(0), "VOD", "EPISODE", "SERIAL"));

        // live channels and the guide
        on("GET", "api/products/lives/programmes/search", r -> {
            boolean catchup = bool(r.q("catchup"));
            Instant now = Instant.now();
            return page(r, cat.allProgrammes().stream().filter(visible(r)).filter(p -> Catalog.matches(p, r.q("keyword")))
                    .filter(p -> catchup ? !Instant.parse(str(p.get("till"))).isAfter(now) : Instant.parse(str(p.get("till"))).isAfter(now))
                    .collect(Collectors.toList()), 100);
        });
        on("GET", "api/products/lives/programmes/{}/recommendations", r -> {
            Map<String, Object> p = itemOfType(r.argInt(0), "PROGRAMME");
            Instant now = Instant.now();
            return recommend(r, p, cat.allProgrammes().stream().filter(x -> Instant.parse(str(x.get("till"))).isAfter(now))
                    .filter(x -> !x.get("liveId").equals(p.get("liveId"))).collect(Collectors.toList()));
        });
        on("GET", "api/products/lives/programmes/{}", r -> itemOfType(r.argInt(0), "PROGRAMME"));
        on("GET", "api/products/lives/programmes", r -> {
            Instant since = parseTime(r.q("since")), till = parseTime(r.q("till"));
            if (since == null || till == null) throw new ApiError(400, "INVALID_DATE");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.qs("liveId")) out.addAll(cat.programmes((int) num(id, 0), since, till));
            return out;
        });
        on("GET", "api/products/lives/search", r -> page(r, cat.lives.stream().filter(visible(r))
                .filter(i -> Catalog.matches(i, r.q("keyword"))).collect(Collectors.toList()), 100));
        on("GET", "api/products/lives/{}", r -> itemOfType(r.argInt(0), "LIVE"));
        on("GET", "api/products/lives", r -> {
            List<Map<String, Object>> lives = cat.lives.stream().filter(visible(r))
                    .filter(i -> Catalog.inCategories(i, r.qs("mainCategoryId"), r.qs("categoryId"))).collect(Collectors.toList());
            return r.q("firstResult") == null && r.q("maxResults") == null ? lives : page(r, lives, 100);
        });

        // sections: by numeric id one section, else the sections of the page with that label
        on("GET", "api/products/sections/{}", r -> {
            String key = r.arg(0);
            if (key.matches("\\d+")) {
                Map<String, Object> s = cat.sections.get(Integer.parseInt(key));
                if (s == null) throw new ApiError(404, "ITEM_NOT_FOUND");
                return section(r, s);
            }
            Object ids = map(cat.seed.get("pages")).get(key);
            if (ids == null) throw new ApiError(404, "ITEM_NOT_FOUND");
            List<Object> out = new ArrayList<>();
            for (Object id : list(ids)) { Map<String, Object> s = cat.sections.get((int) num(id, 0)); if (s != null) out.add(section(r, s)); }
            return out;
        });
        on("GET", "api/products/bundles", r -> cat.bundles.stream().map(this::withElements).collect(Collectors.toList()));
        on("GET", "api/products/bundles/{}", r -> withElements(itemOfType(r.argInt(0), "BUNDLE")));
    }

    private static List<Map<String, Object>> concat(List<Map<String, Object>> a, List<Map<String, Object>> b) {
        List<Map<String, Object>> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private Object translations(String lang) {
        Object t = map(cat.seed.get("translations")).get(lang);
        if (t == null) throw new ApiError(404, "ITEM_NOT_FOUND");
        return t;
    }

    /** Documents by alias; a menu alias not in the seed gets the seed's "menu" (or "menu-kids" for a kids alias). */
    private Map<String, Object> document(String alias) {
        Map<String, Object> docs = map(cat.seed.get("documents"));
        Object d = docs.get(alias);
        if (d == null && alias.contains("menu")) d = docs.get(alias.contains("kid") ? "menu-kids" : "menu");
        if (d == null) throw new ApiError(404, "ITEM_NOT_FOUND");
        return map(d);
    }

    // ---------------------------------------------------------------- access and payments

    /** Whether an item needs a purchase: marked payable, or in a bundle (itself, its serial or its channel). */
    private boolean needsPurchase(Map<String, Object> i) {
        return bool(i.get("payable")) || !list(i.get("bundles")).isEmpty() || parents(i).stream().anyMatch(p -> !list(p.get("bundles")).isEmpty());
    }

    private List<Map<String, Object>> parents(Map<String, Object> i) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : List.of("serial", "live")) {
            Map<String, Object> p = cat.items.get((int) num(map(i.get(k)).get("id"), -1));
            if (p != null) out.add(p);
        }
        return out;
    }

    private boolean hasAccess(Map<String, Object> i) {
        if (!needsPurchase(i)) return true;
        Instant now = Instant.now();
        List<Map<String, Object>> chain = new ArrayList<>(List.of(i));
        chain.addAll(parents(i));
        for (Map<String, Object> x : chain) {
            if (available.getOrDefault((int) num(x.get("id"), 0), Instant.MIN).isAfter(now)) return true;
            for (Object b : list(x.get("bundles"))) if (available.getOrDefault((int) num(map(b).get("id"), 0), Instant.MIN).isAfter(now)) return true;
        }
        return false;
    }

    private Map<String, Object> schedule(int productId, int scheduleId) {
        Map<String, Object> product = item(productId);
        List<Object> all = new ArrayList<>(list(product.get("paymentSchedules")));
        Map<String, Object> promo = map(cat.seed.get("promotion"));
        if (num(promo.get("productId"), -1) == productId) all.addAll(list(promo.get("schedules")));
        for (Object s : all) if (num(map(s).get("id"), -1) == scheduleId) return map(s);
        throw new ApiError(404, "ITEM_NOT_FOUND");
    }

    private Map<String, Object> newPayment(int productId, int scheduleId, String channel, String status) {
        Map<String, Object> s = schedule(productId, scheduleId);
        if (available.getOrDefault(productId, Instant.MIN).isAfter(Instant.now())) throw new ApiError(400, "PAYMENT_EXISTS");
        Map<String, Object> p = obj("id", nextId++, "productId", productId, "scheduleId", scheduleId, "channel", channel, "status", status,
                "price", map(s.get("prices")).values().stream().findFirst().orElse(0L), "createdAt", Json.time(Instant.now()),
                "duration", s.get("duration"), "scheduleType", s.get("type"), "externalUid", s.get("externalUid"));
        payments.add(p);
        if (status.equals("FINISHED")) finish(p);
        return p;
    }

    private void finish(Map<String, Object> p) {
        Instant since = Instant.now(), till = since.plusSeconds(num(p.get("duration"), 86400));
        p.putAll(obj("status", "FINISHED", "since", Json.time(since), "till", Json.time(till)));
        available.put((int) num(p.get("productId"), 0), till);
        availableModifiedAt = Json.time(Instant.now()) + "#" + nextId++;
    }

    private Map<String, Object> paymentOut(Map<String, Object> p) {
        Map<String, Object> product = cat.item((int) num(p.get("productId"), 0));
        boolean active = p.get("till") != null && Instant.parse(str(p.get("till"))).isAfter(Instant.now());
        return obj("id", p.get("id"), "channel", p.get("channel"), "createdAt", p.get("createdAt"), "price", p.get("price"), "product", product,
                "since", p.get("since"), "till", p.get("till"), "status", "FINISHED".equals(p.get("status")) ? "CONFIRMED" : "WAITING", "active", active);
    }

    // ---------------------------------------------------------------- account routes

    private void routesAccount() {
        on("POST", "api/subscribers/devices/codes", r -> {
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                code = b.toString();
            } while (otcCodes.containsKey(code));
            Instant till = Instant.now().plus(10, ChronoUnit.MINUTES);
            otcCodes.put(code, obj("code", code, "till", till.toString(), "polls", 0L));
            return obj("code", code, "till", Json.time(till));
        });
        on("POST", "api/subscribers/devices/codes/{}/confirm", r -> { auth(r); confirmOtc(r.arg(0)); return null; });
        on("POST", "test/otc/{}/confirm", r -> { confirmOtc(r.arg(0)); return null; });
        on("POST", "api/subscribers/devices/stb/code", r -> {
            String code = str(r.json().get("authCode"));
            if (code == null || code.isBlank()) throw new ApiError(400, "DEVICE_NOT_EXISTS");
            String secret = newToken();
            stbSecrets.put(secret, code);
            return obj("authCode", secret, "till", Json.time(Instant.now().plus(5, ChronoUnit.MINUTES)));
        });
        on("POST", "api/subscribers/login", r -> subscriberLogin(r.json()));
        on("POST", "api/subscribers/logout", r -> { tokens.remove(r.header("API-Authentication")); return null; });
        on("GET", "api/subscribers/detail", r -> { auth(r); return subscriberDetail(r.header("API-Authentication")); });
        on("PUT", "api/subscribers/httpsession", r -> {
            auth(r);
            long now = System.currentTimeMillis();
            return obj("now", now, "till", now + 3_600_000L);
        });

        // login by phone number
        on("POST", "api/int/subscribers/msisdn/token", r -> {
            String msisdn = msisdn(str(r.json().get("msisdn")));
            String uuid = UUID.randomUUID().toString(), code = String.format("%06d", random.nextInt(1_000_000));
            msisdnLogins.values().removeIf(l -> l.get("msisdn").equals(msisdn));
            msisdnLogins.put(uuid, obj("uuid", uuid, "msisdn", msisdn, "code", code, "confirmed", autoConfirmOtc,
                    "till", Instant.now().plus(10, ChronoUnit.MINUTES).toString()));
            // No SMS leaves the server: the message is only appended to smsOutbox, where GET
            // test/sms reads it, unlike the real service, which texts the code to the number.
            smsOutbox.add(obj("msisdn", msisdn, "uuid", uuid, "code", code, "text", "Kod logowania: " + code, "sentAt", Json.time(Instant.now())));
            if (autoConfirmOtc) System.out.println("stand-in: SMS to " + msisdn + ": Kod logowania: " + code + " (the phone confirms it)");
            return obj("uuid", uuid, "secondsToAllowResend", 30);
        });
        on("GET", "api/int/subscribers/msisdn/token", r -> {
            Map<String, Object> l = msisdnLogins.get(r.q("uuid"));
            if (l == null || Instant.parse(str(l.get("till"))).isBefore(Instant.now())) throw new ApiError(404, "MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS");
            if (!bool(l.get("confirmed"))) throw new ApiError(400, "MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS");
            msisdnLogins.remove(r.q("uuid"));
            String token = newToken();
            loginTokens.put(token, str(l.get("msisdn")));
            return obj("token", token);
        });
        on("GET", "test/sms", r -> smsOutbox.stream().filter(s -> r.q("msisdn") == null || s.get("msisdn").equals(msisdn(r.q("msisdn"))))
                .collect(Collectors.toList()));
        on("POST", "test/msisdn/confirm", r -> {
            Map<String, Object> b = r.json();
            Map<String, Object> l = b.get("uuid") != null ? msisdnLogins.get(str(b.get("uuid")))
                    : msisdnLogins.values().stream().filter(x -> x.get("msisdn").equals(msisdn(str(b.get("msisdn"))))).findFirst().orElse(null);
            if (l == null) throw new ApiError(404, "MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS");
            boolean ok = l.get("code").equals(str(b.get("code"))) || subscriber.get("pin").equals(str(b.get("pin")));
            if (!ok) throw new ApiError(400, "SUBSCRIBER_NOT_VERIFIED");
            l.put("confirmed", true);
            return null;
        });

        // sign-up by phone number (CRM onboarding): a new number gets an SMS with a link and goes through the steps
        // on the phone; the last one gives the session a login token (POST api/subscribers/login {"token"})
        on("POST", "api/int/onboarding/sessions", r -> {
            String msisdn = str(r.json().get("msisdn")), digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
            if (digits.length() == 9) digits = str(info.get("msisdnCountryPrefix")) + digits;
            if (digits.length() != 11) throw new ApiError(400, "COMMON_INVALID_MSISDN");
            if (digits.equals(subscriber.get("msisdn"))) throw new ApiError(400, "SUBSCRIBER_MSISDN_EXISTS");
            String id = UUID.randomUUID().toString();
            onboardingSessions.put(id, obj("sessionId", id, "msisdn", digits, "stepNumber", 1L, "totalSteps", ONBOARDING_STEPS,
                    "bannerId", "onboarding-1", "polls", 0L));
            // As with the login code, the sign-up link is only kept in smsOutbox and reaches no
            // phone.
            smsOutbox.add(obj("msisdn", digits, "sessionId", id, "text", "Dokończ rejestrację: " + baseUrl + "register/" + id, "sentAt", Json.time(Instant.now())));
            if (autoConfirmOtc) System.out.println("stand-in: SMS to " + digits + ": a sign-up link (the phone goes through the steps)");
            return onboardingSessions.get(id);
        });
        on("GET", "api/int/onboarding/sessions/{}", r -> {
            Map<String, Object> s = onboardingSessions.get(r.arg(0));
            if (s == null) throw new ApiError(404, "ITEM_NOT_FOUND");
            s.put("polls", num(s.get("polls"), 0) + 1);
            // the phone does one step every 6 s from the app's first poll (it polls every 2 s), so each step shows a while
            if (num(s.get("polls"), 0) == 1) s.put("steppedAt", System.currentTimeMillis());
            if (autoConfirmOtc && System.currentTimeMillis() - num(s.get("steppedAt"), 0) >= 6000) {
                nextOnboardingStep(s);
                s.put("steppedAt", System.currentTimeMillis());
            }
            return s;
        });
        on("POST", "test/onboarding/next", r -> {
            String msisdn = str(r.json().get("msisdn")), digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
            for (Map<String, Object> s : onboardingSessions.values())
                if (str(s.get("msisdn")).endsWith(digits) && !digits.isEmpty()) return nextOnboardingStep(s);
            throw new ApiError(404, "ITEM_NOT_FOUND");
        });

        // profiles
        on("GET", "api/subscribers/profiles/avatars", r -> list(cat.seed.get("avatars")));
        on("POST", "api/subscribers/profiles", r -> {
            auth(r);
            Map<String, Object> b = r.json();
            if (profiles.size() >= num(info.get("maxProfilesCount"), 5)) throw new ApiError(400, "PROFILE_LIMIT_EXCEEDED");
            Map<String, Object> p = obj("id", (long) nextId++, "uid", UUID.randomUUID().toString(), "token", newToken(),
                    "createdAt", Json.time(Instant.now()), "color", "#1E88E5", "maxRating", 18L,
                    "securityOptions", obj("parentalControl", false, "securedAccess", false));
            editProfile(p, b);
            profiles.add(p);
            return p;
        });
        on("PUT", "api/subscribers/profiles/{}", r -> { auth(r); return editProfile(profileById(r.argInt(0)), r.json()); });
        on("DELETE", "api/subscribers/profiles/{}", r -> {
            auth(r);
            Map<String, Object> p = profileById(r.argInt(0));
            profiles.remove(p);
            bookmarks.remove(str(p.get("uid")));
            return null;
        });

        // bookmarks (favourites, watched, ...), per profile
        on("GET", "api/subscribers/bookmarks", r -> {
            auth(r);
            String type = r.q("type") == null ? "FAVOURITE" : r.q("type").toUpperCase(Locale.ROOT);
            List<Object> items = new ArrayList<>();
            for (var e : bookmarksOf(r, type).entrySet()) {
                Map<String, Object> i = cat.item(e.getKey());
                if (i != null) { Map<String, Object> b = new LinkedHashMap<>(e.getValue()); b.put("item", i); items.add(b); }
            }
            return obj("id", List.of("FAVOURITE", "WATCHED", "PLAYLIST", "SEARCH").indexOf(type) + 1, "type", type, "title", type, "items", items);
        });
        on("POST", "api/subscribers/bookmarks", r -> {
            auth(r);
            Map<String, Object> b = r.json();
            int itemId = (int) num(b.get("itemId"), -1);
            item(itemId);
            String type = r.q("type") == null ? "FAVOURITE" : r.q("type");
            Map<Integer, Map<String, Object>> marks = bookmarksOf(r, type);
            Map<String, Object> old = marks.remove(itemId);
            Map<String, Object> entry = obj("playTime", b.get("playTime") != null ? b.get("playTime") : old == null ? null : old.get("playTime"),
                    "modifiedAt", Json.time(Instant.now()), "watchedAt", Json.time(Instant.now()));
            Map<Integer, Map<String, Object>> reordered = new LinkedHashMap<>();
            reordered.put(itemId, entry);       // newest first
            reordered.putAll(marks);
            marks.clear();
            marks.putAll(reordered);
            return NO_CONTENT;
        });
        on("DELETE", "api/subscribers/bookmarks", r -> {
            auth(r);
            Map<Integer, Map<String, Object>> marks = bookmarksOf(r, r.q("type") == null ? "FAVOURITE" : r.q("type"));
            for (String id : r.qs("itemId")) marks.remove((int) num(id, -1));
            return NO_CONTENT;
        });

        // agreements, pins, notifications, promotions
        on("GET", "api/subscribers/agreements", r -> list(cat.seed.get("agreements")).stream().map(Json::map).map(a -> obj(
                "id", a.get("id"), "active", true, "content", a.get("content"), "description", a.get("name"), "since", "2024-01-01T00:00:00Z",
                "createdAt", "2024-01-01T00:00:00Z", "modifiedAt", "2024-01-01T00:00:00Z", "value", agreementValues.get((int) num(a.get("id"), 0)),
                "agreement", obj("id", a.get("id"), "name", a.get("name"), "content", a.get("content"), "description", a.get("name"),
                        "obligatory", a.get("obligatory"), "rank", a.get("rank"), "type", a.get("type"), "since", "2024-01-01T00:00:00Z",
                        "value", agreementValues.get((int) num(a.get("id"), 0)), "attachments", List.of()))).collect(Collectors.toList()));
        on("GET", "api/subscribers/agreements/{}", r -> {
            for (Object o : list(cat.seed.get("agreements")))
                if (num(map(o).get("id"), -1) == r.argInt(0)) return obj("agreement", obj("name", map(o).get("name"), "content", map(o).get("content")));
            throw new ApiError(404, "ITEM_NOT_FOUND");
        });
        on("POST", "api/subscribers/adult/pin", r -> {
            auth(r);
            if (!subscriber.get("adultPin").equals(str(r.json().get("pin")))) throw new ApiError(403, "ACCESS_DENIED");
            return null;
        });
        on("PUT", "api/subscribers/pin", r -> {
            auth(r);
            Map<String, Object> b = r.json();
            if (!subscriber.get("adultPin").equals(str(b.get("pin")))) throw new ApiError(403, "ACCESS_DENIED");
            if (str(b.get("newPin")) == null || !str(b.get("newPin")).matches("\\d{4}")) throw new ApiError(400, "INVALID_PIN");
            subscriber.put("adultPin", str(b.get("newPin")));
            return null;
        });
        on("GET", "api/subscribers/notifications", r -> {
            auth(r);
            Instant since = parseTime(r.q("since"));
            String type = r.q("type") == null ? "ITEM" : r.q("type");
            List<Object> items = new ArrayList<>();
            for (var e : notificationSubscriptions.entrySet()) {
                Map<String, Object> i = cat.item(e.getKey());
                boolean live = i != null && List.of("LIVE", "PROGRAMME").contains(str(i.get("type")));
                if (i != null && (since == null || !e.getValue().isBefore(since)) && (type.equals("LIVE") == live))
                    items.add(obj("id", e.getKey(), "type", type, "createdAt", Json.time(e.getValue()), "item", i));
            }
            return obj("items", items);
        });
        on("POST", "api/subscribers/notifications/items/{}/subscribe", r -> {
            auth(r);
            item(r.argInt(0));
            if (notificationSubscriptions.putIfAbsent(r.argInt(0), Instant.now()) != null) throw new ApiError(400, "NOTIFICATION_SUBSCRIPTION_EXISTS");
            return null;
        });
        on("DELETE", "api/subscribers/notifications/items/{}/unsubscribe", r -> {
            auth(r);
            if (notificationSubscriptions.remove(r.argInt(0)) == null) throw new ApiError(404, "ITEM_NOT_FOUND");
            return null;
        });
        on("GET", "api/subscribers/promotions", r -> {
            auth(r);
            Map<String, Object> p = new LinkedHashMap<>(map(cat.seed.get("promotion")));
            if (p.isEmpty()) throw new ApiError(404, "ITEM_NOT_FOUND");
            p.remove("schedules");
            p.put("since", Json.time(Instant.now().minus(1, ChronoUnit.DAYS)));
            p.put("till", Json.time(Instant.now().plus(30, ChronoUnit.DAYS)));
            return p;
        });
        on("GET", "api/subscribers/promotions/products/{}/payments/schedules", r -> {
            auth(r);
            Map<String, Object> p = map(cat.seed.get("promotion"));
            return num(p.get("productId"), -1) == r.argInt(0) ? list(p.get("schedules")) : List.of();
        });

        // paid products and payments
        on("GET", "api/subscribers/products/available/list", r -> {
            auth(r);
            List<Object> out = new ArrayList<>();
            Instant now = Instant.now();
            available.forEach((id, till) -> {
                if (!till.isAfter(now)) return;
                out.add(obj("productId", id, "availableTill", Json.time(till)));
                Map<String, Object> i = cat.items.get(id);
                if (i != null && "BUNDLE".equals(i.get("type")))
                    for (Object m : list(i.get("products"))) out.add(obj("productId", m, "availableTill", Json.time(till)));
            });
            return out;
        });
        on("GET", "api/subscribers/products/available/changed", r -> { auth(r); return new Resp(204, null, null, Map.of("API-ModifiedAt", availableModifiedAt)); });
        on("GET", "api/subscribers/products/lives/programmes/{}", r -> {
            Map<String, Object> p = itemOfType(r.argInt(0), "PROGRAMME");
            Instant now = Instant.now(), since = Instant.parse(str(p.get("since"))), till = Instant.parse(str(p.get("till")));
            boolean access = loggedIn(r) && hasAccess(p), onAir = !since.isAfter(now) && till.isAfter(now);
            boolean catchup = access && !till.isAfter(now) && Instant.parse(str(p.get("catchupTill"))).isAfter(now);
            return obj("id", p.get("id"), "available", access, "recordingAvailable", access && till.isAfter(now), "catchupAvailable", catchup,
                    "npvrAvailable", access, "timeshiftAvailable", access && onAir, "startoverAvailable", access && onAir);
        });
        on("GET", "api/subscribers/payments", r -> {
            auth(r);
            List<String> channels = r.qs("channel");
            List<Map<String, Object>> out = payments.stream().filter(p -> channels.isEmpty() || channels.contains(str(p.get("channel"))))
                    .map(this::paymentOut).collect(Collectors.toList());
            return channels.isEmpty() ? page(r, out, 100) : obj("items", out);
        });
        on("GET", "api/subscribers/subscriptions", r -> {
            auth(r);
            return page(r, payments.stream().filter(p -> "SUBSCRIPTION".equals(p.get("scheduleType"))).map(p -> obj(
                    "id", p.get("id"), "price", p.get("price"), "duration", p.get("duration"), "product", cat.item((int) num(p.get("productId"), 0)),
                    "status", "FINISHED".equals(p.get("status")) ? "ACTIVE" : p.get("status"), "channel", p.get("channel"),
                    "nextChargeAt", p.get("till"), "createdAt", p.get("createdAt"))).collect(Collectors.toList()), 100);
        });
        on("POST", "api/payments/products/{}/schedules/{}/prepaid", r -> {
            auth(r);
            String blik = r.q("blikCode");
            // Only the shape of the BLIK code is checked, so any six digits pass and no bank is
            // asked; a real BLIK code is a one-time code that the payer's bank has to accept.
            if (blik == null || !blik.matches("\\d{6}")) throw new ApiError(400, "MSISDN_PAYMENT_INVALID");
            Map<String, Object> p = newPayment(r.argInt(0), r.argInt(1), "BLIK", "PENDING");
            return obj("id", str(p.get("id")), "createdAt", p.get("createdAt"), "active", false, "channel", "BLIK", "price", str(p.get("price")),
                    "product", item(r.argInt(0)), "status", "PENDING", "system", "BLIK");
        });
        on("POST", "api/payments/products/{}/schedules/{}/channels/GOOGLE/systems/GOOGLE", r -> {
            auth(r);
            newPayment(r.argInt(0), r.argInt(1), "GOOGLE", "PENDING").put("externalUid", str(r.json().get("externalUid")));
            return null;
        });
        on("POST", "api/payments/channels/google/update/{}/products/{}/token/{}", r -> {
            auth(r);
            for (int i = payments.size() - 1; i >= 0; i--) {
                Map<String, Object> p = payments.get(i);
                // Neither the order id nor the purchase token in the path is checked with Google
                // Play. The newest pending GOOGLE payment whose externalUid equals the product
                // segment is finished, and the order id is only stored.
                if ("GOOGLE".equals(p.get("channel")) && "PENDING".equals(p.get("status")) && r.arg(1).equals(str(p.get("externalUid")))) {
                    p.put("orderId", r.arg(0));
                    finish(p);
                    return null;
                }
            }
            throw new ApiError(404, "ITEM_NOT_FOUND");
        });
        on("POST", "api/payments/products/{}/schedules/{}/channels/{}", r -> {
            auth(r);
            // The payment is stored as FINISHED and finish() makes the product available at once,
            // with nothing charged, whereas a real payment channel has to settle with its payment
            // system first.
            newPayment(r.argInt(0), r.argInt(1), r.arg(2), "FINISHED");
            return null;
        });
        on("POST", "api/payments/msisdn", r -> {
            auth(r);
            subscriber.put("msisdn", msisdn(str(r.json().get("msisdn"))));
            return null;
        });
        on("GET", "api/payments/{}", r -> {
            auth(r);
            for (Map<String, Object> p : payments)
                if (str(p.get("id")).equals(r.arg(0))) {
                    String status = str(p.get("status"));
                    if ("PENDING".equals(status) && "BLIK".equals(p.get("channel"))) finish(p);   // the bank confirms at the first look
                    return obj("id", p.get("id"), "status", status);
                }
            throw new ApiError(404, "ITEM_NOT_FOUND");
        });
    }

    /** The subscriber does the session's current step on the phone; after the last one the session has a login token. */
    private Map<String, Object> nextOnboardingStep(Map<String, Object> s) {
        long step = num(s.get("stepNumber"), 1);
        if (s.get("token") != null) return s;
        if (step < ONBOARDING_STEPS) {
            s.put("stepNumber", step + 1);
            s.put("bannerId", "onboarding-" + (step + 1));
        } else {
            String token = newToken();
            loginTokens.put(token, str(s.get("msisdn")));
            s.put("token", token);
            // No new account is created: the finished sign-up logs in as the one seeded
            // subscriber, whose id becomes the session's customerId.
            s.put("customerId", String.valueOf(subscriber.get("id")));
        }
        return s;
    }

    private void confirmOtc(String code) {
        Map<String, Object> c = otcCodes.get(code == null ? "" : code.toUpperCase(Locale.ROOT));
        if (c == null || Instant.parse(str(c.get("till"))).isBefore(Instant.now())) throw new ApiError(404, "DEVICE_CODE_EXPIRED_OR_NOT_EXISTS");
        c.put("confirmed", true);
    }

    private Map<String, Object> subscriberLogin(Map<String, Object> b) {
        if (b.containsKey("code")) {                                   // one-time code shown on the TV
            Map<String, Object> c = otcCodes.get(str(b.get("code")));
            if (c == null || Instant.parse(str(c.get("till"))).isBefore(Instant.now())) throw new ApiError(400, "DEVICE_CODE_EXPIRED_OR_NOT_EXISTS");
            c.put("polls", num(c.get("polls"), 0) + 1);
            if (autoConfirmOtc && num(c.get("polls"), 0) >= 2) c.put("confirmed", true);
            if (!bool(c.get("confirmed"))) throw new ApiError(400, "OTC_NOT_VERIFIED");
            otcCodes.remove(str(b.get("code")));
            return login();
        }
        if (b.containsKey("token")) {                                  // token from the phone-number login
            String msisdn = loginTokens.remove(str(b.get("token")));
            if (msisdn == null) throw new ApiError(400, "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS");
            return login();
        }
        if (b.containsKey("stbSecret") || b.containsKey("serialNumber")) {
            boolean ok = stbSecrets.remove(str(b.get("stbSecret"))) != null || list(subscriber.get("stbSerials")).contains(str(b.get("serialNumber")));
            if (!ok) throw new ApiError(400, "DEVICE_NOT_EXISTS");
            return login();
        }
        String email = str(b.get("email")), password = str(map(b.get("auth")).get("value"));
        if (email == null || email.isBlank()) throw new ApiError(400, "SUBSCRIBER_EMAIL_BLANK");
        if (password == null || password.isBlank()) throw new ApiError(400, "SUBSCRIBER_PASSWORD_BLANK");
        if (!email.equalsIgnoreCase(str(subscriber.get("email"))) || !password.equals(subscriber.get("password")))
            throw new ApiError(400, "SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD");
        return login();
    }

    /** Digits of a phone number with the country prefix; the seeded subscriber's number only. */
    private String msisdn(String raw) {
        String digits = raw == null ? "" : raw.replaceAll("[^0-9]", "");
        String prefix = str(info.get("msisdnCountryPrefix"));
        if (digits.length() == 9 && prefix != null) digits = prefix + digits;
        if (digits.length() < 9 || digits.length() > 15 || !digits.equals(subscriber.get("msisdn"))) throw new ApiError(400, "COMMON_INVALID_MSISDN");
        return digits;
    }

    private Map<String, Object> profileById(int id) {
        for (Map<String, Object> p : profiles) if (num(p.get("id"), -1) == id) return p;
        throw new ApiError(404, "ITEM_NOT_FOUND");
    }

    private Map<String, Object> editProfile(Map<String, Object> p, Map<String, Object> b) {
        String name = b.get("name") == null ? str(p.get("name")) : str(b.get("name")).trim();
        if (name == null || name.isEmpty() || name.length() > num(info.get("maxProfileNameLength"), 20))
            throw new ApiError(400, "PROFILE_NAME_LENGTH_LIMIT_EXCEEDED");
        for (Map<String, Object> o : profiles)
            if (o != p && name.equalsIgnoreCase(str(o.get("name")))) throw new ApiError(400, "PROFILE_ALREADY_EXISTS");
        p.put("name", name);
        if (b.get("color") != null) p.put("color", str(b.get("color")));
        if (b.get("maxRating") != null) p.put("maxRating", num(b.get("maxRating"), 18));
        if (b.get("securityOptions") != null) p.put("securityOptions", map(b.get("securityOptions")));
        if (b.get("avatar") != null) {
            long avatarId = num(map(b.get("avatar")).get("id"), -1);
            p.put("avatar", list(cat.seed.get("avatars")).stream().map(Json::map).filter(a -> num(a.get("id"), -2) == avatarId)
                    .findFirst().orElseThrow(() -> new ApiError(400, "ITEM_NOT_FOUND")));
        }
        return p;
    }

    // ---------------------------------------------------------------- playback, recordings, ads

    private void routesPlayback() {
        on("GET", "api/products/{}/{}/player/configuration", r -> {
            long sub = auth(r);
            Map<String, Object> i = item(r.argInt(0));
            checkPlayable(i, r.q("videoType"));
            String sid = UUID.randomUUID().toString(), videoType = r.q("videoType") == null ? "MOVIE" : r.q("videoType");
            Instant till = Instant.now().plus(15, ChronoUnit.MINUTES);
            videoSessions.put(sid, obj("id", sid, "productId", i.get("id"), "till", till.toString()));
            return obj("playlistUrl", "{{base}}api/products/" + i.get("id") + "/" + r.arg(1) + "/playlist?videoType=" + videoType + "&videoSessionId=" + sid,
                    "adSessionId", UUID.randomUUID().toString(), "displayRating", i.get("rating"), "creditsTime", num(i.get("duration"), 0) > 300 ? num(i.get("duration"), 0) - 120 : null,
                    "videoSession", obj("videoSessionId", sid, "prolongUrl", "{{base}}api/videosessions/" + sid, "prolongInterval", 300,
                            "errorInterruptTime", 60, "now", System.currentTimeMillis(), "till", Json.time(till)),
                    "tracking", obj("url", "{{base}}tracking/", "customerId", 1, "subscriberId", sub, "contentId", i.get("id"),
                            "profileId", profile(r).get("id"), "sessionId", sid, "customData", obj("productType", i.get("type"))),
                    "timeshift", "PROGRAMME".equals(i.get("type")) || "LIVE".equals(i.get("type"))
                            ? obj("start", Json.time(Instant.now().minus(2, ChronoUnit.HOURS)), "dvrWindow", 7200) : null,
                    "advert", "PROGRAMME".equals(i.get("type")) ? obj("vmapUrl", "{{base}}api/items/" + i.get("id") + "/adbreaks/dai/vmap") : null);
        });
        on("GET", "api/products/{}/{}/playlist", r -> {
            auth(r);
            Map<String, Object> s = videoSessions.get(r.q("videoSessionId"));
            // A trailer (the preview on a card's focus) plays without a video session.
            boolean trailer = "TRAILER".equals(r.q("videoType")) && bool(item(r.argInt(0)).get("trailer"));
            if (!trailer && (s == null || num(s.get("productId"), -1) != r.argInt(0))) throw new ApiError(400, "VIDEO_SESSION_EXPIRED");
            String media = "{{base}}media/" + r.arg(0) + "/";
            return obj("sources", obj("DASH", List.of(obj("src", media + "manifest.mpd")), "MP4", List.of(obj("src", media + "video.mp4"))),
                    "subtitles", List.of(obj("language", "pl", "url", media + "pl.vtt")));
        });
        on("PUT", "api/videosessions/{}", r -> {
            Map<String, Object> s = videoSessions.get(r.arg(0));
            if (s == null || Instant.parse(str(s.get("till"))).isBefore(Instant.now())) throw new ApiError(400, "VIDEO_SESSION_EXPIRED");
            s.put("till", Instant.now().plus(15, ChronoUnit.MINUTES).toString());
            return null;
        });
        on("DELETE", "api/videosessions/{}", r -> { videoSessions.remove(r.arg(0)); return null; });
        on("GET", "api/products/{}/preview", r -> {
            Map<String, Object> i = item(r.argInt(0));
            List<Object> dts = new ArrayList<>();
            long duration = Math.max(60, num(i.get("duration"), 600));
            for (long t = 0; t < duration; t += duration / 20) dts.add(t);
            return obj("sprites", obj("config", obj("height", 90, "width", 160),
                    "sprites", List.of(obj("dts", dts, "path", "{{base}}img/" + i.get("id") + "-sprites.png"))));
        });

        on("GET", "api/products/lives/recordings/directories", r -> {
            auth(r);
            Instant now = Instant.now();
            return obj("recordings", recordings.values().stream().map(x -> {
                Map<String, Object> out = new LinkedHashMap<>(x);
                out.put("status", Instant.parse(str(x.get("till"))).isAfter(now) ? "SCHEDULED" : "RECORDED");
                return out;
            }).collect(Collectors.toList()));
        });
        on("POST", "api/products/lives/recordings/programmes/{}/directories", r -> {
            auth(r);
            Map<String, Object> p = itemOfType(r.argInt(0), "PROGRAMME");
            if (recordings.containsKey(r.argInt(0))) throw new ApiError(400, "RECORDING_EXISTS");
            recordings.put(r.argInt(0), obj("id", nextId++, "programmeId", p.get("id"), "programRecordingId", p.get("id"), "type", "PROGRAMME",
                    "name", p.get("title"), "lead", p.get("lead"), "description", p.get("description"), "since", p.get("since"), "till", p.get("till"),
                    "duration", p.get("duration"), "rating", p.get("rating"), "live", p.get("live"), "genres", p.get("genres"), "images", p.get("images")));
            return null;
        });

        on("GET", "api/items/{}/adbreaks/dai/vmap", r -> {
            Map<String, Object> p = itemOfType(r.argInt(0), "PROGRAMME");
            int breakId = (int) (num(p.get("id"), 0) % 100_000);
            return text("application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vmap><adBreaks>"
                    + "<adBreak breakId=\"" + breakId + "\" timeOffset=\"00:10:00.000\"><adSource><adTagUri>{{base}}ads/vast/" + breakId
                    + "</adTagUri></adSource></adBreak></adBreaks></vmap>");
        });
        // Every break, whatever its id, gets the same single 15-second linear ad, and no ad
        // selection takes place, unlike a real DAI ad server.
        on("GET", "ads/vast/{}", r -> text("application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">"
                + "<Ad id=\"" + r.arg(0) + "\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Break " + r.arg(0) + "</AdTitle><Creatives><Creative>"
                + "<Linear><Duration>00:00:15</Duration><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">"
                + "{{base}}media/ad-" + r.arg(0) + ".mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"));
        on("POST", "api/adverts/vast/proxy/ad/breaks/{}", r -> {
            if (r.q("adSessionId") == null || r.body.isBlank()) throw new ApiError(400, "ITEM_NOT_FOUND");
            vastReports.add(obj("adBreakId", r.arg(0), "adSessionId", r.q("adSessionId"), "bytes", r.body.length()));
            return null;
        });
    }

    private void checkPlayable(Map<String, Object> i, String videoType) {
        String type = str(i.get("type"));
        if (List.of("SERIAL", "SEASON", "SECTION", "BUNDLE").contains(type)) throw new ApiError(400, "VIDEO_NOT_EXISTS");
        if (!hasAccess(i)) throw new ApiError(403, "ITEM_NOT_PAID");
        if ("PROGRAMME".equals(type)) {
            Instant now = Instant.now();
            if (Instant.parse(str(i.get("since"))).isAfter(now)) throw new ApiError(400, "FUTURE_ITEM");
            if (!Instant.parse(str(i.get("catchupTill"))).isAfter(now)) throw new ApiError(400, "CATCHUP_NOT_AVAILABLE");
        }
    }

    // ---------------------------------------------------------------- CMP, tracking, images, test

    private void routesOther() {
        Map<String, Object> cmp = map(cat.seed.get("cmp"));
        on("GET", "cmp/info", r -> { tenant(r); return cmp.get("info"); });
        on("GET", "cmp/vendor-list", r -> { tenant(r); return cmp.get("vendorList"); });
        on("POST", "cmp/consents", r -> {
            tenant(r);
            Map<String, Object> b = r.json();
            String device = str(b.get("deviceUuid")), tc = str(b.get("tcstring"));
            // An empty TC string is the app's default consent (CmpRepoImpl's default TC string is empty): no consent yet.
            if (device == null || device.isBlank() || tc == null || !tc.matches("[A-Za-z0-9_\\-.]*")) throw new ApiError(400, "INVALID_TC_STRING");
            tcStrings.put(device, obj("deviceUuid", device, "tcstring", tc, "tenantUuid", r.q("tenantUuid"), "savedAt", Json.time(Instant.now())));
            return null;
        });
        on("GET", "cmp/consents", r -> {
            Map<String, Object> tc = tcStrings.get(r.q("deviceUuid"));
            // the app's default consent (an empty TC string) is no consent yet
            if (tc == null || "".equals(tc.get("tcstring"))) throw new ApiError(404, "ITEM_NOT_FOUND");
            return tc;
        });
        Handler track = r -> {
            trackingCalls.add(obj("path", r.path, "method", r.method, "query", r.query, "body", r.body.isEmpty() ? null : r.body, "at", Json.time(Instant.now())));
            return new Resp(200, "image/gif", GIF, Map.of());
        };
        for (String m : List.of("GET", "POST")) { on(m, "tracking/init.gif", track); on(m, "tracking/events.gif", track); }
        // A channel's cover carries its name, as a broadcaster's logo does (the guide shows channels by their cover).
        on("GET", "img/{}-16x9.png", r -> {
            Map<String, Object> live = cat.items.get((int) num(r.args.get(0), -1));
            return new Resp(200, "image/png", live != null && "LIVE".equals(live.get("type")) ? namePng(str(live.get("title"))) : PNG, Map.of());
        });
        // Every other picture, whatever item or ratio its path names, is the same 1x1 PNG, or a
        // dark one under /img/background, never the item's own artwork.
        on("GET", "img/**", r -> new Resp(200, "image/png", r.path.contains("/img/background") ? BACKGROUND_PNG : PNG, Map.of()));
        // A film's or an episode's stream: a DASH manifest of the item's length (one video track, whose segments are
        // not served: a player with no decoder for it plays the timeline alone) and empty subtitles.
        on("GET", "media/{}/manifest.mpd", r -> {
            Map<String, Object> i = itemOfType(r.argInt(0), "VOD", "EPISODE");
            return text("application/dash+xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" minBufferTime=\"PT2S\""
                    + " mediaPresentationDuration=\"PT" + num(i.get("duration"), 600) + "S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">"
                    + "<Period id=\"0\" start=\"PT0S\"><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">"
                    + "<Representation id=\"video\" codecs=\"avc1.64001f\" width=\"1280\" height=\"720\" bandwidth=\"1000000\">"
                    + "<SegmentTemplate timescale=\"1\" duration=\"6\" startNumber=\"1\" initialization=\"init.mp4\" media=\"$Number$.m4s\"/>"
                    + "</Representation></AdaptationSet></Period></MPD>");
        });
        on("GET", "media/{}/pl.vtt", r -> text("text/vtt; charset=utf-8", "WEBVTT\n"));
        // The store's page of an app, with its current version where the AppUpdater library reads it.
        on("GET", "store/apps/details", r -> {
            if (storeVersion == null || r.q("id") == null) throw new ApiError(404, "ITEM_NOT_FOUND");
            return text("text/html; charset=utf-8", "<html><body><h1>" + r.q("id") + "</h1><div>Current Version</div>"
                    + "<div itemprop=\"softwareVersion\"> " + storeVersion + " </div></body></html>");
        });
        on("GET", "test/tracking", r -> trackingCalls);
        on("POST", "test/tokens/revoke", r -> { int n = tokens.size(); tokens.clear(); return obj("revoked", n); });
        on("GET", "test/state", r -> obj("bookmarks", bookmarks.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                        e -> e.getValue().entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, x -> x.getValue().keySet())))),
                "profiles", profiles, "tcStrings", tcStrings, "payments", payments, "recordings", recordings.keySet(),
                "available", available.keySet(), "notifications", notificationSubscriptions.keySet(), "vastReports", vastReports,
                "sessions", tokens.size()));
    }

    private void tenant(Req r) {
        if (r.q("tenantUuid") == null || r.q("tenantUuid").isBlank()) throw new ApiError(400, "TENANT_REQUIRED");
    }
}
