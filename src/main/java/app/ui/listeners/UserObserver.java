/*
 * Shows the user on the home screen each time the user LiveData changes. It stores the user on the
 * fragment, loads the profile picture as a circle with Glide, chooses the display name, and
 * attaches AvatarClickListener to the avatar area. That listener reaches the fragment through this
 * observer's public field.
 */
package app.ui.listeners;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import app.resource.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.obsavel.maincomponent.widget.RobotoBoldTextView;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;

public final class UserObserver<T> implements Observer<User> {
    /**
     * Public so AvatarClickListener can reach the fragment's context, activity and cached views.
     */
    public final HomeFragment fragment;

    public UserObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(User user) {
        // Stored before any check, so currentUser is updated even when nothing is drawn.
        fragment.currentUser = user;
        String avatarUrl = user.getProfile_pic_url();
        boolean noAvatar = true;

        if (avatarUrl != null) {
            noAvatar = StringsKt.isBlank(avatarUrl);
        }
        // The name is set only inside this branch. A user with a blank picture URL keeps whatever
        // name was shown before.
        if (!noAvatar) {
            avatarUrl = user.getProfile_pic_url();

            // CircleCrop crops the bitmap to a circle before it is placed in ivHomeAvatar.
            Glide.with(this.fragment).load(avatarUrl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into((ImageView) fragment.getCachedView(ViewIds.ivHomeAvatar));
            avatarUrl = user.getFull_name();
            noAvatar = true;
            if (avatarUrl != null) {
                noAvatar = StringsKt.isBlank(avatarUrl);
            }
            // Names are tried in order: full_name, then username, then empty text. For example, a
            // full_name of "  " with username "ab" shows "ab".
            if (!noAvatar) {
                RobotoBoldTextView tvUserName = (RobotoBoldTextView) fragment.getCachedView(ViewIds.tvUserName);
                Intrinsics.checkNotNullExpressionValue(tvUserName, "tvUserName");
                tvUserName.setText(user.getFull_name());
            } else {
                avatarUrl = user.getUsername();
                noAvatar = true;
                if (avatarUrl != null) {
                    noAvatar = StringsKt.isBlank(avatarUrl);
                }
                if (!noAvatar) {
                    RobotoBoldTextView tvUserName = (RobotoBoldTextView) fragment.getCachedView(ViewIds.tvUserName);
                    Intrinsics.checkNotNullExpressionValue(tvUserName, "tvUserName");
                    tvUserName.setText(user.getUsername());
                } else {
                    RobotoBoldTextView tvUserName = (RobotoBoldTextView) fragment.getCachedView(ViewIds.tvUserName);
                    Intrinsics.checkNotNullExpressionValue(tvUserName, "tvUserName");
                    tvUserName.setText("");
                }
            }
        }
        ((RelativeLayout) fragment.getCachedView(ViewIds.rlHomeAvatar)).setOnClickListener(new AvatarClickListener(UserObserver.this));
    }
}
