// Stand-in for the app's own server, which no registry serves: answers the requests of the
// server contract (form posts, multipart posts and GETs; JSON answers) and the Firestore "API"
// collection whose urls point back at it. It keeps its state in memory, starts from
// seed.json, serves the placeholder images in img/ and listens on 127.0.0.1, port 0.
package nav24.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AppServer {

    // The Firestore "API" document ids; each url is <base><id>, except notification_recall.
    private static final String[] DOCUMENTS = {"user_login", "update_profile", "payment_list", "tutorial",
            "coupon", "apply_coupon", "refer_and_earn", "my_refer", "banner", "home_service", "service_detail",
            "create_order", "service_list", "apply_refer", "coupon_order", "order_history", "transaction_history",
            "get_profile", "chat", "message_send", "update_balance_btn", "update_balance_url", "website_rul",
            "refill", "fcm_token", "notification", "notification_recall", "request_cancel"};
    // The app re-decodes these answers from ISO-8859-1, so they go out without a charset.
    private static final Set<String> LATIN1_READERS =
            new HashSet<>(Arrays.asList("payment_list", "refer_and_earn", "my_refer"));

    private final HttpServer http;
    private final String base;
    private final JSONObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, Integer> couponsLeft = new HashMap<>();
    private final Set<String> couponUsers = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private int nextUserId = 1001, nextOrderId = 1, nextTransactionId = 1, nextMessageId = 1;

    private static class User {
        String id, token, referCode, referredBy, coupon;
        String fcmToken = "", email = "", mobile = "", countryCode;
        BigDecimal balance, spent = BigDecimal.ZERO;
        boolean chatBlocked;
        final List<JSONObject> orders = new ArrayList<>(), transactions = new ArrayList<>(), messages = new ArrayList<>();
    }

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            seed = new JSONObject(new String(resource("seed.json"), StandardCharsets.UTF_8).replace("{base}", base));
            JSONArray coupons = seed.getJSONArray("coupons");
            for (int i = 0; i < coupons.length(); i++) {
                couponsLeft.put(coupons.getJSONObject(i).getString("coupon_code"), coupons.getJSONObject(i).getInt("order_limit"));
            }
        } catch (JSONException e) {
            throw new IOException("Bad seed.json", e);
        }
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Blocks or unblocks a user's chat (chat answers is_blocked_now "Yes", message_send refuses). */
    public synchronized void blockChat(String userId, boolean blocked) {
        users.get(userId).chatBlocked = blocked;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            byte[] image = path.startsWith("img/") && path.indexOf('/', 4) < 0 ? resource(path) : null;
            if (image != null) {
                send(ex, 200, "image/png", image);
                return;
            }
            if (uploads.containsKey(path)) {
                send(ex, 200, uploadTypes.get(path), uploads.get(path));
                return;
            }
            if (path.startsWith("page/") || path.equals("website_rul") || path.equals("update_balance_url")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JSONObject answer = answer(path, p, files);
            if (answer == null) {
                send(ex, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, LATIN1_READERS.contains(path) ? "application/json" : "application/json; charset=utf-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p, Map<String, byte[]> files) throws JSONException {
        User u = users.get(p.get("user_id"));
        if (u != null && p.containsKey("token") && !u.token.equals(p.get("token"))) u = null;
        switch (path) {
            // Every request rebuilds the same fixed list, one document per DOCUMENTS entry with
            // only a url field, in a plain JSON shape; real Firestore keeps a collection in a
            // cloud project, and its REST API wraps each field in a typed value such as
            // stringValue.
            case "firestore/API": {
                JSONArray documents = new JSONArray();
                for (String id : DOCUMENTS) {
                    String url = id.equals("notification_recall") ? seed.getString("notification_recall") : base + id;
                    documents.put(new JSONObject().put("id", id).put("fields", new JSONObject().put("url", url)));
                }
                return new JSONObject().put("documents", documents);
            }
            case "user_login": return login(p.get("device_id"));
            case "fcm_token": {
                if (u == null) return fail("success", "User not found");
                String token = p.get("fcm_token");
                if (token == null || token.isEmpty()) return fail("success", "fcm_token is required");
                u.fcmToken = token;
                return new JSONObject().put("success", true).put("message", "Token saved");
            }
            case "notification": {
                if (u == null) return fail("status", "User not found");
                int unread = 0;
                for (JSONObject m : u.messages) {
                    if (m.getString("type").equals("receive") && m.getString("message_read").equals("false")) unread++;
                }
                return ok("Unread messages").put("data", new JSONObject().put("user_id", u.id).put("unread_count", unread));
            }
            case "banner": return ok("Banners").put("banners", seed.getJSONArray("banners"));
            case "home_service": return ok("Platforms").put("data", seed.getJSONArray("platforms"));
            case "tutorial": return ok("Tutorials").put("banners", seed.getJSONArray("tutorials"));
            case "payment_list": return ok("Payments").put("top_banners", seed.getJSONArray("top_banners"))
                    .put("payment_list", seed.getJSONArray("payments")).put("extra_links", seed.getJSONArray("extra_links"))
                    .put("blance_update", seed.getJSONArray("blance_update"));
            case "update_balance_btn": return ok("Balance update button").put("blance_update", seed.getJSONArray("blance_update"));
            case "service_list": return serviceList(p.get("platform_id"), p.get("sort"));
            case "service_detail": {
                JSONObject s = service("id", p.get("service_id"));
                if (s == null) return fail("status", "Service not found");
                JSONObject data = new JSONObject().put("service_name", s.getString("service_name"))
                        .put("price", s.getDouble("price")).put("min", s.getInt("min")).put("max", s.getInt("max"));
                for (String key : new String[]{"example_url", "rules", "place_holder", "tutorial_video_link"}) {
                    data.put(key, s.getString(key));
                }
                JSONObject texts = seed.getJSONObject("service_texts");
                for (String key : keys(texts)) data.put(key, texts.getString(key));
                return ok("Service found").put("data", data);
            }
            case "create_order": return createOrder(u, p);
            case "order_history": {
                if (u == null) return fail("status", "User not found");
                return ok(u.orders.isEmpty() ? "No orders found" : "Orders found").put("data", newestFirst(u.orders));
            }
            case "transaction_history": {
                if (u == null) return fail("status", "User not found");
                return ok(u.transactions.isEmpty() ? "No transactions found" : "Transactions found")
                        .put("data", newestFirst(u.transactions));
            }
            case "refill":
            case "request_cancel": {
                if (u == null) return fail("status", "User not found");
                JSONObject order = null;
                for (JSONObject o : u.orders) {
                    if (String.valueOf(o.getInt("id")).equals(p.get("order_id"))) order = o;
                }
                if (order == null) return fail("status", "Order not found");
                if (order.getString("request_cancle").equals("yes")) return fail("status", "Cancel already requested for this order");
                if (path.equals("refill")) {
                    if (!order.getString("refill_button").equals("yes")) return fail("status", "Refill is not available for this order");
                    return ok("Refill requested for order #" + order.getInt("id"));
                }
                order.put("request_cancle", "yes");
                return ok("Cancel requested for order #" + order.getInt("id"));
            }
            case "apply_coupon": return ok("Coupon stats").put("today_date", now("yyyy-MM-dd"))
                    .put("total_users", couponUsers.size()).put("banners", seed.getJSONArray("coupon_banners"));
            case "coupon": {
                if (u == null) return fail("status", "User not found");
                JSONObject coupon = null;
                JSONArray coupons = seed.getJSONArray("coupons");
                for (int i = 0; i < coupons.length(); i++) {
                    if (coupons.getJSONObject(i).getString("coupon_code").equalsIgnoreCase(p.get("coupon_code"))) coupon = coupons.getJSONObject(i);
                }
                if (coupon == null) return fail("status", "Invalid coupon code");
                String code = coupon.getString("coupon_code");
                if (couponsLeft.get(code) <= 0) return fail("status", "This coupon has been used up");
                u.coupon = code;
                couponUsers.add(u.id);
                return ok("Coupon applied").put("data", new JSONObject().put("coupon_code", code)
                        .put("order_limit", couponsLeft.get(code)).put("type", coupon.getString("type")));
            }
            case "coupon_order": {
                if (u == null) return fail("status", "User not found");
                if (u.coupon == null) return fail("status", "Apply a coupon code first");
                if (isEmpty(p.get("url"))) return fail("status", "URL is required");
                if (couponsLeft.get(u.coupon) <= 0) return fail("status", "This coupon has been used up");
                couponsLeft.put(u.coupon, couponsLeft.get(u.coupon) - 1);
                return ok("Coupon order placed").put("data", new JSONObject().put("date", now("yyyy-MM-dd HH:mm:ss")));
            }
            case "refer_and_earn": {
                if (u == null) return fail("status", "User not found");
                JSONObject refer = seed.getJSONObject("refer");
                return ok("Refer and earn").put("data", new JSONObject().put("refer_code", u.referCode)
                        .put("refer_by", u.referredBy == null ? "" : users.get(u.referredBy).referCode)
                        .put("rules_hindi", refer.getJSONObject("rules_hindi"))
                        .put("rules_english", refer.getJSONObject("rules_english"))
                        .put("banner", refer.getJSONArray("banner")));
            }
            case "apply_refer": {
                if (u == null) return fail("status", "User not found");
                if (u.referredBy != null) return fail("status", "A refer code is already applied");
                User referrer = null;
                for (User other : users.values()) {
                    if (other.referCode.equalsIgnoreCase(String.valueOf(p.get("refer_code")))) referrer = other;
                }
                if (referrer == null) return fail("status", "Invalid refer code");
                if (referrer == u) return fail("status", "You cannot apply your own refer code");
                u.referredBy = referrer.id;
                return ok("Refer code applied");
            }
            case "my_refer": {
                if (u == null) return fail("status", "User not found");
                JSONArray referrals = new JSONArray();
                for (User other : users.values()) {
                    if (!u.id.equals(other.referredBy)) continue;
                    referrals.put(new JSONObject().put("user_id", other.id).put("balance", money(other.balance))
                            .put("status", other.orders.isEmpty() ? "Pending" : "Approved").put("expire_in", ""));
                }
                return ok("My referrals").put("data", new JSONObject().put("referrals", referrals));
            }
            case "chat": {
                if (u == null) return fail("success", "User not found");
                for (JSONObject m : u.messages) {
                    if (m.getString("type").equals("receive")) m.put("message_read", "true");
                }
                return new JSONObject().put("success", true).put("data", new JSONObject()
                        .put("is_blocked_now", u.chatBlocked ? "Yes" : "No").put("messages", new JSONArray(u.messages)));
            }
            case "message_send": {
                if (u == null) return fail("success", "User not found");
                if (u.chatBlocked) return fail("success", "You are blocked from sending messages");
                String text = p.containsKey("message") ? p.get("message").trim() : "";
                if (text.isEmpty() && files.isEmpty()) return fail("success", "Nothing to send");
                JSONArray fileList = new JSONArray();
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    String name = "files/" + (uploads.size() + 1);
                    uploads.put(name, file.getValue());
                    uploadTypes.put(name, mimeType(file.getValue()));
                    // Labelled by the uploaded file's name, as a server does.
                    String mime = String.valueOf(URLConnection.guessContentTypeFromName(file.getKey()));
                    String kind = mime.startsWith("image/") ? "image" : mime.startsWith("video/") ? "video"
                            : mime.equals("application/pdf") ? "pdf" : "link";
                    fileList.put(new JSONObject().put("url", base + name).put("file_type", kind));
                }
                addMessage(u, "send", text, fileList);
                return new JSONObject().put("success", true).put("message", "Message sent")
                        .put("data", new JSONObject().put("messages", newestFirst(u.messages)));
            }
            case "get_profile": {
                if (u == null) return fail("status", "User not found");
                JSONObject profile = seed.getJSONObject("profile");
                JSONArray levels = new JSONArray();
                String current = null;
                JSONArray seedLevels = seed.getJSONArray("levels");
                for (int i = 0; i < seedLevels.length(); i++) {
                    JSONObject level = seedLevels.getJSONObject(i);
                    if (u.spent.compareTo(new BigDecimal(level.getString("min_spent"))) >= 0) current = level.getString("key");
                    levels.put(new JSONObject().put("key", level.getString("key")).put("name", level.getString("name"))
                            .put("benefits", level.getJSONArray("benefits")).put("maintain_rules", level.getJSONArray("maintain_rules")));
                }
                return ok("Profile").put("data", new JSONObject().put("user_id", u.id).put("email", u.email)
                        .put("mobile", u.mobile).put("country_code", u.countryCode).put("current_level", current)
                        .put("cycle", profile.getString("cycle")).put("update_cycle", profile.getString("update_cycle"))
                        .put("distribute_date", profile.getString("distribute_date"))
                        .put("reward_date", profile.getString("reward_date")).put("levels", levels));
            }
            case "update_profile": {
                if (u == null) return fail("status", "User not found");
                String email = p.get("email"), mobile = p.get("mobile");
                if (isEmpty(email) || !email.contains("@")) return fail("status", "Enter a valid email");
                if (isEmpty(mobile)) return fail("status", "Enter a mobile number");
                u.email = email;
                u.mobile = mobile;
                if (!isEmpty(p.get("country_code"))) u.countryCode = p.get("country_code");
                return ok("Profile updated");
            }
            default: return null;
        }
    }

    private JSONObject login(String deviceId) throws JSONException {
        if (isEmpty(deviceId)) return fail("status", "device_id is required");
        User u = byDevice.get(deviceId);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.referCode = "NAV" + u.id;
            u.balance = new BigDecimal(seed.getString("starting_balance"));
            u.countryCode = seed.getJSONObject("profile").getString("country_code");
            u.chatBlocked = seed.getBoolean("chat_blocked");
            addMessage(u, "receive", seed.getString("welcome_message"), new JSONArray());
            users.put(u.id, u);
            byDevice.put(deviceId, u);
        }
        return ok("Login successful").put("user_id", u.id).put("token", u.token)
                .put("balance", money(u.balance)).put("fcm_token", u.fcmToken);
    }

    private JSONObject serviceList(String platformId, String sort) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray services = seed.getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject s = services.getJSONObject(i);
            if (!String.valueOf(s.getInt("platform_id")).equals(platformId)) continue;
            list.add(new JSONObject().put("id", s.getInt("id")).put("service_id", s.getInt("service_id"))
                    .put("price", s.getDouble("price")).put("service_name", s.getString("service_name"))
                    .put("min", s.getInt("min")).put("max", s.getInt("max")).put("type", s.getString("type"))
                    .put("refill", s.getInt("refill")).put("selling_type", s.getString("selling_type")));
        }
        if (list.isEmpty()) return fail("status", "No services found");
        if ("high".equals(sort) || "low".equals(sort)) {
            list.sort((a, b) -> Double.compare(a.optDouble("price"), b.optDouble("price")));
            if ("high".equals(sort)) Collections.reverse(list);
        }
        return ok("Services found").put("data", new JSONArray(list));
    }

    private JSONObject createOrder(User u, Map<String, String> p) throws JSONException {
        if (u == null) return fail("status", "User not found");
        JSONObject s = service("service_id", p.get("service_id"));
        if (s == null) return fail("status", "Service not found");
        if (isEmpty(p.get("url"))) return fail("status", "Link is required");
        int quantity;
        try {
            quantity = Integer.parseInt(p.get("quantity"));
        } catch (NumberFormatException e) {
            return fail("status", "Invalid quantity");
        }
        if (quantity < s.getInt("min")) return fail("status", "Minimum quantity is " + s.getInt("min"));
        if (quantity > s.getInt("max")) return fail("status", "Maximum quantity is " + s.getInt("max"));
        BigDecimal charge = new BigDecimal(s.getString("price")).multiply(BigDecimal.valueOf(quantity)).movePointLeft(3);
        if (charge.compareTo(u.balance) > 0) return fail("status", "Insufficient balance");
        u.balance = u.balance.subtract(charge);
        u.spent = u.spent.add(charge);
        int orderId = nextOrderId++;
        String date = now("yyyy-MM-dd HH:mm:ss");
        u.orders.add(new JSONObject().put("id", orderId).put("url", p.get("url")).put("status", "Pending")
                .put("price", money(charge)).put("date", date).put("refill_button", s.getInt("refill") != 0 ? "yes" : "no")
                .put("request_cancle", "no"));
        u.transactions.add(new JSONObject().put("id", nextTransactionId++).put("amount", money(charge))
                .put("type", "debit").put("date", date).put("available_balance", money(u.balance)));
        return ok("Order placed successfully").put("order_id", orderId).put("service_id", String.valueOf(s.getInt("service_id")))
                .put("quantity", String.valueOf(quantity)).put("balance", money(u.balance));
    }

    private JSONObject service(String key, String value) throws JSONException {
        JSONArray services = seed.getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (String.valueOf(services.getJSONObject(i).getInt(key)).equals(value)) return services.getJSONObject(i);
        }
        return null;
    }

    private void addMessage(User u, String type, String text, JSONArray files) throws JSONException {
        u.messages.add(new JSONObject().put("id", nextMessageId++).put("message", text).put("type", type)
                .put("time", now("yyyy-MM-dd HH:mm")).put("message_read", "false").put("files", files));
    }

    private String page(String path) {
        String title = path.equals("website_rul") ? "Nav24" : path.equals("update_balance_url") ? "Add balance"
                : path.substring(5).replace('-', ' ');
        StringBuilder body = new StringBuilder("<p>Placeholder page of the stand-in for the app's server.</p>");
        if (path.equals("update_balance_url")) {
            JSONArray payments = seed.optJSONArray("payments");
            for (int i = 0; i < payments.length(); i++) {
                JSONObject pay = payments.optJSONObject(i);
                body.append("<p><a href=\"").append(pay.optString("website_url")).append("\">")
                        .append(pay.optString("title")).append("</a></p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String mimeType(byte[] d) {
        if (starts(d, 0, 0xFF, 0xD8, 0xFF)) return "image/jpeg";
        if (starts(d, 0, 0x89, 'P', 'N', 'G')) return "image/png";
        if (starts(d, 0, 'G', 'I', 'F', '8')) return "image/gif";
        if (starts(d, 0, 'R', 'I', 'F', 'F') && starts(d, 8, 'W', 'E', 'B', 'P')) return "image/webp";
        if (starts(d, 4, 'f', 't', 'y', 'p')) return "video/mp4";
        if (starts(d, 0, 0x1A, 0x45, 0xDF, 0xA3)) return "video/webm";
        if (starts(d, 0, 'R', 'I', 'F', 'F') && starts(d, 8, 'A', 'V', 'I', ' ')) return "video/x-msvideo";
        if (starts(d, 0, '%', 'P', 'D', 'F')) return "application/pdf";
        return "application/octet-stream";
    }

    private static boolean starts(byte[] d, int at, int... magic) {
        if (d.length < at + magic.length) return false;
        for (int i = 0; i < magic.length; i++) {
            if ((d[at + i] & 0xFF) != magic[i]) return false;
        }
        return true;
    }

    private static void parseForm(String body, Map<String, String> into) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // Text parts go to params, parts with a filename to files.
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headersStart = indexOf(data, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(data, delimiter, headersEnd + 4);
            if (headersStart < 2 || headersEnd < 0 || next < 0) break;
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = headerParam(headers, "name");
            if (headerParam(headers, "filename") != null) {
                files.put(headerParam(headers, "filename"), content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerParam(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject fail(String flag, String message) throws JSONException {
        return new JSONObject().put(flag, false).put("message", message);
    }

    private static JSONArray newestFirst(List<JSONObject> list) {
        List<JSONObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return new JSONArray(copy);
    }

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }

    // At least two decimals, more only when needed: 100.00, 99.9235.
    private static String money(BigDecimal value) {
        return value.setScale(Math.max(2, value.stripTrailingZeros().scale())).toPlainString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
