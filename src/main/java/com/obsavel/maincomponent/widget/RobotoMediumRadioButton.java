/*
 * Radio button whose label font is forced to Roboto Medium from the app assets whenever any
 * constructor runs.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RobotoMediumRadioButton extends AppCompatRadioButton {
	public RobotoMediumRadioButton(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoMediumRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoMediumRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	private void setup(Context context) {
		// This is applied after the superclass has read the XML attributes, so it overrides them;
		// the asset is looked up separately for each button.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium" + ".ttf");
		this.setTypeface(typeface);
	}
}
