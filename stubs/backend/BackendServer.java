// Stand-in for the app's backend, used for local runs and tests.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every endpoint of the app's Retrofit services (UserService, DataService, ChannelService,
 * SearchService, HistoryService, EtcService) from the seed file, with all state in memory.
 * Follows, likes and history belong to the token's user or, without a token, to the device_id.
 */
public final class BackendServer {
    private static final Pattern ID = Pattern.compile("/(\\d+)(?=/|$)");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject pages;
    private final List<JsonObject> users = new ArrayList<>(), categories = new ArrayList<>();
    private final Map<Integer, JsonObject> channels = new LinkedHashMap<>(), topics = new LinkedHashMap<>(), contents = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Integer> dictionaryIds = new HashMap<>();
    private final Map<String, Set<Integer>> follows = new HashMap<>();
    /** Identity to content id to time in ms, oldest first. */
    private final Map<String, LinkedHashMap<Integer, Long>> views = new HashMap<>(), likes = new HashMap<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    /** Sent feedback forms (plus "user" when signed in), device ids by user email (or "device:ID" without sign-in), reset requests. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> devices = Collections.synchronizedMap(new HashMap<>());
    public final List<String> passwordResets = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("yalliyalli.seed", "stubs/backend/seed.json")))) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        seed.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsJsonObject()));
        index(seed, "channels", "channel_id", channels);
        index(seed, "topics", "topic_id", topics);
        index(seed, "contents", "content_id", contents);
        pages = seed.getAsJsonObject("pages");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port());
    }

    private static void index(JsonObject seed, String name, String idKey, Map<Integer, JsonObject> into) {
        seed.getAsJsonArray(name).forEach(e -> into.put(e.getAsJsonObject().get(idKey).getAsInt(), e.getAsJsonObject()));
    }

    /** A failed request: its HTTP status and the message sent as {"detail": ...}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            String host = exchange.getRequestHeaders().getFirst("Host");
            Object reply;
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params,
                        exchange.getRequestHeaders().getFirst("Authorization"), host != null ? host : "127.0.0.1:" + port());
            }
            if (reply instanceof byte[]) {
                type = "audio/wav";
                body = (byte[]) reply;
            } else if (reply instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) reply).getBytes(UTF_8);
            } else {
                body = reply == null ? null : new Gson().toJson((JsonElement) reply).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            code = e instanceof Fail ? ((Fail) e).code : e instanceof NumberFormatException ? 400 : 500;
            JsonObject detail = new JsonObject();
            detail.addProperty("detail", String.valueOf(e.getMessage()));
            body = detail.toString().getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> params(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null) for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    /** Numeric path segments become {id}, so "GET /yy/channels/1/topics" routes as "GET /yy/channels/{id}/topics". */
    private Object route(String method, String path, Map<String, String> p, String auth, String host) {
        if (method.equals("GET") && path.startsWith("/media/") && path.endsWith(".wav")) {
            int id = Integer.parseInt(path.substring(7, path.length() - 4));
            contentJson(id);
            return wav(330 + id % 7 * 60);
        }
        if (method.equals("GET") && path.startsWith("/pages/")) {
            JsonObject page = sitePage(path.substring(7));
            String title = page.get("title").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>";
        }
        List<Integer> ids = new ArrayList<>();
        Matcher m = ID.matcher(path);
        StringBuilder route = new StringBuilder(method + " ");
        while (m.find()) {
            ids.add(Integer.parseInt(m.group(1)));
            m.appendReplacement(route, "/{id}");
        }
        m.appendTail(route);
        String key = route.toString().replaceAll("(.)/$", "$1");
        int id = ids.isEmpty() ? 0 : ids.get(0);
        String who = who(auth, p);
        switch (key) {
            case "GET /yy/category":
                JsonArray list = new JsonArray();
                categories.stream().filter(c -> !p.containsKey("type") || p.get("type").equals(c.get("type").getAsString())).forEach(list::add);
                return list;
            case "GET /yy/main/category/{id}/topics":
                return page(ids(topics, t -> t.get("category_id").getAsInt() == id), p, t -> topicJson(t, who, host));
            case "GET /yy/topics/{id}": {
                JsonObject topic = topicJson(id, who, host), reply = page(ids(contents, c -> c.get("topic_id").getAsInt() == id), p, c -> contentJson(c, who, host));
                reply.add("contents", reply.remove("list"));
                reply.add("topic", topic.get("topic"));
                return reply;
            }
            case "GET /yy/contents/{id}":
                return detailJson(id, who, host);
            case "PUT /yy/contents/{id}/like":
                contentJson(id);
                mark(likes, required(who), id);
                return null;
            case "PUT /yy/contents/{id}/unlike":
                contentJson(id);
                likes.getOrDefault(required(who), new LinkedHashMap<>()).remove(id);
                return null;
            case "POST /yy/logs":
                if ("content-play".equals(p.get("type"))) {
                    int contentId = Integer.parseInt(p.get("reference_id"));
                    contentJson(contentId);
                    mark(views, required(who), contentId);
                    plays.merge(contentId, 1, Integer::sum);
                }
                return null;
            case "GET /yy/channels":
                return page(new ArrayList<>(channels.keySet()), p, c -> channelJson(c, who));
            case "GET /yy/channels/{id}":
                return channelJson(id, who);
            case "GET /yy/channels/{id}/topics":
                channelJson(id, who);
                return page(ids(topics, t -> t.get("channel_id").getAsInt() == id), p, t -> topicJson(t, who, host));
            case "GET /yy/channels/{id}/contents":
                channelJson(id, who);
                return page(ids(contents, c -> channelOf(c) == id), p, c -> contentJson(c, who, host));
            case "PUT /yy/channels/{id}/follow":
                channelJson(id, who);
                follows.computeIfAbsent(required(who), k -> new HashSet<>()).add(id);
                return null;
            case "PUT /yy/channels/{id}/unfollow":
                channelJson(id, who);
                follows.getOrDefault(required(who), new HashSet<>()).remove(id);
                return null;
            case "GET /yy/follows":
                return page(ids(channels, c -> followed(who).contains(c.get("channel_id").getAsInt())), p, c -> channelJson(c, who));
            case "GET /yy/follows/contents": {
                List<Integer> latest = ids(contents, c -> followed(who).contains(channelOf(c)));
                Collections.reverse(latest);
                return page(latest, p, c -> contentJson(c, who, host));
            }
            case "GET /yy/search/topics":
                return page(ids(topics, t -> matches(p, t.get("topic").getAsString()) || contents.values().stream().anyMatch(c ->
                        c.get("topic_id").equals(t.get("topic_id")) && matches(p, text(c, "sentence") + " " + text(c, "sentence_trans")))), p, t -> topicJson(t, who, host));
            case "GET /yy/search/channels":
                return page(ids(channels, c -> matches(p, c.get("channel").getAsString() + " " + c.get("channel_desc").getAsString())), p, c -> channelJson(c, who));
            case "GET /yy/history/contents":
                return history(views, who, p, host, "view_date");
            case "GET /yy/history/liked/contents":
                return history(likes, who, p, host, "like_date");
            case "POST /sign-in": {
                JsonObject user = user(p.get("email"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password")))
                    throw new Fail(401, "Unable to log in with provided credentials.");
                return token(user);
            }
            case "POST /social/facebook":
            case "POST /social/google-oauth2/app":
                return social(p.get("access_token"));
            case "GET /me": {
                JsonObject me = signedIn(auth).deepCopy();
                me.remove("password");
                return me;
            }
            case "POST /me/password/reset":
                if (user(p.get("email")) == null) throw new Fail(404, "No account with this email.");
                passwordResets.add(p.get("email"));
                return null;
            case "PUT /yy/user": {
                String email = required(who).startsWith("user:") ? who.substring(5) : who;
                devices.put(email, p.get("device_id"));
                return new JsonPrimitive(p.get("device_id"));
            }
            case "POST /yy/feedback": {
                Map<String, String> form = new LinkedHashMap<>(p);
                if (who != null && who.startsWith("user:")) form.put("user", who.substring(5));
                feedback.add(form);
                return null;
            }
            case "GET /service-url":
                sitePage(p.get("key"));
                return new JsonPrimitive("http://" + host + "/pages/" + p.get("key"));
            default:
                throw new Fail(404, "Not found: " + method + " " + path);
        }
    }

    /** "user:EMAIL" for a valid "token T" header, "device:ID" without one, null with neither. */
    private String who(String auth, Map<String, String> p) {
        if (auth != null && !auth.isBlank()) return "user:" + signedIn(auth).get("email").getAsString();
        String device = p.get("device_id");
        return device == null || device.isBlank() ? null : "device:" + device;
    }

    private static String required(String who) {
        if (who == null) throw new Fail(400, "A token or device_id is required.");
        return who;
    }

    private JsonObject signedIn(String auth) {
        JsonObject user = auth == null || !auth.startsWith("token ") ? null : tokens.get(auth.substring(6));
        if (user == null) throw new Fail(401, "Invalid token.");
        return user;
    }

    private JsonObject user(String email) {
        return users.stream().filter(u -> u.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
    }

    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject reply = new JsonObject();
        reply.add("email", user.get("email"));
        reply.addProperty("token", token);
        reply.add("username", user.get("username"));
        return reply;
    }

    /** The provider's access token names the account: an email inside it, else TOKEN@social.local. */
    private JsonObject social(String accessToken) {
        if (accessToken == null || accessToken.isBlank()) throw new Fail(400, "access_token is required.");
        Matcher m = Pattern.compile("[\\w.+-]+@[\\w.-]+").matcher(accessToken);
        String email = m.find() ? m.group() : accessToken + "@social.local";
        JsonObject user = user(email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(users.size() + 1));
            user.addProperty("email", email);
            user.addProperty("username", email.substring(0, email.indexOf('@')));
            user.addProperty("coin", "0");
            users.add(user);
        }
        return token(user);
    }

    private JsonObject sitePage(String key) {
        JsonElement page = key == null ? null : pages.get(key);
        if (page == null) throw new Fail(404, "No page " + key);
        return page.getAsJsonObject();
    }

    private static List<Integer> ids(Map<Integer, JsonObject> all, Predicate<JsonObject> filter) {
        return all.entrySet().stream().filter(e -> filter.test(e.getValue())).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private static boolean matches(Map<String, String> p, String text) {
        return text.toLowerCase().contains(p.getOrDefault("search", "").toLowerCase());
    }

    /** One page of ids (1-based page_count, page_size, order_by sort) as {list, page_count, page_size, total}. */
    private static JsonObject page(List<Integer> ids, Map<String, String> p, IntFunction<JsonElement> item) {
        String sort = p.getOrDefault("sort_type", "");
        if (sort.endsWith("order_by")) ids.sort(sort.startsWith("-") ? Comparator.reverseOrder() : Comparator.naturalOrder());
        int page = Integer.parseInt(p.getOrDefault("page_count", "1")), size = Integer.parseInt(p.getOrDefault("page_size", "10"));
        int from = (int) Math.min(Math.max(0, (page - 1L) * size), ids.size()), to = (int) Math.min((long) from + size, ids.size());
        JsonArray list = new JsonArray();
        ids.subList(from, to).forEach(id -> list.add(item.apply(id)));
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("page_count", page);
        reply.addProperty("page_size", size);
        reply.addProperty("total", ids.size());
        return reply;
    }

    private static void mark(Map<String, LinkedHashMap<Integer, Long>> log, String who, int contentId) {
        LinkedHashMap<Integer, Long> times = log.computeIfAbsent(who, k -> new LinkedHashMap<>());
        times.remove(contentId);
        times.put(contentId, System.currentTimeMillis());
    }

    /** Newest first, paged by content, each page grouped by day in time_zone as [{DATE_KEY, contents}]. */
    private JsonObject history(Map<String, LinkedHashMap<Integer, Long>> log, String who, Map<String, String> p, String host, String dateKey) {
        Map<Integer, Long> times = who == null ? Map.of() : log.getOrDefault(who, new LinkedHashMap<>());
        List<Integer> ids = new ArrayList<>(times.keySet());
        Collections.reverse(ids);
        JsonObject reply = page(ids, p, JsonPrimitive::new);
        Matcher m = Pattern.compile("id=\"([^\"]+)\"").matcher(p.getOrDefault("time_zone", ""));
        ZoneId zone;
        try {
            zone = ZoneId.of(m.find() ? m.group(1) : p.get("time_zone"));
        } catch (RuntimeException e) {
            zone = ZoneOffset.UTC;
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonElement e : reply.getAsJsonArray("list")) {
            LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(times.get(e.getAsInt())), zone);
            days.computeIfAbsent(time.toLocalDate().toString(), d -> {
                JsonObject day = new JsonObject();
                day.addProperty(dateKey, DATE.format(time));
                day.add("contents", new JsonArray());
                return day;
            }).getAsJsonArray("contents").add(contentJson(e.getAsInt(), who, host));
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        reply.add("list", list);
        return reply;
    }

    private Set<Integer> followed(String who) {
        return follows.getOrDefault(String.valueOf(who), Set.of());
    }

    private int channelOf(JsonObject content) {
        return topics.get(content.get("topic_id").getAsInt()).get("channel_id").getAsInt();
    }

    private JsonObject channelJson(int id, String who) {
        JsonObject seed = channels.get(id);
        if (seed == null) throw new Fail(404, "No channel " + id);
        JsonObject channel = seed.deepCopy();
        channel.addProperty("follow", followed(who).contains(id));
        channel.addProperty("follow_count", follows.values().stream().filter(f -> f.contains(id)).count());
        channel.addProperty("topic_count", ids(topics, t -> t.get("channel_id").getAsInt() == id).size());
        channel.addProperty("content_count", ids(contents, c -> channelOf(c) == id).size());
        return channel;
    }

    private JsonObject topicJson(int id, String who, String host) {
        JsonObject seed = topics.get(id);
        if (seed == null) throw new Fail(404, "No topic " + id);
        JsonObject topic = seed.deepCopy();
        topic.addProperty("order_by", id);
        JsonArray list = new JsonArray();
        ids(contents, c -> c.get("topic_id").getAsInt() == id).forEach(c -> list.add(contentJson(c, who, host)));
        topic.add("contents", list);
        return topic;
    }

    private JsonObject contentJson(int id) {
        JsonObject seed = contents.get(id);
        if (seed == null) throw new Fail(404, "No content " + id);
        return seed;
    }

    private static String text(JsonObject content, String key) {
        List<String> parts = new ArrayList<>();
        content.getAsJsonArray("sentences").forEach(s -> parts.add(s.getAsJsonObject().get(key).getAsString()));
        return String.join(key.endsWith("trans") ? ". " : " ", parts);
    }

    private JsonObject contentJson(int id, String who, String host) {
        JsonObject seed = contentJson(id), content = new JsonObject(), source = seed.getAsJsonObject("video_source");
        content.addProperty("content_id", id);
        content.addProperty("content_location", "http://" + host + "/media/" + id + ".wav");
        content.addProperty("content_mime_type", "audio/wav");
        content.addProperty("source_url", source == null ? null : source.get("source_url").getAsString());
        content.addProperty("like_count", String.valueOf(likes.values().stream().filter(l -> l.containsKey(id)).count()));
        content.addProperty("view_count", String.valueOf(plays.getOrDefault(id, 0)));
        content.addProperty("order_by", String.valueOf(id));
        content.add("tags", seed.get("tags"));
        content.addProperty("content", text(seed, "sentence"));
        content.addProperty("content_trans", text(seed, "sentence_trans"));
        content.addProperty("is_like", who != null && likes.getOrDefault(who, new LinkedHashMap<>()).containsKey(id));
        content.add("channel", channelJson(channelOf(seed), who));
        return content;
    }

    /** Content plus its sentences, spread evenly over the 1 s clip, with topic, category and video source. */
    private JsonObject detailJson(int id, String who, String host) {
        JsonObject content = contentJson(id, who, host), seed = contentJson(id);
        JsonArray sentences = new JsonArray(), seedSentences = seed.getAsJsonArray("sentences");
        for (int i = 0; i < seedSentences.size(); i++) {
            JsonObject from = seedSentences.get(i).getAsJsonObject(), sentence = from.deepCopy();
            int sentenceId = id * 10 + i, start = i * 1000 / seedSentences.size(), end = (i + 1) * 1000 / seedSentences.size();
            JsonArray seedWords = from.getAsJsonArray("words"), words = new JsonArray();
            List<String> description = new ArrayList<>();
            for (int j = 0; j < seedWords.size(); j++) {
                JsonArray w = seedWords.get(j).getAsJsonArray();
                JsonObject word = new JsonObject(), dictionary = new JsonObject();
                JsonArray entries = new JsonArray();
                if (!w.get(1).isJsonNull()) {
                    dictionary.addProperty("dictionary_word_id", dictionaryIds.computeIfAbsent(w.get(1).getAsString(), k -> dictionaryIds.size() + 1));
                    dictionary.add("dictionary_word", w.get(1));
                    entries.add(dictionary);
                }
                word.addProperty("sentence_word_id", sentenceId * 10 + j);
                word.add("word", w.get(0));
                word.add("word_trans", w.get(2));
                word.add("dictionary_word", entries);
                word.addProperty("start_time", start + (end - start) * j / seedWords.size());
                word.addProperty("end_time", start + (end - start) * (j + 1) / seedWords.size());
                word.addProperty("order_by", j + 1);
                words.add(word);
                description.add(w.get(0).getAsString() + ": " + w.get(2).getAsString());
            }
            String[] groups = {"one", "two", "three"};
            for (int n = 1; n <= 3; n++) {
                JsonArray group = new JsonArray();
                List<String> trans = new ArrayList<>();
                for (int j = 0; j < Math.min(n, words.size()); j++) {
                    group.add(words.get(j));
                    trans.add(words.get(j).getAsJsonObject().get("word_trans").getAsString());
                }
                sentence.add(groups[n - 1] + "_words", group);
                sentence.addProperty(groups[n - 1] + "_word_start_time", start);
                sentence.add(groups[n - 1] + "_word_end_time", group.get(group.size() - 1).getAsJsonObject().get("end_time"));
                sentence.addProperty(groups[n - 1] + "_word_trans", String.join(" ", trans));
            }
            sentence.addProperty("sentence_id", sentenceId);
            sentence.addProperty("is_main", i == 0);
            sentence.addProperty("order_by", i + 1);
            sentence.add("words", words);
            sentence.addProperty("sentence_description_trans", String.join("; ", description));
            sentence.addProperty("sentence_start_time", start);
            sentence.addProperty("sentence_end_time", end);
            sentences.add(sentence);
        }
        JsonObject topic = topics.get(seed.get("topic_id").getAsInt());
        content.add("sentences", sentences);
        content.add("topic_id", topic.get("topic_id"));
        content.add("category_id", topic.get("category_id"));
        content.addProperty("is_video_source", seed.has("video_source"));
        content.add("video_source", seed.get("video_source"));
        return content;
    }

    /** A 1 s, 8 kHz, 16-bit mono PCM WAV holding a sine tone of the given pitch. */
    private static byte[] wav(int hertz) {
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(UTF_8)).putInt(36 + rate * 2).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(rate * 2);
        for (int i = 0; i < rate; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / rate)));
        return wav.array();
    }
}
