/*
 * Pulls video URLs, thumbnails and post text out of Facebook page HTML parsed by Jsoup, writing
 * them into a FacebookUrlBean the caller supplies. Each method writes only the fields it handles,
 * so calling several methods on one bean layers their results, and later calls can overwrite
 * hdSrc, sdSrc and src. parseDocument reads the mobile inline-video markup and hands any DASH
 * manifest to FacebookMpdParser. parseVideoData and parsePlayableUrl scan script text, and
 * fetchVideoUrls downloads the watch page for a video ID itself. extractHashtags is a standalone
 * text helper.
 */
package app.media.file;

import android.text.TextUtils;
import kotlin.text.StringsKt;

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
     * Fills hdSrc and sdSrc from the first script that contains videoData, then reads the
     * description meta tag, and uses og:video as src only when neither an HD nor an SD URL was
     * found.
     */
    public static final void parseVideoData(org.jsoup.nodes.Document doc, FacebookUrlBean facebookUrlBean) {
        Iterator<org.jsoup.nodes.Element> iterator = doc.select("script").iterator();
        while (iterator.hasNext()) {
            String data = iterator.next().data();
            if (StringsKt.contains((CharSequence) data, (CharSequence) "videoData", false)) {
                String hdSrc = StringsKt.substringAfter(data, "hd_src", "");
                hdSrc = StringsKt.substringAfter(hdSrc, "\"", hdSrc);
                facebookUrlBean.hdSrc = StringsKt.substringBefore(hdSrc, "\"", hdSrc);
                String sdSrc = StringsKt.substringAfter(data, "sd_src", "");
                sdSrc = StringsKt.substringAfter(sdSrc, "\"", sdSrc);
                facebookUrlBean.sdSrc = StringsKt.substringBefore(sdSrc, "\"", sdSrc);
                break;
            }
        }
        // The description is taken from the content attribute and is written only when that
        // attribute is non-empty.
        org.jsoup.nodes.Node desc = doc.select("meta[name = description]").first();
        if (desc != null) {
            if (!TextUtils.isEmpty(desc.attr("content"))) {
                facebookUrlBean.description = desc.attr("content");
            }
        }
        CharSequence charSequence = facebookUrlBean.hdSrc;
        // z starts true and turns false only for a non-empty og:video content, so src is written
        // just in that case and any earlier src stays otherwise.
        boolean z = true;
        if (charSequence == null || charSequence.length() == 0) {
            if (facebookUrlBean.sdSrc == null || facebookUrlBean.sdSrc.length() == 0) {
                org.jsoup.nodes.Node og = doc.select("meta[property=og:video]").first();
                String src = og != null ? og.attr("content") : null;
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
     * Scans doc.data() text: hdSrc comes from playable_url_quality_hd and src from playable_url,
     * each written only when the cleaned value starts with http. The second search includes the
     * closing quote, so it cannot match inside the playable_url_quality_hd key.
     */
    public static final void parsePlayableUrl(org.jsoup.nodes.Document doc, FacebookUrlBean facebookUrlBean) {
        String elements = doc.data();
        if (StringsKt.contains((CharSequence) elements, (CharSequence) "playable_url", true)) {
            String trimStr = StringsKt.substringAfter(elements, "playable_url_quality_hd\"", "");
            trimStr = StringsKt.substringAfter(trimStr, "\"", trimStr);
            String trim = StringsKt.replace(StringsKt.substringBefore(trimStr, "\"", trimStr), "\\", "", false);
            if (!TextUtils.isEmpty(trim) && StringsKt.startsWith(trim, "http", false)) {
                facebookUrlBean.hdSrc = trim;
            }
            String trim2Str = StringsKt.substringAfter(elements, "playable_url\"", "");
            trim2Str = StringsKt.substringAfter(trim2Str, "\"", trim2Str);
            String trim2 = StringsKt.replace(StringsKt.substringBefore(trim2Str, "\"", trim2Str), "\\", "", false);
            if (!TextUtils.isEmpty(trim2) && StringsKt.startsWith(trim2, "http", false)) {
                facebookUrlBean.src = trim2;
            }
        }
    }


    /**
     * The store JSON on the inlineVideo div gives src, videoID and an optional dashManifest, and
     * the div's i element gives the video thumbnail. The story_body_container div gives the poster
     * name, avatar and post text. Any exception ends the method and keeps whatever fields were
     * already set.
     */
    public static final void parseDocument(org.jsoup.nodes.Document document, FacebookUrlBean facebookUrlBean) {
        try {
            org.jsoup.nodes.Element videoTag = document.selectFirst("div[data-sigil=inlineVideo]");
            if (videoTag != null) {
                org.jsoup.nodes.Attributes attrs = videoTag.attributes();
                String str = attrs.dataset().get("store");
                JSONObject jsonObject = new JSONObject(str);
                // JSONObject.get throws when a key is absent, so a store object without videoID or
                // src skips all that follows, story fields included. A missing store attribute
                // fails the same way.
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
                // dashManifest is optional and is checked with has. A non-empty manifest string is
                // passed, together with the bean, to FacebookMpdParser.
                if (jsonObject.has("dashManifest")) {
                    Object dashManifest = jsonObject.get("dashManifest");
                    if (DebugConfig.debugEnabled) {
                        Thread currentThread = Thread.currentThread();
                        currentThread.getName();
                    }
                    if (dashManifest != null) {
                        if (!TextUtils.isEmpty(dashManifest.toString())) {
                            FacebookMpdParser.parseMpdRepresentations(dashManifest.toString(), facebookUrlBean);
                        }
                    }
                }
                org.jsoup.nodes.Node videoImageTag = videoTag.selectFirst("i");
                if (videoImageTag != null) {
                    String videoThumbText = videoImageTag.attr("style");
                    if (StringsKt.contains((CharSequence) videoThumbText, (CharSequence) "('", false)) {
                        if (StringsKt.contains((CharSequence) videoThumbText, (CharSequence) "')", false)) {
                            String substring = videoThumbText.substring(StringsKt.indexOf((CharSequence) videoThumbText, "('", 0, false) + 2, StringsKt.indexOf((CharSequence) videoThumbText, "')", 0, false));
                            String replace$default = StringsKt.replace(substring, "\\", "%", false);
                            String replace$default2 = StringsKt.replace(replace$default, " ", "", false);
                            String videoThumbText2 = URLDecoder.decode(replace$default2, "utf-8");
                            facebookUrlBean.videoThumbUrl = videoThumbText2;
                        }
                    }
                }
            }
            org.jsoup.nodes.Element storyHtml = document.selectFirst("div.story_body_container");
            if (storyHtml != null) {
                // Tag-stripping regex shared by the poster name and the story text. </p> and <br>
                // are turned into newlines first, so line breaks survive the stripping.
                kotlin.text.Regex reg = new kotlin.text.Regex("<[^>]+>");
                org.jsoup.nodes.Element header = storyHtml.selectFirst("header");
                if (header != null) {
                    org.jsoup.nodes.Element headName = header.selectFirst("strong");
                    if (headName != null) {
                        String headNameText = headName.html();
                        String replace$default3 = StringsKt.replace(headNameText, "</p>", "\n", false);
                        String replace$default4 = StringsKt.replace(replace$default3, "<br>", "\n", false);
                        String headNameText2 = reg.replace(replace$default4, "");
                        facebookUrlBean.headName = headNameText2;
                    }
                    org.jsoup.nodes.Node headImageTag = header.selectFirst("i");
                    if (headImageTag != null) {
                        String headThumbText = headImageTag.attr("style");
                        if (StringsKt.contains((CharSequence) headThumbText, (CharSequence) "('", false)) {
                            if (StringsKt.contains((CharSequence) headThumbText, (CharSequence) "')", false)) {
                                // Same (' ') extraction and unescaping as for the video thumbnail,
                                // here applied to the header avatar.
                                String substring2 = headThumbText.substring(StringsKt.indexOf((CharSequence) headThumbText, "('", 0, false) + 2, StringsKt.indexOf((CharSequence) headThumbText, "')", 0, false));
                                String replace$default5 = StringsKt.replace(substring2, "\\", "%", false);
                                String replace$default6 = StringsKt.replace(replace$default5, " ", "", false);
                                String headThumbText2 = URLDecoder.decode(replace$default6, "utf-8");
                                facebookUrlBean.headThumbUrl = headThumbText2;
                            }
                        }
                    }
                }
                // Only the first p inside the matched story div becomes storyText.
                org.jsoup.nodes.Element storyContext = storyHtml.selectFirst("div[data-ft={\"tn\":\"*s\"}]");
                if (storyContext != null) {
                    org.jsoup.nodes.Element storyText = storyContext.selectFirst("p");
                    if (storyText != null) {
                        String text = storyText.html();
                        String replace$default7 = StringsKt.replace(text, "</p>", "\n", false);
                        String replace$default8 = StringsKt.replace(replace$default7, "<br>", "\n", false);
                        String storyTextString = reg.replace(replace$default8, "");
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


    /**
     * Returns every #-tag that is followed by a space, joined in order. A space is appended first,
     * so a tag at the very end still matches. The lazy pattern stops at the first space, so "Nice
     * #cat #dog" gives "#cat #dog ". A tag followed directly by a newline is skipped, because .
     * does not match line breaks.
     */
    public static final String extractHashtags(String text) {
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
     * Downloads the watch page for videoId with a 10 second timeout. It takes hdSrc and sdSrc,
     * using the same quote extraction as parseVideoData, from the first script that mentions both
     * videoData and the ID. An empty ID does nothing, and network errors propagate as IOException.
     * The call is blocking network I/O, which Android rejects on the main thread.
     */
    public static final void fetchVideoUrls(String videoId, FacebookUrlBean facebookUrlBean) throws IOException {
        if (!TextUtils.isEmpty(videoId)) {
            if (DebugConfig.debugEnabled) {
                Thread currentThread = Thread.currentThread();
                currentThread.getName();
            }
            org.jsoup.Connection doc = (org.jsoup.Connection) Jsoup.connect("https://www.facebook.com/watch/?v=" + videoId);
            doc.timeout(10000);
            org.jsoup.nodes.Element listElements = doc.get();
            if (listElements != null) {
                Iterator<org.jsoup.nodes.Element> iterator = listElements.select("script").iterator();
                while (iterator.hasNext()) {
                    String data = iterator.next().data();
                    if (StringsKt.contains((CharSequence) data, (CharSequence) "videoData", false)) {
                        if (StringsKt.contains((CharSequence) data, (CharSequence) videoId, false)) {
                            String hdSrc = StringsKt.substringAfter(data, "hd_src", "");
                            hdSrc = StringsKt.substringAfter(hdSrc, "\"", hdSrc);
                            facebookUrlBean.hdSrc = StringsKt.substringBefore(hdSrc, "\"", hdSrc);
                            String sdSrc = StringsKt.substringAfter(data, "sd_src", "");
                            sdSrc = StringsKt.substringAfter(sdSrc, "\"", sdSrc);
                            facebookUrlBean.sdSrc = StringsKt.substringBefore(sdSrc, "\"", sdSrc);
                            break;
                        }
                    }
                }
            }
        }
    }
}
