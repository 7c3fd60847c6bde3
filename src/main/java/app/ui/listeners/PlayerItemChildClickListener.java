/*
 * Handles child clicks in the player fragment's video list. Both "more" buttons open a dropdown
 * popup whose share, add-favorite and information rows each get a PlayerPopupClickListener
 * carrying a number, the context and the clicked VideoFileData. The share button shares that file
 * directly. The popup is held in the static AccountPopup.popupWindow, so one that is already
 * showing is dismissed before a new one replaces it, which keeps at most one open. The adapter
 * position i indexes the fragment's videoList, so that list must match the adapter's items.
 */
package app.ui.listeners;

import unnamed.PlayerPopupClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;
import app.download.AccountPopup;
import app.download.ShareHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.Objects;

public final class PlayerItemChildClickListener implements OnItemChildClickListener {
    /**
     * Supplies the context and the videoList that every branch reads.
     */
    public final PlayerFragment fragment;

    public PlayerItemChildClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Clicks on views other than the three handled ids are ignored.
        switch (view.getId()) {
            case R.id.llItemMore:
            case R.id.llItemPlayerViewMore:
                Context context = this.fragment.getContext();
                // The item is read before the context check, so an out-of-range position throws
                // even when no popup would be shown.
                VideoFileData videoFileData = this.fragment.videoList.get(i);
                if (context != null) {
                    // Only one "more" popup is kept open at a time
                    PopupWindow popupWindow = AccountPopup.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        PopupWindow popupWindow2 = AccountPopup.popupWindow;
                        if (popupWindow2 != null) {
                            popupWindow2.dismiss();
                        }
                        AccountPopup.popupWindow = null;
                    }
                    // The new popup is stored in the shared static before its rows are wired, and
                    // each later step reads it back from there.
                    PopupWindow popupWindow3 = new PopupWindow();
                    AccountPopup.popupWindow = popupWindow3;
                    // Inflated with a null parent; the popup's size comes from the wrap-content
                    // values set below.
                    popupWindow3.setContentView(LayoutInflater.from(context).inflate(R.layout.pop_player_more, null, false));
                    PopupWindow popupWindow4 = AccountPopup.popupWindow;
                    if (popupWindow4 != null) {
                        View contentView = popupWindow4.getContentView();
                        if (contentView != null) {
                            LinearLayout linearLayout = (LinearLayout) contentView.findViewById(ViewIds.llPopPlayerMoreShare);
                            if (linearLayout != null) {
                                // The row decides the number passed: 0 for the share row, 1 for
                                // add-favorite and 2 for information. The favorite call passes the
                                // file before the context.
                                linearLayout.setOnClickListener(new PlayerPopupClickListener(0, context, videoFileData));
                            }
                        }
                    }
                    PopupWindow popupWindow5 = AccountPopup.popupWindow;
                    if (popupWindow5 != null) {
                        View contentView = popupWindow5.getContentView();
                        if (contentView != null) {
                            LinearLayout linearLayout2 = (LinearLayout) contentView.findViewById(ViewIds.llPopPlayerMoreAddFavorite);
                            if (linearLayout2 != null) {
                                linearLayout2.setOnClickListener(new PlayerPopupClickListener(1, videoFileData, context));
                            }
                        }
                    }
                    PopupWindow popupWindow6 = AccountPopup.popupWindow;
                    if (popupWindow6 != null) {
                        View contentView = popupWindow6.getContentView();
                        if (contentView != null) {
                            LinearLayout linearLayout3 = (LinearLayout) contentView.findViewById(ViewIds.llPopPlayerMoreInformation);
                            if (linearLayout3 != null) {
                                linearLayout3.setOnClickListener(new PlayerPopupClickListener(2, context, videoFileData));
                            }
                        }
                    }
                    PopupWindow popupWindow7 = AccountPopup.popupWindow;
                    if (popupWindow7 != null) {
                        // -2 is wrap content, so the height and width follow the inflated layout.
                        popupWindow7.setHeight(-2);
                    }
                    PopupWindow popupWindow8 = AccountPopup.popupWindow;
                    if (popupWindow8 != null) {
                        popupWindow8.setWidth(-2);
                    }
                    PopupWindow popupWindow9 = AccountPopup.popupWindow;
                    if (popupWindow9 != null) {
                        popupWindow9.setOutsideTouchable(false);
                    }
                    PopupWindow popupWindow10 = AccountPopup.popupWindow;
                    if (popupWindow10 != null) {
                        Objects.requireNonNull(popupWindow10);
                        // Anchored under the tapped view and shifted 400 pixels left, with gravity
                        // 83.
                        PopupWindowCompat.showAsDropDown(popupWindow10, view, -400, 0, 83);
                        return;
                    }
                    return;
                }
                return;
            case R.id.llItemShare:
                AnalyticsTracker.getInstance(this.fragment.getContext()).logEvent("PLAYER_SHARE", "play页本地文件点击分享");
                // Shares the clicked file straight away, without opening the popup.
                ShareHelper.shareVideoData(this.fragment.getContext(), this.fragment.videoList.get(i));
                return;
            default:
                return;
        }
    }
}
