/*
 * A one-argument Kotlin lambda that wraps the retMsg of a ResultBean error in a LocalException and
 * sets it on the player view model's dataLiveData.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;
import app.network.ResultBean;

// Error callback of PlayerViewModel
public final class PlayerStateHandler extends Lambda implements Function1 {

    public final PlayerViewModel viewModel;

    public PlayerStateHandler(PlayerViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException for a non-ResultBean argument, and a null argument
        // throws NullPointerException when retMsg is read.
        ResultBean errorBean = (ResultBean) p1;
        viewModel.dataLiveData.setValue(new AppException.LocalException(errorBean.retMsg));
        return Unit.INSTANCE;
    }
}
