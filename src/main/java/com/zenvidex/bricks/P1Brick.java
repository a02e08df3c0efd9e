/*
 * Defines a three-cell straight piece with two orientations. An ori%2 of 0 gives a vertical line
 * in column 1; any other value gives a horizontal line in row 1, columns 1 to 3.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P1Brick extends Bricks {

	public P1Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(2);
	}

	@Override
	public Bricks checkori(int ori) {
		int oriz=ori%2;
		if(oriz==0)
		{
			int[][] p={
					{0,color,0,0},
					{0,color,0,0},
					{0,color,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,color},
					{0,0,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		
		return this;
	}

	

	

}
