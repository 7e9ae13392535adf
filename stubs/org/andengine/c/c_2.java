// Plain stand-in for the 2D game engine's entity interface: no rendering.
package org.andengine.c;

public interface c_2 {
	/** Attaches a child. */
	void b(c_2 child);

	/** Child by index. */
	c_2 e(int index);

	/** Sets the position. */
	void b(float x, float y);

	/** X. */
	float p();

	/** Y. */
	float q();

	/** Sets visible. */
	void c(boolean visible);

	/** Is visible. */
	boolean c_();

	/** Sets the rotation. */
	void d(float rotation);

	/** Sets the scale. */
	void e(float scale);

	/** Sets the alpha. */
	void f(float alpha);

	/** Sets the colour. */
	void a(float red, float green, float blue);

	/** Registers an entity modifier. */
	void a(org.andengine.e.i.e modifier);

	/** Clears the entity modifiers. */
	void t();

	/** Detaches itself from its parent. */
	void s();
}
