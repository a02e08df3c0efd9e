/*
 * Wraps a libGDX SpriteBatch so callers can draw in a y-down space whose origin is the top-left of
 * the stage. Each draw subtracts y and the image height from Const.StageHeight before handing off
 * to the superclass. Anchor flags shift the point so an image's centre, right or bottom edge lands
 * on it. Shape and clip calls end the batch, do their GL work and begin it again, so they may only
 * be called between the caller's begin() and end(). Text calls are passed to one Font instance.
 */
package com.zenvidex.Graphics;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.zenvidex.Const.Const;
import com.zenvidex.stage.FairyStage;

public class Graphics extends SpriteBatch {
	/**
	 * Supplies the camera whose combined matrix every shape call uses.
	 */
	FairyStage stage;
	/**
	 * Every text, font colour and font size call goes to this one instance.
	 */
	private Font font = new Font();
	/**
	 * Created in the constructor and released in dispose. Its colour comes from setColorRender,
	 * not from the batch colour.
	 */
	private ShapeRenderer shapeRenderer;
	/**
	 * 构图最左端对齐
	 */
    public final static int LEFT = 1;
    /**
     * 水平居中对齐
     */
    public final static int HCENTER = 2;
    /**
     * 构图最右端对齐
     */
    public final static int RIGHT = 4;
    /**
     * 构图最上端对齐
     */
	public final static int TOP = 8;
	/**
	 * 构图上下居中对齐
	 */
	public final static int VCENTER = 16;
	/**
	 * 构图最下端对齐
	 */
	public final static int BOTTOM = 32;

	/**
	 * 构图中心点完全对齐
	 */
	public final static int CENTER = HCENTER | VCENTER;
	
	public Graphics(FairyStage stage) {
		this.stage = stage;
		shapeRenderer = new ShapeRenderer();
	}

	@Override
	public void dispose() {
		shapeRenderer.dispose();
		super.dispose();
	}

	public void DrawMultString(String str, int x, int y, int width,
			BitmapFont.HAlignment alignment, int fontType) {
		font.drawMultString(this, str, x, y, width, alignment, fontType);
	}

	@Override
	public void draw(Texture texture, float x, float y) {
		float height = texture.getHeight();
		super.draw(texture, x, Const.StageHeight - height - y);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height) {
		super.draw(texture, x, Const.StageHeight - height - y, width, height);
	}

	/**
	 * 在指定点绘制
	 * 
	 * @param x
	 * @param y
	 * @param anchor
	 *            锚点
	 */
	public void draw(Texture texture, float x, float y, int anchor) {
		// The sizes are ints, so width / 2 rounds down: a 65-pixel texture centred at x = 100
		// starts at 68.
		int width = texture.getWidth();
		int height = texture.getHeight();
		// HCENTER wins over RIGHT, and VCENTER wins over BOTTOM, when both bits are set. LEFT and
		// TOP leave the point unchanged. For a 64 by 32 texture drawn with CENTER at (100, 50),
		// drawing starts at (68, 34).
		if ((anchor & HCENTER) != 0) {
			x = x - width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x = x - width;
		}

		if ((anchor & VCENTER) != 0) {
			y = y - height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y = y - height;
		}

		// Goes through the overridden draw, so the y flip happens once, after the anchor shift.
		draw(texture, x, y);
	}

	@Override
	public void draw(TextureRegion region, float x, float y) {
		float height = region.getRegionHeight();
		super.draw(region, x, Const.StageHeight - height - y);
	}

	public void draw(TextureRegion region, float x, float y, float width,
					 float height, float originX, float originY, float rotation,
					 float scaleX, float scaleY, int anchor) {
		// The anchor uses the given width and height, not the region's own size.
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}
		
		if ((anchor & VCENTER) != 0) {
			y -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}
		// Arguments are reordered to match SpriteBatch, where the origin comes before the size and
		// rotation comes last.
		super.draw(region, x, Const.StageHeight - height - y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	/**
	 * 
	 * @param region
	 * @param x
	 * @param y
	 * @param anchor
	 *            锚点
	 */
	public void draw(TextureRegion region, float x, float y, int anchor) {
		int width = region.getRegionWidth();
		int height = region.getRegionHeight();
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}

		if ((anchor & VCENTER) != 0) {
			y -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}

		draw(region, x, y);
	}

	public void draw2(TextureRegion region, float x, float y, float originX,
			float originY, float width, float height, float scaleX,
			float scaleY, float rotation, int anchor) {
		// Same as the anchored ten-argument draw above, but its parameters follow the SpriteBatch
		// order.
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}

		if ((anchor & VCENTER) != 0) {
			y -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}

