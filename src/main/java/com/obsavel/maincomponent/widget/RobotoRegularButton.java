/*
 * Button drawn in Roboto Regular, loaded from the app assets and set in every constructor.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoRegularButton extends AppCompatButton {
	public RobotoRegularButton(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoRegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoRegularButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setup(context);
	}

	private void setup(Context context) {
		// The path is "font/Roboto-Regular.ttf". This runs after super, so the typeface from XML
		// or style is replaced; each button calls createFromAsset again.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular" + ".ttf");
		this.setTypeface(typeface);
	}
}
