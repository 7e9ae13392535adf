// Plain stand-in for the 2D game engine's scene: an entity with update handlers and touch handling, no rendering.
package org.andengine.c.c;

import java.util.ArrayList;

import org.andengine.c.a_2;

public class e extends a_2 {
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
	private final ArrayList<d> areas = new ArrayList<>();
	private c listener;
	private e child;
	private boolean background = true;
	private boolean bindOnDown;

	/** Background enabled (stored only). */
	public void a(boolean enabled) {
		background = enabled;
	}

	/** Touch areas bound on action down (stored only). */
	public void b(boolean bind) {
		// Nothing reads this flag, so move and up events reach only areas containing their point;
		// with binding on, the library sends them to the area that took the down.
		bindOnDown = bind;
	}

	/** Registers an update handler. */
	public void a(org.andengine.b.b.c handler) {
		handlers.add(handler);
	}

	/** Registers a touch area. */
	public void a(d area) {
		areas.add(area);
	}

	/** Sets the scene touch listener. */
	public void a(c listener) {
		this.listener = listener;
	}

	/** Sets the child scene: it updates too, and touches go to it first. */
	public void a(e scene) {
		child = scene;
	}

	/** Has a child scene. */
	public boolean b() {
		return child != null;
	}

	/** Host hook: the child scene, or null. */
	public e child() {
		return child;
	}

	/** Clears the child scene. */
	public void d() {
		child = null;
	}

	/** The update handlers, then modifiers and children, then the child scene. */
	@Override
	protected void b(float seconds) {
		for (org.andengine.b.b.c handler : handlers.toArray(new org.andengine.b.b.c[0])) {
			handler.a(seconds);
		}
		super.b(seconds);
		if (child != null) {
			child.a(seconds);
		}
	}

	/** Engine plumbing: offers a touch to the child scene, the visible touch areas (last registered first), then the listener. */
	public boolean touch(org.andengine.input.a.a_2 event) {
		if (child != null && child.touch(event)) {
			return true;
		}
		for (int k = areas.size() - 1; k >= 0; k--) {
			d area = areas.get(k);
			float x = event.b();
			float y = event.c();
			boolean shown = true;
			for (a_2 n = (a_2) area; n != null; n = n.getParent()) {
				x -= n.p();
				y -= n.q();
				shown &= n.c_();
			}
			if (shown && area.a(event.b(), event.c()) && area.a(event, x, y)) {
				return true;
			}
		}
		return listener != null && listener.a(this, event);
	}
}
