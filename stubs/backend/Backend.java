// Stands in for the app's backend server (request codes 10001-100028, media files); see the class comment.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend server, which cannot be had: a plain JDK HTTP server that keeps
 * users, referrals, likes, views, downloads, reports, rewards, balances and withdrawals in memory,
 * with the catalogue (status categories, videos, news, notifications, reward tasks, app config)
 * loaded at start from catalogue.json beside this file.
 *
 * POST /api/CODE with a form body (the request's parameters and the caller's user_id) answers
 * JSON {status "1" or "0", msg, data}; an unknown user gets HTTP 401 and an unknown code 404, each
 * with such a body. GET /videos/NAME and /thumb/NAME serve the files in media/; GET
 * /image?width=W&q=NAME serves a thumbnail scaled to W pixels wide.
 */
public class Backend {
    private static final File DIR = new File("stubs/backend");
    /** The payout methods the app offers: 1 Paytm, 2 Paypal, 3 Bitcoin. */
    private static final List<String> METHODS = Arrays.asList("1", "2", "3");

    private final HttpServer server;
    private final Catalogue catalogue;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, Video> statusVideos = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    /** The request codes received, in order (the server's access log). */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    /** Loads the catalogue and serves on this machine's loopback; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(DIR, "catalogue.json").toPath()), StandardCharsets.UTF_8)) {
            catalogue = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(in, Catalogue.class);
        }
        for (User user : catalogue.users) {
            users.put(user.userId, user);
        }
        for (Video video : catalogue.videos) {
            videos.put(video.id, video);
        }
        for (Video video : catalogue.statusVideos) {
            statusVideos.put(video.id, video);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public List<String> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                received.add(path.substring(5));
                Map<String, String> params = form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                int http = 200;
                Map<String, Object> body;
                try {
                    body = answer(path.substring(5), params);
                } catch (Refused refused) {
                    http = refused.http;
                    body = reply("0", refused.getMessage(), null);
                }
                send(exchange, http, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/videos/") || path.startsWith("/thumb/")) {
                File file = media(path.substring(path.indexOf('/', 1) + 1));
                send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
            } else if (path.equals("/image")) {
                Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "image/png", scaled(media(query.get("q")), number(query.get("width"))));
            } else {
                throw new Refused(404, "Not found");
            }
        } catch (Refused refused) {
            send(exchange, refused.http, "text/plain", refused.getMessage().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The answer to one request code; a refusal throws Refused. */
    private Map<String, Object> answer(String code, Map<String, String> p) {
        if (code.equals("10001")) {
            return login(p);
        }
        User user = users.get(number(p.get("user_id")));
        if (user == null) {
            throw new Refused(401, "Unknown user, please sign in again");
        }
        switch (code) {
            case "10002":
                return verify(user, p);
            case "10003":
                return page(videos, user, p, "like", p.get("cat_id"), null);
            case "100016":
                return page(statusVideos, user, p, "likes", p.get("cat_id"), null);
            case "10008":
                return page(videos, user, p, "like", null, p.get("q"));
            case "100017":
                return page(statusVideos, user, p, "likes", null, p.get("q"));
            case "10005":
            case "100019":
                video(code.equals("10005") ? videos : statusVideos, p).views++;
                return reply("1", "View counted", null);
            case "10006":
            case "100020":
                Video liked = video(code.equals("10006") ? videos : statusVideos, p);
                if (!liked.likedBy.add(user.userId)) {
                    throw new Refused(200, "You already liked this video");
                }
                liked.like++;
                return reply("1", "Liked", null);
            case "10007":
            case "100018":
                video(code.equals("10007") ? videos : statusVideos, p).share++;
                return reply("1", "Download counted", null);
            case "10009":
            case "100023":
                return report(code.equals("10009") ? videos : statusVideos, user, p);
            case "100010":
            case "100028":
                return reply("1", "App config", catalogue.config);
            case "100011":
                return team(user);
            case "100012":
                return history(user, p.get("type"));
            case "100013":
                return reply("1", "Notifications", catalogue.notifications);
            case "100014":
                Map<String, Object> balance = new LinkedHashMap<>();
                balance.put("balance", coins(user.balance));
                balance.put("withdraw", coins(user.withdrawn));
                return reply("1", "Balance", balance);
            case "100015":
                return reward(user, p);
            case "100021":
                return withdraw(user, p);
            case "100022":
                return referralUsers(user, p.get("level"));
            case "100024":
                List<Map<String, String>> news = new ArrayList<>();
                for (String line : catalogue.news) {
                    news.add(row("news", line));
                }
                return reply("1", "News", news);
            case "100026":
                return reply("1", "Status categories", catalogue.statusCategories);
            default:
                throw new Refused(404, "Unknown request code " + code);
        }
    }

