// Plain stand-in for the 2D game engine's entity (a layer): no rendering.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements c_2, org.andengine.b.b.c {
	private float x;
	private float y;
	private boolean visible = true;
	private float rotation;
	private float scale = 1;
	private float alpha = 1;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<>();
	private final ArrayList<org.andengine.e.i.e> modifiers = new ArrayList<>();

	@Override
	public void b(c_2 child) {
		a_2 entity = (a_2) child;
		// Detaches the child from any former parent; AndEngine's attachChild throws
		// IllegalStateException for a child that already has one.
		entity.s();
		children.add(entity);
		entity.parent = this;
	}

	@Override
	public c_2 e(int index) {
		return children.get(index);
	}

	@Override
	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public float p() {
		return x;
	}

	@Override
	public float q() {
		return y;
	}

	@Override
	public void c(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean c_() {
		return visible;
	}

	@Override
	public void d(float rotation) {
		this.rotation = rotation;
	}

	@Override
	public void e(float scale) {
		this.scale = scale;
	}

	@Override
	public void f(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public void a(org.andengine.e.i.e modifier) {
		modifiers.add(modifier);
	}

	@Override
	public void t() {
		modifiers.clear();
	}

	@Override
	public void s() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	/** On update: runs the managed update. */
	@Override
	public void a(float seconds) {
		b(seconds);
	}

	/** Reset: nothing to reset in the stand-in. */
	@Override
	public void d_() {
	}

	/** Managed update: the modifiers, then the children. Callbacks may change either list, so copies are walked. */
	protected void b(float seconds) {
		for (org.andengine.e.i.e m : modifiers.toArray(new org.andengine.e.i.e[0])) {
			if (modifiers.contains(m) && ((org.andengine.c.a.b) m).update(seconds, this)) {
				modifiers.remove(m);
			}
		}
		for (a_2 child : children.toArray(new a_2[0])) {
			if (child.parent == this) {
				child.a(seconds);
			}
		}
	}

	/** Host hook: the number of children (see e(int)). */
	public int getChildCount() {
		return children.size();
	}

	/** Host hook: the parent, or null. */
	public a_2 getParent() {
		return parent;
	}
}
