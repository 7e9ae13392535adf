// Plain stand-in for the 2D game engine's engine object: holds the texture and music managers.
package org.andengine.b;

public class d {
	private final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
	private final org.andengine.a.b.c music = new org.andengine.a.b.c();

	/** Texture manager. */
	public org.andengine.opengl.c.e h() {
		return textures;
	}

	/** Music manager. */
	public org.andengine.a.b.c j() {
		return music;
	}
}
