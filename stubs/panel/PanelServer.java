package panel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IPTV panel the app talks to, which can't be had here: the Xtream-style
 * player_api.php (login, categories, streams, series info, EPG), the M3U playlist (get.php), streaming/timeshift.php and the
 * stream files, the app panel's own api.php actions (app settings, device users, posters, activation codes,
 * reports, notifications, web links) and its uploads (speed-test files, OpenVPN profiles). It answers on 127.0.0.1 from the users, categories, streams and EPG schedules of a data
 * file (panel-data.json), checking credentials and filtering per request.
 * Start: java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar \
 *        stubs/panel/PanelServer.java [port, 0 = free] [data file]
 */
public final class PanelServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final HttpServer server;
    private final JsonObject data;
    /** Reports received through api.php post_report. */
    public final CopyOnWriteArrayList<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public PanelServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** When set, player_api.php refuses POST (405) as some panels do; GET still answers. */
    public volatile boolean refusePost;

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PanelServer panel = new PanelServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/panel/panel-data.json"));
        System.out.println("Panel stand-in at " + panel.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.endsWith("/player_api.php") && refusePost && !ex.getRequestMethod().equals("GET")) {
                send(ex, 405, "text/plain", "Method Not Allowed");
            } else if (path.endsWith("/get.php")) {
                // the user's M3U playlist (type=m3u_plus) as Xtream panels serve it
                JsonObject user = user(p);
                if (user == null) send(ex, 401, "text/plain", "Unauthorized");
                else send(ex, 200, "audio/x-mpegurl", m3u(p.get("username"), p.get("password")));
            } else if (path.endsWith("/player_api.php")) {
                JsonObject user = user(p);
                String action = p.getOrDefault("action", "");
                send(ex, 200, "application/json", (user == null ? denied() : action.isEmpty() ? login(user) : playerApi(action, p)).toString());
            } else if (path.endsWith("/api.php")) {
                send(ex, 200, "application/json", appApi(p).toString());
            } else if (path.endsWith("/streaming/timeshift.php")) {
                // Archives are played with GET only; other methods are refused as a media server does.
                if (!ex.getRequestMethod().equals("GET")) send(ex, 405, "text/plain", "Method Not Allowed");
                else streamFile(ex, user(p), "live", p.getOrDefault("stream", ""), true);
            } else if (path.matches(".*/uploads/\\d+Mo\\.dat$")) {
                // speed-test file: as many MiB as its name says
                send(ex, 200, "application/octet-stream", "0".repeat(Integer.parseInt(path.replaceAll(".*/(\\d+)Mo\\.dat$", "$1")) << 20));
            } else if (path.matches(".*/uploads/[^/]+\\.ovpn$")) {
                vpnProfile(ex, path.replaceAll(".*/([^/]+)\\.ovpn$", "$1"));
            } else {
                Matcher m = Pattern.compile("/(live|movie|series)/([^/]+)/([^/]+)/(\\d+)\\.\\w+$").matcher(path);
                if (m.find()) {
                    Map<String, String> c = new HashMap<>();
                    c.put("username", m.group(2));
                    c.put("password", m.group(3));
                    streamFile(ex, user(c), m.group(1), m.group(4), false);
                } else {
                    send(ex, 404, "text/plain", "Not Found");
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---- player_api.php ----

    private JsonObject user(Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(p.get("username")) && str(u, "password").equals(p.get("password"))) return u;
        }
        return null;
    }

    private static JsonObject denied() {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 0);
        JsonObject o = new JsonObject();
        o.add("user_info", info);
        return o;
    }

    private JsonObject login(JsonObject u) {
        long now = System.currentTimeMillis() / 1000;
        long exp = Long.parseLong(str(u, "exp_date"));
        JsonObject info = new JsonObject();
        for (String k : new String[]{"username", "password", "exp_date", "is_trial", "created_at", "max_connections"}) info.addProperty(k, str(u, k));
        info.addProperty("message", "");
        info.addProperty("auth", 1);
        info.addProperty("status", exp > now ? "Active" : "Expired");
        info.addProperty("active_cons", "0");
        info.add("allowed_output_formats", u.get("allowed_output_formats"));
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(this.server.getAddress().getPort()));
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", ZONE.getId());
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", LocalDateTime.now(ZONE).format(TIME));
        JsonObject o = new JsonObject();
        o.add("user_info", info);
        o.add("server_info", server);
        return o;
    }

    private JsonElement playerApi(String action, Map<String, String> p) {
        String cat = p.get("category_id");
        switch (action) {
            case "get_live_categories": return data.getAsJsonObject("categories").get("live");
            case "get_vod_categories": return data.getAsJsonObject("categories").get("vod");
            case "get_series_categories": return data.getAsJsonObject("categories").get("series");
            case "get_live_streams": return streams("live", cat);
            case "get_vod_streams": return streams("vod", cat);
            case "get_series": return streams("series", cat);
            case "get_series_info": return seriesInfo(p.getOrDefault("series_id", ""));
            case "get_vod_info": return vodInfo(p.getOrDefault("vod_id", ""));
            case "get_short_epg": return epg(p.getOrDefault("stream_id", ""), Integer.parseInt(p.getOrDefault("limit", "4")), true);
            case "get_simple_data_table": return epg(p.getOrDefault("stream_id", ""), Integer.MAX_VALUE, false);
            default: return new JsonArray();
        }
    }

    /** The list of one kind (live, vod, series), numbered, with stream_type, optionally one category. */
    private JsonArray streams(String kind, String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            num++;
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(str(s, "category_id"))) continue;
            s.remove("schedule");
            s.remove("seasons");
            s.addProperty("num", num);
            if (!kind.equals("series") && !s.has("stream_type")) s.addProperty("stream_type", kind.equals("vod") ? "movie" : "live");
            out.add(s);
        }
        return out;
    }

    /** Live channels and movies as #EXTINF entries with their category as group-title. */
    private String m3u(String username, String password) {
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        for (String kind : new String[]{"live", "vod"}) {
            Map<String, String> groups = new HashMap<>();
            for (JsonElement c : data.getAsJsonObject("categories").getAsJsonArray(kind)) groups.put(str(c.getAsJsonObject(), "category_id"), str(c.getAsJsonObject(), "category_name"));
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject s = e.getAsJsonObject();
                String name = str(s, "name");
                out.append("#EXTINF:-1 tvg-id=\"").append(str(s, "epg_channel_id")).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                        .append(str(s, "stream_icon")).append("\" group-title=\"").append(groups.getOrDefault(str(s, "category_id"), "")).append("\",").append(name).append('\n')
                        .append(baseUrl()).append(kind.equals("vod") ? "movie/" : "live/").append(username).append('/').append(password).append('/')
                        .append(str(s, "stream_id")).append('.').append(kind.equals("vod") ? str(s, "container_extension") : "ts").append('\n');
            }
        }
        return out.toString();
    }

    private JsonObject find(String kind, String idKey, String id) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement seriesInfo(String seriesId) {
        JsonObject s = find("series", "series_id", seriesId);
        if (s == null) return new JsonArray();
        JsonObject info = s.deepCopy();
        info.remove("seasons");
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : s.getAsJsonArray("seasons")) {
            int number = se.getAsJsonObject().get("season_number").getAsInt();
            JsonArray list = new JsonArray();
            int episodeNum = 0;
            for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject e = ep.getAsJsonObject().deepCopy();
                e.addProperty("episode_num", ++episodeNum);
                e.addProperty("season", number);
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("duration", str(e, "duration"));
                epInfo.addProperty("movie_image", str(s, "cover"));
                epInfo.addProperty("plot", str(e, "plot"));
                e.add("info", epInfo);
                list.add(e);
            }
            JsonObject season = new JsonObject();
            season.addProperty("season_number", number);
            season.addProperty("name", "Season " + number);
            season.addProperty("episode_count", list.size());
            season.addProperty("cover", str(s, "cover"));
            seasons.add(season);
            episodes.add(String.valueOf(number), list);
        }
        JsonObject o = new JsonObject();
        o.add("seasons", seasons);
        o.add("info", info);
        o.add("episodes", episodes);
        return o;
    }

    private JsonElement vodInfo(String vodId) {
        JsonObject v = find("vod", "stream_id", vodId);
        if (v == null) return new JsonArray();
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "plot", "genre", "rating", "releasedate", "duration"}) info.addProperty(k, str(v, k));
        info.addProperty("movie_image", str(v, "stream_icon"));
        JsonObject movie = new JsonObject();
        for (String k : new String[]{"stream_id", "name", "added", "category_id", "container_extension"}) movie.addProperty(k, str(v, k));
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("movie_data", movie);
        return o;
    }

    /**
     * The channel's schedule repeated from midnight of (today - archive days) to the end of
     * tomorrow; titles and descriptions Base64 as Xtream sends them. Short EPG: from the programme
     * on air now, at most limit entries.
     */
    private JsonObject epg(String streamId, int limit, boolean fromNow) {
        JsonArray listings = new JsonArray();
        JsonObject s = find("live", "stream_id", streamId);
        if (s != null && s.has("schedule")) {
            JsonArray schedule = s.getAsJsonArray("schedule");
            int archiveDays = s.get("tv_archive").getAsInt() == 1 ? s.get("tv_archive_duration").getAsInt() : 0;
            LocalDateTime now = LocalDateTime.now(ZONE);
            LocalDateTime t = LocalDate.now(ZONE).minusDays(archiveDays).atStartOfDay();
            LocalDateTime end = LocalDate.now(ZONE).plusDays(2).atStartOfDay();
            Base64.Encoder b64 = Base64.getEncoder();
            for (int i = 0; t.isBefore(end) && listings.size() < limit; i++) {
                JsonObject prog = schedule.get(i % schedule.size()).getAsJsonObject();
                LocalDateTime stop = t.plusMinutes(prog.get("minutes").getAsInt());
                if (!fromNow || stop.isAfter(now)) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", String.valueOf(i + 1));
                    l.addProperty("epg_id", str(s, "epg_channel_id"));
                    l.addProperty("channel_id", str(s, "epg_channel_id"));
                    l.addProperty("title", b64.encodeToString(str(prog, "title").getBytes(StandardCharsets.UTF_8)));
                    l.addProperty("description", b64.encodeToString(str(prog, "description").getBytes(StandardCharsets.UTF_8)));
                    l.addProperty("lang", "en");
                    l.addProperty("start", t.format(TIME));
                    l.addProperty("end", stop.format(TIME));
                    l.addProperty("start_timestamp", String.valueOf(t.atZone(ZONE).toEpochSecond()));
                    l.addProperty("stop_timestamp", String.valueOf(stop.atZone(ZONE).toEpochSecond()));
                    l.addProperty("now_playing", !t.isAfter(now) && stop.isAfter(now) ? 1 : 0);
                    l.addProperty("has_archive", archiveDays > 0 && !stop.isAfter(now) ? 1 : 0);
                    listings.add(l);
                }
                t = stop;
            }
        }
        JsonObject o = new JsonObject();
        o.add("epg_listings", listings);
        return o;
    }

    /** A few bytes of MPEG-TS for an existing stream the user may watch (timeshift: archived channels only). */
    private void streamFile(HttpExchange ex, JsonObject user, String kind, String id, boolean archive) throws IOException {
        boolean active = user != null && Long.parseLong(str(user, "exp_date")) > System.currentTimeMillis() / 1000;
        JsonObject s = kind.equals("series") ? episode(id) : find(kind.equals("movie") ? "vod" : "live", "stream_id", id);
        if (!active) send(ex, 401, "text/plain", "Unauthorized");
        else if (s == null || archive && (!s.has("tv_archive") || s.get("tv_archive").getAsInt() != 1)) send(ex, 404, "text/plain", "Not Found");
        else send(ex, 200, "video/mp2t", "G@\u0000\u0010" + kind + ":" + id);
    }

    private JsonObject episode(String id) {
        for (JsonElement s : data.getAsJsonArray("series")) {
            for (JsonElement se : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (str(ep.getAsJsonObject(), "id").equals(id)) return ep.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- api.php: the app panel (action, param1..param4) ----

    private JsonObject appApi(Map<String, String> p) {
        JsonObject app = data.getAsJsonObject("app");
        JsonArray list = new JsonArray();
        String status = "1";
        String message = "";
        switch (p.getOrDefault("action", "")) {
            case "get_device_user":
                // param4: the device ID; answers the users tied to it
                for (JsonElement e : app.getAsJsonArray("device_users")) {
                    if (str(e.getAsJsonObject(), "device_id").equals(p.get("param4"))) list.add(withServer(e));
                }
                break;
            case "get_activation_code":
                // param1: the code; answers the one user it activates, status 0 for an unknown code
                for (JsonElement e : app.getAsJsonArray("activation_codes")) {
                    if (str(e.getAsJsonObject(), "code").equals(p.get("param1"))) list.add(withServer(e));
                }
                if (list.size() == 0) {
                    status = "0";
                    message = "Invalid activation code";
                }
                break;
            case "get_poster":
                // param1: the screen whose posters are wanted
                JsonElement posters = app.getAsJsonObject("posters").get(p.getOrDefault("param1", ""));
                if (posters != null) list = posters.getAsJsonArray();
                break;
            case "post_report":
                // param1 type, param2 text, param3 source id, param4 source name
                if (p.getOrDefault("param2", "").trim().isEmpty()) {
                    status = "0";
                    message = "Empty report";
                } else {
                    reports.add(p);
                    message = "Report sent";
                }
                break;
            case "get_app_settings":
                // the app's settings (home theme, switches, DNS servers; url "SELF" is this server) and its status: active, maintenance or upgrade
                list.add(JsonParser.parseString(app.get("settings").toString().replace("\"SELF\"", "\"" + baseUrl() + "\"")));
                break;
            case "get_notifications":
                list = app.getAsJsonArray("notifications");
                break;
            case "get_web_links":
                // param1: the screen whose links are wanted
                JsonElement links = app.getAsJsonObject("web_links").get(p.getOrDefault("param1", ""));
                if (links != null) list = links.getAsJsonArray();
                break;
            default:
                status = "0";
                message = "Unknown action";
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", list);
        return o;
    }

    /** An OpenVPN client profile for a server of the data file, 404 for an unknown name. */
    private void vpnProfile(HttpExchange ex, String name) throws IOException {
        for (JsonElement e : data.getAsJsonObject("app").getAsJsonArray("vpn_servers")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "name").equals(name)) {
                send(ex, 200, "application/x-openvpn-profile", "client\ndev tun\nproto " + str(v, "proto") + "\nremote " + str(v, "host") + " " + str(v, "port") + "\nauth-user-pass\n");
                return;
            }
        }
        send(ex, 404, "text/plain", "Not Found");
    }

    /** A user entry whose server_url "SELF" is this server's own base URL. */
    private JsonObject withServer(JsonElement e) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        if (str(o, "server_url").equals("SELF")) o.addProperty("server_url", baseUrl());
        return o;
    }

    // ---- HTTP plumbing ----

    /** Query parameters plus url-encoded or multipart/form-data body fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find()) p.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        } else {
            parseUrlEncoded(body, p);
        }
        return p;
    }

    private static void parseUrlEncoded(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
