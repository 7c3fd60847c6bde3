package app.ads.loader;

import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.log.LogUtils;

// Finish callback of PlayerViewModel
public final class PlayerFinishAction extends Lambda implements Function0 {

    public final PlayerViewModel viewModel;

    public PlayerFinishAction(PlayerViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // The finish step only logs through dataLiveData; it does not change its value.
        LogUtils.log(null, 1, viewModel.dataLiveData);
        return Unit.INSTANCE;
    }
}
