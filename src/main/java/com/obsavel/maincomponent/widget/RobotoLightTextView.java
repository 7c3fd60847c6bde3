/*
 * Text view fixed to the Roboto Light font from the app assets, applied once at construction by
 * every constructor.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoLightTextView extends AppCompatTextView {
	public RobotoLightTextView(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setup(context);
	}

	private void setup(Context context) {
		// The path resolves to "font/Roboto-Light.ttf". This runs after super, so any typeface
		// from XML attributes or styles is overwritten.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light" + ".ttf");
		this.setTypeface(typeface);
	}
}
