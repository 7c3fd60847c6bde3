/*
 * Mutable bean with a string id, an int first that defaults to 12 and a string after that defaults
 * to empty. The string setters reject null, while setFirst accepts any int, including zero or
 * negative values.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UserIGTVVariablesParams {

    public String after = "";
    public int first = 12;
    public String id = "";

    public final String getAfter() {
        return this.after;
    }

    public final int getFirst() {
        return this.first;
    }

    public final String getId() {
        return this.id;
    }

    public final void setAfter(String after) {
        Intrinsics.checkNotNullParameter(after, "<set-?>");
        this.after = after;
    }

    public final void setFirst(int first) {
        this.first = first;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
}
