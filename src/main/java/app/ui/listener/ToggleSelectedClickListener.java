package app.ui.listener;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

/** Sets the shared flag to the inverse of the clicked view's selection state. */
public final class ToggleSelectedClickListener implements View.OnClickListener {
    /**
     * The listener keeps no state, so one shared instance serves every view.
     */
    public static final ToggleSelectedClickListener INSTANCE = new ToggleSelectedClickListener();

    @Override
    public final void onClick(View view) {
        MutableLiveData<Boolean> isLoading = UserDetailViewModel.isLoading;
        // Writes the opposite of the view's selected state. The view's own selection is left
        // unchanged here.
        isLoading.setValue(!view.isSelected());
    }
}
