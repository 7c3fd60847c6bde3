/*
 * Stand-in web host (not part of the app): one small HTTPS server on 127.0.0.1:443 that answers for the web hosts
 * the app reads (Instagram web and API, Facebook, TikTok, twdown.net, the Twitter pre-download API, the app's own
 * server, the media CDNs) in the shapes the app's parsers read, worked out from stubs/host/data/site.json.
 * Started by stubs/host/start.sh:  java StandInHost.java <dataDir> <keystore.p12> [storePassword]   (JDK 17 only)
 */
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInHost {
  static final String IG_CDN = "https://scontent.cdninstagram.com/v/", FB_VID = "https://video.xx.fbcdn.net/v/",
      FB_IMG = "https://scontent.xx.fbcdn.net/v/", TT_CDN = "https://v16-webapp.tiktok.com/v/",
      TW_VID = "https://video.twimg.com/v/", TW_IMG = "https://pbs.twimg.com/v/";
  // The query_hash values the app sends to /graphql/query/.
  static final String Q_TAG = "7dabc71d3e758b1ec19ffb85639e427b", Q_IGTV = "bc78b344a68ed16dd5d7f264681c4c76",
      Q_TRAY = "d4d88dc1500312af6f937f7b804c68c3", Q_REELS = "f455598773da838d763d2ebad0eb658b",
      Q_MEDIA = "552bb33f4e58c7805d13d4f95da7d3a1";
  static final int FEED_PAGE = 4;

  static Obj fbLogin;
  static List<Obj> igLogins;
  static List<Obj> users, posts, fbVideos, tiktoks, tweets;
  static final Set<String> known = new HashSet<>();
  static final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
  static Path outDir;

  public static void main(String[] a) throws Exception {
    Obj site = (Obj) Json.parse(Files.readString(Path.of(a[0], "site.json"))), ig = site.o("instagram"), fb = site.o("facebook");
    igLogins = ig.objs("logins"); fbLogin = fb.o("login");
    users = ig.objs("users"); posts = ig.objs("posts"); fbVideos = fb.objs("videos"); tiktoks = site.objs("tiktok"); tweets = site.objs("twitter");
    for (Obj u : users) {
      known.addAll(List.of(u.s("username"), u.s("pk")));
      for (Obj hl : u.objs("highlights")) known.add(hl.s("id"));
    }
    for (Obj p : posts) known.add(p.s("code"));
    for (Obj v : fbVideos) known.addAll(List.of(v.s("id"), v.s("page")));
    for (Obj t : tiktoks) known.add(t.s("id"));
    for (Obj t : tweets) known.add(t.s("id"));
    outDir = Path.of(a[1]).toAbsolutePath().getParent();

    char[] pass = (a.length > 2 ? a[2] : "changeit").toCharArray();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(a[1])) { ks.load(in, pass); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, pass);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    // The app server's test URL is plain http://test.server.example:88/zone/, so port 88 answers too.
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 88), 0);
    for (HttpServer s : List.of(https, http)) {
      s.createContext("/", StandInHost::handle);
      s.setExecutor(Executors.newFixedThreadPool(8));
      s.start();
    }
    System.out.println("stand-in host listening on 127.0.0.1:443 (https) and 127.0.0.1:88 (http)");
  }

  static void handle(HttpExchange x) {
    try {
      Req r = new Req(x);
      System.out.println(Instant.now() + " " + r.method + " " + r.host + x.getRequestURI());
      String h = r.host, p = r.path;
      if (p.contains("/1.0.1/")) appServer(r);
      else if (p.startsWith("/v/") || p.startsWith("/dash/")) media(r);
      else if (h.equals("instagram.com") || h.equals("facebook.com")) redirect(r, "https://www." + h + x.getRequestURI());
      else if (h.endsWith("instagram.com")) instagram(r);
      else if (h.endsWith("facebook.com")) facebook(r);
      else if (h.endsWith("tiktok.com")) tiktok(r);
      else if (h.equals("twdown.net")) twdown(r);
      else if (p.equals("/online/PreDownload.php")) twitterApi(r);
      else if (h.equals("docs.example")) html(r, 200, "<h1>Privacy policy</h1><p>Stand-in page of the app's documents host.</p>");
      else html(r, 404, "<h1>Not Found</h1>");
    } catch (Exception e) {
      e.printStackTrace();
      try { x.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
    } finally {
      x.close();
    }
  }

  // ------------------------------------------------------------ Instagram web (www.instagram.com)

  static void instagram(Req r) throws IOException {
    String[] seg = r.path.replaceAll("^/+|/+$", "").split("/+");
    if (r.path.equals("/accounts/login/")) { igLoginPage(r); return; }
    if (r.path.equals("/accounts/logout/") && r.method.equals("POST")) { // ends all of a user's sessions, as a log-out elsewhere does
      igLogouts.merge(r.form.getOrDefault("username", ""), 1, Integer::sum);
      html(r, 200, "<p>Logged out</p>");
      return;
    }
    if (r.host.startsWith("i.") && r.path.startsWith("/api/v1/")) { igApi(r); return; }
    if (r.path.equals("/graphql/query/")) { graphql(r); return; }
    if (r.path.equals("/web/search/topsearch/")) { json(r, 200, search(r.q.get("query"))); return; }
    Obj viewer = igViewer(r), u = user(seg[seg.length - 1]), post = post(seg[seg.length - 1]);
    boolean a1 = r.q.containsKey("__a");
    if (seg[0].isEmpty()) {
      if (viewer == null) igLoginPage(r);
      else html(r, 200, "<h1>Instagram</h1><p>Logged in as " + h(viewer.s("username")) + "</p>");
    } else if (seg.length == 2 && List.of("p", "reel", "tv").contains(seg[0]) && post != null) {
      if (a1) json(r, 200, m("graphql", m("shortcode_media", shortcodeMedia(post))));
      else html(r, 200, postPage(post, seg[0]));
    } else if (seg.length == 2 && seg[0].equals("stories") && u != null) {
      if (viewer == null) loginRedirect(r);
      else json(r, 200, m("user", m("id", u.s("pk"), "username", u.s("username"), "full_name", u.s("full_name"),
          "profile_pic_url", avatar(u), "is_private", u.b("is_private")), "highlight", null));
    } else if (seg.length == 1 && u != null) {
      if (a1) json(r, 200, m("logging_page_id", "profilePage_" + u.s("pk"), "graphql", m("user", graphUser(u, viewer))));
      else html(r, 200, "<html><head><meta property=\"og:title\" content=\"" + h(u.s("full_name")) + " (@" + h(u.s("username"))
          + ") • Instagram\"><meta property=\"og:image\" content=\"" + avatar(u) + "\"></head><body><h1>" + h(u.s("username"))
          + "</h1><p>" + h(u.s("biography")) + "</p></body></html>");
    } else if (a1) json(r, 404, m("message", "Page Not Found", "status", "fail"));
    else html(r, 404, "<html><head><title>Page Not Found • Instagram</title></head><body><h2>Sorry, this page isn't available.</h2></body></html>");
  }

  static void igLoginPage(Req r) throws IOException {
    String next = r.form.getOrDefault("next", r.q.getOrDefault("next", "/")), error = "";
    if (r.method.equals("POST")) {
      String name = r.form.get("username");
      Obj u = user(name);
      Obj login = igLogins.stream().filter(l -> l.s("username").equals(name)).findFirst().orElse(null);
      if (u != null && login != null && login.s("password").equals(r.form.get("password"))) {
        String attrs = "; Domain=.instagram.com; Path=/; Max-Age=31536000; Secure";
        r.x.getResponseHeaders().add("Set-Cookie", "sessionid=" + igSession(login) + attrs + "; HttpOnly");
        r.x.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + u.s("pk") + attrs);
        r.x.getResponseHeaders().add("Set-Cookie", "csrftoken=" + hash("csrf" + name).substring(0, 32) + attrs);
        redirect(r, "https://www.instagram.com" + (next.startsWith("/") ? next : "/"));
        return;
      }
      error = "<p id=\"slfErrorAlert\">" + (u == null ? "The username you entered doesn't belong to an account."
          : "Sorry, your password was incorrect.") + "</p>";
    }
    html(r, 200, "<html><head><title>Login • Instagram</title></head><body><form id=\"loginForm\" method=\"post\" action=\"/accounts/login/\">"
        + "<input type=\"hidden\" name=\"next\" value=\"" + h(next) + "\"><input type=\"text\" name=\"username\">"
        + "<input type=\"password\" name=\"password\"><button type=\"submit\">Log In</button>" + error + "</form></body></html>");
  }

  static final Map<String, Integer> igLogouts = new ConcurrentHashMap<>();

  /**
   * The same user name, password and log-out count always give the same sessionid. Logging in
   * twice therefore hands out one cookie, and only a POST to /accounts/logout/ changes it.
   * Instagram, by contrast, gives each login a session of its own.
   */
  static String igSession(Obj login) {
    return hash("ig:" + login.s("username") + ":" + login.s("password") + ":" + igLogouts.getOrDefault(login.s("username"), 0)).substring(0, 32);
  }

  static Obj igViewer(Req r) {
    return igLogins.stream().filter(l -> igSession(l).equals(r.cookies.get("sessionid"))).findFirst().map(l -> user(l.s("username"))).orElse(null);
  }

  static void loginRedirect(Req r) throws IOException {
    redirect(r, "https://" + r.host + "/accounts/login/?next=" + URLEncoder.encode(r.x.getRequestURI().toString(), UTF_8));
  }

  /** The post page: og: tags and both script forms PageParseObserver reads (__additionalDataLoaded first, then _sharedData). */
  static String postPage(Obj post, String kind) {
    Obj media = shortcodeMedia(post), owner = user(post.s("owner"));
    String code = post.s("code"), json = Json.write(m("graphql", m("shortcode_media", media)));
    return "<!DOCTYPE html><html><head><title>" + h(owner.s("full_name")) + " on Instagram</title>"
        + "<meta property=\"og:title\" content=\"" + h(owner.s("username") + " on Instagram: \u201c" + Objects.toString(post.s("caption"), "") + "\u201d")
        + "\"><meta property=\"og:image\" content=\"" + media.s("display_url") + "\">"
        + (media.b("is_video") ? "<meta property=\"og:video\" content=\"" + media.s("video_url") + "\">" : "") + "</head><body>\n"
        + "<script type=\"text/javascript\">window.__additionalDataLoaded('/" + kind + "/" + code + "/'," + json + ");</script>\n"
        + "<script type=\"text/javascript\">window._sharedData = {\"entry_data\":{\"PostPage\":[" + json + "]}};</script>\n</body></html>";
  }

  // ------------------------------------------------------------ Instagram GraphQL

  static void graphql(Req r) throws IOException {
    String raw = r.q.getOrDefault("variables", "").trim();
    Obj vars = raw.startsWith("{") ? (Obj) Json.parse(raw) : m("id", raw);
    int first = (int) (vars.get("first") == null ? 12 : vars.n("first"));
    String after = vars.s("after");
    Object data;
    switch (r.q.getOrDefault("query_hash", "")) {
      case Q_TAG -> {
        String tag = Objects.toString(vars.s("tag_name"), "").toLowerCase();
        List<Obj> tagged = tagged(tag);
        data = m("hashtag", tagged.isEmpty() ? null : m("id", tagId(tag), "name", tag, "allow_following", true, "is_following", false,
            "is_top_media_only", false, "profile_pic_url", img("p_" + tagged.get(0).s("code")),
            "edge_hashtag_to_media", page(nodes(tagged), first, after),
            "edge_hashtag_to_top_posts", page(nodes(tagged), 3, null),
            "edge_hashtag_to_content_advisory", m("count", 0, "edges", List.of()), "edge_hashtag_to_null_state", m("edges", List.of())));
      }
      case Q_IGTV -> {
        Obj u = userByPk(vars.s("id"));
        data = m("user", u == null ? null : m("edge_felix_video_timeline", page(nodes(postsOf(u, "igtv")), first, after)));
      }
      case Q_TRAY -> {
        Obj u = userByPk(vars.s("user_id"));
        List<Obj> tray = new ArrayList<>();
        if (u != null) for (Obj hl : u.objs("highlights"))
          tray.add(m("node", m("__typename", "GraphHighlightReel", "id", hl.s("id"), "title", hl.s("title"),
              "cover_media", m("thumbnail_src", img("h_" + hl.s("id") + "_0")), "cover_media_cropped_thumbnail", m("url", img("h_" + hl.s("id") + "_0")),
              "owner", m("id", u.s("pk"), "username", u.s("username"), "profile_pic_url", avatar(u)))));
        data = m("user", u == null ? null : m("has_public_story", !items(u, null).isEmpty(), "edge_highlight_reels", m("edges", tray)));
      }
      case Q_REELS -> {
        if (igViewer(r) == null) { loginRedirect(r); return; }
        List<Obj> reels = new ArrayList<>();
        for (Object id : vars.list("reel_ids")) {
          Obj u = userByPk(String.valueOf(id));
          if (u != null && !items(u, null).isEmpty()) reels.add(graphReel(u, null));
        }
        List<Object> hls = vars.list("highlight_reel_ids");
        if (vars.containsKey("id")) hls.add(vars.s("id").replace("highlight:", ""));
        for (Object id : hls) for (Obj u : users) for (Obj hl : u.objs("highlights")) if (hl.s("id").equals(String.valueOf(id))) reels.add(graphReel(u, hl));
        data = m("reels_media", reels);
      }
      case Q_MEDIA -> {
        Obj post = post(vars.s("shortcode"));
        data = m("shortcode_media", post == null ? null : shortcodeMedia(post));
      }
      default -> { json(r, 400, m("message", "query_hash not found", "status", "fail")); return; }
    }
    json(r, 200, m("data", data, "status", "ok"));
  }

  static Obj graphReel(Obj u, Obj hl) {
    List<Obj> out = new ArrayList<>();
    for (Obj it : items(u, hl)) {
      boolean video = it.b("video");
      String name = it.s("name");
      Obj item = m("__typename", video ? "GraphStoryVideo" : "GraphStoryImage", "id", it.s("id"), "display_url", img(name), "is_video", video,
          "taken_at_timestamp", it.n("taken_at"), "expiring_at_timestamp", it.n("taken_at") + 86400,
          "owner", m("id", u.s("pk"), "username", u.s("username"), "profile_pic_url", avatar(u)));
      if (video) item.putAll(m("video_duration", 1.0, "video_resources", List.of(m("src", vid(name), "config_width", 320,
          "config_height", 568, "mime_type", "video/mp4; codecs=\"avc1.42E01E\"", "profile", "BASELINE"))));
      out.add(item);
    }
    return m("__typename", hl == null ? "GraphReel" : "GraphHighlightReel", "id", hl == null ? u.s("pk") : hl.s("id"), "latest_reel_media", latest(u),
        "owner", m("id", u.s("pk"), "username", u.s("username"), "profile_pic_url", avatar(u)), "items", out);
  }

  static Obj graphUser(Obj u, Obj viewer) {
    boolean self = viewer == u;
    List<Obj> timeline = postsOf(u, null), saved = new ArrayList<>();
    timeline.removeIf(p -> p.s("kind").equals("igtv"));
    for (Object code : self ? u.list("saved") : List.of()) saved.add(post(String.valueOf(code)));
    Obj hidden = page(List.of(), 12, null);
    hidden.put("count", timeline.size());
    return m("id", u.s("pk"), "username", u.s("username"), "full_name", u.s("full_name"), "biography", u.s("biography"),
        "is_private", u.b("is_private"), "is_verified", false, "profile_pic_url", avatar(u), "profile_pic_url_hd", avatar(u),
        "edge_followed_by", m("count", followers(u)), "edge_follow", m("count", u.list("following").size()),
        "followed_by_viewer", follows(viewer, u), "highlight_reel_count", u.objs("highlights").size(),
        "edge_owner_to_timeline_media", canSee(viewer, u) ? page(nodes(timeline), 12, null) : hidden,
        "edge_felix_video_timeline", page(canSee(viewer, u) ? nodes(postsOf(u, "igtv")) : List.of(), 12, null),
        "edge_saved_media", page(nodes(saved), 12, null), "edge_media_collections", page(List.of(), 12, null));
  }

  /** One post as GraphQL's shortcode_media: the list node plus the owner's details. */
  static Obj shortcodeMedia(Obj post) {
    Obj n = node(post), owner = user(post.s("owner"));
    n.put("owner", m("id", owner.s("pk"), "username", owner.s("username"), "full_name", owner.s("full_name"),
        "profile_pic_url", avatar(owner), "is_private", owner.b("is_private"), "is_verified", false));
    return n;
  }

  static Obj node(Obj post) {
    String kind = post.s("kind"), code = post.s("code"), caption = post.s("caption");
    boolean video = isVideo(kind);
    Obj n = m("__typename", kind.equals("carousel") ? "GraphSidecar" : video ? "GraphVideo" : "GraphImage",
        "id", String.valueOf(postId(code)), "shortcode", code, "display_url", img("p_" + code), "thumbnail_src", img("p_" + code),
        "dimensions", m("height", video ? 568 : 320, "width", 320), "is_video", video, "taken_at_timestamp", post.n("taken_at"),
        "product_type", kind.equals("igtv") ? "igtv" : kind.equals("reel") ? "clips" : "feed", "title", post.s("title"),
        "edge_media_to_caption", m("edges", caption == null ? List.of() : List.of(m("node", m("text", caption)))),
        "edge_media_preview_like", m("count", likes(code)), "owner", m("id", user(post.s("owner")).s("pk"), "username", post.s("owner")));
    if (video) n.putAll(m("video_url", vid("p_" + code), "video_duration", 1.0));
    if (kind.equals("carousel")) {
      List<Obj> children = new ArrayList<>();
      List<Object> kids = post.list("children");
      for (int i = 0; i < kids.size(); i++) {
        boolean v = isVideo(String.valueOf(kids.get(i)));
        Obj c = m("__typename", v ? "GraphVideo" : "GraphImage", "id", String.valueOf(postId(code) + i + 1), "shortcode", code,
            "display_url", img("p_" + code + "_" + i), "is_video", v, "dimensions", m("height", v ? 568 : 320, "width", 320));
        if (v) c.put("video_url", vid("p_" + code + "_" + i));
        children.add(m("node", c));
      }
      n.put("edge_sidecar_to_children", m("edges", children));
    }
    return n;
  }

  static List<Obj> nodes(List<Obj> ps) {
    List<Obj> out = new ArrayList<>();
    for (Obj p : ps) out.add(node(p));
    return out;
  }

  /** GraphQL paging: "first" is the page size, "after" the end_cursor of the page before (here the offset). */
  static Obj page(List<Obj> nodes, int first, String after) {
    int from = after == null || !after.matches("\\d{1,6}") ? 0 : Math.min(Integer.parseInt(after), nodes.size());
    int to = Math.min(nodes.size(), from + Math.max(first, 1));
    List<Obj> edges = new ArrayList<>();
    for (Obj n : nodes.subList(from, to)) edges.add(m("node", n));
    return m("count", nodes.size(), "page_info", m("has_next_page", to < nodes.size(), "end_cursor", to < nodes.size() ? String.valueOf(to) : null),
        "edges", edges);
  }

  // ------------------------------------------------------------ Instagram private API (i.instagram.com/api/v1/)

  static void igApi(Req r) throws IOException {
    Obj viewer = igViewer(r);
    if (viewer == null) { loginRedirect(r); return; }
    Matcher mt = Pattern.compile("/api/v1/(feed/user|users|friendships)/(\\d+)/(info/|following/)?").matcher(r.path);
    Obj u = mt.matches() ? userByPk(mt.group(2)) : null;
    if (mt.matches() && u == null) json(r, 404, m("message", "User not found", "status", "fail"));
    else if (mt.matches() && !mt.group(1).equals("users") && !canSee(viewer, u)) json(r, 400, m("message", "Not authorized to view user", "status", "fail"));
    else if (mt.matches() && mt.group(1).equals("feed/user")) {
      List<Obj> ps = postsOf(u, null), items = new ArrayList<>();
      String maxId = r.q.get("max_id");
      int from = 0;
      for (int i = 0; i < ps.size(); i++) if (feedId(ps.get(i)).equals(maxId)) from = i + 1;
      int to = Math.min(ps.size(), from + FEED_PAGE);
      for (Obj p : ps.subList(from, to)) items.add(feedItem(p));
      json(r, 200, m("items", items, "num_results", items.size(), "more_available", to < ps.size(),
          "next_max_id", to < ps.size() ? feedId(ps.get(to - 1)) : null, "status", "ok"));
    } else if (mt.matches() && mt.group(1).equals("users")) {
      Obj info = apiUser(u);
      info.putAll(m("media_count", postsOf(u, null).size(), "follower_count", followers(u), "following_count", u.list("following").size(),
          "biography", u.s("biography"), "total_igtv_videos", postsOf(u, "igtv").size(), "has_highlight_reels", !u.objs("highlights").isEmpty(),
          "hd_profile_pic_url_info", m("url", avatar(u), "width", 320, "height", 320),
          "hd_profile_pic_versions", List.of(m("width", 320, "height", 320, "url", avatar(u)))));
      json(r, 200, m("user", info, "status", "ok"));
    } else if (mt.matches()) {
      List<Obj> out = new ArrayList<>();
      for (Object name : u.list("following")) if (user(String.valueOf(name)) != null) out.add(apiUser(user(String.valueOf(name))));
      json(r, 200, m("users", out, "big_list", false, "page_size", 200, "next_max_id", null, "status", "ok"));
    } else if (r.path.equals("/api/v1/feed/reels_tray/")) {
      List<Obj> tray = new ArrayList<>();
      for (Object name : viewer.list("following")) {
        Obj f = user(String.valueOf(name));
        if (f != null && !items(f, null).isEmpty()) tray.add(m("id", Long.parseLong(f.s("pk")), "latest_reel_media", latest(f),
            "expiring_at", latest(f) + 86400, "seen", 0, "reel_type", "user_reel", "media_count", items(f, null).size(),
            "ranked_position", tray.size() + 1, "user", apiUser(f)));
      }
      json(r, 200, m("tray", tray, "status", "ok"));
    } else if (r.path.equals("/api/v1/feed/reels_media/")) {
      List<Obj> reels = new ArrayList<>();
      Obj byId = new Obj();
      for (String id : r.q.getOrDefault("reel_ids", "").split(",")) {
        Obj reel = apiReel(id.trim());
        if (reel != null) { reels.add(reel); byId.put(id.trim(), reel); }
      }
      json(r, 200, m("reels_media", reels, "reels", byId, "status", "ok"));
    } else json(r, 404, m("message", "Page Not Found", "status", "fail"));
  }

  /** reel_ids entries: a user's pk (current stories) or "highlight:{id}". */
  static Obj apiReel(String id) {
    for (Obj u : users) {
      List<Obj> its = id.equals(u.s("pk")) ? items(u, null) : null;
      for (Obj hl : u.objs("highlights")) if (id.equals("highlight:" + hl.s("id"))) its = items(u, hl);
      if (its == null || its.isEmpty()) continue;
      List<Obj> out = new ArrayList<>();
      for (Obj it : its) {
        boolean video = it.b("video");
        Obj item = m("taken_at", it.n("taken_at"), "pk", it.s("id"), "id", it.s("id") + "_" + u.s("pk"), "media_type", video ? 2 : 1,
            "expiring_at", it.n("taken_at") + 86400, "original_width", 320, "original_height", 568,
            "image_versions2", candidates(img(it.s("name")), 568), "user", apiUser(u));
        if (video) item.putAll(m("video_versions", videoVersions(vid(it.s("name"))), "video_duration", 1.0, "has_audio", true));
        out.add(item);
      }
      return m("id", id.startsWith("highlight:") ? id : Long.valueOf(id), "latest_reel_media", latest(u), "seen", 0,
          "reel_type", id.startsWith("highlight:") ? "highlight_reel" : "user_reel", "user", apiUser(u), "items", out, "media_count", out.size());
    }
    return null;
  }

  static Obj feedItem(Obj post) {
    String kind = post.s("kind"), code = post.s("code"), owner = user(post.s("owner")).s("pk");
    boolean video = isVideo(kind);
    Obj it = m("taken_at", post.n("taken_at"), "pk", postId(code), "id", feedId(post), "code", code, "media_type", kind.equals("carousel") ? 8 : video ? 2 : 1,
        "original_width", 320, "original_height", video ? 568 : 320, "user", apiUser(user(post.s("owner"))),
        "caption", post.s("caption") == null ? null : m("pk", postId(code) + 99, "user_id", Long.parseLong(owner), "text", post.s("caption"),
            "user", apiUser(user(post.s("owner")))));
    if (!kind.equals("carousel")) it.put("image_versions2", candidates(img("p_" + code), video ? 568 : 320));
    if (video) it.putAll(m("video_versions", videoVersions(vid("p_" + code)), "video_duration", 1.0, "has_audio", true));
    if (kind.equals("carousel")) {
      List<Obj> cm = new ArrayList<>();
      List<Object> kids = post.list("children");
      for (int i = 0; i < kids.size(); i++) {
        boolean v = isVideo(String.valueOf(kids.get(i)));
        Obj c = m("id", (postId(code) + i + 1) + "_" + owner, "pk", postId(code) + i + 1, "media_type", v ? 2 : 1, "carousel_parent_id", feedId(post),
            "original_width", 320, "original_height", v ? 568 : 320, "image_versions2", candidates(img("p_" + code + "_" + i), v ? 568 : 320));
        if (v) c.putAll(m("video_versions", videoVersions(vid("p_" + code + "_" + i)), "video_duration", 1.0));
        cm.add(c);
      }
      it.putAll(m("carousel_media_count", cm.size(), "carousel_media", cm));
    }
    return it;
  }

  static Obj apiUser(Obj u) {
    return m("pk", Long.parseLong(u.s("pk")), "username", u.s("username"), "full_name", u.s("full_name"), "is_private", u.b("is_private"),
        "profile_pic_url", avatar(u), "is_verified", false, "latest_reel_media", latest(u));
  }

  static Obj candidates(String url, int h) { return m("candidates", List.of(m("width", 320, "height", h, "url", url))); }

  static List<Obj> videoVersions(String url) { return List.of(m("type", 101, "width", 320, "height", 568, "url", url, "id", hash(url).substring(0, 12))); }

  /** topsearch: users whose user name or full name, and hashtags (from the captions) whose name, hold the query. */
  static Obj search(String query) {
    String q = Objects.toString(query, "").trim().toLowerCase().replaceFirst("^[#@]", "");
    List<Obj> us = new ArrayList<>(), tags = new ArrayList<>();
    Set<String> all = new TreeSet<>();
    for (Obj p : posts) all.addAll(tagsOf(p.s("caption")));
    if (!q.isEmpty()) {
      for (Obj u : users)
        if (u.s("username").contains(q) || u.s("full_name").toLowerCase().contains(q)) us.add(m("position", us.size(), "user", apiUser(u)));
      for (String tag : all) {
        List<Obj> tagged = tagged(tag);
        if (tag.contains(q)) tags.add(m("position", tags.size(), "hashtag", m("id", tagId(tag), "name", tag, "media_count", tagged.size(),
            "profile_pic_url", img("p_" + tagged.get(0).s("code")), "use_default_avatar", false, "search_result_subtitle", tagged.size() + " posts")));
      }
    }
    return m("users", us, "places", List.of(), "hashtags", tags, "has_more", false, "status", "ok");
  }

  static List<String> tagsOf(String text) {
    List<String> out = new ArrayList<>();
    for (Matcher mt = Pattern.compile("#(\\w+)").matcher(Objects.toString(text, "")); mt.find(); ) out.add(mt.group(1).toLowerCase());
    return out;
  }

  static List<Obj> tagged(String tag) {
    List<Obj> out = new ArrayList<>(posts);
    out.removeIf(p -> !tagsOf(p.s("caption")).contains(tag));
    out.sort((x, y) -> Long.compare(y.n("taken_at"), x.n("taken_at")));
    return out;
  }

  static String tagId(String tag) { return String.valueOf(17843000000000000L + (tag.hashCode() & 0xfffffff)); }

  // ------------------------------------------------------------ Instagram data helpers

  static Obj user(String name) { return users.stream().filter(u -> u.s("username").equals(name)).findFirst().orElse(null); }
  static Obj userByPk(String pk) { return users.stream().filter(u -> u.s("pk").equals(pk)).findFirst().orElse(null); }
  static Obj post(String code) { return posts.stream().filter(p -> p.s("code").equals(code)).findFirst().orElse(null); }

  /** The user's posts, newest first; kind null = all kinds. */
  static List<Obj> postsOf(Obj u, String kind) {
    List<Obj> out = new ArrayList<>(posts);
    out.removeIf(p -> !p.s("owner").equals(u.s("username")) || kind != null && !kind.equals(p.s("kind")));
    out.sort((x, y) -> Long.compare(y.n("taken_at"), x.n("taken_at")));
    return out;
  }

  /** Story items of a highlight, or (hl null) the user's stories younger than a day; ids, file names and times worked out here. */
  static List<Obj> items(Obj u, Obj hl) {
    List<Obj> in = hl == null ? u.objs("stories") : hl.objs("items"), out = new ArrayList<>();
    long now = System.currentTimeMillis() / 1000, base = hl == null ? 2700000000000000000L + u.n("pk") * 100
        : 2800000000000000000L + Long.parseLong(hl.s("id").substring(hl.s("id").length() - 6)) * 100;
    for (int i = 0; i < in.size(); i++)
      if (hl != null || in.get(i).n("hours_ago") < 24)
        out.add(m("id", String.valueOf(base + i), "name", (hl == null ? "s_" + u.s("pk") : "h_" + hl.s("id")) + "_" + i, "video", in.get(i).b("video"),
            "taken_at", hl == null ? now - in.get(i).n("hours_ago") * 3600 : 1630000000L + i * 3600));
    return out;
  }

  static long latest(Obj u) { return items(u, null).stream().mapToLong(it -> it.n("taken_at")).max().orElse(0); }
  static int followers(Obj u) { return (int) users.stream().filter(o -> follows(o, u)).count(); }
  static boolean follows(Obj a, Obj b) { return a != null && a.list("following").contains(b.s("username")); }
  static boolean canSee(Obj viewer, Obj u) { return viewer == u || !u.b("is_private") || follows(viewer, u); }
  static boolean isVideo(String kind) { return List.of("video", "igtv", "reel").contains(kind); }
  static long postId(String code) { return 2600000000000000000L + (code.hashCode() & 0xffffffL) * 1000; }
  static String feedId(Obj p) { return postId(p.s("code")) + "_" + user(p.s("owner")).s("pk"); }
  static int likes(String code) { return 10 + (code.hashCode() & 0x3ff); }
  static String avatar(Obj u) { return img("u_" + u.s("username")); }
  static String img(String name) { return IG_CDN + name + ".jpg"; }
  static String vid(String name) { return IG_CDN + name + ".mp4"; }

  // ------------------------------------------------------------ Facebook (m. and www.)

  static void facebook(Req r) throws IOException {
    String[] seg = r.path.replaceAll("^/+|/+$", "").split("/+");
    if (r.path.equals("/login/") || r.path.equals("/login.php")) { fbLoginPage(r); return; }
    if (seg[0].isEmpty()) {
      if (!fbSession().equals(r.cookies.get("xs")) || !fbLogin.s("c_user").equals(r.cookies.get("c_user"))) { redirect(r, "https://" + r.host + "/login/"); return; }
      StringBuilder feed = new StringBuilder();
      for (Obj v : fbVideos) feed.append(fbStory(v));
      html(r, 200, "<html><head><title>Facebook</title></head><body><div id=\"viewport\">" + feed + "</div></body></html>");
      return;
    }
    String id = r.q.getOrDefault("v", r.q.getOrDefault("story_fbid", seg.length >= 3 && seg[1].equals("videos") ? seg[seg.length - 1] : ""));
    Obj v = fbVideos.stream().filter(f -> f.s("id").equals(id)).findFirst().orElse(null);
    if (v == null) { html(r, 404, "<html><body><h2>This content isn't available right now</h2></body></html>"); return; }
    String hd = FB_VID + "f_" + id + "_hd.mp4", sd = FB_VID + "f_" + id + "_sd.mp4";
    html(r, 200, "<html><head><title>" + h(v.s("author")) + "</title><meta name=\"description\" content=\"" + h(v.s("text")) + "\">"
        + "<meta property=\"og:image\" content=\"" + FB_IMG + "f_" + id + "_thumb.jpg\">"
        + (v.b("live") ? "</head><body>" + fbStory(v) : "<meta property=\"og:video\" content=\"" + sd + "\"></head><body>" + fbStory(v)
        + "<script>requireLazy([\"VideoPlayer\"],function(p){p.init({videoData:[{video_id:\"" + id + "\",hd_src:\"" + hd + "\",sd_src:\"" + sd + "\"}]});});</script>"
        + "<script type=\"application/json\">{\"video\":{\"id\":\"" + id + "\",\"playable_url\":\"" + sd.replace("/", "\\/")
        + "\",\"playable_url_quality_hd\":\"" + hd.replace("/", "\\/") + "\"}}</script>") + "</body></html>");
  }

  /** One feed story with an inline video, marked up as m.facebook.com does (data-sigil, data-store, data-ft). */
  static String fbStory(Obj v) {
    String id = v.s("id");
    Obj store = m("videoID", id, "src", v.b("live") ? "https://video.xx.fbcdn.net/dash/" + id + ".mpd" : FB_VID + "f_" + id + "_sd.mp4",
        "type", "video", "dashManifest", mpd(id, v.b("live")));
    return "<article><div class=\"story_body_container\"><header><i class=\"img profpic\" style=\"background-image: url('" + FB_IMG + "fa_" + v.s("page")
        + ".jpg');\"></i><strong>" + h(v.s("author")) + "</strong></header><div data-ft='{\"tn\":\"*s\"}'><p>" + h(v.s("text"))
        + "</p></div><div data-sigil=\"inlineVideo\" data-store=\"" + h(Json.write(store)) + "\"><i style=\"background-image: url('"
        + FB_IMG + "f_" + id + "_thumb.jpg');\"></i><div class=\"_1o0y\" style=\"display:none\">Play</div></div></div></article>\n";
  }

  static String mpd(String id, boolean live) {
    String v = FB_VID + "f_" + id, rep = "<Representation bandwidth=\"100000\" mimeType=\"";
    return "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"" + (live ? "dynamic" : "static")
        + "\" mediaPresentationDuration=\"PT1S\" minBufferTime=\"PT1S\"><Period><AdaptationSet contentType=\"video\">"
        + rep + "video/mp4\" FBQualityLabel=\"720p\" width=\"720\" height=\"1280\"><BaseURL>" + v + "_720.mp4</BaseURL></Representation>"
        + rep + "video/mp4\" FBQualityLabel=\"360p\" width=\"360\" height=\"640\"><BaseURL>" + v + "_360.mp4</BaseURL></Representation>"
        + "</AdaptationSet><AdaptationSet contentType=\"audio\">" + rep + "audio/mp4\"><BaseURL>" + v + "_audio.mp4</BaseURL></Representation>"
        + "</AdaptationSet></Period></MPD>";
  }

  /**
   * xs depends only on the single account's email and password, so every Facebook login here gets
   * the same cookie and no route ends it. Facebook, by contrast, issues a new session at each
   * login.
   */
  static String fbSession() { return hash("fb:" + fbLogin.s("email") + ":" + fbLogin.s("password")).substring(0, 24); }

  static void fbLoginPage(Req r) throws IOException {
    String error = "";
    if (r.method.equals("POST")) {
      if (fbLogin.s("email").equalsIgnoreCase(r.form.getOrDefault("email", "")) && fbLogin.s("password").equals(r.form.get("pass"))) {
        String attrs = "; Domain=.facebook.com; Path=/; Max-Age=31536000; Secure";
        r.x.getResponseHeaders().add("Set-Cookie", "c_user=" + fbLogin.s("c_user") + attrs);
        r.x.getResponseHeaders().add("Set-Cookie", "xs=" + fbSession() + attrs + "; HttpOnly");
        redirect(r, "https://" + r.host + "/");
        return;
      }
      error = "<div id=\"login_error\">The password that you've entered is incorrect.</div>";
    }
    html(r, 200, "<html><head><title>Log in to Facebook</title></head><body>" + error + "<form id=\"login_form\" method=\"post\" action=\"/login/\">"
        + "<input type=\"email\" name=\"email\"><input type=\"password\" name=\"pass\"><button type=\"submit\" name=\"login\">Log In</button></form></body></html>");
  }

  // ------------------------------------------------------------ TikTok, Twitter (pre-download API and twdown.net)

  static void tiktok(Req r) throws IOException {
    for (Obj t : tiktoks) {
      String id = t.s("id"), thumb = TT_CDN + "t_" + id + ".jpg";
      if (r.host.startsWith("vm.") && r.path.replaceAll("/$", "").equals("/" + t.s("short"))) { redirect(r, "https://www.tiktok.com/@" + t.s("user") + "/video/" + id); return; }
      if (!r.path.matches("/@" + Pattern.quote(t.s("user")) + "/video/" + id + "/?")) continue;
      Obj ld = m("@context", "https://schema.org/", "@type", "VideoObject", "name", t.s("desc"), "description", t.s("desc"),
          "thumbnailUrl", List.of(thumb), "contentUrl", TT_CDN + "t_" + id + ".mp4", "creator", m("@type", "Person", "name", t.s("name"), "alternateName", t.s("user")));
      html(r, 200, "<html><head><title>" + h(t.s("desc")) + " | TikTok</title><meta property=\"og:title\" content=\"" + h(t.s("name") + " (@" + t.s("user") + ") on TikTok")
          + "\"><meta property=\"og:description\" content=\"" + h(t.s("desc")) + "\"><meta property=\"og:image\" content=\"" + thumb + "\">"
          + "<script type=\"application/ld+json\" id=\"videoObject\">" + Json.write(ld) + "</script></head><body></body></html>");
      return;
    }
    html(r, 404, "<html><head><title>Couldn't find this video | TikTok</title></head><body></body></html>");
  }

  static Obj tweet(String url) {
    Matcher mt = Pattern.compile("/status(?:es)?/(\\d+)").matcher(Objects.toString(url, ""));
    return mt.find() ? tweets.stream().filter(t -> t.s("id").equals(mt.group(1))).findFirst().orElse(null) : null;
  }

  /** The pre-download API the Twitter branch asks first (on the host the app names: downloads.example). */
  static void twitterApi(Req r) throws IOException {
    Obj t = tweet(r.q.get("url"));
    if (t == null) json(r, 200, m("Result", "Error", "Msg", "Video not found"));
    else json(r, 200, m("Result", "OK", "Id", t.s("id"), "SongName", t.s("text"), "Image", TW_IMG + "x_" + t.s("id") + ".jpg",
        "FlvUrl", TW_VID + "x_" + t.s("id") + "_720.mp4"));
  }

  static void twdown(Req r) throws IOException {
    Obj t = r.method.equals("POST") && r.path.equals("/download.php") ? tweet(r.form.get("URL")) : null;
    String id = t == null ? "" : t.s("id"), out = t == null ? (r.method.equals("POST") ? "<div class=\"alert\">Error: video not found.</div>" : "")
        : "<div class=\"container\"><img class=\"img-thumbnail\" src=\"" + TW_IMG + "x_" + id + ".jpg\"><div style=\"overflow-wrap: break-word;\"><h4><strong>"
        + h(t.s("name")) + "</strong></h4><p>" + h(t.s("text")) + " https://t.co/" + id.substring(id.length() - 6) + "</p></div><table>"
        + "<tr><td>720p</td><td><a download href=\"" + TW_VID + "x_" + id + "_720.mp4\">Download</a></td></tr>"
        + "<tr><td>360p</td><td><a download href=\"" + TW_VID + "x_" + id + "_360.mp4\">Download</a></td></tr></table></div>";
    html(r, 200, "<html><body><h1>Twitter Video Downloader</h1><form method=\"post\" action=\"download.php\"><input type=\"text\" name=\"URL\">"
        + "<button type=\"submit\">Download</button></form>" + out + "</body></html>");
  }

  // ------------------------------------------------------------ the app's own server

  /** {server}1.0.1{actionId}: a POST of an encrypted body, answered in plain JSON with actionId and retCode (1 = done). */
  static void appServer(Req r) throws IOException {
    String action = r.path.substring(r.path.indexOf("/1.0.1/") + 6);
    boolean sent = r.method.equals("POST") && r.body.length > 0;
    if (action.equals("/downloader/sendMail.html")) {
      if (sent) Files.writeString(outDir.resolve("mail.log"), Instant.now() + " sendMail: " + r.body.length + " encrypted bytes via " + r.host + "\n",
          StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      json(r, 200, m("actionId", action, "retCode", sent ? "1" : "0", "msg", sent ? "mail sent" : "empty request"));
    } else if (action.equals("/shuffleClient/getShuffleInfo.htm"))
      json(r, 200, m("actionId", action, "retCode", sent ? "1" : "0", "homeScreenSuportAdChannelsList", List.of(), "mystudiochannellist", List.of()));
    else json(r, 404, m("actionId", action, "retCode", "0", "msg", "unknown action"));
  }

  // ------------------------------------------------------------ media files (made here, never downloaded)

  /** /v/{prefix}_{key}[_n].jpg|mp4 for a key the data knows, /dash/{fbVideoId}.mpd; with Range and HEAD. */
  static void media(Req r) throws IOException {
    String file = r.path.substring(r.path.lastIndexOf('/') + 1), name = file.replaceFirst("\\.\\w+$", ""), key = name.substring(name.indexOf('_') + 1);
    byte[] body;
    Obj post = post(key.replaceFirst("_\\d+$", "")); // a post's "bytes" set its video's size
    if (r.path.startsWith("/dash/") && file.endsWith(".mpd") && known.contains(name))
      body = mpd(name, fbVideos.stream().anyMatch(v -> v.s("id").equals(name) && v.b("live"))).getBytes(UTF_8);
    else if (known.stream().noneMatch(k -> key.equals(k) || key.startsWith(k + "_")) || !file.matches(".*\\.(jpg|mp4)")) { html(r, 404, "Not Found"); return; }
    else body = mediaCache.computeIfAbsent(file, f -> f.endsWith(".jpg") ? jpeg(f) : post != null && post.n("bytes") > 0 ? Arrays.copyOf(mp4(f), (int) post.n("bytes")) : mp4(f));
    String type = file.endsWith(".jpg") ? "image/jpeg" : file.endsWith(".mp4") ? "video/mp4" : "application/dash+xml";
    r.x.getResponseHeaders().set("Accept-Ranges", "bytes");
    // Only a single range of the form bytes=from- or bytes=from-to is read. A suffix range such as
    // bytes=-500, or a list of ranges, does not match and gets the whole file with 200. Servers
    // that follow the HTTP range standard can answer those with 206.
    Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(Objects.toString(r.x.getRequestHeaders().getFirst("Range"), ""));
    if (!range.matches()) { send(r, 200, type, body); return; }
    int from = Integer.parseInt(range.group(1)), to = range.group(2).isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(range.group(2)));
    r.x.getResponseHeaders().set("Content-Range", from < body.length ? "bytes " + from + "-" + to + "/" + body.length : "bytes */" + body.length);
    send(r, from < body.length ? 206 : 416, type, from < body.length ? Arrays.copyOfRange(body, from, to + 1) : new byte[0]);
  }

  /** A small JPEG whose colours follow from its name. */
  static byte[] jpeg(String name) {
    BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = im.createGraphics();
    g.setColor(new Color(name.hashCode() & 0xffffff));
    g.fillRect(0, 0, 64, 64);
    g.setColor(new Color(~name.hashCode() & 0xffffff));
    g.fillOval(16, 16, 32, 32);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try { ImageIO.write(im, "jpg", out); } catch (IOException e) { throw new UncheckedIOException(e); }
    return out.toByteArray();
  }

  /** A tiny ISO MP4: ftyp, moov holding a 30-second mvhd, and a free box naming the file. */
  static byte[] mp4(String name) {
    byte[] tag = name.getBytes(UTF_8);
    ByteBuffer b = ByteBuffer.allocate(24 + 116 + 8 + tag.length);
    b.putInt(24).put("ftypisom".getBytes(UTF_8)).putInt(0x200).put("isommp41".getBytes(UTF_8));
    b.putInt(116).put("moov".getBytes(UTF_8)).putInt(108).put("mvhd".getBytes(UTF_8)).putInt(0).putInt(0).putInt(0)
        .putInt(1000).putInt(30000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
    for (int v : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(v);
    b.put(new byte[24]).putInt(2).putInt(8 + tag.length).put("free".getBytes(UTF_8)).put(tag);
    return b.array();
  }

  // ------------------------------------------------------------ HTTP plumbing

  static final class Req {
    final HttpExchange x;
    final String host, path, method;
    final Map<String, String> q, form, cookies = new HashMap<>();
    final byte[] body;

    Req(HttpExchange x) throws IOException {
      this.x = x;
      method = x.getRequestMethod();
      host = Objects.toString(x.getRequestHeaders().getFirst("Host"), "").replaceFirst(":\\d+$", "").toLowerCase();
      path = x.getRequestURI().getPath();
      q = params(x.getRequestURI().getRawQuery());
      body = x.getRequestBody().readAllBytes();
      form = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")
          ? params(new String(body, UTF_8)) : Map.of();
      for (String c : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
        for (String kv : c.split(";")) if (kv.indexOf('=') > 0) cookies.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
    }
  }

  static Map<String, String> params(String raw) {
    Map<String, String> out = new LinkedHashMap<>();
    for (String kv : Objects.toString(raw, "").split("&")) {
      int e = kv.indexOf('=');
      if (!kv.isEmpty()) out.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
    }
    return out;
  }

  static void send(Req r, int code, String type, byte[] body, String... headers) throws IOException {
    Headers h = r.x.getResponseHeaders();
    h.set("Content-Type", type);
    for (int i = 0; i + 1 < headers.length; i += 2) h.add(headers[i], headers[i + 1]);
    if (r.method.equals("HEAD")) { h.set("Content-Length", String.valueOf(body.length)); r.x.sendResponseHeaders(code, -1); return; }
    r.x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    for (int i = 0; i < body.length; i += 1 << 16) { // a large body comes slowly, as over a phone's network
      r.x.getResponseBody().write(body, i, Math.min(1 << 16, body.length - i));
      if (body.length > 1 << 20) try { Thread.sleep(100); } catch (InterruptedException e) { return; }
    }
  }

  static void json(Req r, int code, Object o) throws IOException { send(r, code, "application/json; charset=utf-8", Json.write(o).getBytes(UTF_8)); }
  static void html(Req r, int code, String s) throws IOException { send(r, code, "text/html; charset=utf-8", s.getBytes(UTF_8)); }
  static void redirect(Req r, String to) throws IOException { send(r, 302, "text/html", new byte[0], "Location", to); }

  static String h(String s) {
    return Objects.toString(s, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  static String hash(String s) {
    try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))); }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  // ------------------------------------------------------------ JSON

  /** A JSON object, in key order. */
  static final class Obj extends LinkedHashMap<String, Object> {
    String s(String k) { return get(k) == null ? null : String.valueOf(get(k)); }
    boolean b(String k) { return Boolean.TRUE.equals(get(k)); }
    long n(String k) { return get(k) instanceof Number v ? v.longValue() : 0; }
    Obj o(String k) { return get(k) instanceof Obj o ? o : new Obj(); }
    List<Object> list(String k) { return get(k) instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>(); }
    List<Obj> objs(String k) { List<Obj> out = new ArrayList<>(); for (Object e : list(k)) out.add((Obj) e); return out; }
  }

  static Obj m(Object... kv) {
    Obj out = new Obj();
    for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
    return out;
  }

  static final class Json {
    final String s;
    int i;

    Json(String s) { this.s = s; }

    static Object parse(String s) { return new Json(s).value(); }

    Object value() {
      ws();
      char c = s.charAt(i);
      if (c == '{') {
        Obj o = new Obj();
        i++; ws();
        if (s.charAt(i) == '}') { i++; return o; }
        // Well-formed JSON reads correctly, but syntax is not checked. The character after each
        // key is skipped as the colon whatever it is, and a word other than true, false, null or
        // an integer goes to Double.valueOf. A parser that follows the JSON standard rejects bad
        // input with an error at its position.
        do { ws(); String k = str(); ws(); i++; o.put(k, value()); ws(); } while (s.charAt(i++) == ',');
        return o;
      }
      if (c == '[') {
        List<Object> l = new ArrayList<>();
        i++; ws();
        if (s.charAt(i) == ']') { i++; return l; }
        do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
        return l;
      }
      if (c == '"') return str();
      int st = i;
      while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
      String w = s.substring(st, i);
      return w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null
          : w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
    }

    String str() {
      StringBuilder b = new StringBuilder();
      i++;
      for (char c; (c = s.charAt(i++)) != '"'; ) {
        if (c == '\\') {
          c = s.charAt(i++);
          if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; continue; }
          c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
        }
        b.append(c);
      }
      return b.toString();
    }

    void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    static String write(Object o) { StringBuilder b = new StringBuilder(); write(o, b); return b.toString(); }

    /** Writes JSON; '<' and '>' go out as \u003c and \u003e so the text can sit inside a script tag or an attribute. */
    static void write(Object o, StringBuilder b) {
      if (o instanceof Map<?, ?> m) {
        b.append('{');
        for (Map.Entry<?, ?> e : m.entrySet()) { if (b.charAt(b.length() - 1) != '{') b.append(','); write(String.valueOf(e.getKey()), b); b.append(':'); write(e.getValue(), b); }
        b.append('}');
      } else if (o instanceof Collection<?> l) {
        b.append('[');
        for (Object e : l) { if (b.charAt(b.length() - 1) != '[') b.append(','); write(e, b); }
        b.append(']');
      } else if (o instanceof String str) {
        b.append('"');
        for (char c : str.toCharArray())
          if (c == '"' || c == '\\') b.append('\\').append(c);
          else if (c < 0x20 || c == '<' || c == '>') b.append(String.format("\\u%04x", (int) c));
          else b.append(c);
        b.append('"');
      } else b.append(o);
    }
  }
}
