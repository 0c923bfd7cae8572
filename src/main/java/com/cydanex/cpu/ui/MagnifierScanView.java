/*
 * Draws a scene bitmap scaled to a share of the view height, with a magnifier lens over it whose
 * circular window shows a larger copy of the scene. Once scanStarted is set, each draw with no
 * running animation picks a random target inside scanBounds and animates the lens there. onDraw
 * builds the matrices, clip path and scan bounds on the first draw and caches them, so later size
 * changes do not update them. onAnimationUpdate moves the lens and calls invalidate, which drives
 * the redraws; stopScan cancels the animation and clears the flag.
 */
package com.cydanex.cpu.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class MagnifierScanView extends View implements ValueAnimator.AnimatorUpdateListener{

	Bitmap sceneBitmap;
	Bitmap lensBitmap;

	private Path clipPath = null;
	private Matrix zoomMatrix = null;
	private Matrix sceneMatrix = null;
	private Matrix lensMatrix = null;
	private int lensRadius = 0;
	/**
	 * The base scene is drawn at 1/zoomFactor of the zoomed size, so the lens shows it 1.2 times
	 * larger.
	 */
	private float zoomFactor = 1.2f;
	private float heightRatio = 0f;
	/**
	 * A negative value means the lens has not moved yet, so it is drawn at the view centre.
	 */
	private int currentX = -1;
	private int currentY = -1;
	private int startX = -1;
	private int startY = -1;
	private int deltaX = -1;
	private int deltaY = -1;

	private Rect scanBounds = null;
	private ValueAnimator animator = null;
	private Random random = new Random();

	float sceneX = 0;
	float sceneY = 0;
	float sceneWidth = 0;
	float sceneHeight = 0;

	float zoomX = 0;
	float zoomY = 0;
	float zoomWidth = 0;
	float zoomHeight = 0;
	float zoomScale = 1;
	float sceneScale = 1;
	private int lensX;
	private int lensY;

	boolean scanStarted = false;

	public MagnifierScanView(Context context) {
		this(context, null);
	}


	public MagnifierScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sceneBitmap = BitmapFactory.decodeResource(context.getResources(), -1825437532);
		lensBitmap  = BitmapFactory.decodeResource(context.getResources(), -2139094523);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int imageWidth = sceneBitmap.getWidth();
		int imageHeight = sceneBitmap.getHeight();

		// By default the zoomed scene fills 0.6 of the view height.
		if(heightRatio <= 0)
			heightRatio = 0.6f;
		int sceneFullScreenHeight = (int)(getHeight() * heightRatio);


		if(zoomMatrix == null) {
			zoomMatrix = new Matrix();
			// A 1000 px tall view gives 600; with a 300 px tall image, zoomScale is 2.0, while
			// sceneScale is 600/(300*1.2) ≈ 1.667, giving a 500 px tall scene.
			zoomScale = (sceneFullScreenHeight + 0f) / (imageHeight + 0f);
			zoomMatrix.setScale(zoomScale, zoomScale);
			zoomHeight = sceneFullScreenHeight;
			zoomWidth = zoomScale * imageWidth;
		}

		if(sceneMatrix == null) {
			sceneMatrix = new Matrix();
			sceneScale = (sceneFullScreenHeight + 0f) / (imageHeight * zoomFactor + 0f);
			sceneMatrix.setScale(sceneScale, sceneScale);
			sceneHeight = sceneFullScreenHeight / zoomFactor;
			sceneWidth = sceneScale * imageWidth;
		}

		sceneX = (viewWidth - sceneWidth) / 2;
		sceneY = (viewHeight - sceneHeight) / 2;


		zoomX = (viewWidth - zoomWidth) / 2;
		zoomY = (viewHeight - zoomHeight) / 2;


		if(lensRadius <= 0) {
			// The radius is 98% of half the lens width, and the clip circle uses 90% of that, so
			// the magnified area sits inside the lens frame.
			lensRadius = (int)(lensBitmap.getWidth() / 2f * 0.98f);
		}

		if(lensMatrix == null)
			lensMatrix = new Matrix();

		if(clipPath == null) {
			clipPath = new Path();
			clipPath.addCircle(lensRadius, lensRadius, lensRadius * 0.9f, Path.Direction.CW);
		}
		if(scanBounds == null) {
			// Intersects the area that keeps the lens centre half a lens away from each view edge
			// with the scene rectangle, so targets stay on the scene and the lens stays inside the
			// view.
			Rect rect = new Rect(lensBitmap.getWidth() / 2, lensBitmap.getHeight() / 2, viewWidth - lensBitmap.getWidth() / 2,
					viewHeight - lensBitmap.getHeight() / 2);
			Rect sceneRect = new Rect((int) sceneX, (int) sceneY, (int) (sceneX + sceneWidth), (int) (sceneY + sceneHeight));
			int left, top, right, bottom;
			left = rect.left > sceneRect.left ? rect.left : sceneRect.left;
			top = rect.top > sceneRect.top ? rect.top : sceneRect.top;
			right = rect.right > sceneRect.right ? sceneRect.right : rect.right;
			bottom = rect.bottom > sceneRect.bottom ? sceneRect.bottom : rect.bottom;
			scanBounds = new Rect(left, top, right, bottom);
		}

		//计算放大镜位置
		if(currentX >= 0 && currentY >= 0) {
			lensX = currentX;
			lensY = currentY;
		} else {
			lensX = viewWidth / 2;
			lensY = viewHeight / 2;
		}


		//显示原始图片
		canvas.save();
		canvas.translate(sceneX, sceneY);
		canvas.drawBitmap(sceneBitmap, sceneMatrix, null);
		canvas.restore();

		//显示放大镜前景的放大场景图片
		canvas.save();
		// Moves to the lens's top-left to place the clip circle, then moves back so the zoomed
		// scene is drawn in view coordinates beneath it.
		canvas.translate(lensX - lensRadius, lensY - lensRadius);
		canvas.clipPath(clipPath);
		canvas.translate(lensRadius - lensX, lensRadius - lensY);
		canvas.translate(zoomX, zoomY);
		canvas.drawBitmap(sceneBitmap, zoomMatrix, null);
		canvas.restore();

		//显示放大镜
		int left = lensX - lensBitmap.getWidth() / 2;
		int top = lensY - lensBitmap.getHeight() / 2;
		canvas.save();
		canvas.translate(left, top);
		canvas.drawBitmap(lensBitmap, lensMatrix, null);
		canvas.restore();

		if(scanStarted && animator == null){
			// Offsets are measured from the current lens centre; nextInt needs a positive bound,
			// so scanBounds must have positive width and height here.
			int sl = scanBounds.left - lensX;
			int sr = scanBounds.right - lensX;
			int st = scanBounds.top - lensY;
			int sb = scanBounds.bottom - lensY;


			int dx = sl + random.nextInt(sr - sl);
			int dy = st + random.nextInt(sb - st);
			float rx = Math.abs(dx) / (scanBounds.width() + 0.0f);
			float ry = Math.abs(dy) / (scanBounds.height() + 0.0f);
			float percent = rx > ry ? rx : ry;
			// The duration scales with the larger relative offset: dx 150 over a 300 px wide bound
			// gives 0.5, which is 1000 ms.
			float duration = percent * 2000;

			startX = lensX;
			startY = lensY;
			deltaX = dx;
			deltaY = dy;
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration((long)duration);
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	public final void stopScan() {
		scanStarted = false;
		if(animator != null)
			animator.cancel();
		animator = null;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float percent = (Float)(animation.getAnimatedValue());
		currentX = (int)(startX + deltaX * percent);
		currentY= (int)(startY + deltaY * percent);

		// Clearing animator at the end lets the next onDraw start a new move from the current
		// position, so the lens keeps wandering until stopScan.
		if(percent == 1)
			animator = null;

		invalidate();

	}
}
