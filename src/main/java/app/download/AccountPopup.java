/*
 * Builds and shows an anchored popup listing the saved accounts, with controls to switch the
 * current account, add one, or log out. The popup is held in the static field popupWindow, so only
 * one exists at a time. Every click listener reaches it through that field to dismiss it.
 * showAccountPopup inflates pop_account, reads all accounts through AccountManager and the current
 * user id from the "video_download_info" preferences, and adds one row per account. It then wires
 * the add and log-out entries and shows the popup below the anchor view. Switching and logging out
 * both post MyEvent code 10023 on the default EventBus after changing the account state.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.PopupWindowCompat;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.ui.dialog.CallbackDismissClickListener;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.ConfirmDialogClickListener;
import app.ui.dialog.DialogManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.AccountBean;
import com.obsavel.videodownload.mvvm.model.bean.AllAccountBean;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import donwloader.fb.storysaver.fbdownloader.R;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class AccountPopup {
    /**
     * The single popup instance, shared by showAccountPopup and all its click listeners; it is
     * nulled when a showing popup is replaced.
     */
    public static PopupWindow popupWindow;

    /**
     * Does nothing when context is null; view is the anchor the popup drops down from.
     */
    public static final void showAccountPopup(final Context context, final View view) {
        if (context == null) {
            return;
        }
        // A popup that is still showing is dismissed before a new one is built, so opening the
        // popup twice leaves only one on screen.
        PopupWindow popupWindow2 = popupWindow;
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            PopupWindow popupWindow3 = popupWindow;
            if (popupWindow3 != null) {
                popupWindow3.dismiss();
            }
            popupWindow = null;
        }
        popupWindow = new PopupWindow();
        popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.pop_account, null, false));
        // Snapshot of the saved accounts taken when the popup opens; the add-account listener
        // checks the account count against this same object later.
        final AllAccountBean allAccount = AccountManager.getAllAccount(context);
        long currentUserId;
        // A failure reading preferences falls back to 0, which the next check treats as no current
        // account.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
            currentUserId = sharedPreferences.getLong("current_user_id", 0L);
        } catch (Exception e) {
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                Thread.currentThread().getName();
            }
            currentUserId = 0L;
        }
        // With no current user id, or no saved accounts, no rows are added and only the add and
        // log-out entries remain.
        if (currentUserId != 0L) {
            Collection<AccountBean> accountBeanSet = allAccount != null ? allAccount.getAccountBeanSet() : null;
            if (accountBeanSet != null && !accountBeanSet.isEmpty()) {
                // Clears any children llPopAccountUser already has before one row per account is
                // appended.
                PopupWindow popupWindow5 = popupWindow;
                if (popupWindow5 != null) {
                    View contentView4 = popupWindow5.getContentView();
                    if (contentView4 != null) {
                        LinearLayout userLayout = (LinearLayout) contentView4.findViewById(R.id.llPopAccountUser);
                        if (userLayout != null) {
                            userLayout.removeAllViews();
                        }
                    }
                }
                Iterator<AccountBean> it = allAccount.getAccountBeanSet().iterator();
                while (it.hasNext()) {
                    final AccountBean next = it.next();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    PopupWindow popupWindow6 = popupWindow;
                    View contentView5;
                    LinearLayout parentLayout;
                    if (popupWindow6 != null && (contentView5 = popupWindow6.getContentView()) != null) {
                        parentLayout = (LinearLayout) contentView5.findViewById(R.id.llPopAccountUser);
                    } else {
                        parentLayout = null;
                    }
                    // Each row is inflated with llPopAccountUser as parent only for layout
                    // parameters; it is attached later by addView.
                    View itemView = inflater.inflate(R.layout.item_account_user, parentLayout, false);
                    User user = next.getUser();
                    // The row label falls back from full name to username to the empty string,
                    // skipping null or blank values; for example, a blank full name with username
                    // "anna" shows "anna".
                    String str = user != null ? user.getFull_name() : null;
                    if (str != null && !StringsKt.isBlank(str)) {
                        RobotoRegularTextView fullNameView = (RobotoRegularTextView) itemView.findViewById(R.id.tvPopAccountCurrentFullName);
                        User user5 = next.getUser();
                        fullNameView.setText(user5 != null ? user5.getFull_name() : null);
                    } else {
                        User user2 = next.getUser();
                        String username = user2 != null ? user2.getUsername() : null;
                        if (username != null && !StringsKt.isBlank(username)) {
                            RobotoRegularTextView fullNameView = (RobotoRegularTextView) itemView.findViewById(R.id.tvPopAccountCurrentFullName);
                            User user3 = next.getUser();
                            fullNameView.setText(user3 != null ? user3.getUsername() : null);
                        } else {
                            RobotoRegularTextView fullNameView = (RobotoRegularTextView) itemView.findViewById(R.id.tvPopAccountCurrentFullName);
                            fullNameView.setText("");
                        }
                    }
                    // The avatar is loaded and circle-cropped by Glide only when the picture URL
                    // is non-blank; otherwise the image view keeps its layout default.
                    User user6 = next.getUser();
                    String profilePicUrl = user6 != null ? user6.getProfile_pic_url() : null;
                    if (profilePicUrl != null && !StringsKt.isBlank(profilePicUrl)) {
                        RequestManager with = Glide.with(context);
                        User user7 = next.getUser();
                        with.load(user7 != null ? user7.getProfile_pic_url() : null)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into((AppCompatImageView) itemView.findViewById(R.id.ivPopAccountCurrent));
                    }
                    // Only the row whose id equals the stored current id gets the visible check
                    // mark, and it gets no click listener, so tapping it does nothing.
                    if (next.getUserId() == currentUserId) {
                        ImageView selectedView = (AppCompatImageView) itemView.findViewById(R.id.ivPopAccountCurrentSelected);
                        selectedView.setVisibility(View.VISIBLE);
                        // the current account is listed first
                        PopupWindow popupWindow7 = popupWindow;
                        if (popupWindow7 != null) {
                            View contentView6 = popupWindow7.getContentView();
                            if (contentView6 != null) {
                                LinearLayout userLayout = (LinearLayout) contentView6.findViewById(R.id.llPopAccountUser);
                                if (userLayout != null) {
                                    userLayout.addView(itemView, 0);
                                }
                            }
                        }
                    } else {
                        ImageView selectedView = (AppCompatImageView) itemView.findViewById(R.id.ivPopAccountCurrentSelected);
                        // INVISIBLE rather than GONE keeps the check mark's space, so the other
                        // rows line up with the current one.
                        selectedView.setVisibility(View.INVISIBLE);
                        // Tapping another account makes it current: its cookie and id are written
                        // to preferences, then the event is posted and the popup dismissed.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // The cookie and the id are written in separate try blocks, so an
                                // exception on one write does not skip the other.
                                String cookieString = next.getCookieString();
                                if (context != null) {
                                    try {
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("current_user_cookie", cookieString);
                                        editor.apply();
                                    } catch (Exception e) {
                                        String message = e.toString();
                                        if (DebugConfig.debugEnabled && message != null) {
                                            Thread.currentThread().getName();
                                        }
                                    }
                                }
                                long userId = next.getUserId();
                                if (context != null) {
                                    try {
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putLong("current_user_id", userId);
                                        editor.apply();
                                    } catch (Exception e) {
                                        String message = e.toString();
                                        if (DebugConfig.debugEnabled && message != null) {
                                            Thread.currentThread().getName();
                                        }
                                    }
                                }
                                // Posted only after both preference writes have been queued with
                                // apply(), so listeners that read the preferences see the new
                                // account.
                                EventBus.getDefault().post(new MyEvent(10023, null));
                                PopupWindow popupWindow = AccountPopup.popupWindow;
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        // Non-current rows are appended, so they follow the current row in the
                        // order the account set iterates.
                        PopupWindow popupWindow7 = popupWindow;
                        if (popupWindow7 != null) {
                            View contentView7 = popupWindow7.getContentView();
                            if (contentView7 != null) {
                                LinearLayout userLayout = (LinearLayout) contentView7.findViewById(R.id.llPopAccountUser);
                                if (userLayout != null) {
                                    userLayout.addView(itemView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The add entry is wired even when no account rows were added.
        PopupWindow popupWindow8 = popupWindow;
        if (popupWindow8 != null) {
            View contentView3 = popupWindow8.getContentView();
            if (contentView3 != null) {
                LinearLayout addLayout = (LinearLayout) contentView3.findViewById(R.id.llPopAccountAdd);
                if (addLayout != null) {
                    // Accepts a new login only while fewer than 3 accounts are saved: with 2 it
                    // opens InsLoginActivity and dismisses the popup, with 3 or a null account set
                    // it shows the not-allowed toast.
                    addLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AnalyticsTracker.getInstance(context).logEvent("HOME_CLICK_ADD_ACCOUNT", "首页点击已添加账号");
                            AllAccountBean allAccountBean = allAccount;
                            Set<AccountBean> set = null;
                            if (allAccountBean != null) {
                                set = allAccountBean.getAccountBeanSet();
                            }
                            if (set != null && allAccount.getAccountBeanSet().size() < 3) {
                                InsLoginActivity.start(context, 1, "https://www.instagram.com/accounts/login/", false, true);
                                PopupWindow popupWindow = AccountPopup.popupWindow;
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } else if (VideoDownApplication.instance != null) {
                                Toast.makeText(VideoDownApplication.instance, R.string.str_add_account_not, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }
        PopupWindow popupWindow9 = popupWindow;
        if (popupWindow9 != null) {
            View contentView2 = popupWindow9.getContentView();
            if (contentView2 != null) {
                LinearLayout logOutLayout = (LinearLayout) contentView2.findViewById(R.id.llPopAccountLogOut);
                if (logOutLayout != null) {
                    // Log-out asks for confirmation first; only the dialog's Yes path runs the
                    // callback that changes account state.
                    logOutLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AnalyticsTracker.getInstance(context).logEvent("HOME_CLICK_LOGOUT", "首页点击登出");
                            String string = context.getResources().getString(R.string.str_del_choose);
                            // On confirmation, refreshCurrentAccount runs before the event is
                            // posted, then the popup is dismissed.
                            DialogManager.DialogCallback dialogCallback = new DialogManager.DialogCallback() {
                                @Override
                                public void onAction() {
                                    AccountManager.refreshCurrentAccount(context);
                                    EventBus.getDefault().post(new MyEvent(10023, null));
                                    PopupWindow popupWindow = AccountPopup.popupWindow;
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            };
                            Context context2 = context;
                            if (context2 != null) {
                                // The No button gets ConfirmDialogClickListener and the Yes button
                                // gets CallbackDismissClickListener wrapping dialogCallback.
                                ChooseDialog chooseDialog = new ChooseDialog(context2, R.layout.dialog_choose);
                                TextView textView = (TextView) chooseDialog.findViewById(R.id.tvTitle);
                                textView.setText(string);
                                ((TextView) chooseDialog.findViewById(R.id.tvNo)).setOnClickListener(new ConfirmDialogClickListener(context2, chooseDialog));
                                ((TextView) chooseDialog.findViewById(R.id.tvYes)).setOnClickListener(new CallbackDismissClickListener(dialogCallback, context2, chooseDialog));
                                Window window = chooseDialog.getWindow();
                                if (window != null) {
                                    // Gravity 80 is Gravity.BOTTOM, placing the confirmation
                                    // dialog at the bottom of the screen.
                                    window.setGravity(80);
                                }
                                chooseDialog.show();
                            }
                        }
                    });
                }
            }
        }
        // -2 is WRAP_CONTENT, so the popup sizes to its rows in both directions.
        PopupWindow popupWindow10 = popupWindow;
        if (popupWindow10 != null) {
            popupWindow10.setHeight(-2);
        }
        PopupWindow popupWindow11 = popupWindow;
        if (popupWindow11 != null) {
            popupWindow11.setWidth(-2);
        }
        PopupWindow popupWindow12 = popupWindow;
        if (popupWindow12 != null) {
            // Touches outside the popup are not delivered to it.
            popupWindow12.setOutsideTouchable(false);
        }
        PopupWindow popupWindow13 = popupWindow;
        if (popupWindow13 != null) {
            // Gravity 8388691 is START | BOTTOM, so the popup is aligned to the anchor's start
            // edge and drops below it with the dp_0 horizontal offset and no vertical offset.
            PopupWindowCompat.showAsDropDown(popupWindow13, view, context.getResources().getDimensionPixelSize(R.dimen.dp_0), 0, 8388691);
        }
    }
}
