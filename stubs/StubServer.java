/*
 * Stub server: a small working stand-in for the shop's web API, which cannot be reached from here.
 * It is not the shop's server. It answers every API the app calls, in the app's response format
 * <Response><ReturnCode>0</ReturnCode>fields<Item>fields</Item>...</Response> (ReturnCode 0 is
 * success, a negative code says why not), keeps accounts, favorites, praise, comments and lottery
 * draws in memory, and reads the shop's data from the file named on its command line.
 *
 * Run from the project root: java stubs/StubServer.java [stubs/shop-data.txt]
 * It serves http on 127.0.0.1:80 and https on 127.0.0.1:443 (key stubs/stub.p12); the app's JVM
 * reaches it with -Djdk.net.hosts.file=stubs/hosts and the key as its trust store.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final char[] KEY_PASSWORD = "stubstub".toCharArray();
    static final int PAGE_SIZE = 10;
    /** Calls that carry a password or the publisher's device and address: refused (403) over plain http. */
    static final Set<String> HTTPS_ONLY = Set.of("Login", "RegisterMember", "ModifyUserPWD",
            "ModifyMemberForgotPassword", "ModifyMemberMobile", "PublishComment");

    /** Records of the data file: kind (company, staff, news, coupon, exchange, activity, award, ...) and fields. */
    static final List<Map<String, String>> data = new ArrayList<>();
    static final List<Map<String, String>> accounts = new ArrayList<>();
    static final List<Map<String, String>> favorites = new ArrayList<>();
    static final List<Map<String, String>> comments = new ArrayList<>();
    static final List<Map<String, String>> wins = new ArrayList<>();
    static final Map<String, Integer> praises = new HashMap<>();
    static final Map<String, byte[]> photos = new HashMap<>();
    static final Random random = new Random();
    static Path dataDir;
    static int nextId = 1;

    public static void main(String[] args) throws Exception {
        Path file = Path.of(args.length > 0 ? args[0] : "stubs/shop-data.txt").toAbsolutePath();
        dataDir = file.getParent();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            record.put("kind", parts[0]);
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            data.add(record);
            if (record.get("kind").equals("staff")) {
                Map<String, String> staff = fields(record);
                staff.put("UserType", "1");
                accounts.add(staff);
            }
        }

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("stubs", "stub.p12"))) {
            keyStore.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEY_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : Arrays.asList(http, https)) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
        System.out.println("stub server ready");
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(type, body, p);
            } else {
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            byte[] out;
            synchronized (StubServer.class) {
                if (path.startsWith("/Image/")) {
                    out = Files.readAllBytes(dataDir.resolve(record("startpage").get("File")));
                } else if (path.startsWith("/Photo/")) {
                    String userPkId = path.substring(7, path.lastIndexOf('.'));
                    out = photos.containsKey(userPkId) ? photos.get(userPkId)
                            : Files.readAllBytes(dataDir.resolve(record("photo").get("File")));
                } else {
                    String name = path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
                    if (HTTPS_ONLY.contains(name) && !(ex instanceof HttpsExchange)) {
                        ex.sendResponseHeaders(403, -1);
                        return;
                    }
                    List<Map<String, String>> reply = api(name, p);
                    out = reply == null ? null : xml(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One API call: the reply's first map holds the Response fields, the others are its Items; null is 404. */
    static List<Map<String, String>> api(String name, Map<String, String> p) {
        List<Map<String, String>> r = new ArrayList<>();
        Map<String, String> head = new LinkedHashMap<>();
        head.put("ReturnCode", "0");
        r.add(head);
        Map<String, String> user = find(accounts, "UserPKId", p.get("UserPKId"));
        Map<String, String> account;
        Map<String, String> activity;
        switch (name) {
        case "CheckMobileUnique":
            return code(r, find(accounts, "Mobile", p.get("Mobile")) == null ? 0 : -1);
        case "CheckMobileValid":
            return code(r, find(accounts, "Mobile", p.get("Mobile")) != null ? 0 : -2);
        case "SendAuthCode":
            // Stands in for the SMS gateway.
            System.out.println("SMS to " + p.get("Mobile") + ": auth code " + p.get("AuthCode"));
            return r;
        case "RegisterMember":
            if (blank(p.get("Mobile")) || blank(p.get("UserPWD"))) {
                return code(r, -4);
            }
            if (find(accounts, "Mobile", p.get("Mobile")) != null
                    || find(accounts, "UserName", p.get("Mobile")) != null) {
                return code(r, -1);
            }
            account = new LinkedHashMap<>();
            account.put("UserPKId", String.valueOf(nextId++));
            account.put("UserName", p.get("Mobile"));
            account.put("Mobile", p.get("Mobile"));
            account.put("NickName", p.get("NickName"));
            account.put("UserPwd", p.get("UserPWD"));
            account.put("UserType", "2");
            account.put("PhotoUri", "http://docs.storefront.example/Photo/" + account.get("UserPKId") + ".png");
            accounts.add(account);
            head.put("UserName", account.get("UserName"));
            return r;
        case "Login":
            account = find(accounts, "UserName", p.get("UserName"));
            if (account == null) {
                account = find(accounts, "Mobile", p.get("UserName"));
            }
            if (account == null) {
                return code(r, -2);
            }
            if (!account.get("UserPwd").equals(p.get("UserPWD"))) {
                return code(r, -3);
            }
            account.put("Token", p.get("Token"));
            head.put("UserPKId", account.get("UserPKId"));
            head.put("UserType", account.get("UserType"));
            return r;
        case "GetMemberInformation":
        case "GetEmployeeInformation":
            if (user == null || !user.get("UserType").equals(name.startsWith("GetMember") ? "2" : "1")) {
                return code(r, -2);
            }
            head.putAll(fields(user, "UserPwd", "Token"));
            return r;
        case "ModifyMemberForgotPassword":
            account = find(accounts, "Mobile", p.get("Mobile"));
            if (account == null) {
                return code(r, -2);
            }
            account.put("UserPwd", p.get("NewUserPWD"));
            return r;
        case "ModifyUserPWD":
            if (user == null) {
                return code(r, -2);
            }
            if (!user.get("UserPwd").equals(p.get("OldUserPWD"))) {
                return code(r, -3);
            }
            user.put("UserPwd", p.get("NewUserPWD"));
            return r;
        case "ModifyMemberInformation":
            if (user == null) {
                return code(r, -2);
            }
            if (blank(p.get("Key")) || p.get("Key").startsWith("User")) {
                return code(r, -4);
            }
            user.put(p.get("Key"), p.get("Value"));
            return r;
        case "ModifyMemberUserName":
            if (user == null) {
                return code(r, -2);
            }
            account = find(accounts, "UserName", p.get("NewUserName"));
            if (account != null && account != user) {
                return code(r, -1);
            }
            user.put("UserName", p.get("NewUserName"));
            return r;
        case "ModifyMemberPhoto":
            if (user == null || p.get("Photo") == null) {
                return code(r, -2);
            }
            photos.put(user.get("UserPKId"), p.get("Photo").getBytes(StandardCharsets.ISO_8859_1));
            head.putAll(fields(user, "UserPwd", "Token"));
            return r;
        case "ModifyMemberMobile":
            if (user == null) {
                return code(r, -2);
            }
            if (!user.get("UserPwd").equals(p.get("UserPWD"))) {
                return code(r, -3);
            }
            if (find(accounts, "Mobile", p.get("NewMobile")) != null) {
                return code(r, -1);
            }
            user.put("Mobile", p.get("NewMobile"));
            return r;
        case "Logout":
            if (user == null) {
                return code(r, -2);
            }
            user.remove("Token");
            return r;
        case "AddFavorite":
            for (Map<String, String> f : favorites) {
                if (owns(f, p) && f.get("ObjectType").equals(p.get("ObjectType"))
                        && f.get("ObjectId").equals(p.get("ObjectId"))) {
                    return code(r, -1);
                }
            }
            Map<String, String> favorite = new LinkedHashMap<>();
            favorite.put("FavoritePKId", String.valueOf(nextId++));
            for (String key : new String[] { "ObjectType", "ObjectId", "UserPKId", "MpIMEI" }) {
                favorite.put(key, p.getOrDefault(key, ""));
            }
            favorites.add(favorite);
            head.put("FavoritePKId", favorite.get("FavoritePKId"));
            return r;
        case "DeleteFavorite":
            return code(r, favorites.remove(find(favorites, "FavoritePKId", p.get("FavoritePKId"))) ? 0 : -2);
        case "GetProductFavoriteList":
        case "GetInfoFavoriteList":
            // ObjectType 1 is a product; every other type is an information item.
            for (Map<String, String> f : favorites) {
                if (owns(f, p) && f.get("ObjectType").equals("1") == name.contains("Product")) {
                    r.add(fields(f, "UserPKId", "MpIMEI"));
                }
            }
            return r;
        case "AddPraise":
            head.put("PraiseCount", String.valueOf(praises.merge(p.get("ObjectType") + "/" + p.get("ObjectId"), 1, Integer::sum)));
            return r;
        case "PublishComment":
            if (blank(p.get("CommentContent"))) {
                return code(r, -4);
            }
            comments.add(p);
            System.out.println("comment from " + p.get("PublisherNickName") + ": " + p.get("CommentContent"));
            return r;
        case "GetCurrentLotteryActivity":
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            for (Map<String, String> a : data) {
                if (a.get("kind").equals("activity") && a.get("StartDateTime").compareTo(now) <= 0
                        && a.get("EndDateTime").compareTo(now) >= 0) {
                    head.putAll(fields(a));
                    return r;
                }
            }
            return code(r, -2);
        case "GetLotteryActivityDetail":
            activity = activity(p.get("ActivityPKId"));
            if (activity == null) {
                return code(r, -2);
            }
            head.putAll(fields(activity));
            for (Map<String, String> award : awards(activity)) {
                r.add(fields(award, "ActivityPKId"));
            }
            return r;
        case "WinLotteryAward":
            activity = activity(p.get("ActivityPKId"));
            if (activity == null) {
                return code(r, -2);
            }
            for (Map<String, String> w : wins) {
                if (w.get("ActivityPKId").equals(p.get("ActivityPKId"))
                        && (!blank(p.get("UserPKId")) && p.get("UserPKId").equals(w.get("UserPKId"))
                                || !blank(p.get("MpIMEI")) && p.get("MpIMEI").equals(w.get("MpIMEI")))) {
                    return code(r, -3);
                }
            }
            List<Map<String, String>> inStock = new ArrayList<>();
            for (Map<String, String> award : awards(activity)) {
                if (Integer.parseInt(award.get("AwardCount")) > 0) {
                    inStock.add(award);
                }
            }
            if (inStock.isEmpty()) {
                return code(r, -5);
            }
            Map<String, String> award = inStock.get(random.nextInt(inStock.size()));
            award.put("AwardCount", String.valueOf(Integer.parseInt(award.get("AwardCount")) - 1));
            Map<String, String> win = new LinkedHashMap<>();
            win.put("ActivityPKId", activity.get("ActivityPKId"));
            win.put("ActivityTitle", activity.get("ActivityTitle"));
            win.put("AwardName", award.get("AwardName"));
            win.put("WinDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            win.put("UserPKId", p.getOrDefault("UserPKId", ""));
            win.put("MpIMEI", p.getOrDefault("MpIMEI", ""));
            wins.add(win);
            head.putAll(fields(activity));
            head.put("AwardName", award.get("AwardName"));
            return r;
        case "GetLotteryAwardWinList":
            List<Map<String, String>> userWins = new ArrayList<>();
            for (Map<String, String> w : wins) {
                if (!blank(p.get("UserPKId")) && p.get("UserPKId").equals(w.get("UserPKId"))) {
                    userWins.add(fields(w, "UserPKId", "MpIMEI"));
                }
            }
            r.addAll(page(userWins, p.get("PageNo"), PAGE_SIZE));
            return r;
        case "GetCouponExchange":
            List<String> couponPkIds = Arrays.asList(p.getOrDefault("CouponPKIds", "").split(","));
            for (Map<String, String> e : data) {
                if (e.get("kind").equals("exchange") && couponPkIds.contains(e.get("CouponPKId"))) {
                    r.add(fields(e));
                }
            }
            return r;
        case "GetCompanyInfo":
            head.clear();
            head.put("Result", "0");
            head.putAll(fields(record("company")));
            return r;
        case "GetMemberNews":
            for (Map<String, String> n : data) {
                if (n.get("kind").equals("news")) {
                    r.add(fields(n));
                }
            }
            return r;
        case "GetCouponActivity":
            if (user == null) {
                return code(r, -2);
            }
            List<Map<String, String>> coupons = new ArrayList<>();
            for (Map<String, String> c : data) {
                if (c.get("kind").equals("coupon") && c.get("Mobile").equals(user.get("Mobile"))) {
                    coupons.add(fields(c, "Mobile"));
                }
            }
            r.addAll(page(coupons, p.get("PageNo"), Integer.parseInt(p.getOrDefault("PageSize", "10"))));
            return r;
        default:
            return null;
        }
    }

    static List<Map<String, String>> code(List<Map<String, String>> reply, int code) {
        reply.get(0).put("ReturnCode", String.valueOf(code));
        return reply;
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** A favorite belongs to the user, or, without one, to the device. */
    static boolean owns(Map<String, String> favorite, Map<String, String> p) {
        String user = p.getOrDefault("UserPKId", "");
        return blank(user) ? favorite.get("UserPKId").isEmpty() && favorite.get("MpIMEI").equals(p.get("MpIMEI"))
                : favorite.get("UserPKId").equals(user);
    }

    static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (value != null && value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    static Map<String, String> record(String kind) {
        return find(data, "kind", kind);
    }

    static Map<String, String> activity(String activityPkId) {
        for (Map<String, String> a : data) {
            if (a.get("kind").equals("activity") && a.get("ActivityPKId").equals(activityPkId)) {
                return a;
            }
        }
        return null;
    }

    static List<Map<String, String>> awards(Map<String, String> activity) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : data) {
            if (a.get("kind").equals("award") && a.get("ActivityPKId").equals(activity.get("ActivityPKId"))) {
                list.add(a);
            }
        }
        return list;
    }

    static List<Map<String, String>> page(List<Map<String, String>> list, String pageNo, int size) {
        int from = Math.max(0, (blank(pageNo) ? 0 : Integer.parseInt(pageNo) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /** A copy of the record without its kind and the given keys. */
    static Map<String, String> fields(Map<String, String> record, String... without) {
        Map<String, String> copy = new LinkedHashMap<>(record);
        copy.remove("kind");
        for (String key : without) {
            copy.remove(key);
        }
        return copy;
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Form fields of a multipart body; a file part is kept as its bytes in ISO-8859-1. */
    static void multipart(String type, byte[] body, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        Pattern namePattern = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = namePattern.matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            String value = part.substring(end + 4, part.length() - 2);
            p.put(name.group(1), part.substring(0, end).contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static String xml(List<Map<String, String>> reply) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Response>");
        for (int i = 0; i < reply.size(); i++) {
            x.append(i == 0 ? "" : "<Item>");
            for (Map.Entry<String, String> e : reply.get(i).entrySet()) {
                String value = e.getValue() == null ? "" : e.getValue();
                x.append('<').append(e.getKey()).append('>')
                        .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</").append(e.getKey()).append('>');
            }
            x.append(i == 0 ? "" : "</Item>");
        }
        return x.append("</Response>").toString();
    }
}