		super.draw(region, x, Const.StageHeight - height - y, originX, originY,
				width, height, scaleX, scaleY, rotation);
	}

	/**
	 * 绘制并填充一个原型
	 * 
	 * @param x
	 *            原型x坐标
	 * @param y
	 *            原型y坐标
	 * @param radius
	 *            原型半径
	 * @param segments
	 *            半径精度
	 */
	public void drawCircle(float x, float y, float radius, int segments) {
		// ShapeRenderer does not share the batch's matrices, so it is given the stage camera on
		// each call. identity() clears any transform left by an earlier shape.
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		shapeRenderer.identity();

		// The batch must end before ShapeRenderer begins, since only one of them may be active at
		// a time. Blending is enabled so that colours with alpha below 1 are mixed.
		super.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.circle(x, Const.StageHeight - radius - y, radius,
				segments);
		shapeRenderer.end();

		// Restarts the batch so that sprite drawing can go on after the shape.
		super.begin();
	}

	public void fillCircle(float x, float y, float radius, int segments) {
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		shapeRenderer.identity();

		super.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.circle(x, Const.StageHeight - radius - y, radius,
				segments);
		shapeRenderer.end();

		super.begin();
	}

	public void drawColorText(Graphics g, String str, float x, float y,
			int anchor, int lineColor, int textColor,
			int fontType, float increment) {
		font.drawColorText(g, str, x, y, anchor, lineColor, textColor, fontType, increment);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		shapeRenderer.identity();

		super.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		shapeRenderer.begin(ShapeType.Line);
		// Lines flip only y, since they have no height; x is used as given.
		shapeRenderer.line(x1, Const.StageHeight - y1, x2, Const.StageHeight - y2);
		shapeRenderer.end();

		super.begin();
	}

	public void drawRect(float x, float y, float width, float height) {
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		shapeRenderer.identity();

		super.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		shapeRenderer.begin(ShapeType.Line);
		// Rectangles are flipped by their height as well as by y, so y names the top edge in
		// caller space.
		shapeRenderer.rect(x, Const.StageHeight - y - height, width, height);
		shapeRenderer.end();

		super.begin();
	}

	public void drawString(Graphics g, String str, float x, float y,
			float width, int fontType) {
		font.drawString(g, str, x, y, width, fontType);
	}

	public void drawString(Graphics g, String str, float x, float y,
			float width, int fontType, int anchor) {
		font.drawString(g, str, x, y, width, fontType, anchor);	
	}

	public void drawString(Graphics g, String str, float x, float y,
			float width, int fontType, int anchor, int textColor, int outColor) {
		font.drawString(g, str, x, y, width, fontType, anchor, textColor, outColor);
	}

	public void drawString(Graphics g, String str, float x, float y, int anchor,
			int lineColor, int textColor, int fontType, int increment) {
		font.drawColorText(g, str, x, y, anchor,
				lineColor, textColor, fontType, increment);
	}

	public void drawString(String str, float x, float y, int fontType, int anchor) {
		font.drawString(this, str, x, y, fontType, anchor);
		
	}

	public void drawWrapString(String str, int x, int y, int width,
			BitmapFont.HAlignment alignment, int fontType) {
		font.drawWrapString(this, str, x, y, width, alignment, fontType);		
	}

	/**
	 * Turns off the scissor set by setClip. The batch is flushed first, so sprites already queued
	 * are still clipped.
	 */
	public void endClip() {
		super.end();
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		super.begin();
	}

	public void fillRect(float x, float y, float width, float height) {
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		shapeRenderer.identity();

		super.end();
		Gdx.gl.glEnable(GL10.GL_BLEND);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.rect(x, Const.StageHeight - y - height, width, height);
		shapeRenderer.end();

		super.begin();
	}

	public float getAlpha() {
		return getColor().a;
	}

	/**
	 * Keeps the batch's current red, green and blue, and replaces only alpha.
	 */
	public void setAlpha(float alpha) {
		super.setColor(getColor().r, getColor().g, getColor().b, alpha);
	}

	public void setClip(float x, float y, float width, float height) {
		// Ending the batch flushes what is queued, so the new clip does not cut sprites drawn
		// before it.
		super.end();

		Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		// Converts stage units to screen pixels, because glScissor works in window pixels.
		x = x * Const.ScreenZoomW;
		y = y * Const.ScreenZoomH;
		width = width * Const.ScreenZoomW;
		height = height * Const.ScreenZoomH;
		// glScissor has a bottom-left origin. With a ScreenHeight of 480 and no zoom, a clip 100
		// pixels high at y = 10 starts at 480 - 100 - 10 = 370.
		Gdx.gl.glScissor((int) x, Const.ScreenHeight - (int) height
				- (int) y, (int) width, (int) height);
		super.begin();
	}

	public void setColor(int color) {
		// Reads color as packed 0xAARRGGBB: 0x80FF0000 gives r = 1, g = 0, b = 0 and a = 128 /
		// 255, about 0.5. Because the top byte is alpha, a plain 0xRRGGBB value has alpha 0.
		float r = ((color >>> 16) & 0xff) / 255.0f;
		float g = ((color >>> 8) & 0xff) / 255.0f;
		float b = ((color >>> 0) & 0xff) / 255.0f;
		float a = ((color >>> 24) & 0xff) / 255.0f;
		super.setColor(r, g, b, a);
	}

	/**
	 * Sets the colour for later shape calls only; sprites keep the batch colour.
	 */
	public void setColorRender(float r, float g, float b, float a) {
		shapeRenderer.setColor(r, g, b, a);
	}

	public void setFontColor(int fontType, float r, float g, float b, float a) {
		font.setColor(fontType, r, g, b, a);
	}

	public void setFontSize(int fontSize, int fontType) {
		font.setFontSize(fontSize, fontType);
		
	}

}
