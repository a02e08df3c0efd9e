/*
 * Homing bullet that turns its heading toward a target by a bounded step on each call and converts
 * that heading into a velocity of length LineSpeed. The angle persists between calls, so follow2
 * is meant to be called every tick, passing inittedit true once to set the heading at the start.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;

public class FollowBullet extends BlockSprite {
	/** 角度 **/
	public double angle = 0;

	/** 直线速度 **/
	public float LineSpeed = 10;

	/** 走动速度 **/
	public Vector2 speed = new Vector2();

	/*与目标角度偏差小于该值时直接跟踪目标*/
	public int angleStep=15;
	/*一步转多少度*/
	public int angleRotateStep=15;
	/**
	 * 创建子弹
	 * 
	 * @param player
	 *            动画
	 * @param map
	 *            地图
	 */
	public FollowBullet(FairyPlayer player, FairyMap map) {
		super(player, map);
	}

	/** 技能追踪 **/
	public float[] calcSpeed(float x, float y, float px, float py, float speed) {
		// Divides by the Manhattan distance, so the absolute values of the two components add up
		// to speed. If the two points coincide, both components are NaN.
		float xmax = Math.abs(px - x) + Math.abs(py - y);
		return new float[] { (px - x) / xmax * speed, (py - y) / xmax * speed };
	}

	/**
	 * 2代表取角，如果与目标偏差在一定范围开始直线追击
	 */
	public boolean follow2(float x, float y, float px, float py, boolean inittedit) {
		double ona = 270 + Math.atan2(py - y, px - x) * 180 / Math.PI;
		// atan2 gives -180 to 180 degrees, so after the modulo ona lies in 0 to 360.
		ona %= 360;
		boolean isfollow = false;
		if (inittedit) {
			angle = ona;
		} else {
			if (Math.abs(ona - angle) < angleStep) {
				angle = ona;
				isfollow = true;
			} else {
				// Turns the shorter way around 0. Example: angle 10 and ona 200 differ by 190, so
				// angle becomes -5 and wraps to 355.
				if (Math.abs(angle - ona) < 180) {
					angle += angle > ona ? -angleRotateStep : angleRotateStep;
				} else {
					angle -= angle > ona ? -angleRotateStep : angleRotateStep;
				}
				angle = (angle + 360) % 360;
			}
		}
		double moveAngle = 90 - angle;
		// 角度转弧度（单精度的 PI/180）
		speed.x = (float) (LineSpeed * Math
				.cos(MathUtils.degreesToRadians * moveAngle));
		speed.y = -(float) (LineSpeed * Math
				.sin(MathUtils.degreesToRadians * moveAngle));
		return isfollow;
	}
}
