// Plain stand-in for the 2D game engine's SAX helpers.
package org.andengine.e;

import org.xml.sax.Attributes;

public class e_2 {
	/** An int attribute; throws IllegalArgumentException when absent. */
	public static int b(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		if (value == null) {
			throw new IllegalArgumentException("no attribute " + name);
		}
		return Integer.parseInt(value);
	}

	/** An attribute, or the fallback when absent. */
	public static String a(Attributes attributes, String name, String fallback) {
		String value = attributes.getValue(name);
		return value == null ? fallback : value;
	}
}
