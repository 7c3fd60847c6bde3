/*
 * Button that draws its text in the Roboto Bold font from the app's assets, applied in every
 * constructor.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoBoldButton extends AppCompatButton {
	public RobotoBoldButton(Context context) {
		super(context);
		setup(context);
	}

	public RobotoBoldButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public RobotoBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	private void setup(Context context) {
		// This runs after super, so it overrides any typeface set by XML attributes or style;
		// createFromAsset is called for each button.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));
	}
}
