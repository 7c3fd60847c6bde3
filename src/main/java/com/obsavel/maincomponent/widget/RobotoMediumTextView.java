/*
 * Text view that uses Roboto Medium from the app assets, set during construction by all three
 * constructors.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView {
	public RobotoMediumTextView(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoMediumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	private void setup(Context context) {
		// The asset path joins to "font/Roboto-Medium.ttf". Loading it after super overrides any
		// typeface from XML, and each view makes its own createFromAsset call.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium" + ".ttf");
		this.setTypeface(typeface);
	}
}
