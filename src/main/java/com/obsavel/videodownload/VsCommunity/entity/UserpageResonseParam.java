/*
 * Holds a user-page response and builds it from JSON text. getUserPage parses the string with
 * org.json, copies each top-level key into the matching field through the setters (some of them
 * inherited from BaseResonseParam), and returns the object even when parsing fails part way.
 * VideoItem is a per-video record with getters and setters; getUserPage creates none, so the list
 * it attaches is empty. Every field is public, so nothing guards the object against later changes.
 */
package com.obsavel.videodownload.VsCommunity.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserpageResonseParam extends BaseResonseParam {
    public String brief;
    public String email;
    /**
     * Held as a string, unlike focusCount and visitCount, because getUserPage reads it with
     * getString.
     */
    public String fansCount;
    public int focusCount;
    public int gender;
    public String iconName;
    public boolean isFocus;
    public String myVideos;
    public String nickname;
    public String userFormName;
    /**
     * Null on a fresh object; getUserPage sets it to an empty list only after every earlier key
     * parsed.
     */
    public List<VideoItem> userVideos;
    public int visitCount;

    /**
     * Plain mutable record of one video's counts, URLs and metadata; nothing in this file fills
     * it.
     */
    public static class VideoItem {
        public int commentCount;
        public int likeCount;
        public String nickname;
        public int playCount;
        public int shareCount;
        public int status;
        public String videoCreateTime;
        public int videoId;
        public String videoPlayUrl;
        public String thumbnail;
        public String source_from;
        public String userIconPath;

        public String getThumbnail() {
            return this.thumbnail;
        }

        public String getUserIconPath() {
            return this.userIconPath;
        }

        public int getCommentCount() {
            return this.commentCount;
        }

        public int getLikeCount() {
            return this.likeCount;
        }

        public String getNickName() {
            return this.nickname;
        }

        public int getPlayCount() {
            return this.playCount;
        }

        public int getShareCount() {
            return this.shareCount;
        }

        public int getStatus() {
            return this.status;
        }

        public String getVideoCreateTime() {
            return this.videoCreateTime;
        }

        public int getVideoId() {
            return this.videoId;
        }

        public String getVideoPlayUrl() {
            return this.videoPlayUrl;
        }

        public String getSource_from() {
            return this.source_from;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUserIconPath(String userIconPath) {
            this.userIconPath = userIconPath;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVideoCreateTime(String videoCreateTime) {
            this.videoCreateTime = videoCreateTime;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVideoPlayUrl(String videoPlayUrl) {
            this.videoPlayUrl = videoPlayUrl;
        }

        public void setSource_from(String source_from) {
            this.source_from = source_from;
        }
    }

    public String getBrief() {
        return this.brief;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFansCount() {
        return this.fansCount;
    }

    public int getFocusCount() {
        return this.focusCount;
    }

    public int getGender() {
        return this.gender;
    }

    public String getIconName() {
        return this.iconName;
    }

    /**
     * False unless set; getUserPage reads isFocus only when isSelf is false.
     */
    public boolean isFocus() {
        return this.isFocus;
    }

    public String getMyVideos() {
        return this.myVideos;
    }

    public String getNickName() {
        return this.nickname;
    }

    public String getUserFormName() {
        return this.userFormName;
    }

    public List<VideoItem> getUserVideos() {
        return this.userVideos;
    }

    public int getVisitCount() {
        return this.visitCount;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setMyVideos(String myVideos) {
        this.myVideos = myVideos;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setUserFormName(String userFormName) {
        this.userFormName = userFormName;
    }

    public void setUserVideos(List<VideoItem> userVideos) {
        this.userVideos = userVideos;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Parses str into a new object; isSelf true skips the isFocus key, so a page for oneself need
     * not include it. Never returns null and never throws JSONException: any parse error is
     * printed and the partly filled object is returned.
     */
    public static UserpageResonseParam getUserPage(String str,boolean isSelf){
        UserpageResonseParam userpageResonseParam = new UserpageResonseParam();
        List<UserpageResonseParam.VideoItem> videoList=new ArrayList<UserpageResonseParam.VideoItem>();
        try{
            // Malformed text throws here, so the result keeps every default: null strings, zero
            // numbers, false focus and null userVideos.
            JSONObject jsonObject=new JSONObject(str);
            // Each getString or getInt throws JSONException when its key is absent, and getInt
            // also throws when the value is not a number; keys set before the throw stay filled
            // and the rest keep defaults. Example: a response missing gender keeps email, brief
            // and fansCount but leaves gender 0 and every field after it unset.
            userpageResonseParam.setEmail(jsonObject.getString("email"));
            userpageResonseParam.setBrief(jsonObject.getString("brief"));
            userpageResonseParam.setFansCount(jsonObject.getString("fansCount"));
            userpageResonseParam.setGender(jsonObject.getInt("gender"));
            userpageResonseParam.setIconName(jsonObject.getString("iconName"));
            userpageResonseParam.setActionId(jsonObject.getString("actionId"));
            userpageResonseParam.setRetMsg(jsonObject.getString("retMsg"));
            userpageResonseParam.setRetCode(jsonObject.getString("retCode"));
            userpageResonseParam.setVisitCount(jsonObject.getInt("visitCount"));
            userpageResonseParam.setFansCount(jsonObject.getString("fansCount"));
            userpageResonseParam.setFocusCount(jsonObject.getInt("focusCount"));
            userpageResonseParam.setNickName(jsonObject.getString("nickname"));
            userpageResonseParam.setUserFormName(jsonObject.getString("userFormName"));

            // Only another user's page reads isFocus; with isSelf true the flag stays false even
            // if the key is present.
            if(!isSelf){
                userpageResonseParam.setFocus(jsonObject.getBoolean("isFocus"));
            }

            // Reached only when all keys above parsed, so a non-null userVideos shows the parse
            // completed.
            userpageResonseParam.setUserVideos(videoList);

        }catch (JSONException e){
            // The error goes only to the stack trace output; callers get no signal beyond the
            // defaulted fields.
            e.printStackTrace();
        }

        return userpageResonseParam;
    }
}
