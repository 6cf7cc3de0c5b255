/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain blank banner area
 * that shows no ads.
 */
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
