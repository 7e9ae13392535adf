// Plain stand-in for the 2D game engine's texture manager: holds nothing.
package org.andengine.opengl.c;

public class e {
}
