// Plain stand-in for the 2D game engine's base game activity: no rendering; ticks on the main looper.
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class b extends Activity {
	/** The engine. */
	public org.andengine.b.d ac;
	private final org.andengine.opengl.d.e buffers = new org.andengine.opengl.d.e();
	private final org.andengine.a.c.c sounds = new org.andengine.a.c.c();
	private final ArrayList<Runnable> jobs = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.b.a.a_2 camera;
	private org.andengine.c.c.e scene;
	private boolean ticking;
	private long last;

	/** A tick: the queued jobs, then the camera's update, then the scene's. */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - last) / 1000f;
			last = now;
			handler.postDelayed(this, 16);
			Runnable[] queued;
			synchronized (jobs) {
				queued = jobs.toArray(new Runnable[0]);
				jobs.clear();
			}
			for (Runnable job : queued) {
				job.run();
			}
			camera.a(seconds);
			if (scene != null) {
				scene.a(seconds);
			}
		}
	};

	/** Creates the engine options. */
	public abstract org.andengine.b.c.b a();

	/** Creates the resources. */
	public abstract void a(org.andengine.d.b callback);

	/** Creates the scene. */
	public abstract void a(org.andengine.d.c callback);

	/** Populates the scene. */
	public abstract void a(org.andengine.c.c.e scene, org.andengine.d.d callback);

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		camera = a().camera();
		// The engine is made here without the options, keeping only their camera, whereas the
		// library builds its engine from the whole options object.
		ac = new org.andengine.b.d();
		View view = view();
		if (view != null) {
			view.setOnTouchListener(this::touch);
		}
		// The populate callback does nothing in this stub, whereas the library carries on its
		// startup from it once the scene is populated.
		org.andengine.d.d populated = () -> {
		};
		org.andengine.d.c made = created -> {
			scene = created;
			a(created, populated);
		};
		org.andengine.d.b loaded = () -> a(made);
		// All three create steps run at once inside onCreate here, not after a drawing surface
		// exists as in the library.
		a(loaded);
	}

	/** The view the game draws in, or null; the layout activity sets its layout here. */
	View view() {
		return null;
	}

	/** Turns a touch on the view into scene coordinates (camera size over view size) and offers it to the scene. */
	private boolean touch(View view, MotionEvent event) {
		float width = camera.width();
		float height = camera.height();
		float x = camera.h() - width / 2 + event.getX() * (view.getWidth() > 0 ? width / view.getWidth() : 1);
		float y = camera.i() - height / 2 + event.getY() * (view.getHeight() > 0 ? height / view.getHeight() : 1);
		if (scene != null) {
			scene.touch(new org.andengine.input.a.a_2(event.getActionMasked(), x, y));
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		l();
	}

	@Override
	protected void onPause() {
		m();
		super.onPause();
	}

	/** Resume game: starts the ticks. */
	public void l() {
		if (!ticking) {
			ticking = true;
			last = SystemClock.uptimeMillis();
			handler.postDelayed(tick, 16);
		}
	}

	/** Pause game: stops the ticks. */
	public void m() {
		ticking = false;
		handler.removeCallbacks(tick);
	}

	/** Runs a job at the start of the next tick. */
	public void a(Runnable job) {
		synchronized (jobs) {
			jobs.add(job);
		}
	}

	/** Vertex buffer object manager. */
	public org.andengine.opengl.d.e u() {
		return buffers;
	}

	/** Texture manager. */
	public org.andengine.opengl.c.e v() {
		return ac.h();
	}

	/** Sound manager. */
	public org.andengine.a.c.c w() {
		return sounds;
	}

	/** Host hook: the engine's current scene. */
	public org.andengine.c.c.e getScene() {
		return scene;
	}

	/** Host hook: the camera. */
	public org.andengine.b.a.a_2 getCamera() {
		return camera;
	}
}
