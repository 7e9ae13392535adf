// Plain stand-in for the 2D game engine's level element loader.
package org.andengine.e.g;

public interface a {
	/** Loads one element. */
	org.andengine.c.c_2 a(String name, org.xml.sax.Attributes attributes);
}
