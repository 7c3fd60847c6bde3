/*
 * Editable text field that renders in Roboto Medium loaded from the assets, applied in each of its
 * three constructors.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoMediumEditText extends AppCompatEditText {

	public RobotoMediumEditText(Context context) {
		super(context);
		this.setup(context);
	}

	public RobotoMediumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup(context);
	}

	public RobotoMediumEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setup(context);
	}

	private void setup(Context context) {
		// This reads "font/Roboto-Medium.ttf" once per field. Because it runs after super, a
		// typeface set in XML is replaced.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium" + ".ttf");
		this.setTypeface(typeface);
	}

}
