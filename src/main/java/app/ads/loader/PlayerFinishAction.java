/*
 * A zero-argument Kotlin lambda that, when invoked, publishes a ServerException built with a null
 * first argument on the player view model's dataLiveData.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;

// Finish callback of PlayerViewModel
public final class PlayerFinishAction extends Lambda implements Function0 {

    public final PlayerViewModel viewModel;

    public PlayerFinishAction(PlayerViewModel viewModel) {
        // Arity 0 matches Function0, which is called through invoke() with no arguments.
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // The finish step marks the load done in dataLiveData.
        viewModel.dataLiveData.setValue(new AppException.ServerException(null, 1));
        // Unit.INSTANCE is the Kotlin result for a function that returns nothing.
        return Unit.INSTANCE;
    }
}
