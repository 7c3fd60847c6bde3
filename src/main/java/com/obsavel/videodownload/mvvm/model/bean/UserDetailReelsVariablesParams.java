/*
 * Holds the variables for a user-detail request as a mutable bean: six boolean include flags and a
 * user id, each read and written through a matching getter and setter. Five flags start as true
 * and include_logged_out_extras starts as false, so a caller that only sets user_id still gets
 * every other flag switched on. The fields are also public, so a direct field write bypasses the
 * setters.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailReelsVariablesParams {

    public boolean include_chaining = true;
    public boolean include_highlight_reels = true;
    public boolean include_live_status=true;
    /**
     * Left at the boolean default of false, unlike the other five flags, until
     * setInclude_logged_out_extras changes it.
     */
    public boolean include_logged_out_extras;
    public boolean include_reel=true;
    public boolean include_suggested_users=true;
    /**
     * Starts as an empty string rather than null, so getUser_id returns a usable value before any
     * setter runs.
     */
    public String user_id="";

    public final boolean getInclude_chaining() {
        return this.include_chaining;
    }

    public final boolean getInclude_highlight_reels() {
        return this.include_highlight_reels;
    }

    public final boolean getInclude_live_status() {
        return this.include_live_status;
    }

    public final boolean getInclude_logged_out_extras() {
        return this.include_logged_out_extras;
    }

    public final boolean getInclude_reel() {
        return this.include_reel;
    }

    public final boolean getInclude_suggested_users() {
        return this.include_suggested_users;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final void setInclude_chaining(boolean include_chaining) {
        this.include_chaining = include_chaining;
    }

    public final void setInclude_highlight_reels(boolean include_highlight_reels) {
        this.include_highlight_reels = include_highlight_reels;
    }

    public final void setInclude_live_status(boolean include_live_status) {
        this.include_live_status = include_live_status;
    }

    public final void setInclude_logged_out_extras(boolean include_logged_out_extras) {
        this.include_logged_out_extras = include_logged_out_extras;
    }

    public final void setInclude_reel(boolean include_reel) {
        this.include_reel = include_reel;
    }

    public final void setInclude_suggested_users(boolean include_suggested_users) {
        this.include_suggested_users = include_suggested_users;
    }

    public final void setUser_id(String user_id) {
        // Throws on a null argument, so a null id is stopped here instead of being stored.
        Intrinsics.checkNotNullParameter(user_id, "<set-?>");
        this.user_id = user_id;
    }
}
