/*
 * Plain RecyclerView holder that only wraps the given item view, adding no fields.
 */
package com.obsavel.videodownload.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View view) {
        super(view);
    }
}
