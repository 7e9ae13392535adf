// Plain stand-in for the 2D game engine's animated (tiled) sprite: the tile advances with time, no rendering.
package org.andengine.c.e;

public class a_2 extends e {
	private final int tiles;
	private int tile;
	private boolean running;
	private long[] durations;
	private int[] frames;
	private int frame;
	private int loops;
	private int loopsLeft;
	private float time;
	private b listener;
	private int started;

	public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		tiles = region.tiles();
	}

	public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, width, height, region, vbom);
		tiles = region.tiles();
	}

	/** Sets the tile. */
	public void g(int tile) {
		this.tile = tile;
	}

	/** Current tile. */
	public int P() {
		return tile;
	}

	/** Animates all tiles, looping. */
	public void a(long duration) {
		a(duration, true, null);
	}

	/** Animates all tiles. */
	public void a(long duration, boolean loop, b listener) {
		long[] d = new long[tiles];
		int[] t = new int[tiles];
		for (int k = 0; k < tiles; k++) {
			d[k] = duration;
			t[k] = k;
		}
		start(d, t, loop ? -1 : 0, listener);
	}

	/** Animates the given tiles; a loop count of 0 plays once, -1 forever. */
	public void a(long[] durations, int[] tiles, int loops) {
		start(durations, tiles, loops, null);
	}

	public void a(long[] durations, int[] tiles, int loops, b listener) {
		start(durations, tiles, loops, listener);
	}

	/** Animates the tiles first to last. */
	public void a(long[] durations, int first, int last, boolean loop) {
		int[] t = new int[last - first + 1];
		for (int k = 0; k < t.length; k++) {
			t[k] = first + k;
		}
		start(durations, t, loop ? -1 : 0, null);
	}

	/** Stops the animation on a tile. */
	public void f(int tile) {
		running = false;
		this.tile = tile;
	}

	private void start(long[] durations, int[] frames, int loops, b listener) {
		this.durations = durations;
		this.frames = frames;
		this.loops = loops;
		this.listener = listener;
		loopsLeft = loops;
		frame = 0;
		time = 0;
		tile = frames[0];
		running = true;
		started++;
		if (listener != null) {
			listener.a(this, loops);
		}
	}

	/** Managed update, then the animation by elapsed time. A listener may start another animation or stop this one. */
	@Override
	protected void b(float seconds) {
		super.b(seconds);
		if (!running) {
			return;
		}
		time += seconds * 1000;
		int run = started;
		while (running && time >= Math.max(1, durations[frame])) {
			time -= Math.max(1, durations[frame]);
			b l = listener;
			if (frame + 1 < frames.length) {
				tile = frames[++frame];
				if (l != null) {
					l.a(this, frame - 1, frame);
				}
			} else if (loopsLeft != 0) {
				if (loopsLeft > 0) {
					loopsLeft--;
				}
				frame = 0;
				tile = frames[0];
				if (l != null) {
					l.b(this, loopsLeft, loops);
				}
			} else {
				running = false;
				if (l != null) {
					l.a(this);
				}
			}
			if (run != started) {
				return;
			}
		}
	}
}
