/*
 * Defines a three-cell corner piece with four orientations. Each orientation fills three of the
 * four cells at rows 1-2, columns 1-2. The constructor picks a random start, and checkori rebuilds
 * block for ori%4.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P6Brick extends Bricks {
	
	public P6Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int ori) {
		// ori=2 leaves out row 2, column 1. Orientation 3 leaves out row 1, column 1. A negative
		// ori takes the else branch.
		int oriz=ori%4;
		
		if(oriz==0)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,0,0},
					{0,color,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else if(oriz==1)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,0},
					{0,color,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else if(oriz==2)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,0},
					{0,0,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else
		{
			int[][] p={
					{0,0,0,0},
					{0,0,color,0},
					{0,color,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		return this;
	}

	

}
