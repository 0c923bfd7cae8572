/*
 * Draws ten snowflakes falling from top to bottom in evenly spaced columns, each with a random
 * scale, alpha, duration and delay derived from one random number. The first draw sets up and
 * starts one ValueAnimator per flake; each later draw reads the animator values and calls
 * invalidate, so redrawing continues while running is true.
 */
package com.cydanex.cpu.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowFallView extends View {
	private Bitmap snowflake = null;
	private boolean running = true;
	boolean active = false;
	private float scales[] = new float[10];
	private long durations[] = new long[10];
	private float alphas[] = new float[10];
	private long delays[] = new long[10];
	private int[] xPositions = new int[10];
	private Matrix matrices[] = new Matrix[10];
	private Paint paints[] = new Paint[10];
	private ValueAnimator animators[] = new ValueAnimator[10];
	private Random random = null;
	private boolean restartPending = true;
	private Callback callback;

	public static interface Callback {

	}

	public SnowFallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		random = new Random();
		snowflake = BitmapFactory.decodeResource(context.getResources(), -2113317607);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();

		if(restartPending && running) {
			// Flake i sits at x = i*gap; a width of 1100 gives x from 0 to 900.
			int gap = width / 11;
			for(int i = 0; i < 10; i++) {
				// One value drives all four properties, so bigger flakes are also more opaque and
				// slower: 0.5 gives scale 0.55, duration 1800 ms, alpha 0.6 and delay
				// (3000-1800)*0.5 = 600 ms.
				float percent = random.nextFloat();
				scales[i] = 0.2f + percent * 0.7f;

				durations[i] = (long)(600 + 2400 * percent);
				alphas[i] = 0.2f + percent * 0.8f;
				// The delay is at most 3000 minus the duration, so every flake lands within the
				// 3000 ms that getAnimationDuration reports.
				delays[i] = (long)((3000 - durations[i]) * percent);

				xPositions[i] = i * gap;

				if(matrices[i] == null)
					matrices[i] = new Matrix();

				if(paints[i] == null) {
					paints[i] = new Paint();
				}
				paints[i].setAlpha((int)(255 * alphas[i]));

				matrices[i].reset();
				matrices[i].setScale(scales[i], scales[i]);

				animators[i] = ValueAnimator.ofInt(0, height);
				animators[i].setDuration(durations[i]);
				animators[i].setStartDelay(delays[i]);
				animators[i].start();
			}

			// Setup runs only once, so each flake falls a single time.
			restartPending = false;
		}

		if(running) {
			for(int i = 0; i < 10; i++) {
				// Flakes still in their start delay or already finished are not drawn.
				if(animators[i].isRunning()) {
					int value = (int)animators[i].getAnimatedValue();

					canvas.save();
					canvas.translate(xPositions[i], value);
					canvas.drawBitmap(snowflake, matrices[i], paints[i]);
					canvas.restore();
				}
			}
			// This requests another frame on every draw while running is true, even after all
			// flakes have landed.
			invalidate();
		}

	}

	public long getAnimationDuration() {
		return 3000;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
