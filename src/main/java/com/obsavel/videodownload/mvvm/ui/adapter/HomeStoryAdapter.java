package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.User;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download.LastUpdateFormatter;
import f.d.a.b;
import f.d.a.h;
import f.d.a.n.m.k;
import f.d.a.r.g;

import java.util.List;

/**
 * Binds one User to an item_following row with full name, user name, last update and avatar.
 */
public final class HomeStoryAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public HomeStoryAdapter(List<User> data) {
        super(R.layout.item_following, data);
    }

    @Override
    public void convert(BaseViewHolder helper, User user) {
        TextView textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemFullName);
        textView.setText(user.getFull_name());
        textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserName);
        textView.setText(user.getUsername());
        String lastUpdate;
        // A latest_reel_media of 0 means no update text, so the line is hidden.
        if (user.getLatest_reel_media() == 0L) {
            textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
            textView.setVisibility(View.GONE);
        } else {
            Context context = helper.itemView.getContext();
            // the timestamp is in seconds
            lastUpdate = LastUpdateFormatter.formatLastUpdate(context, user.getLatest_reel_media() * 1000L);
            // An empty formatted result also hides the line.
            if (TextUtils.isEmpty(lastUpdate)) {
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                textView.setVisibility(View.GONE);
            } else {
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                // Rows are recycled, so a line hidden for an earlier user must be made visible
                // again.
                textView.setVisibility(View.VISIBLE);
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                textView.setText(lastUpdate);
            }
        }
        // The avatar is loaded from profile_pic_url into ivItemFollowing.
        h request = (h) ((h) b.a(helper.itemView).a(user.getProfile_pic_url()).a(true)).a(g.a(new f.d.a.n.o.c.k()))
                .a(k.d);
        ImageView avatarView = (ImageView) helper.itemView.findViewById(ViewIds.ivItemFollowing);
        request.a(avatarView);
    }
}
