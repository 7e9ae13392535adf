/*
 * Supplies a bitmap of the requested size made entirely of zero pixels, which is transparent in
 * ARGB. The two-argument constructor places it at 0, 0.
 */
package com.game.common;

import android.graphics.Bitmap;

public class BlankBitmapSource extends org.andengine.opengl.c.a.c.a implements org.andengine.opengl.c.a.a.a.c {
	
	public BlankBitmapSource(final int width, final int height) {
		this(0, 0, width, height);
	}
	
	public BlankBitmapSource(final int texturePositionX, final int texturePositionY, final int width, final int height) {
		super(texturePositionX, texturePositionY, width, height);
	}
	
	@Override
	public Bitmap a(final Bitmap.Config pBitmapConfig) {
		// c is passed as the width and d as the height to Bitmap.createBitmap, so the array needs
		// c times d ints.
		int[] pixels = new int[c * d];
		for(int y = 0; y < d; y++) {
			for(int x = 0; x < c; x++) {
				pixels[c * y + x] = 0;
			}
		}
		return Bitmap.createBitmap(pixels, c, d, pBitmapConfig);
	}
	
	@Override
	public String toString() {
		return new StringBuilder(this.getClass().getSimpleName()).append("(").append(c).append(" x ").append(d).append(")").toString();
	}
}
