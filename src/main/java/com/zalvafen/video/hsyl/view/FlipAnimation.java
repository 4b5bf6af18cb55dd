package com.zalvafen.video.hsyl.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about its vertical (Y) axis through a center point, with a depth translation on
 * the Z axis, so a view seems to turn over like a card. Used in two halves by the splash screen:
 * 0 to 90 degrees moving away, then -90 to 0 coming back.
 */
public class FlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;

	/**
	 * True moves the view away from 0 to depthZ during the animation; false brings it back from
	 * depthZ to 0.
	 */
	private final boolean reverse;

	private Camera camera;

	/**
	 * @param fromDegrees start angle about the Y axis
	 * @param toDegrees end angle about the Y axis
	 * @param centerX X of the rotation center, in the view's pixels
	 * @param centerY Y of the rotation center, in the view's pixels
	 * @param depthZ largest Z translation
	 * @param reverse true: Z grows from 0 to depthZ; false: Z shrinks from depthZ to 0
	 */
	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		final Matrix matrix = t.getMatrix();

		camera.save();
		if (reverse) {
			camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The camera turns about the origin, so the center is moved there and back.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
