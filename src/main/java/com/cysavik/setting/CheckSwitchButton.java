package com.cysavik.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * On/off switch of the setting screens, a plain CheckBox.
 */
public class CheckSwitchButton extends CheckBox {
	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
