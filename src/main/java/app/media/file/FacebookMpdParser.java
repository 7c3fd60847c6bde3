/*
 * Reads an MPD XML manifest string with Android's pull parser and sorts each Representation's
 * BaseURL into HD video, SD video and audio lists, which are then stored on the bean passed in.
 * One walk over the parse events shares a single current Representation across its start tag, its
 * BaseURL text and its end tag. The three lists exist only once an MPD start tag has been seen, so
 * a document without one leaves all three null. A parse error stops the walk, but whatever was
 * collected before it is still stored.
 */
package app.media.file;

import android.util.Xml;

import app.bean.FacebookUrlBean;
import app.bean.RepresentationBean;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

/**
 * Facebook mpd文件解析
 */
public final class FacebookMpdParser {
    /**
     * When mpdContent is non-null, facebookUrlBean must be non-null because its fields are written
     * after parsing; a null mpdContent returns the bean untouched.
     */
    public static final FacebookUrlBean parseMpdRepresentations(String mpdContent, FacebookUrlBean facebookUrlBean) {
        //解析 mpd 文件中的 Representation BaseURL 内容
        if (mpdContent == null) {
            return facebookUrlBean;
        }

        RepresentationBean representationTemp = null;
        List<RepresentationBean> videoHDUrlList = null;
        List<RepresentationBean> videoSDUrlList = null;
        List<RepresentationBean> audioUrlList = null;
        try {
            // Starts with an empty bean so that a BaseURL before any Representation fills a
            // throwaway object instead of failing on null.
            representationTemp = new RepresentationBean();
            XmlPullParser pullParser = Xml.newPullParser();
            byte[] bytes = mpdContent.getBytes(StandardCharsets.UTF_8);
            pullParser.setInput(new ByteArrayInputStream(bytes), "utf-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = pullParser.getName();
                        if (Intrinsics.areEqual("MPD", name)) {
                            // Each MPD start tag replaces the lists with fresh empty ones,
                            // discarding anything collected before it.
                            videoHDUrlList = new ArrayList<>();
                            videoSDUrlList = new ArrayList<>();
                            audioUrlList = new ArrayList<>();
                        } else if (Intrinsics.areEqual("Representation", name)) {
                            representationTemp = new RepresentationBean();
                            String mimeType = pullParser.getAttributeValue(null, "mimeType");
                            representationTemp.mimeType = mimeType;
                            // The quality label is read only for video/mp4, so audio entries keep
                            // a null label.
                            if (Intrinsics.areEqual(mimeType, "video/mp4")) {
                                String fbQualityLabel = pullParser.getAttributeValue(null, "FBQualityLabel");
                                representationTemp.qualityLabel = fbQualityLabel;
                            }
                        } else if (Intrinsics.areEqual("BaseURL", name)) {
                            // nextText consumes the text and leaves the parser on the BaseURL end
                            // tag, which the following next() then steps past.
                            String baseUrl = pullParser.nextText();
                            representationTemp.baseUrl = baseUrl;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = pullParser.getName();
                        if (Intrinsics.areEqual("Representation", endTagName)) {
                            if (Intrinsics.areEqual(representationTemp.mimeType, "video/mp4")) {
                                // Only the labels 720p and 1080p count as HD; any other label,
                                // including a missing one, goes to SD, e.g. a video/mp4 labelled
                                // 480p lands in videoSDUrlList.
                                if (Intrinsics.areEqual(representationTemp.qualityLabel, "720p") || Intrinsics.areEqual(representationTemp.qualityLabel, "1080p")) {
                                    if (videoHDUrlList != null) {
                                        videoHDUrlList.add(representationTemp);
                                    }
                                } else {
                                    if (videoSDUrlList != null) {
                                        videoSDUrlList.add(representationTemp);
                                    }
                                }
                            } else if (Intrinsics.areEqual(representationTemp.mimeType, "audio/mp4")) {
                                if (audioUrlList != null) {
                                    audioUrlList.add(representationTemp);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                eventType = pullParser.next();
            }
        } catch (Exception e) {
            String rename = e.toString();
            if (DebugConfig.debugEnabled && rename != null) {
                Thread curThread = Thread.currentThread();
                curThread.getName();

            }
        }

        // The lists are assigned even after an exception, so callers may receive partially filled
        // lists or nulls.
        facebookUrlBean.videoHDUrlList = videoHDUrlList;
        facebookUrlBean.videoSDUrlList = videoSDUrlList;
        facebookUrlBean.audioUrlList = audioUrlList;
        return facebookUrlBean;
    }
}
