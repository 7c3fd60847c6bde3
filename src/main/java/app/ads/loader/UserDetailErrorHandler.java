/*
 * A one-argument Kotlin lambda that publishes a LocalException built with a null first argument on
 * the user detail view model's dataLiveData, carrying no message from the error.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;

// Error callback of UserDetailViewModel
public final class UserDetailErrorHandler extends Lambda implements Function1 {

    public final UserDetailViewModel viewModel;

    public UserDetailErrorHandler(UserDetailViewModel viewModel) {
        // Arity 1 matches Function1, so callers pass exactly one argument to invoke.
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        // The error argument is ignored; dataLiveData is marked failed.
        viewModel.dataLiveData.setValue(new AppException.LocalException(null, 1));
        return Unit.INSTANCE;
    }
}
