/*
 * Saves the screen as a PNG. It reads the whole frame buffer, forces every pixel opaque, copies
 * the bytes into an RGBA8888 Pixmap and writes that to an absolute path.
 */
package com.zenvidex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.IOException;

public class ScreenCapture {
	/**
	 * Writes the current frame buffer as a PNG file at path; missing folders are created.
	 */
	public static void makeCapturePC(String path) throws IOException {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// The last argument flips the rows, because GL reads pixels bottom-up while the PNG is
		// written top-down.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		// The frame buffer's alpha is not what the screen shows, so every pixel is made opaque.
		for (int i = 3; i < pixels.length; i += 4) {
			// Each pixel takes four bytes in RGBA order, so byte 3 of every group of four is
			// alpha.
			pixels[i] = (byte) 255;
		}
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// Both buffers are RGBA8888 at the same width and height, so the byte counts match.
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.absolute(path), pixmap);
		pixmap.dispose();
	}
}
