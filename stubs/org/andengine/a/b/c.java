// Plain stand-in for the 2D game engine's music manager: holds nothing.
package org.andengine.a.b;

public class c {
}
