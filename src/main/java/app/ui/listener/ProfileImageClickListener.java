/*
 * Handles a tap on the profile image of UserDetailActivity. It logs the tap, then, for a user with
 * a non-zero pk, pushes an UnknownException value into the view model's dataLiveData and launches
 * UserInfoCoroutine with an error handler and a finish action.
 */
package app.ui.listener;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import app.ads.loader.UserDetailErrorHandler;
import app.ads.loader.UserDetailFinishAction;
import app.ads.loader.UserInfoCoroutine;
import app.analytics.AnalyticsTracker;
import app.network.AppException;
import app.network.ViewModelExtensions;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Click listener for the profile image at the top of the user detail page. */
public final class ProfileImageClickListener implements View.OnClickListener {
    public final UserDetailActivity activity;
    public final User user;

    public ProfileImageClickListener(UserDetailActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // The analytics event is logged before any check, so taps that end early are still
        // counted.
        AnalyticsTracker.getInstance(activity).logEvent(
                "DETAIL_CLICK_TOP_IMAGE",
                "详情页点击顶部用户图");
        UserDetailViewModel viewModel = UserDetailActivity.viewModelOf(activity);
        UserDetailActivity detailActivity = activity;
        Long pk = user.getPk();
        // A missing view model raises NullPointerException.
        if (viewModel == null)
            throw null;
        // A null or zero pk has no user to load, so nothing is launched.
        if (detailActivity == null || pk == null || pk == 0) {
            return;
        }

        // This value is set synchronously, before the coroutine starts.
        viewModel.dataLiveData.setValue(new AppException.UnknownException(null, 1));
        UserInfoCoroutine block = new UserInfoCoroutine(viewModel, detailActivity, pk);
        UserDetailErrorHandler onError = new UserDetailErrorHandler(viewModel);
        UserDetailFinishAction onComplete = new UserDetailFinishAction(viewModel);
        // safeLaunch receives the loading block, an error handler and a completion action, each
        // built over the same view model.
        ViewModelExtensions.safeLaunch(viewModel, block, onError, onComplete);
    }
}
