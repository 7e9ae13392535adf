/*
 * Implements a with a method that returns null for every entity name and attribute set, so nothing
 * is built.
 */
package com.melravan.jewelscareer;

import org.andengine.c.c_2;
import org.andengine.e.g.a;
import org.xml.sax.Attributes;

class NullEntityParser implements a {
	final JewelsCareerActivity activity;
	NullEntityParser(JewelsCareerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public c_2 a(final String pEntityName, final Attributes pAttributes) {
		return null;
	}
}
