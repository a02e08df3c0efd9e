/*
 * Adds a centre point and an overlap test to libGDX's Rectangle.
 */
package com.zenvidex.util;

import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle in the game's y-down stage coordinates: x, y is the top-left corner.
 */
public class FRect extends Rectangle {

	public FRect() {
	}

	public FRect(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public boolean intersects(FRect rect) {
		// The overlap test is strict, so two rectangles that only share an edge do not intersect.
		return overlaps(rect);
	}

	/** 中心点x坐标 */
	public float CentleX() {
		return x + width / 2;
	}

	/** 中心点y坐标 */
	public float CentleY() {
		return y + height / 2;
	}
}
