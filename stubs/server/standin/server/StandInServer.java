// Stand-in for the app's backend: the redirect service, the member / field / bbs / health / banner services and the upload,
// as one MockWebServer (plus a second one behind an https CONNECT tunnel) with in-memory state. Every answer is computed
// from the request and the state; reference lists come from data.json beside this file.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StandInServer {
    /** The hosts answered over https (the two redirect calls); every other call is plain http. */
    private static final String HTTPS_HOST = "www.redirect-service.example", SPLASH_HOST = "www.redirect-host.example";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String STORE_PASSWORD = "standin";
    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        MWS_LOG.setLevel(Level.WARNING); // one INFO line per request otherwise
    }

    public static final class Member {
        public String id, uuid, mobile, nickname, gender = "0", avatar = "", birth = "", signature = "", registrationId = "";
    }

    public static final class Profile {
        public double height, weight, targetWeight, startWeight;
    }

    public static final class Post {
        public String id, memberId, title, content, sectionId, code;
        public LocalDateTime createdAt;
        public final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
    }

    public static final class Comment {
        public String id, postId, parentId, memberId, replayId, content;
        public LocalDateTime createdAt;
        public final Set<String> likes = new LinkedHashSet<>();
    }

    public static final class Intake {
        public String id, memberId, timeSlot, foodsName;
        public double kcal;
        public LocalDateTime createdAt;
    }

    public static final class Exercise {
        public String id, memberId, itemId, name;
        public double duration, kcal;
        public LocalDateTime createdAt;
    }

    public static final class News {
        public String id, memberId, title, content;
        public LocalDateTime createdAt;
    }

    public static final class Report {
        public String memberId, postId, typeId, content;
    }

    /** data.json */
    private static final class Data {
        Map<String, Object> redirect;
        Map<String, List<Map<String, String>>> regions;
        List<Map<String, String>> report_types, items, slots, banners;
    }

    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final String errno;

        Fail(String errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    private final Data data;
    private final PrivateKey privateKey;
    private final String publicKey;
    private final byte[] tokenKey;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Intake> intakes = new LinkedHashMap<>();
    private final List<Exercise> exercises = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Set<String> failNext = new HashSet<>();
    private Member lastLogin;
    private MockWebServer http, https;
    private File trustStore;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            byte[] der = Base64.getMimeDecoder().decode(resource("rsa_private.pem").replaceAll("-----[A-Z ]+-----", ""));
            publicKey = resource("rsa_public.txt");
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            tokenKey = MessageDigest.getInstance("SHA-256").digest(der);
            for (Map<String, String> b : data.banners) {
                BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(b.get("color")));
                g.fillRect(0, 0, 750, 300);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                uploads.put("/upload/banner/" + b.get("id") + ".png", png.toByteArray());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data", e);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts an http server and an https tunnel server on the loopback address, each on an ephemeral port. */
    public StandInServer start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = new MockWebServer();
        http.setDispatcher(new Handler(false));
        http.start(loopback, 0);
        HeldCertificate cert = new HeldCertificate.Builder().commonName(HTTPS_HOST).addSubjectAlternativeName(HTTPS_HOST)
                .addSubjectAlternativeName(SPLASH_HOST).build();
        https = new MockWebServer();
        SSLSocketFactory tlsFactory = new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory();
        // Sets up the TLS classes now: once Robolectric puts Conscrypt first, the JDK's TLS could no longer initialise.
        tlsFactory.createSocket().close();
        https.useHttps(tlsFactory, true);
        https.setDispatcher(new Handler(true));
        https.start(loopback, 0);
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("standin", cert.certificate());
            trustStore = File.createTempFile("standin-trust", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = Files.newOutputStream(trustStore.toPath())) {
                ks.store(out, STORE_PASSWORD.toCharArray());
            }
        } catch (Exception e) {
            throw new IOException("trust store", e);
        }
        return this;
    }

    public int httpPort() {
        return http.getPort();
    }

    public int httpsPort() {
        return https.getPort();
    }

    /** Routes the JVM's http and https traffic to this server, trusts its certificate and gives the app its public key. */
    public void setSystemProperties() {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("RSA_PUBLICE", publicKey); // HttpConfig.RSA_PUBLICE
    }

    public void shutdown() throws IOException {
        http.shutdown();
        https.shutdown();
        trustStore.delete();
    }

    // ---------------------------------------------------------------- state for tests

    public synchronized Member memberByMobile(String mobile) {
        return members.values().stream().filter(m -> m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized Profile profile(String memberId) {
        return profiles.get(memberId);
    }

    public synchronized List<Post> posts() {
        return new ArrayList<>(posts.values());
    }

    public synchronized List<Comment> comments() {
        return new ArrayList<>(comments.values());
    }

    public synchronized List<Intake> intakes() {
        return new ArrayList<>(intakes.values());
    }

    public synchronized List<Exercise> exercises() {
        return new ArrayList<>(exercises);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized Set<String> following(String memberId) {
        return new LinkedHashSet<>(follows.getOrDefault(memberId, Set.of()));
    }

    public synchronized String lastVerifyCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** Every request so far: "METHOD url {decoded secret parameters}". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Test hook: the next request on a route ("METHOD a/b/c", e.g. "POST member/follow/unfollow") gets a 500 error page. */
    public synchronized void failNext(String route) {
        failNext.add(route);
    }

    /** Test hook: sets one field of the redirect answer (e.g. "is_wap", "wap"); returns the old value. */
    public synchronized Object setRedirect(String key, Object value) {
        return data.redirect.put(key, value);
    }

    // ---------------------------------------------------------------- HTTP

    private final class Handler extends Dispatcher {
        private final boolean tls;

        Handler(boolean tls) {
            this.tls = tls;
        }

        @Override
        public MockResponse dispatch(RecordedRequest r) {
            if ("CONNECT".equals(r.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
            }
            synchronized (StandInServer.this) {
                try {
                    return handle(r, tls);
                } catch (RuntimeException e) {
                    return new MockResponse().setBody(GSON.toJson(obj("errno", "500", "errmsg", "服务器错误：" + e)));
                }
            }
        }

        @Override
        public MockResponse peek() {
            return tls ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }
    }

    private MockResponse handle(RecordedRequest r, boolean tls) {
        String target = r.getRequestLine().split(" ")[1];
        String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority");
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? (tls ? "https://" : "http://") + (host == null ? "localhost" : host) + target : target);
        String method = r.getMethod();
        String path = url.encodedPath();
        List<String> seg = url.pathSegments();
        String route = method + " " + String.join("/", seg.subList(0, Math.min(3, seg.size())));
        String id = seg.size() > 3 ? seg.get(3) : null;
        byte[] raw = r.getBody().readByteArray();
        if (failNext.remove(route)) {
            requests.add(method + " " + url + " failed");
            return new MockResponse().setResponseCode(500).setBody("<html><body><h1>500 Internal Server Error</h1></body></html>");
        }
        Map<String, Object> env;
        Map<String, String> p = Map.of();
        try {
            if (method.equals("GET") && path.startsWith("/upload/")) {
                requests.add(method + " " + url);
                byte[] file = uploads.get(path);
                return file == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg")
                        .setBody(new okio.Buffer().write(file));
            }
            if (route.equals("GET v3/app/redirect")) {
                env = obj("errno", "000", "errmsg", "成功", "result", data.redirect);
            } else if (route.equals("POST common/common/upload")) {
                env = upload(r.getHeader("Content-Type"), raw, url);
            } else {
                // POST and PUT carry a form body, read here with the same decoding as a query
                HttpUrl form = method.equals("POST") || method.equals("PUT") ? url.newBuilder().encodedQuery(new String(raw, StandardCharsets.UTF_8)).build() : url;
                p = decode(form.queryParameter("secret"));
                env = api(route, id, p, tokenMember(r.getHeader("Authorization")), url);
            }
        } catch (Fail f) {
            env = obj("errno", f.errno, "errmsg", f.getMessage());
        }
        requests.add(method + " " + url.newBuilder().query(null).build() + " " + p);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(env));
    }

    /** BaseReq's secret: comma-joined Base64 RSA pieces of "k=v&k=v" (values unescaped). */
    private Map<String, String> decode(String secret) {
        if (secret == null) throw new Fail("400", "缺少参数");
        String s = secret.replace(' ', '+').replaceAll("\\s", "");
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try {
            for (String piece : s.split(",")) {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, privateKey);
                plain.write(c.doFinal(Base64.getDecoder().decode(piece)));
            }
        } catch (Exception e) {
            throw new Fail("400", "参数解密失败");
        }
        Map<String, String> p = new LinkedHashMap<>();
        String last = null;
        for (String part : plain.toString(StandardCharsets.UTF_8).split("&", -1)) {
            int i = part.indexOf('=');
            if (i >= 0) {
                last = part.substring(0, i);
                p.put(last, part.substring(i + 1));
            } else if (last != null) {
                p.put(last, p.get(last) + "&" + part);
            }
        }
        return p;
    }

    /** Multipart part "file" (+ text part "type"), stored and served back under /upload/<type>/<name>. */
    private Map<String, Object> upload(String contentType, byte[] body, HttpUrl url) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new Fail("400", "请选择文件");
        String type = "file", name = null;
        byte[] file = null;
        // ISO-8859-1 keeps each byte as one char; the parts lie between the boundary lines
        String delimiter = Pattern.quote("--" + contentType.substring(b + 9).replace("\"", ""));
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(delimiter)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.endsWith("\r\n")) continue;
            String head = part.substring(0, h), content = part.substring(h + 4, part.length() - 2);
            if (head.contains("name=\"file\"")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher f = Pattern.compile("filename=\"([A-Za-z0-9_.-]+)\"").matcher(head);
                name = f.find() ? f.group(1) : "f" + next("file") + ".png";
            } else if (head.contains("name=\"type\"")) {
                type = content.trim();
            }
        }
        if (file == null) throw new Fail("400", "请选择文件");
        type = type.replaceAll("[^A-Za-z0-9_]", "");
        String path = "/upload/" + (type.isEmpty() ? "file" : type) + "/" + name;
        uploads.put(path, file);
        return ok("上传成功", Map.of("file", url.newBuilder().encodedPath(path).query(null).build().toString()));
    }

    // ---------------------------------------------------------------- tokens: "<member id>.<HMAC>", valid across restarts

    private String jwt(Member m) {
        return m.id + "." + hmac(m.id);
    }

    private String hmac(String id) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(id.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Member tokenMember(String auth) {
        if (auth == null) return null;
        String t = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        int dot = t.indexOf('.');
        return dot > 0 && hmac(t.substring(0, dot)).equals(t.substring(dot + 1)) ? members.get(t.substring(0, dot)) : null;
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> api(String route, String id, Map<String, String> p, Member token, HttpUrl url) {
        switch (route) {
            case "GET member/sms/verify": {
                String mobile = s(p, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(mobile, code);
                // The code goes out by SMS (lastVerifyCode); only the review account's answer carries it.
                return ok("验证码已发送", mobile.equals("10000000000") ? List.of(mobile, code) : List.of(mobile));
            }
            case "POST member/member/login": {
                String mobile = s(p, "mobile");
                if (!s(p, "verify").equals(codes.get(mobile))) throw new Fail("400", "验证码错误");
                Member m = memberByMobile(mobile);
                if (m == null) {
                    m = new Member();
                    m.id = next("member");
                    m.uuid = UUID.randomUUID().toString().replace("-", "");
                    m.mobile = mobile;
                    m.nickname = "用户" + mobile.substring(7);
                    members.put(m.id, m);
                }
                m.registrationId = s(p, "registration_id");
                lastLogin = m;
                return ok("登录成功", user(m));
            }
            case "POST member/member/logout":
                return ok("退出成功", null);
            case "POST member/member/info": {
                Member m = byUuid(p);
                return ok("获取成功", user(need(m != null ? m : members.getOrDefault(id, token), "401", "用户不存在")));
            }
            case "PUT member/member/edit": {
                Member m = need(members.getOrDefault(id, token), "401", "用户不存在");
                if (p.containsKey("nickname")) m.nickname = p.get("nickname");
                if (p.containsKey("gender")) m.gender = p.get("gender");
                if (p.containsKey("avatar")) m.avatar = p.get("avatar");
                if (p.containsKey("birth")) m.birth = p.get("birth");
                if (p.containsKey("signature")) m.signature = p.get("signature");
                editProfile(m, p, "height", "current_weight", "target_wridge");
                return ok("修改成功", user(m));
            }
            case "GET member/follow/following":
            case "GET member/follow/followers": {
                Member m = need(members.get(id), "404", "用户不存在");
                List<Member> list = route.endsWith("following")
                        ? following(m.id).stream().map(members::get).collect(Collectors.toList())
                        : followers(m.id);
                return page(p, list, x -> obj("id", x.id, "nickname", x.nickname, "avatar", x.avatar, "signature", x.signature,
                        "has_followed", isFollowing(token, x.id), "is_self", token == x));
            }
            case "POST member/follow/follow": {
                Member actor = need(token, "401", "请先登录");
                Member target = need(members.get(s(p, "follow_member_id")), "404", "用户不存在");
                if (actor == target) throw new Fail("400", "不能关注自己");
                if (follows.computeIfAbsent(actor.id, k -> new LinkedHashSet<>()).add(target.id)) {
                    notify(target.id, actor, "新的关注", actor.nickname + "关注了你");
                }
                return ok("关注成功", null);
            }
            case "POST member/follow/unfollow": {
                Member actor = need(token, "401", "请先登录");
                follows.getOrDefault(actor.id, new HashSet<>()).remove(s(p, "unfollow_member_id"));
                return env("204", "取消关注成功", null);
            }
            case "GET member/member/person": {
                Member m = need(members.get(id), "404", "用户不存在");
                Member viewer = token != null ? token : byUuid(p);
                return ok("获取成功", obj("id", m.id, "nickname", m.nickname, "avatar", m.avatar, "gender", m.gender,
                        "signature", m.signature, "birth", m.birth, "has_followed", isFollowing(viewer, m.id), "is_self", viewer == m,
                        "following_num", String.valueOf(following(m.id).size()), "followers_num", String.valueOf(followers(m.id).size()),
                        "posts_num", String.valueOf(posts.values().stream().filter(x -> x.memberId.equals(m.id)).count())));
            }
            case "GET member/news/list": {
                Member m = need(token, "401", "请先登录");
                List<News> list = news.stream().filter(n -> n.memberId.equals(m.id)).collect(Collectors.toList());
                Collections.reverse(list);
                return page(p, list, n -> obj("id", n.id, "title", n.title, "content", n.content, "created_at", TIME.format(n.createdAt)));
            }
            case "GET field/region/list":
                return ok("获取成功", data.regions.getOrDefault(s(p, "parent"), List.of()));
            case "GET bbs/posts/list":
                return postsList(p);
            case "GET bbs/posts/detail": {
                Post post = need(posts.get(id), "404", "帖子不存在");
                return ok("获取成功", post(post, s(p, "member_id")));
            }
            case "GET bbs/comment/list": {
                String parent = s(p, "parent_id");
                Predicate<Comment> filter = id != null ? c -> c.memberId.equals(id)
                        : parent.isEmpty() || parent.equals("0") ? c -> c.postId.equals(s(p, "post_id")) && c.parentId.equals("0")
                        : c -> c.parentId.equals(parent);
                return page(p, comments.values().stream().filter(filter).collect(Collectors.toList()), c -> comment(c, s(p, "member_id")));
            }
            case "POST bbs/comment/create":
                return createComment(p, token);
            case "PUT bbs/posts/operate":
                return operate(id, p, token);
            case "POST bbs/posts/create": {
                Member m = signedIn(p, token);
                if (s(p, "title").trim().isEmpty()) throw new Fail("400", "请输入标题");
                Post post = new Post();
                post.id = next("post");
                post.memberId = m.id;
                post.title = s(p, "title");
                post.content = s(p, "content");
                post.sectionId = p.getOrDefault("section_id", "1");
                post.code = p.getOrDefault("code", "0");
                post.createdAt = LocalDateTime.now();
                posts.put(post.id, post);
                return ok("发布成功", obj("id", post.id));
            }
            case "GET bbs/report/types":
                return ok("获取成功", data.report_types);
            case "POST bbs/report/create": {
                Member m = signedIn(p, token);
                need(posts.get(s(p, "post_id")), "404", "帖子不存在");
                if (data.report_types.stream().noneMatch(t -> t.get("id").equals(s(p, "type_id")))) throw new Fail("400", "请选择举报类型");
                Report rep = new Report();
                rep.memberId = m.id;
                rep.postId = s(p, "post_id");
                rep.typeId = s(p, "type_id");
                rep.content = s(p, "content");
                reports.add(rep);
                return ok("举报成功", null);
            }
            case "GET health/target/info": {
                Map<String, Object> t = target(signedIn(p, token));
                if (t == null) throw new Fail("404", "请完善资料");
                return ok("获取成功", t);
            }
            case "POST health/target/edit": {
                Member m = signedIn(p, token);
                editProfile(m, p, "height", "weight", "target_weight");
                return ok("保存成功", target(m));
            }
            case "GET health/body/mine":
                return mine(signedIn(p, token));
            case "GET health/chart/week":
                return chart(signedIn(p, token));
            case "GET health/energy/suggest": {
                Member m = signedIn(p, token);
                double suggest = suggest(m);
                double in = intakeSum(m.id, LocalDate.now(), null), out = consumeSum(m.id, LocalDate.now());
                return ok("获取成功", obj("suggest", num(suggest), "intakes", num(in), "consume", num(out), "need", num(suggest - in + out)));
            }
            case "GET health/intake/summary": {
                Member m = signedIn(p, token);
                double suggest = suggest(m);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> slot : data.slots) {
                    String ts = slot.get("time_slot");
                    String foods = today(m.id, ts).stream().map(x -> x.foodsName).collect(Collectors.joining("、"));
                    list.add(obj("time_slot", ts, "name", slot.get("name"), "intake", num(intakeSum(m.id, LocalDate.now(), ts)),
                            "suggest", String.valueOf(Math.round(suggest * Double.parseDouble(slot.get("share")) / 100)), "foods", foods));
                }
                return ok("获取成功", list);
            }
            case "GET health/consume/summary": {
                Member m = signedIn(p, token);
                List<Map<String, Object>> list = exercises.stream()
                        .filter(e -> e.memberId.equals(m.id) && e.createdAt.toLocalDate().equals(LocalDate.now()))
                        .map(e -> obj("id", e.id, "item_id", e.itemId, "name", e.name, "duration", num(e.duration),
                                "motion_amount", num(e.kcal), "created_at", TIME.format(e.createdAt)))
                        .collect(Collectors.toList());
                return ok("获取成功", obj("consume", num(consumeSum(m.id, LocalDate.now())), "consume_list", list));
            }
            case "GET health/intake/list": {
                Member m = signedIn(p, token);
                List<Intake> list = today(m.id, s(p, "time_slot"));
                Collections.reverse(list);
                return page(p, list, x -> obj("id", x.id, "time_slot", x.timeSlot, "foods_name", x.foodsName,
                        "motion_amount", num(x.kcal), "created_at", TIME.format(x.createdAt)));
            }
            case "POST health/intake/create": {
                Member m = signedIn(p, token);
                if (data.slots.stream().noneMatch(x -> x.get("time_slot").equals(s(p, "time_slot")))) throw new Fail("400", "时段错误");
                Intake x = new Intake();
                x.id = next("intake");
                x.memberId = m.id;
                x.timeSlot = s(p, "time_slot");
                x.foodsName = foodsName(p);
                x.kcal = kcal(p);
                x.createdAt = LocalDateTime.now();
                intakes.put(x.id, x);
                return ok("添加成功", obj("id", x.id));
            }
            case "PUT health/intake/edit": {
                Intake x = need(intakes.get(id), "404", "记录不存在");
                if (token != null && !token.id.equals(x.memberId)) throw new Fail("403", "无权修改");
                String name = foodsName(p);
                x.kcal = kcal(p);
                x.foodsName = name;
                return ok("修改成功", null);
            }
            case "DELETE health/intake/delete": {
                need(intakes.remove(id), "404", "记录不存在");
                return env("204", "删除成功", null);
            }
            case "GET health/items/list":
                return ok("获取成功", data.items);
            case "POST health/memberitem/create": {
                Member m = signedIn(p, token);
                Map<String, String> item = need(data.items.stream().filter(x -> x.get("id").equals(s(p, "item_id"))).findFirst().orElse(null),
                        "404", "运动项目不存在");
                double minutes = number(s(p, "duration"), "请选择运动时长");
                if (minutes <= 0) throw new Fail("400", "请选择运动时长");
                Exercise e = new Exercise();
                e.id = next("exercise");
                e.memberId = m.id;
                e.itemId = item.get("id");
                e.name = item.get("name");
                e.duration = minutes;
                e.kcal = Double.parseDouble(item.get("motion_amount")) * minutes / Double.parseDouble(item.get("duration"));
                e.createdAt = LocalDateTime.now();
                exercises.add(e);
                return ok("添加成功", obj("id", e.id));
            }
            case "GET banner/banner/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> b : data.banners) {
                    list.add(obj("id", b.get("id"), "thumb", url.newBuilder().encodedPath("/upload/banner/" + b.get("id") + ".png").query(null).build().toString(),
                            "title", b.get("title"), "url", b.get("url")));
                }
                return ok("获取成功", list);
            }
            default:
                throw new Fail("404", "接口不存在");
        }
    }

    /** The posts list; type is PopPostsType's position: 0 全部, 1 热门 (likes + comments), 2 我的帖子, 3 我的收藏. */
    private Map<String, Object> postsList(Map<String, String> p) {
        String viewer = s(p, "member_id"), code = s(p, "code"), section = s(p, "section_id"), type = s(p, "type");
        List<Post> list = posts.values().stream()
                .filter(x -> section.isEmpty() || x.sectionId.equals(section))
                .filter(x -> code.isEmpty() || code.equals("0") || x.code.equals(code))
                .filter(x -> !type.equals("2") || x.memberId.equals(viewer))
                .filter(x -> !type.equals("3") || x.collects.contains(viewer))
                .collect(Collectors.toList());
        Collections.reverse(list);
        if (type.equals("1")) list.sort(Comparator.comparingInt((Post x) -> x.likes.size() + commentCount(x.id)).reversed());
        return page(p, list, x -> post(x, viewer));
    }

    private Map<String, Object> post(Post x, String viewer) {
        Member a = members.get(x.memberId);
        String area = data.regions.values().stream().flatMap(List::stream).filter(r -> r.get("code").equals(x.code))
                .map(r -> r.get("name")).findFirst().orElse("");
        return obj("id", x.id, "member_id", x.memberId, "avatar", a == null ? "" : a.avatar,
                "nickname", a == null ? "匿名用户" : a.nickname, "title", x.title, "content", x.content,
                "created_at", TIME.format(x.createdAt), "likes", String.valueOf(x.likes.size()),
                "comments", String.valueOf(commentCount(x.id)), "area_name", area,
                "has_likes", x.likes.contains(viewer), "has_collected", x.collects.contains(viewer));
    }

    private int commentCount(String postId) {
        return (int) comments.values().stream().filter(c -> c.postId.equals(postId)).count();
    }

    private Map<String, Object> comment(Comment c, String viewer) {
        Member a = members.get(c.memberId), replied = c.replayId.isEmpty() ? null : members.get(c.replayId);
        return obj("id", c.id, "posts_id", c.postId, "member_id", c.memberId,
                "nickname", a == null ? "匿名用户" : a.nickname, "avatar", a == null ? "" : a.avatar,
                "created_at", TIME.format(c.createdAt), "content", c.content, "likes", String.valueOf(c.likes.size()),
                "replay_id", c.replayId, "higher", replied == null ? "" : replied.nickname, "has_likes", c.likes.contains(viewer));
    }

    private Map<String, Object> createComment(Map<String, String> p, Member token) {
        String content = s(p, "content"), parent = s(p, "parent_id");
        if (content.trim().isEmpty()) throw new Fail("400", "请输入评论内容");
        Member author = actor(p, token != null ? token : lastLogin);
        Comment c = new Comment();
        c.id = next("comment");
        c.memberId = author == null ? "0" : author.id;
        c.content = content;
        c.createdAt = LocalDateTime.now();
        String notifyId;
        if (parent.isEmpty() || parent.equals("0")) {
            Post post = need(posts.get(s(p, "post_id")), "404", "帖子不存在");
            c.postId = post.id;
            c.parentId = "0";
            c.replayId = "";
            notifyId = post.memberId;
        } else {
            Comment pc = need(comments.get(parent), "404", "评论不存在");
            c.postId = pc.postId;
            c.parentId = pc.id;
            c.replayId = members.containsKey(s(p, "replay_id")) ? s(p, "replay_id") : pc.memberId;
            notifyId = c.replayId;
        }
        comments.put(c.id, c);
        if (author != null) notify(notifyId, author, c.parentId.equals("0") ? "新的评论" : "新的回复",
                author.nickname + (c.parentId.equals("0") ? "评论了你的帖子：" : "回复了你：") + content);
        return ok("评论成功", null);
    }

    private Map<String, Object> operate(String id, Map<String, String> p, Member token) {
        Member m = signedIn(p, token);
        boolean like = s(p, "operation").equals("like"), submit = s(p, "action").equals("submit");
        if (!like && !s(p, "operation").equals("collect") || !submit && !s(p, "action").equals("cancel")) throw new Fail("400", "参数错误");
        Set<String> set;
        String owner, what;
        if (s(p, "type").equals("1")) {
            if (!like) throw new Fail("400", "评论不能收藏");
            Comment c = need(comments.get(id), "404", "评论不存在");
            set = c.likes;
            owner = c.memberId;
            what = "你的评论";
        } else {
            Post post = need(posts.get(id), "404", "帖子不存在");
            set = like ? post.likes : post.collects;
            owner = post.memberId;
            what = "你的帖子《" + post.title + "》";
        }
        if (submit && set.add(m.id)) notify(owner, m, like ? "新的点赞" : "新的收藏", m.nickname + (like ? "赞了" : "收藏了") + what);
        if (!submit) set.remove(m.id);
        return ok(like ? (submit ? "点赞成功" : "取消点赞") : (submit ? "收藏成功" : "取消收藏"), null);
    }

    // ---------------------------------------------------------------- health

    private void editProfile(Member m, Map<String, String> p, String heightKey, String weightKey, String targetKey) {
        Profile pr = profiles.computeIfAbsent(m.id, k -> new Profile());
        if (p.containsKey(heightKey)) pr.height = number(p.get(heightKey), "身高格式不正确");
        if (p.containsKey(weightKey)) {
            pr.weight = number(p.get(weightKey), "体重格式不正确");
            if (pr.startWeight <= 0) pr.startWeight = pr.weight;
        }
        if (p.containsKey(targetKey)) pr.targetWeight = number(p.get(targetKey), "目标体重格式不正确");
    }

    private static int age(Member m) {
        if (m.birth.length() >= 4 && m.birth.substring(0, 4).matches("\\d{4}")) {
            return LocalDate.now().getYear() - Integer.parseInt(m.birth.substring(0, 4));
        }
        return 25;
    }

    /** The health target, or null while height, weight or target weight is missing. */
    private Map<String, Object> target(Member m) {
        Profile pr = profiles.get(m.id);
        if (pr == null || pr.height <= 0 || pr.weight <= 0 || pr.targetWeight <= 0) return null;
        double w = pr.weight, t = pr.targetWeight;
        double tdee = 1.3 * (10 * w + 6.25 * pr.height - 5 * age(m) + ("1".equals(m.gender) ? 5 : -161));
        double diff = round1(Math.abs(w - t));
        long suggest = t < w ? Math.max(Math.round(tdee - 500), 1200) : Math.round(t > w ? tdee + 300 : tdee);
        return obj("height", num(pr.height), "weight", num(w), "target_weight", num(t), "type", t < w ? "减重" : t > w ? "增重" : "保持",
                "diff_weight", String.format(Locale.ROOT, "%.1f", diff), "suggest_intake", String.valueOf(suggest),
                "target_date", LocalDate.now().plusWeeks((long) Math.ceil(diff / 0.5)).toString());
    }

    private double suggest(Member m) {
        Map<String, Object> t = target(m);
        return t == null ? 0 : Double.parseDouble((String) t.get("suggest_intake"));
    }

    private Map<String, Object> mine(Member m) {
        if (target(m) == null) throw new Fail("404", "请完善资料");
        Profile pr = profiles.get(m.id);
        boolean male = "1".equals(m.gender);
        double bmi = pr.weight / Math.pow(pr.height / 100, 2);
        double fat = Math.min(100, Math.max(0, round1(1.2 * bmi + 0.23 * age(m) - 10.8 * (male ? 1 : 0) - 5.4)));
        int shift = male ? 0 : 10;
        double ratio = pr.startWeight == pr.targetWeight ? 100
                : Math.min(100, Math.max(0, (pr.startWeight - pr.weight) / (pr.startWeight - pr.targetWeight) * 100));
        return ok("获取成功", obj("current_weight", num(pr.weight),
                "weight_stage", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖",
                "body_fat_rate", String.format(Locale.ROOT, "%.1f", fat),
                "body_fat_stage", fat < 10 + shift ? "偏低" : fat < 20 + shift ? "标准" : fat < 25 + shift ? "偏高" : "肥胖",
                "weight_ratio", String.format(Locale.ROOT, "%.1f", ratio)));
    }

    private Map<String, Object> chart(Member m) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<Map<String, Object>> in = new ArrayList<>(), out = new ArrayList<>();
        double inTotal = 0, outTotal = 0;
        for (int i = 0; i < 7; i++) {
            double a = intakeSum(m.id, monday.plusDays(i), null), b = consumeSum(m.id, monday.plusDays(i));
            in.add(obj("week", WEEK[i], "motion_amount", num(a)));
            out.add(obj("week", WEEK[i], "motion_amount", num(b)));
            inTotal += a;
            outTotal += b;
        }
        return ok("获取成功", obj("intake_total", num(inTotal), "consume_total", num(outTotal), "intake_chart", in, "consume_chart", out));
    }

    private List<Intake> today(String memberId, String slot) {
        return intakes.values().stream().filter(x -> x.memberId.equals(memberId) && x.timeSlot.equals(slot)
                && x.createdAt.toLocalDate().equals(LocalDate.now())).collect(Collectors.toList());
    }

    private double intakeSum(String memberId, LocalDate day, String slot) {
        return intakes.values().stream().filter(x -> x.memberId.equals(memberId) && x.createdAt.toLocalDate().equals(day)
                && (slot == null || x.timeSlot.equals(slot))).mapToDouble(x -> x.kcal).sum();
    }

    private double consumeSum(String memberId, LocalDate day) {
        return exercises.stream().filter(e -> e.memberId.equals(memberId) && e.createdAt.toLocalDate().equals(day)).mapToDouble(e -> e.kcal).sum();
    }

    private static String foodsName(Map<String, String> p) {
        if (s(p, "foods_name").trim().isEmpty()) throw new Fail("400", "请输入食物名称");
        return s(p, "foods_name");
    }

    private static double kcal(Map<String, String> p) {
        double v = number(s(p, "motion_amount"), "请输入正确的热量");
        if (v < 0) throw new Fail("400", "请输入正确的热量");
        return v;
    }

    // ---------------------------------------------------------------- helpers

    private void notify(String memberId, Member actor, String title, String content) {
        if (memberId == null || memberId.equals(actor.id) || !members.containsKey(memberId)) return;
        News n = new News();
        n.id = next("news");
        n.memberId = memberId;
        n.title = title;
        n.content = content;
        n.createdAt = LocalDateTime.now();
        news.add(n);
    }

    private Map<String, Object> user(Member m) {
        Profile pr = profiles.get(m.id);
        return obj("id", m.id, "uuid", m.uuid, "jwt", jwt(m), "mobile", m.mobile, "nickname", m.nickname, "gender", m.gender,
                "avatar", m.avatar, "birth", m.birth, "signature", m.signature,
                "height", String.format(Locale.ROOT, "%.2f", pr == null ? 0 : pr.height));
    }

    /** The member named by member_id, else the token's member. */
    private Member actor(Map<String, String> p, Member token) {
        return members.getOrDefault(s(p, "member_id"), token);
    }

    private Member signedIn(Map<String, String> p, Member token) {
        return need(actor(p, token), "401", "请先登录");
    }

    private Member byUuid(Map<String, String> p) {
        return members.values().stream().filter(x -> x.uuid.equals(s(p, "uuid"))).findFirst().orElse(null);
    }

    private boolean isFollowing(Member m, String id) {
        return m != null && follows.getOrDefault(m.id, Set.of()).contains(id);
    }

    private List<Member> followers(String id) {
        return members.values().stream().filter(x -> isFollowing(x, id)).collect(Collectors.toList());
    }

    private <T> Map<String, Object> page(Map<String, String> p, List<T> all, java.util.function.Function<T, Map<String, Object>> json) {
        int page = Math.max(1, (int) number(p.getOrDefault("page", "1"), "参数错误"));
        int size = Math.max(1, (int) number(p.getOrDefault("page_size", "10"), "参数错误"));
        List<Map<String, Object>> list = all.stream().skip((long) (page - 1) * size).limit(size).map(json).collect(Collectors.toList());
        return obj("errno", "000", "errmsg", "获取成功", "result", obj("data", list, "meta", obj("total", all.size())));
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return env("000", msg, data);
    }

    private static Map<String, Object> env(String errno, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        return obj("errno", errno, "errmsg", msg, "result", result);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static <T> T need(T value, String errno, String msg) {
        if (value == null) throw new Fail(errno, msg);
        return value;
    }

    private static String s(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static double number(String v, String msg) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            throw new Fail("400", msg);
        }
    }

    private static double round1(double v) {
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number as a plain string: 170 → "170", 65.5 → "65.5". */
    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private String next(String kind) {
        return String.valueOf(seq.merge(kind, 1, Integer::sum));
    }
}
