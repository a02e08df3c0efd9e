/*
 * Small 2D geometry helpers for parabolic paths, direction angles, distances and fixed-speed
 * velocity vectors.
 */
package com.zenvidex.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class FairyMath {
	/**
	 * 抛物线处理
	 * @param p0x 抛物线start点
	 * @param p0y 抛物线start点
	 * @param w 抛物线宽度
	 * @param h 抛物线高度
	 * @return 抛物线系数 a, b, c
	 */
	public static float[] parseCurve(int p0x,int p0y,int w,int h){
		float[] arg=new float[3];
		int p0=p0x;
		int p1=p0x+w/2;
		int p2=p0x+w;
		int xx0=p0x*p0x;
		int xx1=p1*p1;
		int xx2=p2*p2;
		int y0=p0y;
		int y1=p0y-h;
		int y2=p0y;
		// Solves y = a*x*x + b*x + c through the start (p0x,p0y), apex (p0x+w/2, p0y-h) and end
		// (p0x+w, p0y); for example p0x=0, p0y=0, w=4, h=2 gives b=32/-16=-2, a=0.5, c=0. When w/2
		// is 0 the divisors are zero and the results are not finite.
		arg[1]=(float)((y0-y2)*(xx0-xx1)-(y0-y1)*(xx0-xx2))/((xx0-xx1)*(p0-p2)-(xx0-xx2)*(p0-p1));
		arg[0]=((y0-y1)-arg[1]*(p0-p1))/(xx0-xx1);
		arg[2]=y0-arg[0]*p0*p0-arg[1]*p0;
		
		System.out.println(arg[0]+"   "+arg[1]+"   "+arg[2]);
		return arg;
	}
	public static float getAngle(float startX, float startY, float endX, float endY) {
		float dx = endX - startX;
		float dy = endY - startY;
		// atan2 yields -180..180 degrees, so adding 270 and taking mod 360 maps it into 0..360; a
		// target straight along +x gives 270.
		float angle = (float) ((270+(Math.atan2(dy, dx) * 180 / Math.PI))
				% 360);
		return angle;
	}
	public static float getAngle(float a,float b, float c,float d,int length){
		final Vector2 temp1=new Vector2();
		double k=Math.sqrt((a-c)*(a-c)+(b-d)*(b-d));
		temp1.x=(float)((a-c)*length/k);
		temp1.y=(float)((b-d)*length/k);
		// Scaling by length/k keeps the direction for positive length, so this is the radian angle
		// from (c,d) toward (a,b).
		return MathUtils.atan2(temp1.y, temp1.x);
	}
	
	public static float getDistance(float a,float b, float c,float d) {
		return (float) Math.sqrt((a-c)*(a-c)+(b-d)*(b-d));
	}
	
	public static Vector2 getSpeed(float a,float b, float c,float d,float speed) {
		Vector2 temp=new Vector2();
		double k = Math.sqrt((a-c)*(a-c)+(b-d)*(b-d));
		temp.x=(float)((a-c)*speed/k);
		temp.y=(float)((b-d)*speed/k);
		return temp;
	}
}
