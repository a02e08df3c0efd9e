/*
 * Defines a three-cell chevron piece with four orientations. Unlike the other pieces, its
 * constructor always starts at orientation 0, and checkori rebuilds block from the grid for ori%4.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;

public class P4Brick extends Bricks {
	
	public P4Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		// Because the start is fixed, a new piece always begins with two separated cells in row 1
		// over the middle cell of row 2.
		ori=0;
	}

	@Override
	public Bricks checkori(int ori) {
		int oriz=ori%4;
		if(oriz==0)
		{
			int[][] p={
					{0,0,0,0},
					{color,0,color,0},
					{0,color,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else if(oriz==1)
		{
			int[][] p={
					{0,0,color,0},
					{0,color,0,0},
					{0,0,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else if(oriz==2)
		{
			int[][] p={
					{0,0,0,0},
					{0,0,color,0},
					{0,color,0,color},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else
		{
			int[][] p={
					{0,0,0,0},
					{0,color,0,0},
					{0,0,color,0},
					{0,color,0,0}
			};
			block=this.createBricks(p);
		}
		
		
		return this;
	}

	

}
