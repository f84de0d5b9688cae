/*
 * Draws a horizontal row of dotCount filled dots, bright white at activeIndex and faint white
 * elsewhere. A Handler posts the DotsAnimator runnable, built with this view so it can reach its
 * package-visible fields. startAnimation resets the index and reposts the runnable; it is called
 * from each constructor and on attach, and detach removes the runnable. onMeasure fixes the height
 * and onDraw places the dots from the measured sizes.
 */
package com.telmerix.android.manashive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	Handler handler = new Handler();
	int activeIndex = 0;
	private float dotRadius;
	private int spacing = 7;
	int dotCount = 6;
	int animationStep = 1;
	private int viewWidth, viewHeight;
	Runnable animator = new DotsAnimator(this);

	public DotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context ctx) {

		dotRadius = 8;

		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(0xFFFFFFFF);

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x33FFFFFF);

		startAnimation();
	}

	public void startAnimation() {
		// -1 matches no dot, so a draw now shows all dots faint; removing first keeps a repeat
		// call from queuing a second run.
		activeIndex = -1;
		handler.removeCallbacks(animator);
		handler.post(animator);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnimation();
	}

	/**
	 * Stops the animator when the view leaves its window, as its screen closes.
	 */
	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(animator);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Centre x of the first dot is the free width left after all diameters and gaps, halved;
		// e.g. 300 wide, radius 8, 6 dots and gap 7 give (300-96-35)/2 = 84.5.
		float width = (viewWidth - dotRadius * 2 * dotCount - (dotCount - 1) * spacing) / 2; //this centers our dots
		float y = viewHeight / 2;

		for (int i = 0; i < dotCount; i++) {
			if (i == activeIndex) {
				canvas.drawCircle(width, y, dotRadius, activePaint);
			} else{
				canvas.drawCircle(width, y, dotRadius, inactivePaint);
			}
			// The next centre is one diameter plus one gap further on, 23 with the defaults.
			width += dotRadius * 2 + spacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = (int) dotRadius * 2 + getPaddingBottom()
				+ getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	public void setDotsCount(int dotCount){
		this.dotCount = dotCount;
	}

}
