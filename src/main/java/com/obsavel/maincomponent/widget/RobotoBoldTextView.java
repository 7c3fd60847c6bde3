/*
 * Text view that replaces its typeface with Roboto Bold read from the app assets, whichever
 * constructor builds it.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoBoldTextView extends AppCompatTextView {
	public RobotoBoldTextView(Context context) {
		super(context);
		setup(context);
	}

	public RobotoBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	private void setup(Context context) {
		// The two pieces join to "font/Roboto-Bold.ttf" under assets; this runs after super, so a
		// typeface set from XML is replaced.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold" + ".ttf");
		setTypeface(typeface);
	}
}
