/*
 * Shows the login layout and turns a tap on its Ins login row into a choice dialog anchored to the
 * bottom of the screen. onActivityCreated finds the row through a per-fragment view cache and
 * registers the fragment itself as the row's click listener. onClick then logs an analytics event
 * and builds the dialog, wiring its two choice rows and its cancel icon to
 * StoryChoiceClickListener instances that share the activity and the dialog. onDestroyView empties
 * the cache so views from a destroyed hierarchy are not reused.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.widget.RobotoBoldTextView;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;
import app.ui.dialog.ChooseDialog;

import java.util.HashMap;

import unnamed.StoryChoiceClickListener;

public final class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Maps a view id to the View found for it. It is filled lazily in onActivityCreated and
     * emptied in onDestroyView, because a recreated view hierarchy holds new View objects.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 从视图缓存中查找，未命中时再 findViewById
        int llHomeLoginIns = ViewIds.llHomeLoginIns;
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(llHomeLoginIns);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(llHomeLoginIns);
                viewCache.put(llHomeLoginIns, view);
            }
        }
        ((LinearLayout) view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and the handler returns at once. Otherwise the int id is
        // boxed and then unboxed again for the comparison below.
        Integer id = (v != null) ? v.getId() : null;
        if (id == null) {
            return;
        }

        if (id == R.id.llHomeLoginIns) {
            AnalyticsTracker.getInstance(getContext()).logEvent("LOG_IN_CLICK_INS", "登录页点击INS登录");

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Each tap builds a new dialog. A touch outside it does not close it, so it closes
                // through its own controls.
                Dialog choiceDialog = new ChooseDialog(activity, R.layout.dialog_guide_choose_story);
                choiceDialog.setCanceledOnTouchOutside(false);
                
                // The Ins row and its label start in the selected state, marking Ins as the
                // preselected option.
                RelativeLayout rlGuideChooseStoryIns = choiceDialog.findViewById(ViewIds.rlGuideChooseStoryIns);
                rlGuideChooseStoryIns.setSelected(true);
                
                TextView tvGuideChooseStoryIns = (RobotoBoldTextView) choiceDialog.findViewById(ViewIds.tvGuideChooseStoryIns);
                tvGuideChooseStoryIns.setSelected(true);
                
                // The integer given to each StoryChoiceClickListener tells the three controls
                // apart: 0 for the Ins row, 1 for the Fb row and 2 for the cancel icon. All three
                // share the same activity and dialog.
                choiceDialog.findViewById(ViewIds.rlGuideChooseStoryIns)
                        .setOnClickListener(new StoryChoiceClickListener(0, activity, choiceDialog));
                choiceDialog.findViewById(ViewIds.rlGuideChooseStoryFb)
                        .setOnClickListener(new StoryChoiceClickListener(1, activity, choiceDialog));
                choiceDialog.findViewById(ViewIds.ivGuideChooseStoryCancel)
                        .setOnClickListener(new StoryChoiceClickListener(2, activity, choiceDialog));
                AnalyticsTracker.getInstance(activity).logEvent("story页社交媒体选择弹窗弹出", "story页社交媒体选择弹窗弹出");

                // Gravity is applied to the dialog window before show(), so the dialog opens at
                // the bottom of the screen. A dialog without a window keeps its default placement.
                Window window = choiceDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                }

                choiceDialog.show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument Bundle that MainContainerFragment.showTab attaches; the flag defaults
        // to true when the key is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean loginWithCookie = bundle.getBoolean("loginWithCookie", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared so that the next view hierarchy is looked up afresh instead of
        // returning detached views.
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

}
