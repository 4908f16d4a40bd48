/*
 * Stands in for the app's backend behind NetApiFactory.URL_HEAD: the "/api/v1|v2/..." endpoints of
 * NetApi that the app calls, with their state in memory (seeded from seed.json) and the rules the
 * app relies on. StandInServer serves it over HTTP together with the object store.
 * Every public method locks this object; tests reading the public state should lock it too.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {

    public static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Gson GSON = new Gson();

    /** A refused request: retCode "-1" with a message, or "401" for a missing or unknown session. */
    public static class Refusal extends RuntimeException {
        public final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class User {
        public int id;
        public String mobile, password, username, head_img = "", deviceToken, deviceType, appVersion;
    }

    public static class Address {
        public int id, userId, areaId;
        public String building, unit, room, username, mobile;
        public boolean isDefault;
    }

    /** status: Waiting, Processing, Completed, NoSolve or Cancel. */
    public static class Order {
        public int id, userId, addressId;
        public String sn, username, mobile, address, days, status = "Waiting", isSuccess, dealer;
        public String noSolveType, note, cancelType, cancelReason;
        public LocalDateTime createDate, completeDate, cancelDate;
        public List<String> userRubbishTypes, rubbishTypes, beforePhoto, afterPhoto;
    }

    /** The result message an order's outcome leaves for its user until the detail marks it read. */
    public static class Message {
        public int id, userId, orderId;
        public boolean success, read;
    }

    public static class Post {
        public int id, userId;
        public String content;
        public List<String> images;
        public LocalDateTime createDate;
        public Set<Integer> praisedBy = new HashSet<>();
    }

    public static class Feedback {
        public int userId;
        public String content;
    }

    public static class GiftClaim {
        public int userId, addressId;
        public String gift;
        public LocalDate date;
    }

    public static class StoredObject {
        public byte[] body;
        public String contentType;
    }

    static class Area {
        int id;
        String name, unitType, buildingType;
        List<String> rubbishTypes;
    }

    static class CancelType {
        int id;
        String content;
    }

    static class Topic {
        int id;
        String title, transferFrom, createDate, views, thumbnailUrl, richText;
    }

    public static class Seed {
        List<Area> areas;
        Map<String, Integer> guideWords;
        List<String> hotWords, rules;
        List<CancelType> cancelTypes;
        public List<Map<String, String>> gifts, banners;
        List<Topic> topics;
        String orderDays, dealer;
        Map<String, String> latest, objects;
        List<SeedUser> users;
        List<SeedPost> posts;
    }

    static class SeedUser {
        String mobile, password, username;
        List<Address> addresses;
    }

    static class SeedPost {
        String mobile, content, createDate;
        List<String> images;
    }

    private final String seedText;
    private final SecureRandom random = new SecureRandom();
    protected String base = "";
    public Seed seed;
    int lastId;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    /** Codes not used yet, by mobile. */
    public final Map<String, String> codes = new HashMap<>();
    /** The last code sent to each mobile, used or not. */
    public final Map<String, String> sentCodes = new HashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    /** Blocked user ids by the id of the user who blocked them. */
    public final Map<Integer, Set<Integer>> blocks = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<GiftClaim> giftClaims = new ArrayList<>();
    /** Stored objects by "bucket/key". */
    public final Map<String, StoredObject> objects = new HashMap<>();
    /** API paths answered with HTTP 503, as a backend that is down answers them. */
    public final Set<String> unavailable = ConcurrentHashMap.newKeySet();

    Backend(String seedText) {
        this.seedText = seedText;
    }

    public String baseUrl() {
        return base;
    }

    /** Back to the seed state: users, sessions, codes, orders, posts and uploads are dropped. */
    public synchronized void reset() {
        seed = GSON.fromJson(seedText.replace("{base}", base), Seed.class);
        lastId = 0;
        for (Map<?, ?> m : Arrays.asList(users, sessions, codes, sentCodes, blocks, objects)) {
            m.clear();
        }
        for (List<?> l : Arrays.asList(addresses, orders, messages, posts, feedback, giftClaims)) {
            l.clear();
        }
        unavailable.clear();
        for (SeedUser su : seed.users) {
            User u = newUser(su.mobile, su.password);
            u.username = su.username;
            for (Address a : su.addresses == null ? Collections.<Address>emptyList() : su.addresses) {
                a.id = ++lastId;
                a.userId = u.id;
                addresses.add(a);
            }
        }
        for (SeedPost sp : seed.posts) {
            Post p = new Post();
            p.id = ++lastId;
            p.userId = userByMobile(sp.mobile).id;
            p.content = sp.content;
            p.images = sp.images == null ? new ArrayList<String>() : sp.images;
            p.createDate = LocalDateTime.parse(sp.createDate, MINUTE);
            posts.add(p);
        }
        for (Map.Entry<String, String> e : seed.objects.entrySet()) {
            putObject(e.getKey(), png(96, 48, Integer.parseInt(e.getValue(), 16)), "image/png");
        }
    }

    // ---- Java API for tests and the start command ----

    public synchronized String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userBySession(String sessionId) {
        Integer id = sessions.get(sessionId);
        return id == null ? null : users.get(id);
    }

    /** Registers a new user without a code and returns a session for it. */
    public synchronized String register(String mobile, String password, String username) {
        if (userByMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        User u = newUser(mobile, password);
        u.username = username;
        return newSession(u);
    }

    public synchronized Address addAddress(String sessionId, int areaId, String building, String unit, String room,
                                           String username, String mobile) {
        Map<String, String> p = new HashMap<>();
        p.put("areaId", String.valueOf(areaId));
        p.put("building", building);
        p.put("unit", unit);
        p.put("room", room);
        p.put("username", username);
        p.put("mobile", mobile);
        return newAddress(user(sessionId), p);
    }

    /** Books a pickup as order/create does, but at the given time (e.g. days ago, for a streak). */
    public synchronized Order placeOrder(String sessionId, int addressId, List<String> types, LocalDateTime at) {
        return place(user(sessionId), String.valueOf(addressId), null, types, at);
    }

    public synchronized void process(int orderId) {
        Order o = move(orderId, "Waiting");
        o.status = "Processing";
        o.dealer = seed.dealer;
    }

    public synchronized void complete(int orderId, boolean success, List<String> before, List<String> after,
                                      List<String> actualTypes) {
        Order o = move(orderId, "Waiting", "Processing");
        o.status = "Completed";
        o.isSuccess = String.valueOf(success);
        o.beforePhoto = new ArrayList<>(before);
        o.afterPhoto = new ArrayList<>(after);
        o.rubbishTypes = new ArrayList<>(actualTypes);
        finish(o, success);
    }

    public synchronized void noSolve(int orderId, String type, String note) {
        Order o = move(orderId, "Waiting", "Processing");
        o.status = "NoSolve";
        o.noSolveType = type;
        o.note = note;
        finish(o, false);
    }

    public synchronized void putObject(String key, byte[] body, String contentType) {
        StoredObject s = new StoredObject();
        s.body = body;
        s.contentType = contentType == null ? "application/octet-stream" : contentType;
        objects.put(key, s);
    }

    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    // ---- HTTP API ----

    /** The JSON reply to an /api/ request, or null for a path the app never calls. */
    public synchronized String api(String path, Map<String, String> p) {
        Map<String, Object> reply;
        try {
            reply = route(path, p);
        } catch (Refusal r) {
            reply = map("retCode", r.code, "retMessage", r.getMessage(), "totalPages", 0);
        }
        return reply == null ? null : GSON.toJson(reply);
    }

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/v1/common/captcha.json": {
                String mobile = str(p, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw fail("请输入正确的手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                sentCodes.put(mobile, code);
                System.out.println("[stand-in server] SMS code for " + mobile + " (" + str(p, "smsType") + "): "
                        + code);
                return ok("验证码已发送", map());
            }
            case "/api/v1/login/register.json": {
                String mobile = str(p, "mobile");
                if (userByMobile(mobile) != null) {
                    throw fail("该手机号已注册");
                }
                String password = required(p, "password", "请输入密码");
                useCode(mobile, p);
                return ok("注册成功", identity(newUser(mobile, password), true));
            }
            case "/api/v2/login/loginRegister.json": {
                String mobile = str(p, "mobile");
                useCode(mobile, p);
                User u = userByMobile(mobile);
                return u != null ? ok("登录成功", identity(u, false)) : ok("注册成功", identity(newUser(mobile, null), true));
            }
            case "/api/v1/login/login.json": {
                User u = userByMobile(str(p, "mobile"));
                if (u == null || u.password == null || !u.password.equals(str(p, "password"))) {
                    throw fail("手机号或密码错误");
                }
                return ok("登录成功", identity(u, false));
            }
            case "/api/v1/login/findPassword.json": {
                User u = userByMobile(str(p, "mobile"));
                if (u == null) {
                    throw fail("该手机号未注册");
                }
                String password = required(p, "password", "请输入密码");
                useCode(u.mobile, p);
                u.password = password;
                return ok("密码修改成功", map());
            }
            case "/api/v1/address/areaList.json":
                return ok("成功", map("list", seed.areas));
            case "/api/v1/rubbishType/list.json": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String t : area(p.get("areaId")).rubbishTypes) {
                    list.add(map("type", t));
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/order/detail.json": {
                Order o = order(p.get("orderId"));
                for (Message m : messages) {
                    if (String.valueOf(m.id).equals(p.get("messageId")) && m.orderId == o.id) {
                        m.read = true;
                    }
                }
                return ok("成功", map("pojo", orderMap(o)));
            }
            case "/api/v1/order/cancel_types.json":
                return ok("成功", map("list", seed.cancelTypes));
            case "/api/v2/gifts/list.json":
                return ok("成功", map("list", seed.gifts));
            case "/api/v1/sysParameter/get.json": {
                String code = str(p, "code");
                String value = "RULES".equals(code) ? String.join("#", seed.rules)
                        : "ORDER_DAYS".equals(code) ? seed.orderDays : null;
                if (value == null) {
                    throw fail("参数不存在");
                }
                return ok("成功", map("code", code, "value", value));
            }
            case "/api/v1/sysParameter/isUpdate.json": {
                boolean newer = compareVersions(seed.latest.get("version"), str(p, "appVersion")) > 0;
                return ok("成功", map("isUpdate", newer, "version", seed.latest.get("version"),
                        "url", seed.latest.get("url")));
            }
            case "/api/v1/banner/list.json":
                return ok("成功", map("list", seed.banners));
            case "/api/v1/information/list.json": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Topic t : seed.topics) {
                    list.add(map("id", t.id, "title", t.title, "thumbnailUrl", t.thumbnailUrl, "views", t.views,
                            "createDate", t.createDate));
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/information/detail.json": {
                for (Topic t : seed.topics) {
                    if (String.valueOf(t.id).equals(p.get("infoId"))) {
                        t.views = String.valueOf(Integer.parseInt(t.views) + 1);
                        return ok("成功", map("pojo", t));
                    }
                }
                throw fail("资讯不存在");
            }
            case "/api/v1/guide/hotlist.json":
                return ok("成功", map("list", seed.hotWords));
            case "/api/v1/guide/imaginelist.json": {
                String word = str(p, "word");
                List<String> list = new ArrayList<>();
                for (String w : seed.guideWords.keySet()) {
                    if (!word.isEmpty() && w.contains(word)) {
                        list.add(w);
                    }
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/guide/search.json": {
                Integer type = seed.guideWords.get(str(p, "word"));
                if (type == null) {
                    throw fail("暂未收录该物品");
                }
                return ok("成功", map("type", type));
            }
            default:
                return userRoute(path, p);
        }
    }

    /** The endpoints whose reply depends on the session's user. */
    private Map<String, Object> userRoute(String path, Map<String, String> p) {
        switch (path) {
            case "/api/v2/address/add.json":
                return ok("添加成功", map("id", newAddress(user(p), p).id));
            case "/api/v2/address/update.json": {
                User u = user(p);
                fill(address(u, p.get("oldId")), p);
                return ok("修改成功", map());
            }
            case "/api/v1/address/delete.json": {
                addresses.remove(address(user(p), p.get("addressId")));
                return ok("删除成功", map());
            }
            case "/api/v1/address/setDefault.json": {
                User u = user(p);
                Address chosen = address(u, p.get("addressId"));
                for (Address a : addresses) {
                    if (a.userId == u.id) {
                        a.isDefault = a == chosen;
                    }
                }
                return ok("设置成功", map());
            }
            case "/api/v2/address/detail.json":
                return ok("成功", addressReply(address(user(p), p.get("addressId"))));
            case "/api/v1/address/myDefault.json": {
                User u = user(p);
                for (Address a : addresses) {
                    if (a.userId == u.id && a.isDefault) {
                        return ok("成功", addressReply(a));
                    }
                }
                return ok("成功", map("pojo", map()));
            }
            case "/api/v1/address/myList.json": {
                User u = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Address a : addresses) {
                    if (a.userId == u.id) {
                        list.add(addressMap(a));
                    }
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/order/hasWaiting.json": {
                Order o = openOrder(user(p));
                return ok("成功", o == null ? map("hasWaiting", false)
                        : map("hasWaiting", true, "address", o.address, "sn", o.sn));
            }
            case "/api/v1/order/isFirst.json": {
                User u = user(p);
                boolean first = true;
                for (Order o : orders) {
                    first &= o.userId != u.id;
                }
                return ok("成功", map("isFirst", first));
            }
            case "/api/v2/order/create.json": {
                Order o = place(user(p), p.get("addressId"), p.get("mobile"), split(p.get("rubbishTypes[]")),
                        LocalDateTime.now());
                return ok("预约成功", map("hasWaiting", true, "address", o.address, "sn", o.sn));
            }
            case "/api/v1/order/list.json": {
                // Tabs: Waiting = Waiting and Processing; Already = Completed, NoSolve and Cancel; All.
                User u = user(p);
                String tab = str(p, "status");
                List<Order> mine = new ArrayList<>();
                for (Order o : orders) {
                    boolean open = "Waiting".equals(o.status) || "Processing".equals(o.status);
                    boolean inTab = "Waiting".equals(tab) ? open : "Already".equals(tab) ? !open : true;
                    if (o.userId == u.id && inTab) {
                        mine.add(o);
                    }
                }
                mine.sort(Comparator.comparing((Order o) -> o.createDate).thenComparingInt(o -> o.id).reversed());
                List<Map<String, Object>> list = new ArrayList<>();
                for (Order o : mine) {
                    list.add(map("id", o.id, "sn", o.sn, "username", o.username, "mobile", o.mobile,
                            "address", o.address,
                            "createDate", o.createDate.format(MINUTE), "orderStatus", o.status, "days", o.days));
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/order/cancel.json": {
                User u = user(p);
                Order o = order(p.get("orderId"));
                if (o.userId != u.id) {
                    throw fail("订单不存在");
                }
                if (!"Waiting".equals(o.status)) {
                    throw fail("当前订单无法取消");
                }
                String type = null;
                for (CancelType t : seed.cancelTypes) {
                    if (String.valueOf(t.id).equals(p.get("typeId"))) {
                        type = t.content;
                    }
                }
                if (type == null) {
                    throw fail("请选择原因");
                }
                String reason = str(p, "cancelReason");
                if ("其他原因".equals(type) && reason.isEmpty()) {
                    throw fail("请填写原因");
                }
                o.status = "Cancel";
                o.cancelType = type;
                o.cancelReason = reason;
                o.cancelDate = LocalDateTime.now();
                return ok("取消成功", map());
            }
            case "/api/v1/message/unread.json": {
                User u = user(p);
                for (Message m : messages) {
                    if (m.userId == u.id && !m.read) {
                        return ok(m.success ? "分类成功" : "分类失败", map("orderId", m.orderId, "messageId", m.id));
                    }
                }
                throw fail("没有消息");
            }
            case "/api/v1/customer/days.json": {
                User u = user(p);
                return ok("成功", map("days", streak(u), "isCreate", orderedOn(u, LocalDate.now())));
            }
            case "/api/v1/customer/getContinuousDate.json": {
                User u = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = Integer.parseInt(seed.orderDays) - 1; i >= 0; i--) {
                    LocalDate d = LocalDate.now().minusDays(i);
                    list.add(map("date", d.format(DAY), "isCreate", orderedOn(u, d)));
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/customer/receiveGift.json": {
                User u = user(p);
                int need = Integer.parseInt(seed.orderDays);
                int days = streak(u);
                if (days < need) {
                    throw fail("连续预约满" + need + "天才能领取礼品");
                }
                boolean known = false;
                for (Map<String, String> g : seed.gifts) {
                    known |= g.get("title").equals(p.get("gift"));
                }
                if (!known) {
                    throw fail("请选择礼物");
                }
                GiftClaim c = new GiftClaim();
                c.userId = u.id;
                c.gift = p.get("gift");
                c.addressId = address(u, p.get("addressId")).id;
                c.date = LocalDate.now();
                giftClaims.add(c);
                return ok("领取成功", map());
            }
            case "/api/v1/dynamic/list.json": {
                User u = user(p);
                Set<Integer> blocked = blocks.getOrDefault(u.id, Collections.<Integer>emptySet());
                List<Post> visible = posts.stream().filter(x -> !blocked.contains(x.userId))
                        .sorted(Comparator.comparing((Post x) -> x.createDate).thenComparingInt(x -> x.id).reversed())
                        .collect(Collectors.toList());
                int page = Math.max(1, number(p.get("pageNumber")));
                List<Map<String, Object>> list = new ArrayList<>();
                int from = Math.min((page - 1) * 10, visible.size());
                for (Post x : visible.subList(from, Math.min(from + 10, visible.size()))) {
                    User author = users.get(x.userId);
                    list.add(map("id", x.id, "userId", x.userId, "username", author.username,
                            "head_img", author.head_img,
                            "content", x.content, "images", x.images, "createDate", x.createDate.format(MINUTE),
                            "praise", x.praisedBy.contains(u.id)));
                }
                Map<String, Object> reply = ok("成功", map("list", list));
                reply.put("totalPages", (visible.size() + 9) / 10);
                return reply;
            }
            case "/api/v1/dynamic/add.json": {
                User u = user(p);
                Post x = new Post();
                x.content = str(p, "content");
                x.images = split(p.get("images[]"));
                if (x.content.isEmpty() && x.images.isEmpty()) {
                    throw fail("请输入内容");
                }
                x.id = ++lastId;
                x.userId = u.id;
                x.createDate = LocalDateTime.now();
                posts.add(x);
                return ok("发布成功", map("id", x.id));
            }
            case "/api/v1/dynamic/praise.json": {
                User u = user(p);
                for (Post x : posts) {
                    if (String.valueOf(x.id).equals(p.get("dynamicId"))) {
                        boolean praised = !x.praisedBy.remove(u.id);
                        if (praised) {
                            x.praisedBy.add(u.id);
                        }
                        return ok(praised ? "点赞成功" : "取消点赞成功", map());
                    }
                }
                throw fail("动态不存在");
            }
            case "/api/v1/blacklist/shielding.json": {
                User u = user(p);
                User other = users.get(number(p.get("blackId")));
                if (other == null) {
                    throw fail("用户不存在");
                }
                if (other == u) {
                    throw fail("不能拉黑自己");
                }
                Set<Integer> mine = blocks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                boolean blocked = !mine.remove(other.id);
                if (blocked) {
                    mine.add(other.id);
                }
                return ok(blocked ? "拉黑成功" : "取消拉黑成功", map());
            }
            case "/api/v1/blacklist/list.json": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int id : blocks.getOrDefault(user(p).id, Collections.<Integer>emptySet())) {
                    User b = users.get(id);
                    list.add(map("blackId", b.id, "username", b.username, "head_img", b.head_img));
                }
                return ok("成功", map("list", list));
            }
            case "/api/v1/customer/info.json":
                return ok("成功", userMap(user(p)));
            case "/api/v1/customer/update.json": {
                User u = user(p);
                if (!str(p, "username").isEmpty()) {
                    u.username = str(p, "username");
                }
                if (!str(p, "head_url").isEmpty()) {
                    u.head_img = str(p, "head_url");
                }
                return ok("修改成功", userMap(u));
            }
            case "/api/v1/feedback/add.json": {
                Feedback f = new Feedback();
                f.userId = user(p).id;
                f.content = required(p, "content", "请输入反馈内容");
                feedback.add(f);
                return ok("反馈成功", map());
            }
            case "/api/v1/customer/updateDeviceToken.json": {
                User u = user(p);
                u.deviceToken = str(p, "deviceToken");
                u.deviceType = str(p, "deviceType");
                u.appVersion = str(p, "appVersion");
                return ok("成功", map());
            }
            default:
                return null;
        }
    }

    // ---- rules ----

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = ++lastId;
        u.mobile = mobile;
        u.password = password;
        u.username = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.id, u);
        return u;
    }

    private String newSession(User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, u.id);
        return id;
    }

    private Map<String, Object> identity(User u, boolean isNew) {
        return map("isNewRegistered", isNew, "sessionId", newSession(u));
    }

    /** Checks the captcha against the code last sent to this mobile, then uses it up. */
    private void useCode(String mobile, Map<String, String> p) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(str(p, "captcha"))) {
            throw fail("验证码错误");
        }
        codes.remove(mobile);
    }

    private User user(Map<String, String> p) {
        return user(p.get("sessionId"));
    }

    private User user(String sessionId) {
        User u = userBySession(sessionId);
        if (u == null) {
            throw new Refusal("401", "请重新登录");
        }
        return u;
    }

    private Area area(String id) {
        for (Area a : seed.areas) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw fail("请选择社区");
    }

    private Address address(User u, String id) {
        for (Address a : addresses) {
            if (a.userId == u.id && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw fail("请选择地址");
    }

    /** A user's first address becomes the default. */
    private Address newAddress(User u, Map<String, String> p) {
        Address a = new Address();
        fill(a, p);
        a.id = ++lastId;
        a.userId = u.id;
        a.isDefault = true;
        for (Address other : addresses) {
            a.isDefault &= other.userId != u.id;
        }
        addresses.add(a);
        return a;
    }

    private void fill(Address a, Map<String, String> p) {
        a.areaId = area(p.get("areaId")).id;
        a.building = str(p, "building");
        a.unit = str(p, "unit");
        a.room = str(p, "room");
        a.username = str(p, "username");
        a.mobile = str(p, "mobile");
    }

    private String fullName(Address a) {
        return area(String.valueOf(a.areaId)).name + (a.building.isEmpty() ? "" : a.building + "栋")
                + (a.unit.isEmpty() ? "" : a.unit + "单元") + (a.room.isEmpty() ? "" : a.room + "室");
    }

    private Map<String, Object> addressMap(Address a) {
        return map("id", a.id, "areaId", a.areaId, "area", area(String.valueOf(a.areaId)).name, "fullName", fullName(a),
                "building", a.building, "unit", a.unit, "room", a.room, "username", a.username, "mobile", a.mobile,
                "isDefault", a.isDefault);
    }

    private Map<String, Object> addressReply(Address a) {
        Area area = area(String.valueOf(a.areaId));
        return map("pojo", addressMap(a), "unitType", area.unitType, "buildingType", area.buildingType);
    }

    /** The user's unfinished order (Waiting or Processing), if any. */
    private Order openOrder(User u) {
        for (Order o : orders) {
            if (o.userId == u.id && ("Waiting".equals(o.status) || "Processing".equals(o.status))) {
                return o;
            }
        }
        return null;
    }

    private Order place(User u, String addressId, String mobile, List<String> types, LocalDateTime at) {
        if (openOrder(u) != null) {
            throw fail("您有未完成的预约，请完成后再预约");
        }
        Address a = address(u, addressId);
        if (types.isEmpty()) {
            throw fail("请选择垃圾类型");
        }
        Area area = area(String.valueOf(a.areaId));
        for (String t : types) {
            if (!area.rubbishTypes.contains(t)) {
                throw fail(area.name + "暂不回收" + t);
            }
        }
        Order o = new Order();
        o.id = ++lastId;
        o.userId = u.id;
        o.addressId = a.id;
        o.sn = at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.id);
        o.username = a.username.isEmpty() ? u.username : a.username;
        o.mobile = mobile != null && !mobile.isEmpty() ? mobile : a.mobile.isEmpty() ? u.mobile : a.mobile;
        o.address = fullName(a);
        o.userRubbishTypes = new ArrayList<>(types);
        o.createDate = at;
        orders.add(o);
        o.days = "连续" + streakUpTo(u, at.toLocalDate()) + "天";
        return o;
    }

    private Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private Order move(int orderId, String... from) {
        Order o = order(String.valueOf(orderId));
        if (!Arrays.asList(from).contains(o.status)) {
            throw fail("订单状态为" + o.status + "，不能这样处理");
        }
        return o;
    }

    private void finish(Order o, boolean success) {
        if (o.dealer == null) {
            o.dealer = seed.dealer;
        }
        o.completeDate = LocalDateTime.now();
        Message m = new Message();
        m.id = ++lastId;
        m.userId = o.userId;
        m.orderId = o.id;
        m.success = success;
        messages.add(m);
    }

    private Map<String, Object> orderMap(Order o) {
        return map("id", o.id, "sn", o.sn, "username", o.username, "mobile", o.mobile, "address", o.address,
                "days", o.days, "orderStatus", o.status, "isSuccess", o.isSuccess,
                "userRubbishTypes", o.userRubbishTypes,
                "rubbishTypes", o.rubbishTypes, "beforePhoto", o.beforePhoto, "afterPhoto", o.afterPhoto,
                "dealer", o.dealer, "createDate", o.createDate.format(MINUTE), "completeDate", format(o.completeDate),
                "noSolveType", o.noSolveType, "note", o.note, "cancelDate", format(o.cancelDate),
                "cancelType", o.cancelType, "cancelReason", o.cancelReason);
    }

    /** A day counts when the user booked a pickup that day that was not cancelled. */
    private boolean orderedOn(User u, LocalDate day) {
        for (Order o : orders) {
            if (o.userId == u.id && !"Cancel".equals(o.status) && o.createDate.toLocalDate().equals(day)) {
                return true;
            }
        }
        return false;
    }

    private int streakUpTo(User u, LocalDate day) {
        int n = 0;
        while (orderedOn(u, day.minusDays(n))) {
            n++;
        }
        return n;
    }

    /** Consecutive days up to today, or up to yesterday while today has no order yet. */
    private int streak(User u) {
        LocalDate today = LocalDate.now();
        return orderedOn(u, today) ? streakUpTo(u, today) : streakUpTo(u, today.minusDays(1));
    }

    private Map<String, Object> userMap(User u) {
        return map("id", u.id, "username", u.username, "mobile", u.mobile, "head_img", u.head_img);
    }

    // ---- helpers ----

    static Refusal fail(String message) {
        return new Refusal("-1", message);
    }

    static Map<String, Object> ok(String message, Object data) {
        return map("retCode", "0000", "retMessage", message, "dataSet", data, "totalPages", 0);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

    static String required(Map<String, String> p, String key, String message) {
        if (str(p, key).isEmpty()) {
            throw fail(message);
        }
        return str(p, key);
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The values of an array field the app sends as one comma-separated string. */
    static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        for (String s : (csv == null ? "" : csv).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    static String format(LocalDateTime t) {
        return t == null ? null : t.format(MINUTE);
    }

    /** Dotted numeric compare: "1.10" is after "1.9"; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Math.max(0, number(x[i])) : 0,
                    i < y.length ? Math.max(0, number(y[i])) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int i = 0; i < raw.length; i++) {
            int col = i % (1 + width * 3);
            raw[i] = col == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((col - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width,
                0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8),
                (byte) data.length, (byte) type.charAt(0), (byte) type.charAt(1), (byte) type.charAt(2),
                (byte) type.charAt(3)};
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data, 0, data.length);
        long c = crc.getValue();
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
