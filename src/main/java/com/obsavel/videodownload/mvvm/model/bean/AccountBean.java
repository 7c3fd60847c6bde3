/*
 * Holds one account's user id, cookie string and User object, with identity set by the user id
 * alone; equals and hashCode both read only userId, so beans that differ only in cookie or user
 * compare equal.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class AccountBean {
    /** 用户id */
    public long userId;

    /** 用户cookie */
    public String cookieString = "";

    public User user;

    public final long getUserId() {
        return this.userId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final String getCookieString() {
        return this.cookieString;
    }

    public final void setCookieString(String cookieString) {
        this.cookieString = cookieString;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "AccountBean(userId=" + this.userId + ", cookieString='" + this.cookieString + "', user=" + this.user + ')';
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two beans with userId 7 but different cookies are equal, so a hash set keeps
        // only the first one added.
        if (obj instanceof AccountBean) {
            return ((AccountBean) obj).userId == this.userId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.userId);
    }
}
