/*
 * Finds the centered crop of the preview that matches first the picture's aspect ratio, then the
 * display's. The public constructor rotates the preview and picture rects and moves them to the
 * origin; the CaptureMetadata constructor takes all four values as they are.
 */
package com.bririnix.camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public final class PreviewCropper {
	public final Rect pictureRect;
	public final int previewRotation;
	public final Rect previewRect;
	public final Rect displayRect;

	public PreviewCropper(Rect preview, Rect picture, Rect display, int rotation) {
		// rotateRect changes the caller's rects in place, and these same objects are stored.
		previewRect = rotateRect(preview, rotation);
		pictureRect = rotateRect(picture, rotation);
		displayRect = display;
		previewRotation = rotation;
	}

	PreviewCropper(com.facebook.igoptic.CaptureMetadata source) {
		previewRect = source.a;
		pictureRect = source.b;
		displayRect = source.c;
		previewRotation = source.d;
	}

	/**
	 * Rotation accumulates across calls: two calls with 90 leave the rects turned 180 in total.
	 */
	public final Rect getCropRect(int rotation) {
		// The stored rects are rotated in place.
		if(rotation != 0) {
			rotateRect(pictureRect, rotation);
			rotateRect(previewRect, rotation);
			rotateRect(displayRect, -rotation);
		}

		float pictureAspect = (float)pictureRect.width() / pictureRect.height();
		// For example, a 1920x1080 preview with a 4:3 picture gives 240,0,1680,1080, and a square
		// display then trims it to 420,0,1500,1080.
		return fitAspectRect(fitAspectRect(previewRect, pictureAspect), (float)displayRect.width() / displayRect.height());
	}

	// Trims one dimension of the rect so that it matches the given aspect ratio, keeping it centered.
	private static Rect fitAspectRect(Rect source, float targetAspect) {
		float sourceAspect = (float)source.width() / source.height();
		int left;
		int top;
		int right;
		int bottom;
		if(sourceAspect < targetAspect) {
			int height = Math.round(sourceAspect / targetAspect * source.height());
			left = source.left;
			top = source.top + (source.height() - height) / 2;
			right = source.width() + left;
			bottom = height + top;
		} else {
			int width = Math.round(targetAspect / sourceAspect * source.width());
			left = source.left + (source.width() - width) / 2;
			top = source.top;
			right = width + left;
			bottom = source.height() + top;
		}

		return new Rect(left, top, right, bottom);
	}

	// Rotates the rect in place about the origin and moves it back to (0, 0).
	private static Rect rotateRect(Rect rect, int degrees) {
		// Only the size is kept: at 90 degrees, 1920x1080 becomes 1080x1920.
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		RectF rotated = new RectF();
		rotated.set(rect);
		matrix.mapRect(rotated);
		rotated.round(rect);
		rect.offsetTo(0, 0);
		return rect;
	}
}