    /** 10001: finds the user by email or signs up a new one; is_signup stays 1 until the phone is verified. */
    private Map<String, Object> login(Map<String, String> p) {
        String email = trim(p.get("email"));
        if (email.isEmpty()) {
            throw new Refused(200, "Please sign in with an account that has an email address");
        }
        User user = null;
        for (User known : users.values()) {
            if (known.email.equalsIgnoreCase(email)) {
                user = known;
            }
        }
        if (user == null) {
            user = new User();
            for (int id : users.keySet()) {
                user.userId = Math.max(user.userId, id + 1);
            }
            user.email = email;
            users.put(user.userId, user);
        }
        if (!trim(p.get("name")).isEmpty()) {
            user.name = trim(p.get("name"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.userId);
        data.put("email", user.email);
        data.put("phone", user.phone);
        data.put("name", user.name);
        data.put("is_signup", user.phone == null ? 1 : 0);
        return reply("1", "Welcome " + user.name, data);
    }

    /** 10002: stores the phone and links the user under the owner of the referral code (a user id), crediting the referral bonus up the levels. */
    private Map<String, Object> verify(User user, Map<String, String> p) {
        if (user.phone != null) {
            throw new Refused(200, "Your number is already verified");
        }
        String phone = trim(p.get("phone"));
        if (phone.length() < 10) {
            throw new Refused(200, "Please enter a valid mobile number");
        }
        User referrer = users.get(number(p.get("code")));
        for (User up = referrer; up != null; up = users.get(up.referrer)) {
            if (up == user) {
                referrer = null;
                break;
            }
        }
        if (referrer == null) {
            throw new Refused(200, "Invalid referral code");
        }
        user.phone = phone;
        user.referrer = referrer.userId;
        User up = referrer;
        for (int level = 1; level <= catalogue.referralBonus.size() && up != null; level++, up = users.get(up.referrer)) {
            credit(up, "Level " + level + " referral bonus", new BigDecimal(catalogue.referralBonus.get(level - 1)), level);
        }
        return reply("1", "Your number is verified", null);
    }

    /** A page of a feed: videos of a category, or whose title holds the query, page_size per page. */
    private Map<String, Object> page(Map<String, Video> from, User user, Map<String, String> p, String likeKey, String catId, String query) {
        List<Map<String, Object>> items = new ArrayList<>();
        int skip = Math.max(0, number(p.get("page"))) * catalogue.pageSize;
        for (Video video : from.values()) {
            boolean match = catId != null ? video.catId.equals(catId)
                    : video.title.toLowerCase().contains(trim(query).toLowerCase());
            if (match && skip-- <= 0 && items.size() < catalogue.pageSize) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", video.id);
                item.put("title", video.title);
                item.put("thumb", video.thumb);
                item.put("media", video.media);
                item.put("views", String.valueOf(video.views));
                item.put("share", String.valueOf(video.share));
                item.put(likeKey, String.valueOf(video.like));
                item.put("you_liked", video.likedBy.contains(user.userId) ? 1 : 0);
                items.add(item);
            }
        }
        return reply("1", items.isEmpty() ? "No more videos" : "Videos", items);
    }

    private Video video(Map<String, Video> from, Map<String, String> p) {
        Video video = from.get(trim(p.get("post_id")));
        if (video == null) {
            // The video player also plays status videos and sends their views, likes and downloads
            // under the video codes; ids of the two catalogues do not overlap.
            video = (from == videos ? statusVideos : videos).get(trim(p.get("post_id")));
        }
        if (video == null) {
            throw new Refused(200, "Video not found");
        }
        return video;
    }

    private Map<String, Object> report(Map<String, Video> from, User user, Map<String, String> p) {
        Video video = video(from, p);
        Map<String, String> report = row("post_id", video.id);
        report.put("user_id", String.valueOf(user.userId));
        report.put("reason", trim(p.get("reason")));
        report.put("name", trim(p.get("name")));
        report.put("email", trim(p.get("email")));
        reports.add(report);
        return reply("1", "Thank you, the video has been reported", null);
    }

    /** The users on each referral level below this user: level 1 joined with their code, level 2 with a level 1 user's code, and so on. */
    private List<List<User>> levels(User user) {
        List<List<User>> levels = new ArrayList<>();
        Set<Integer> above = new HashSet<>(Arrays.asList(user.userId));
        for (int i = 0; i < catalogue.referralBonus.size(); i++) {
            List<User> level = new ArrayList<>();
            for (User member : users.values()) {
                if (member.referrer != null && above.contains(member.referrer)) {
                    level.add(member);
                }
            }
            levels.add(level);
            above.clear();
            for (User member : level) {
                above.add(member.userId);
            }
        }
        return levels;
    }

    private Map<String, Object> team(User user) {
        List<Map<String, Object>> team = new ArrayList<>();
        int total = 0;
        BigDecimal earned = BigDecimal.ZERO;
        List<List<User>> levels = levels(user);
        for (int i = 0; i < levels.size(); i++) {
            BigDecimal earning = BigDecimal.ZERO;
            for (Earning entry : user.earnings) {
                if (entry.level == i + 1) {
                    earning = earning.add(entry.amount);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("total", levels.get(i).size());
            row.put("earning", earning);
            team.add(row);
            total += levels.get(i).size();
            earned = earned.add(earning);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_team", total);
        data.put("total_earn", earned);
        data.put("team", team);
        return reply("1", "Team", data);
    }

    private Map<String, Object> referralUsers(User user, String level) {
        List<List<User>> levels = levels(user);
        int index = number(level) - 1;
        if (index < 0 || index >= levels.size()) {
            throw new Refused(200, "Unknown level");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (User member : levels.get(index)) {
            Map<String, String> row = row("name", member.name);
            row.put("phone", member.phone);
            rows.add(row);
        }
        return reply("1", "Level " + level + " users", rows);
    }

    /** 100012: type 1 the earnings, type 2 the withdrawals, newest first. */
    private Map<String, Object> history(User user, String type) {
        List<Map<String, String>> rows = new ArrayList<>();
        if ("1".equals(type)) {
            for (Earning entry : user.earnings) {
                Map<String, String> row = row("title", entry.title);
                row.put("amount", coins(entry.amount));
                row.put("created_date", entry.date);
                rows.add(0, row);
            }
        } else if ("2".equals(type)) {
            for (Map<String, String> withdrawal : user.withdrawals) {
                rows.add(0, withdrawal);
            }
        } else {
            throw new Refused(200, "Unknown history type");
        }
        return reply("1", "History", rows);
    }

    /** 100015: adds the reward to the balance and hands out the user's next task. */
    private Map<String, Object> reward(User user, Map<String, String> p) {
        BigDecimal amount = amount(p.get("amount"));
        if (amount == null) {
            throw new Refused(200, "Invalid reward amount");
        }
        String title = trim(p.get("title"));
        credit(user, title.isEmpty() ? "Reward" : title, amount, 0);
        Map<String, String> task = catalogue.tasks.get(user.tasksDone++ % catalogue.tasks.size());
        return reply("1", coins(amount) + " coins added to your wallet", task);
    }

    /** 100021: a withdrawal the balance covers is taken off it and listed as pending (status "0"). */
    private Map<String, Object> withdraw(User user, Map<String, String> p) {
        BigDecimal amount = amount(p.get("amount"));
        if (amount == null) {
            throw new Refused(200, "Please enter a valid amount");
        }
        if (!METHODS.contains(trim(p.get("method")))) {
            throw new Refused(200, "Please choose a payment method");
        }
        if (trim(p.get("detail")).isEmpty()) {
            throw new Refused(200, "Please enter your wallet details");
        }
        if (user.balance.compareTo(amount) < 0) {
            throw new Refused(200, "Insufficient balance: you have " + coins(user.balance) + " coins");
        }
        user.balance = user.balance.subtract(amount);
        user.withdrawn = user.withdrawn.add(amount);
        Map<String, String> withdrawal = row("amount", coins(amount));
        withdrawal.put("created_date", now());
        withdrawal.put("status", "0");
        withdrawal.put("method", trim(p.get("method")));
        withdrawal.put("account", trim(p.get("detail")));
        user.withdrawals.add(withdrawal);
        return reply("1", "Your withdrawal of " + coins(amount) + " coins is requested", null);
    }

    private void credit(User user, String title, BigDecimal amount, int level) {
        Earning entry = new Earning();
        entry.title = title;
        entry.amount = amount;
        entry.date = now();
        entry.level = level;
        user.earnings.add(entry);
        user.balance = user.balance.add(amount);
    }

    private static Map<String, Object> reply(String status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    private static Map<String, String> row(String key, String value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put(key, value);
        return row;
    }

    private File media(String name) {
        File file = new File(new File(DIR, "media"), new File(trim(name)).getName());
        if (!file.isFile()) {
            throw new Refused(404, "Not found");
        }
        return file;
    }

    private static byte[] scaled(File file, int width) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (width > 0 && width != image.getWidth()) {
            BufferedImage scaled = new BufferedImage(width, Math.max(1, image.getHeight() * width / image.getWidth()), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
            g.dispose();
            image = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int http, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(http, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /** The whole number in the text, or -1. */
    private static int number(String value) {
        try {
            return Integer.parseInt(trim(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The positive amount in the text, or null. */
    private static BigDecimal amount(String value) {
        try {
            BigDecimal amount = new BigDecimal(trim(value));
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String coins(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A refused request: the HTTP status and the msg of the answer. */
    private static class Refused extends RuntimeException {
        final int http;

        Refused(int http, String msg) {
            super(msg);
            this.http = http;
        }
    }

    private static class Catalogue {
        int pageSize;
        List<User> users;
        List<String> referralBonus;
        List<Map<String, String>> tasks;
        List<Map<String, String>> statusCategories;
        List<Video> videos;
        List<Video> statusVideos;
        List<String> news;
        List<Map<String, String>> notifications;
        Map<String, Object> config;
    }

    private static class User {
        int userId;
        String name = "";
        String email;
        String phone;
        Integer referrer;
        int tasksDone;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal withdrawn = BigDecimal.ZERO;
        final List<Earning> earnings = new ArrayList<>();
        final List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    private static class Earning {
        String title;
        BigDecimal amount;
        String date;
        int level;
    }

    private static class Video {
        String id;
        String catId;
        String title;
        String thumb;
        String media;
        int views;
        int share;
        int like;
        final transient Set<Integer> likedBy = new HashSet<>();
    }
}
