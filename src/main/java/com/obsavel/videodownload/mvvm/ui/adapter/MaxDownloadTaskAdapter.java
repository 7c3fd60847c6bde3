/*
 * Shows a list of MaxDownloadTaskBean entries as rows built from item_setting_max_task, one row
 * per bean. onCreateViewHolder inflates a row and wraps it in MyViewHolder, and onBindViewHolder
 * fills in the task number, the VIP icon, the check box state and the bottom divider. It also
 * attaches click listeners to the row and to its check box. Each listener carries a mode value,
 * the bound position and this adapter. The list passed to the constructor is kept as is and read
 * on every count and bind.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.MaxDownloadTaskBean;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;

import unnamed.MaxDownloadItemClickListener;

public final class MaxDownloadTaskAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as is, not copied, so the item count and every bind read
     * whatever that list holds at that moment.
     */
    public final ArrayList<MaxDownloadTaskBean> taskList;

    public MaxDownloadTaskAdapter(ArrayList<MaxDownloadTaskBean> datas) {
        // A null list fails here with Kotlin's null-check exception, before any field is set.
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.taskList = datas;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return this.taskList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View numberItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(numberItemView, "holder.itemView");
        RobotoRegularTextView taskNumberView = (RobotoRegularTextView) numberItemView.findViewById(R.id.tvMaxDownloadTask);
        Intrinsics.checkNotNullExpressionValue(taskNumberView, "holder.itemView.tvMaxDownloadTask");
        // The task number is shown as plain decimal text, so a value of 3 displays as "3".
        taskNumberView.setText(String.valueOf(this.taskList.get(i).getTaskNumber()));
        View vipItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(vipItemView, "holder.itemView");
        ImageView vipView = (ImageView) vipItemView.findViewById(R.id.ivMaxChooseVip);
        Intrinsics.checkNotNullExpressionValue(vipView, "holder.itemView.ivMaxChooseVip");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a non-VIP row keeps the icon's space and
        // stays lined up with VIP rows.
        vipView.setVisibility(this.taskList.get(i).isVip() ? 0 : 4);
        View checkItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(checkItemView, "holder.itemView");
        AppCompatCheckBox chooseBox = (AppCompatCheckBox) checkItemView.findViewById(R.id.cbChooseMaxTask);
        Intrinsics.checkNotNullExpressionValue(chooseBox, "holder.itemView.cbChooseMaxTask");
        // The check state is set on every bind because a recycled row would otherwise keep the
        // previous row's tick.
        chooseBox.setChecked(this.taskList.get(i).isChecked());
        View dividerItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(dividerItemView, "holder.itemView");
        View bottomDivider = dividerItemView.findViewById(R.id.viewBottomDivider);
        Intrinsics.checkNotNullExpressionValue(bottomDivider, "holder.itemView.viewBottomDivider");
        // 8 is View.GONE, so the divider shows only on the last row; with 4 tasks only position 3
        // gets it.
        bottomDivider.setVisibility(i == this.taskList.size() - 1 ? 0 : 8);
        View rowItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowItemView, "holder.itemView");
        ((ConstraintLayout) rowItemView.findViewById(R.id.clItemSettingMaxTask)).setOnClickListener(new MaxDownloadItemClickListener(0, i, this));
        View boxItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(boxItemView, "holder.itemView");
        ((AppCompatCheckBox) boxItemView.findViewById(R.id.cbChooseMaxTask)).setOnClickListener(new MaxDownloadItemClickListener(1, i, this));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_max_task, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MyViewHolder(itemView);
    }
}
