/*
 * A one-argument Kotlin lambda that turns a ResultBean error into a LocalException carrying its
 * retMsg and publishes it on the favorites view model's dataLiveData.
 */
package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.FavoriteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.network.AppException;
import app.network.ResultBean;

// Error callback of FavoriteViewModel
public final class FavoriteStateHandler extends Lambda implements Function1 {

    public final FavoriteViewModel viewModel;

    public FavoriteStateHandler(FavoriteViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a ResultBean: any other type throws ClassCastException, and null
        // throws NullPointerException on the retMsg read.
        ResultBean errorBean = (ResultBean) p1;
        viewModel.dataLiveData.setValue(new AppException.LocalException(errorBean.retMsg));
        return Unit.INSTANCE;
    }
}
