// Plain stand-in for the 2D game engine's sound manager: holds nothing.
package org.andengine.a.c;

public class c {
}
