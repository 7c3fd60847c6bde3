/*
 * Button whose text font is set to Roboto Medium from the app assets during construction,
 * whichever constructor runs.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoMediumButton extends AppCompatButton {
	public RobotoMediumButton(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoMediumButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoMediumButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	private void setup(Context context) {
		// This loads after super, replacing any typeface the XML style gave; createFromAsset runs
		// once for each button built.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium" + ".ttf");
		this.setTypeface(typeface);
	}
}
