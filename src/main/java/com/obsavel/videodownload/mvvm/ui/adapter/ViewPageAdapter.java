/*
 * Pages through a fixed list of ready-made Views. The key object for each page is the View itself:
 * instantiateItem attaches it to the container and destroyItem detaches it, so pages are reused
 * rather than rebuilt.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ViewPageAdapter extends PagerAdapter {
    @NotNull
    public List<? extends View> views;

    public ViewPageAdapter(@NotNull List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // Because instantiateItem returns the page View as its key, comparing the View with the
        // key is enough to match them.
        return view.equals(object);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }
}
