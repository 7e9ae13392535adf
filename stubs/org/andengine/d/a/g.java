// Plain stand-in for the 2D game engine's layout game activity: the engine's view comes from a layout.
package org.andengine.d.a;

import android.view.View;

public abstract class g extends b {
	/** Layout id. */
	protected abstract int b();

	/** Id of the view the game draws in; touches on it go to the engine. */
	protected abstract int c();

	@Override
	View view() {
		setContentView(b());
		return findViewById(c());
	}
}
