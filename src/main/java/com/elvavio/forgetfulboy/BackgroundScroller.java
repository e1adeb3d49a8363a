/*
 * Holds the two cloud layers' positions and step timer; MainScreen.draw advances and wraps them
 * each frame.
 */
package com.elvavio.forgetfulboy;

final class BackgroundScroller {
	
	float elapsed;
	int layerX1;
	int layerY1;
	int layerX2;
	int layerY2;
	final MainScreen screen;

	BackgroundScroller(MainScreen screen) {
		this.screen = screen;
		layerX1 = -140;
		layerX2 = 550;
		layerY1 = 300;
		layerY2 = 200;
		elapsed = 0;
	}


}
