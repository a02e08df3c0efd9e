/*
 * Moves a speed forward by a per-second acceleration over a number of frames. A time equal to
 * Const.FPS adds exactly accel.
 */
package com.zenvidex.util;

import com.zenvidex.Const.Const;

public class FairyPhysics {
	/**
	 * Speed after accelerating for time frames at Const.FPS; accel is the change of speed per
	 * second.
	 */
	public static double acceleration(double speed, double accel, int time) {
		return speed + accel * time / Const.FPS;
	}
}
