// Plain stand-in for the 2D game engine's fill resolution policy: the camera is stretched over the view.
package org.andengine.b.c.a;

public class b {
}
