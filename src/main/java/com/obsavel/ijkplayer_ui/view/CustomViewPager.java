/*
 * A ViewPager whose swipe paging can be switched off through canScroll, and whose touch handling
 * catches IllegalArgumentException from the base class.
 */
package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {
	public final String TAG = CustomViewPager.class.getSimpleName();
	public boolean canScroll = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With scrolling off the pager never intercepts, so touches pass through to the child
		// pages.
		if (!canScroll) return false;
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.toString();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With scrolling off the base class never sees the event, so a swipe cannot move the
		// pager.
		if (!canScroll) return false;
		try {
			super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.toString();
		}
		return false;
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}
}
