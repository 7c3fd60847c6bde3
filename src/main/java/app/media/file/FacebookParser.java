package app.media.file;

import android.text.TextUtils;

import app.bean.FacebookUrlBean;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Facebook HTML信息提取工具
 */
public final class FacebookParser {

    /**
     * Fills hdSrc and sdSrc from the first script that passes the videoData check, then
     * description, then falls back to og:video as src.
     */
    public static final void parseVideoData(h0.b.d.g doc, FacebookUrlBean facebookUrlBean) {
        Iterator<h0.b.d.i> iterator = doc.e("script").iterator();
        while (iterator.hasNext()) {
            String data = iterator.next().p();
            // The loop ends at the first script that passes this check, even if the hd_src or
            // sd_src values taken from it are empty.
            if (d0.v.g.a((CharSequence) data, (CharSequence) "videoData", false, 2)) {
                facebookUrlBean.hdSrc = d0.v.g.b(d0.v.g.a(d0.v.g.a(data, "hd_src", null, 2), "\"", null, 2), "\"", null, 2);
                facebookUrlBean.sdSrc = d0.v.g.b(d0.v.g.a(d0.v.g.a(data, "sd_src", null, 2), "\"", null, 2), "\"", null, 2);
                break;
            }
        }
        h0.b.d.m desc = doc.e("meta[name = description]").b();
        if (desc != null) {
            // A missing or empty description leaves any earlier value in place.
            if (!TextUtils.isEmpty(desc.b("content"))) {
                facebookUrlBean.description = desc.b("content");
            }
        }
        CharSequence charSequence = facebookUrlBean.hdSrc;
        boolean z = true;
        // og:video is read only when both hdSrc and sdSrc are empty. src is then set only from a
        // non-empty value; otherwise z stays true.
        if (charSequence == null || charSequence.length() == 0) {
            if (facebookUrlBean.sdSrc == null || facebookUrlBean.sdSrc.length() == 0) {
                h0.b.d.m og = doc.e("meta[property=og:video]").b();
                String src = og != null ? og.b("content") : null;
                if (src != null) {
                    if (src.length() != 0) {
                        z = false;
                    }
                }
                if (!z) {
                    facebookUrlBean.src = src;
                }
            }
        }
    }


    /**
     * Scans the whole document text. A field changes only when its extracted value is non-empty
     * and passes the http check; otherwise the earlier value stays.
     */
    public static final void parsePlayableUrl(h0.b.d.g doc, FacebookUrlBean facebookUrlBean) {
        String elements = doc.p();
        if (d0.v.g.a((CharSequence) elements, (CharSequence) "playable_url", true)) {
            String trim = d0.v.g.a(d0.v.g.b(d0.v.g.a(d0.v.g.a(elements, "playable_url_quality_hd\"", null, 2), "\"", null, 2), "\"", null, 2), "\\", "", false, 4);
            if (!TextUtils.isEmpty(trim) && d0.v.g.b(trim, "http", false, 2)) {
                facebookUrlBean.hdSrc = trim;
            }
            // The closing quote in the key keeps this from matching the start of
            // playable_url_quality_hd.
            String trim2 = d0.v.g.a(d0.v.g.b(d0.v.g.a(d0.v.g.a(elements, "playable_url\"", null, 2), "\"", null, 2), "\"", null, 2), "\\", "", false, 4);
            if (!TextUtils.isEmpty(trim2) && d0.v.g.b(trim2, "http", false, 2)) {
                facebookUrlBean.src = trim2;
            }
        }
    }


