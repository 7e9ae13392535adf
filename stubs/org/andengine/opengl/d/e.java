// Plain stand-in for the 2D game engine's vertex buffer object manager: holds nothing.
package org.andengine.opengl.d;

public class e {
}
