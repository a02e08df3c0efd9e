/*
 * Static helpers for nearest-value lookup, random numbers from one shared generator, rounding and
 * rectangle overlap tests.
 */
package com.zenvidex.util;

import java.util.Random;

public class Ftool {
	static Random random = new Random();

	public static int GetNear(int i, int xInit, int xEnd) {
		i = Math.abs(i);
		int distXInit = Math.abs(i - Math.abs(xInit));
		int distXEnd = Math.abs(i - Math.abs(xEnd));
		// Both bounds are compared by absolute value, and a tie returns xInit.
		return (distXInit <= distXEnd) ? Math.abs(xInit) : Math.abs(xEnd);
	}

	public static int GetNear(int[] I, int i) {
		int result = 0;
		int length = I.length;
		int dist = Math.abs(I[0] - i);
		for (int index = 1; index < length; index++) {
			int dist2 = Math.abs(I[index] - i);
			// The strict comparison keeps the first index on ties; an empty array fails at I[0].
			if (dist > dist2) {
				dist = dist2;
				result = index;
			}
		}
		return result;
	}

	public static int GetRandomInt(int max_value) {
		return random.nextInt(max_value);
	}

	public static int GetRandomInt(int min_value, int max_value) {
		// Both bounds are inclusive: (3, 5) draws nextInt(3) plus 3, giving 3, 4 or 5.
		return random.nextInt(max_value - min_value + 1) + min_value;
	}

	public static int Round(float f) {
		int d = (int) f;
		// Exact halves round down and negatives truncate toward zero: 2.5 gives 2, 2.6 gives 3,
		// -2.7 gives -2.
		if (f > d + 0.5)
			return d + 1;
		else
			return d;
	}

	public static int Round(int a, int b) {
		// Returns 1 once a reaches half of b, halved by shift, so b=5 needs a >= 2.
		return (a >= (b >> 1)) ? 1 : 0;
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}
	
	public static float getRandomFloat(float max) {
		return random.nextFloat() * max;
	}
	
	public static boolean getRandomOdds(float odds) {
		// Draws 0..999, so odds 0.25 passes on 251 of the 1000 values.
		return random.nextInt(1000) <= (odds * 1000);
	}

	public static boolean intersectRect(int RectA_x, int RectA_y,
			int RectA_right, int RectA_bottom, int RectB_x, int RectB_y,
			int RectB_right, int RectB_bottom) {
		// Edges are exclusive, so rectangles that only touch do not intersect.
		return ((((RectB_x < RectA_right) && (RectB_y < RectA_bottom)) && (RectB_right > RectA_x)) && (RectB_bottom > RectA_y));
	}

	public static boolean intersects(float rect1_x, float rect1_y,
			float rect1_width, float rect1_height, float rect2_x,
			float rect2_y, float rect2_width, float rect2_height) {
		float a_centerx, a_centery, b_centerx, b_centery;
		float x_mid, y_mid;
		a_centerx = rect1_x + rect1_width / 2;
		a_centery = rect1_y + rect1_height / 2;
		b_centerx = rect2_x + rect2_width / 2;
		b_centery = rect2_y + rect2_height / 2;
		x_mid = Math.abs(a_centerx - b_centerx);
		y_mid = Math.abs(a_centery - b_centery);
		// Overlap holds when both center gaps are within half the summed sizes; equality counts,
		// so touching rectangles intersect.
		return (x_mid <= (rect1_width + rect2_width) / 2)
				&& (y_mid <= (rect1_height + rect2_height) / 2);
	}

	public static boolean intersects(int rect1_x, int rect1_y, int rect1_width,
			int rect1_height, int rect2_x, int rect2_y, int rect2_width,
			int rect2_height) {
		int a_centerx, a_centery, b_centerx, b_centery;
		int x_mid, y_mid;
		a_centerx = rect1_x + (rect1_width >> 1);
		a_centery = rect1_y + (rect1_height >> 1);
		b_centerx = rect2_x + (rect2_width >> 1);
		b_centery = rect2_y + (rect2_height >> 1);
		x_mid = Math.abs(a_centerx - b_centerx);
		y_mid = Math.abs(a_centery - b_centery);
		// The shift binds looser than +, so each side is the size sum >> 1.
		return (x_mid <= rect1_width + rect2_width >> 1)
				&& (y_mid <= rect1_height + rect2_height >> 1);
	}
}
