/*
 * A zero-argument Kotlin lambda that, when invoked, replaces the favorites view model's
 * dataLiveData value with a ServerException built from a null first argument.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.FavoriteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;

// Finish callback of FavoriteViewModel
public final class FavoriteFinishAction extends Lambda implements Function0 {

    public final FavoriteViewModel viewModel;

    public FavoriteFinishAction(FavoriteViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // setValue delivers the value synchronously to active observers and must be called on the
        // main thread.
        viewModel.dataLiveData.setValue(new AppException.ServerException(null, 1));
        return Unit.INSTANCE;
    }
}
