/*
 * Holds one rectangle cut from a texture, read as four signed shorts, and draws it at any size and
 * angle through Graphics. read must run before paint, because paint draws the region that read
 * builds.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Graphics.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One image region of an animation's texture.
 */
public class FairyModule {
	public int width;
	public int height;
	private TextureRegion region;

	/**
	 * Reads the region's x, y, width and height in the texture, as four shorts.
	 */
	public void read(DataInputStream in, Texture texture) throws IOException {
		int x = in.readShort();
		int y = in.readShort();
		width = in.readShort();
		height = in.readShort();
		region = new TextureRegion(texture, x, y, width, height);
	}

	/**
	 * Draws the region centred on x, y, turned by rotation degrees about its centre shifted by the
	 * pivot.
	 */
	public void paint(Graphics g, float x, float y, float width, float height, float pivotX, float pivotY,
			float rotation) {
		// Inside this method, width and height are the parameters, not the fields, so the origin
		// follows the drawn size. pivotX moves the origin right from the centre, and pivotY is
		// subtracted.
		g.draw(region, x, y, width, height, width / 2 + pivotX, height / 2 - pivotY, rotation, 1, 1, Graphics.CENTER);
	}
}
