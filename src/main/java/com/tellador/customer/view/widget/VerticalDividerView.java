/*
 * A plain View that paints a fixed opaque colour as its background unless one is already set.
 * Every constructor chains to the three-argument one, which applies that default.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 竖直分割线
 */
public class VerticalDividerView extends View{

	public VerticalDividerView(Context context) {
		this(context, null);
	}

	private void initBackground(Context context, @Nullable AttributeSet attrs){
		// super has already applied any background from the layout attributes, so one given in the
		// layout is kept.
		if(getBackground() == null){
			int background = Color.parseColor("#fff6f6f8");
			setBackground(new ColorDrawable(background));
		}
	}

	public VerticalDividerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBackground(context, attrs);
	}
}
