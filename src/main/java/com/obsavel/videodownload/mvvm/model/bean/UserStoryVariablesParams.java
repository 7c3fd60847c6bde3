/*
 * Mutable bean of request variables: three lists with wildcard element types, a string list
 * reel_ids and a precomposed_overlay flag. It also has a toString that prints all five in a fixed
 * order. Every list field starts as null. Each setter assigns the reference it is given without
 * any check, so later changes to that list show through the bean.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import app.util.LogUtils;

import java.util.List;

public final class UserStoryVariablesParams {

    /**
     * The wildcard type lets a setter take a list of any element type. The getters cast it back to
     * List<Object>, which is an unchecked cast, so read elements only as Object.
     */
    public List<? extends Object> highlight_reel_ids;
    public List<? extends Object> location_ids;
    public boolean precomposed_overlay;
    public List<String> reel_ids;
    public List<? extends Object> tag_names;

    public final List<Object> getHighlight_reel_ids() {
        return (List<Object>) this.highlight_reel_ids;
    }

    public final List<Object> getLocation_ids() {
        return (List<Object>) this.location_ids;
    }

    public final boolean getPrecomposed_overlay() {
        return this.precomposed_overlay;
    }

    public final List<String> getReel_ids() {
        return this.reel_ids;
    }

    public final List<Object> getTag_names() {
        return (List<Object>) this.tag_names;
    }

    public final void setHighlight_reel_ids(List<? extends Object> highlight_reel_ids) {
        this.highlight_reel_ids = highlight_reel_ids;
    }

    public final void setLocation_ids(List<? extends Object> location_ids) {
        this.location_ids = location_ids;
    }

    public final void setPrecomposed_overlay(boolean precomposed_overlay) {
        this.precomposed_overlay = precomposed_overlay;
    }

    public final void setReel_ids(List<String> reel_ids) {
        this.reel_ids = reel_ids;
    }

    public final void setTag_names(List<? extends Object> tag_names) {
        this.tag_names = tag_names;
    }

    /**
     * The label says VariablesParams, not the class name, so search logs for that text. For a
     * fresh bean with only reel_ids set to [a], the appended text reads highlight_reel_ids=null,
     * location_ids=null, precomposed_overlay=false, reel_ids=[a], tag_names=null) because
     * StringBuilder.append prints a null reference as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = LogUtils.builder("VariablesParams(highlight_reel_ids=");
        builder.append(this.highlight_reel_ids);
        builder.append(", location_ids=");
        builder.append(this.location_ids);
        builder.append(", precomposed_overlay=");
        builder.append(this.precomposed_overlay);
        builder.append(", reel_ids=");
        builder.append(this.reel_ids);
        builder.append(", tag_names=");
        builder.append(this.tag_names);
        builder.append(')');
        return builder.toString();
    }
}
