/*
 * Stand-in for the game-side variant of libGDX's BitmapFont, which no registry serves: libGDX
 * 0.9.9's own BitmapFont, plus the font's unscaled size.
 */
package com.badlogic.font;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BitmapFont extends com.badlogic.gdx.graphics.g2d.BitmapFont {
	private final float fontSize;

	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
		fontSize = getLineHeight();
	}

	/** The font's own size, its line height at scale 1; it does not change with the scale. */
	public float getFontSize() {
		return fontSize;
	}
}
