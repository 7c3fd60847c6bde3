/*
 * Text view fixed to Roboto Regular from the app assets, applied by each constructor right after
 * the superclass setup.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegularTextView extends AppCompatTextView {
	public RobotoRegularTextView(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoRegularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	private void setup(Context context) {
		// Each instance calls createFromAsset with "font/Roboto-Regular.ttf", replacing whatever
		// typeface the XML attributes had set.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular" + ".ttf");
		this.setTypeface(typeface);
	}
}
