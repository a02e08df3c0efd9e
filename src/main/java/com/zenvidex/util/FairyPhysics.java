package com.zenvidex.util;

public class FairyPhysics {
	/**
	 * Speed after accelerating by accel for time, given in hundredths of a second: one tick at 30
	 * fps is about 3.
	 */
	public static double acceleration(double speed, double accel, int time) {
		return speed + accel * time / 100;
	}
}
