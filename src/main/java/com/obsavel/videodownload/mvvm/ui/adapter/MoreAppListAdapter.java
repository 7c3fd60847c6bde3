/*
 * Lists NativeAd objects as item_more_app rows. Each row gets the ad's name, its description and
 * an icon loaded from the ad's icon URL with Glide. The whole row view is handed to the ad through
 * registerView. The adapter keeps the caller's list and reads it directly for the count and for
 * each bind.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lornelio.ads.NativeAd;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;

public final class MoreAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and non-final, so code that assigns a new list changes what later counts and binds
     * read.
     */
    public ArrayList<NativeAd> adList;

    public MoreAppListAdapter(ArrayList<NativeAd> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.adList = dataList;
    }

    @Override
    public int getItemCount() {
        return this.adList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds for holders made by onCreateViewHolder below, since it returns a
        // MyViewHolder every time.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        NativeAd nativeAd = this.adList.get(i);
        Intrinsics.checkNotNullExpressionValue(nativeAd, "dataList[position]");
        NativeAd ad = nativeAd;
        View nameItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(nameItemView, "holder.itemView");
        RobotoRegularTextView nameView = (RobotoRegularTextView) nameItemView.findViewById(R.id.tvItemMoreAppName);
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.itemView.tvItemMoreAppName");
        nameView.setText(ad.getName());
        View desItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(desItemView, "holder.itemView");
        RobotoRegularTextView desView = (RobotoRegularTextView) desItemView.findViewById(R.id.tvItemMoreAppDes);
        Intrinsics.checkNotNullExpressionValue(desView, "holder.itemView.tvItemMoreAppDes");
        desView.setText(ad.getDescription());
        // The whole row, not a single child view, is registered with the ad, and this happens
        // again on every bind of a recycled row.
        ad.registerView(holder.itemView);
        View contextItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(contextItemView, "holder.itemView");
        // The Glide request is tied to the row's context; calling into() on the same ImageView
        // replaces any earlier request, so a recycled row does not show the previous ad's icon.
        RequestBuilder<Drawable> iconRequest = Glide.with(contextItemView.getContext()).load(ad.getIconUrl());
        View iconItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(iconItemView, "holder.itemView");
        iconRequest.into((ImageView) iconItemView.findViewById(R.id.ivItemMoreApp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView can add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MyViewHolder(view);
    }
}
