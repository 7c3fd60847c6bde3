/*
 * Abstract AppCompatActivity base whose onCreate only calls through to the superclass, adding no
 * behaviour.
 */
package com.obsavel.maincomponent.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class MostBaseActivity extends AppCompatActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
