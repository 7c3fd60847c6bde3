/*
 * A zero-argument Kotlin lambda that, when invoked, sets a ServerException built with a null first
 * argument on the user detail view model's dataLiveData.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;

// Finish callback of UserDetailViewModel
public final class UserDetailFinishAction extends Lambda implements Function0 {

    public final UserDetailViewModel viewModel;

    public UserDetailFinishAction(UserDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // setValue must run on the main thread and reaches active observers synchronously.
        viewModel.dataLiveData.setValue(new AppException.ServerException(null, 1));
        return Unit.INSTANCE;
    }
}
