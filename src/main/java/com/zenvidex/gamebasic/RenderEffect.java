/*
 * Draws a flashing full-stage overlay: a texture and a centred red WARNING text, whose alpha steps
 * through Flash1alpha from 0.5 up to 1 and back down. openFlash1 starts it, Logic advances the
 * alpha index once per call, and Paint draws the current frame. closeFlash1 stops it, or it ends
 * itself after the requested number of cycles.
 */
package com.zenvidex.gamebasic;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;

public class RenderEffect {
	private boolean isOpenFlash1 = false;
	private int Flash1Rate = 1;
	private int Flash1Time;
	private TextureRegion Flash1Texture;
	private String Flash1Warning = "WARNING";
	private float[] Flash1alpha = new float[] { 0.5f, 0.55f, 0.6f, 0.65f, 0.7f,
			0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1, 0.95f, 0.9f, 0.85f, 0.8f,
			0.75f, 0.7f, 0.65f, 0.6f, 0.55f, 0.5f };

	/**
	 * The table holds 21 entries, so the last index is 20.
	 */
	private int Flash1AlphaLength = Flash1alpha.length;
	private int Flash1CurrentTime = 0;
	private int Flash1CurrentAlpha = 0;

	public void Logic() {
		renderFlash1();
	}

	public void Paint(Graphics gl) {
		renderFlash1(gl);
	}

	public void closeFlash1() {
		isOpenFlash1 = false;
	}

	/**
	 * Ignored while a flash runs, so the first caller's settings hold until it ends; time -1
	 * repeats forever, and rate is the index step per Logic call.
	 */
	public void openFlash1(TextureRegion ft, int rate, int time) {
		if (isOpenFlash1)
			return;
		isOpenFlash1 = true;
		Flash1Rate = rate;
		Flash1Texture = ft;
		Flash1Time = time;
		Flash1CurrentTime = 0;
		Flash1CurrentAlpha = 0;
	}

	/**
	 * 0.5 0.55 0.6 0.65 0.7 0.75 0.8 0.85 0.9 0.95 1 0.95 0.9 0.85 0.8 0.75 0.7
	 * 0.65 0.6 0.55 0.5
	 * */
	public void renderFlash1() {
		if (!isOpenFlash1)
			return;
		else {
			if (Flash1Time == -1) {
				// The index resets to 0 once it reaches the last entry; with rate 1 a cycle takes
				// 21 steps.
				if (Flash1CurrentAlpha >= (Flash1AlphaLength - 1))
					Flash1CurrentAlpha = 0;
				else
					Flash1CurrentAlpha += Flash1Rate;
			} else {
				// Counts completed cycles: with time 2, the Logic call after the second wrap
				// closes the flash.
				if (Flash1CurrentTime < Flash1Time) {
					if (Flash1CurrentAlpha >= (Flash1AlphaLength - 1)) {
						Flash1CurrentAlpha = 0;
						Flash1CurrentTime += 1;
					} else
						Flash1CurrentAlpha += Flash1Rate;
				} else {
					isOpenFlash1 = false;
				}

			}
		}
	}

	public void renderFlash1(Graphics gl) {
		if (isOpenFlash1) {
			gl.setColor(1, 1, 1, Flash1alpha[Flash1CurrentAlpha]);
			gl.draw(Flash1Texture, 0, 0, Const.StageWidth, Const.StageHeight);
			gl.setFontColor(Font.FontMessage, 1, 0, 0, Flash1alpha[Flash1CurrentAlpha]);
			gl.setFontSize(50, Font.FontMessage);

			gl.DrawMultString(Flash1Warning, Const.StageWidth >> 1, 440, 0,
					BitmapFont.HAlignment.CENTER, Font.FontMessage);
			// Restores opaque white so later drawing is not tinted.
			gl.setColor(1, 1, 1, 1);
		}
	}
}
