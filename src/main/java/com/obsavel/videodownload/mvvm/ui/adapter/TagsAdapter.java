package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import f.d.a.b;
import f.d.a.h;
import f.d.a.n.m.k;
import f.d.a.r.g;

import java.util.List;

/**
 * Hashtag search results, drawn with the layout used for followed-user rows.
 */
public final class TagsAdapter extends BaseQuickAdapter<Hashtag, BaseViewHolder> {
    public TagsAdapter(List<Hashtag> data) {
        super(R.layout.item_following, data);
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, Hashtag hashtag) {
        View itemView;
        TextView tvItemFullName;
        View itemView2;
        TextView tvItemUserName;
        View itemView3;
        TextView tvItemUserLastUpdate;
        itemView = baseViewHolder.itemView;
        tvItemFullName = (RobotoRegularTextView) itemView.findViewById(ViewIds.tvItemFullName);
        // The tag name fills the full-name slot and its search subtitle fills the user-name slot.
        tvItemFullName.setText(hashtag.getHashtag().getName());
        itemView2 = baseViewHolder.itemView;
        tvItemUserName = (RobotoRegularTextView) itemView2.findViewById(ViewIds.tvItemUserName);
        tvItemUserName.setText(hashtag.getHashtag().getSearch_result_subtitle());
        itemView3 = baseViewHolder.itemView;
        tvItemUserLastUpdate = (RobotoRegularTextView) itemView3.findViewById(ViewIds.tvItemUserLastUpdate);
        // The last-update line is hidden on every hashtag row.
        tvItemUserLastUpdate.setVisibility(8);
        // The picture comes from the hashtag's profile_pic_url.
        h apply = (h) ((h) b.a(baseViewHolder.itemView).a(hashtag.getHashtag().getProfile_pic_url()).a(true))
                .a(g.a(new f.d.a.n.o.c.k())).a(k.d);
        itemView = baseViewHolder.itemView;
        apply.a((ImageView) itemView.findViewById(ViewIds.ivItemFollowing));
    }
}
