/*
 * Defines a piece with four orientations. The constructor picks a random starting orientation, and
 * checkori rebuilds block from a 4x4 grid of color cells for the requested orientation, then
 * returns this so calls can be chained.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class N6Brick extends Bricks
{
	public N6Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int ori) {
		// Java's % keeps the sign, so ori=5 gives 1 (row 0, columns 1 to 3, plus row 1, column 1),
		// while a negative ori falls through to the final else.
		int oriz=ori%4;
		
		if(oriz==0)
		{
			int[][] p={
					{0,color,0,0},
					{0,color,0,0},
					{0,color,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else if(oriz==1)
		{
			int[][] p={
					{0,color,color,color},
					{0,color,0,0},
					{0,0,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else if(oriz==2)
		{
			int[][] p={
					{0,color,color,0},
					{0,0,color,0},
					{0,0,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else
		{
			int[][] p={
					{0,0,color,0},
					{color,color,color,0},
					{0,0,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		
		
		return this;
	}

}
