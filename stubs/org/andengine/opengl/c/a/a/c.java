// Plain stand-in for the 2D game engine's buildable bitmap texture atlas: keeps its region sizes, no rendering.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class c {
	private final int width;
	private final int height;
	final ArrayList<int[]> sizes = new ArrayList<>();

	public c(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** Build: fails when a region is larger than the atlas or all of them cover more than its area. */
	public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
		// Only each size and the summed area are checked, with no packing of the regions or their
		// spacing as the library's builder does.
		long area = 0;
		for (int[] size : sizes) {
			area += (long) size[0] * size[1];
			if (size[0] > width || size[1] > height || area > (long) width * height) {
				throw new org.andengine.opengl.c.a.b.a.f("regions do not fit in " + width + "x" + height);
			}
		}
	}

	/** Load: nothing to upload without rendering. */
	public void f() {
	}
}
