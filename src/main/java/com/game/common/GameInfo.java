/*
 * Holds a fixed catalogue of other games as four parallel arrays: the same index selects one
 * game's icon drawable, package name, title and description. gameCount is taken from drawableIds
 * alone when the class is initialised. Code that counts up to it therefore relies on the other
 * three arrays having at least as many entries; all four hold 18.
 */
package com.game.common;

import com.melravan.jewelscareer.R;

public final class GameInfo {
	/**
	 * Order matters here: reordering one array without the others pairs an icon with the wrong
	 * package, title or description.
	 */
	public static int[] drawableIds = new int[] {
		R.drawable.buttoncrush,
		R.drawable.fruitbreak,
		R.drawable.fruitcrush,
		R.drawable.fruitmania,
		R.drawable.jewelmatch2,
		R.drawable.jewelmatch3,
		R.drawable.jewelquest2,
		R.drawable.jewelquest3,
		R.drawable.jewelquest4,
		R.drawable.jewelquest5,
		R.drawable.jewelsquest,
		R.drawable.traffic,
		R.drawable.fruitmania2,
		R.drawable.fruitsplash,
		R.drawable.fruitcrush2,
		R.drawable.fruitsmash,
		R.drawable.buttonsrescue,
		R.drawable.cookieyummy
	};
	/**
	 * Package names are plain strings, and nothing in this class checks them against installed
	 * apps.
	 */
	public static String[] packageNames = {
		"com.example.buttonscrush",
		"com.example.fruitbreak",
		"com.example.fruitcrush",
		"com.example.fruitmania",
		"com.example.jewelmatch2",
		"com.example.jewelmatch3",
		"com.example.jewelquest2",
		"com.example.jewelquest3",
		"com.example.jewelquest4",
		"com.example.jewelquest5",
		"com.sample.jewelsquest",
		"com.example.trafficunblock",
		"com.example.fruitmania2",
		"com.example.fruitsplash",
		"com.example.fruitcrush2",
		"com.example.fruitsmash",
		"com.example.buttonsrescue",
		"com.example.cookieyummy"
	};
	public static String[] titles = {
		"Buttons Crush",
		"Fruit Break",
		"Fruit Crush",
		"Fruit Mania",
		"Jewel Match 2",
		"Jewel Match 3",
		"Jewel Quest 2",
		"Jewel Quest 3",
		"Jewel Quest 4",
		"Jewel Quest 5",
		"Jewels Quest",
		"Traffic Unblock",
		"Fruit Mania 2",
		"Fruit Splash",
		"Fruit Crush2",
		"Fruit Smash",
		"Buttons Rescue",
		"Cookie Yummy"
	};
	public static String[] descriptions = {
		"Collect all of the coins!",
		"Farm puzzle adventure!",
		"Easy to play,hard to master!",
		"Collect fruits, Fantastic!",
		"Awesome visual effects !",
		"Match 3,Disppear the jewels!",
		"More than 2 million downloads!",
		"More than 1 million downloads!",
		"More than 1 million downloads!",
		"Everyone loves to play this game!",
		"More than 50w downloads!",
		"Help the red car get out!",
		"Fruit Collect in this little farm!",
		"Wars of fruit and the mud",
		"Fruit Adventure",
		"Collect the Fruits!",
		"Save the Buttons!",
		"New game about cookies"
	};
	/**
	 * Fixed when the class loads. The arrays are public static but not final, so assigning a new
	 * array to drawableIds later leaves this count unchanged.
	 */
	public static final int gameCount = drawableIds.length;
}