    /**
     * One try covers everything. An exception in the video block skips the story header and text
     * too: a missing store attribute, invalid JSON, or an absent videoID or src key. Fields
     * already set stay set.
     */
    public static final void parseDocument(h0.b.d.g document, FacebookUrlBean facebookUrlBean) {
        try {
            h0.b.d.i videoTag = document.f("div[data-sigil=inlineVideo]");
            if (videoTag != null) {
                h0.b.d.b attrs = videoTag.b();
                String str = (String) new h0.b.d.b.b_2(attrs, null).get("store");
                JSONObject jsonObject = new JSONObject(str);
                // JSONObject.get throws when the key is absent, unlike the has check used below
                // for dashManifest.
                Object videoID = jsonObject.get("videoID");
                Object src = jsonObject.get("src");
                String info = "----------src:---" + src + "--------videoID:--" + videoID;
                if (DebugConfig.debugEnabled && info != null) {
                    Thread currentThread = Thread.currentThread();
                    currentThread.getName();
                }
                if (src != null) {
                    if (!TextUtils.isEmpty(src.toString())) {
                        facebookUrlBean.src = src.toString();
                    }
                }
                if (videoID != null) {
                    if (!TextUtils.isEmpty(videoID.toString())) {
                        facebookUrlBean.videoId = videoID.toString();
                    }
                }
                // dashManifest is optional and is parsed only when present with non-empty text.
                if (jsonObject.has("dashManifest")) {
                    Object dashManifest = jsonObject.get("dashManifest");
                    if (DebugConfig.debugEnabled) {
                        Thread currentThread = Thread.currentThread();
                        currentThread.getName();
                    }
                    if (dashManifest != null) {
                        if (!TextUtils.isEmpty(dashManifest.toString())) {
                            DashManifestParser.parseMpdRepresentations(dashManifest.toString(), facebookUrlBean);
                        }
                    }
                }
                h0.b.d.m videoImageTag = videoTag.f("i");
                if (videoImageTag != null) {
                    String videoThumbText = videoImageTag.b("style");
                    if (d0.v.g.a((CharSequence) videoThumbText, (CharSequence) "('", false, 2)) {
                        if (d0.v.g.a((CharSequence) videoThumbText, (CharSequence) "')", false, 2)) {
                            // +2 skips the two characters of the (' marker, and the end index
                            // stops before ').
                            String substring = videoThumbText.substring(d0.v.g.a((CharSequence) videoThumbText, "('", 0, false, 6) + 2, d0.v.g.a((CharSequence) videoThumbText, "')", 0, false, 6));
                            // Backslash escapes become percent escapes and spaces are dropped
                            // before UTF-8 URL decoding. For example, \3a followed by a space
                            // becomes %3a and decodes to a colon.
                            String replace$default = d0.v.g.a(substring, "\\", "%", false, 4);
                            String replace$default2 = d0.v.g.a(replace$default, " ", "", false, 4);
                            String videoThumbText2 = URLDecoder.decode(replace$default2, "utf-8");
                            facebookUrlBean.videoThumbUrl = videoThumbText2;
                        }
                    }
                }
            }
            h0.b.d.i storyHtml = document.f("div.story_body_container");
            if (storyHtml != null) {
                d0.v.c reg = new d0.v.c("<[^>]+>");
                h0.b.d.i header = storyHtml.f("header");
                if (header != null) {
                    h0.b.d.i headName = header.f("strong");
                    if (headName != null) {
                        String headNameText = headName.t();
                        // </p> and <br> become newlines before the tag pattern is applied, so
                        // those breaks survive while other tags are stripped.
                        String replace$default3 = d0.v.g.a(headNameText, "</p>", "\n", false, 4);
                        String replace$default4 = d0.v.g.a(replace$default3, "<br>", "\n", false, 4);
                        String headNameText2 = reg.a(replace$default4, "");
                        facebookUrlBean.headName = headNameText2;
                    }
                    h0.b.d.m headImageTag = header.f("i");
                    if (headImageTag != null) {
                        String headThumbText = headImageTag.b("style");
                        if (d0.v.g.a((CharSequence) headThumbText, (CharSequence) "('", false, 2)) {
                            if (d0.v.g.a((CharSequence) headThumbText, (CharSequence) "')", false, 2)) {
                                // Same extraction as the video thumbnail: +2 skips (', and escapes
                                // are rewritten before decoding.
                                String substring2 = headThumbText.substring(d0.v.g.a((CharSequence) headThumbText, "('", 0, false, 6) + 2, d0.v.g.a((CharSequence) headThumbText, "')", 0, false, 6));
                                String replace$default5 = d0.v.g.a(substring2, "\\", "%", false, 4);
                                String replace$default6 = d0.v.g.a(replace$default5, " ", "", false, 4);
                                String headThumbText2 = URLDecoder.decode(replace$default6, "utf-8");
                                facebookUrlBean.headThumbUrl = headThumbText2;
                            }
                        }
                    }
                }
                // A missing story block or paragraph leaves storyText as its empty-string default.
                h0.b.d.i storyContext = storyHtml.f("div[data-ft={\"tn\":\"*s\"}]");
                if (storyContext != null) {
                    h0.b.d.i storyText = storyContext.f("p");
                    if (storyText != null) {
                        String text = storyText.t();
                        String replace$default7 = d0.v.g.a(text, "</p>", "\n", false, 4);
                        String replace$default8 = d0.v.g.a(replace$default7, "<br>", "\n", false, 4);
                        String storyTextString = reg.a(replace$default8, "");
                        facebookUrlBean.storyText = storyTextString;
                    }
                }
            }
        } catch (Exception e) {
            String error = e.toString();
            if (DebugConfig.debugEnabled && error != null) {
                Thread currentThread = Thread.currentThread();
                currentThread.getName();
            }
        }
    }


    public static final String extractHashtags(String text) {
        // The appended space lets a hashtag at the very end match. Each match keeps its trailing
        // space, so "hi #a #b" gives "#a #b ", and text without # gives "".
        CharSequence allText = TextUtils.concat(text, " ");
        String pattern = "#.*? ";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(allText);
        String results = "";
        while (m.find()) {
            results += m.group();
        }
        return results;
    }

    /**
     * An empty videoId does nothing. Connection failures reach the caller as IOException.
     */
    public static final void fetchVideoUrls(String videoId, FacebookUrlBean facebookUrlBean) throws IOException {
        if (!TextUtils.isEmpty(videoId)) {
            if (DebugConfig.debugEnabled) {
                Thread currentThread = Thread.currentThread();
                currentThread.getName();
            }
            h0.b.b.c doc = (h0.b.b.c) Jsoup.connect("https://www.facebook.com/watch/?v=" + videoId);
            doc.a(10000);
            h0.b.d.i listElements = doc.a();
            if (listElements != null) {
                Iterator<h0.b.d.i> iterator = listElements.e("script").iterator();
                while (iterator.hasNext()) {
                    String data = iterator.next().p();
                    // Both checks must pass, the second against videoId, before hdSrc and sdSrc
                    // are overwritten. The loop stops at the first such script.
                    if (d0.v.g.a((CharSequence) data, (CharSequence) "videoData", false, 2)) {
                        if (d0.v.g.a((CharSequence) data, (CharSequence) videoId, false, 2)) {
                            facebookUrlBean.hdSrc = d0.v.g.b(d0.v.g.a(d0.v.g.a(data, "hd_src", null, 2), "\"", null, 2), "\"", null, 2);
                            facebookUrlBean.sdSrc = d0.v.g.b(d0.v.g.a(d0.v.g.a(data, "sd_src", null, 2), "\"", null, 2), "\"", null, 2);
                            break;
                        }
                    }
                }
            }
        }
    }
}
