/*
 * Holds three values, first (12 by default), tag_name and after (both empty strings by default).
 * The two string setters throw on null through Kotlin's Intrinsics check, but the public fields
 * can still be assigned null directly.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import kotlin.jvm.internal.Intrinsics;

public final class TagDetailVariablesParams {

    public int first = 12;

    public String tag_name = "";

    public String after = "";

    public final String getAfter() {
        return after;
    }

    public final int getFirst() {
        return first;
    }

    public final String getTag_name() {
        return tag_name;
    }

    public final void setAfter(String after) {
        Intrinsics.checkParameterIsNotNull(after, "<set-?>");
        this.after = after;
    }

    public final void setFirst(int first) {
        this.first = first;
    }

    public final void setTag_name(String tag_name) {
        Intrinsics.checkParameterIsNotNull(tag_name, "<set-?>");
        this.tag_name = tag_name;
    }
}
