// Plain stand-in for the 2D game engine's ease function type: the stand-in moves linearly.
package org.andengine.e.i.a;

public interface c {
}
