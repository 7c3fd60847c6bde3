/*
 * Base RecyclerView adapter on MyViewHolder that declares a public row-click listener field and
 * two callback shapes for subclasses.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videodownload.utils.MyViewHolder;

public abstract class BaseAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * This class never assigns it, so it stays null until set from outside.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemDataClickListener<T> {
        void onItemDataClick(int position, T data, View view);
    }
}
