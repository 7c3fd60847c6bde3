/*
 * Holds the variables for a media detail request: a shortcode plus comment-loading options. Every
 * count and the threaded flag start with a default, while the shortcode starts as an empty string
 * until setShortcode fills it.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class MediaDetailInfoVariablesParams {
    /**
     * Defaults are 3 child comments, 40 fetched comments, threaded comments on and 24 parent
     * comments; the setters overwrite them without any range check, so zero or negative values
     * pass through.
     */
    public int child_comment_count = 3;
    public int fetch_comment_count = 40;
    public boolean has_threaded_comments = true;
    public int parent_comment_count = 24;
    public String shortcode = "";

    public final String getShortcode() {
        return this.shortcode;
    }

    public final void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public final int getChild_comment_count() {
        return this.child_comment_count;
    }

    public final void setChild_comment_count(int child_comment_count) {
        this.child_comment_count = child_comment_count;
    }

    public final int getParent_comment_count() {
        return this.parent_comment_count;
    }

    public final void setParent_comment_count(int parent_comment_count) {
        this.parent_comment_count = parent_comment_count;
    }

    public final int getFetch_comment_count() {
        return this.fetch_comment_count;
    }

    public final void setFetch_comment_count(int fetch_comment_count) {
        this.fetch_comment_count = fetch_comment_count;
    }

    public final boolean getHas_threaded_comments() {
        return this.has_threaded_comments;
    }

    public final void setHas_threaded_comments(boolean has_threaded_comments) {
        this.has_threaded_comments = has_threaded_comments;
    }
}
