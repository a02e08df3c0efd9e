/*
 * Defines a five-cell U piece with four orientations, using columns 1 to 3 of the 4x4 grid. The
 * constructor picks a random start, and checkori builds block for ori%4 and returns this.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P5Brick extends Bricks {
	
	public P5Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int ori) {
		// ori=1 gives an upward-open U: row 1, columns 1 and 3, and row 2, columns 1 to 3. A
		// negative ori reaches the else branch.
		int oriz=ori%4;
		
		if(oriz==0)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,0},
					{0,0,color,0},
					{0,color,color,0}
			};
			block=this.createBricks(p);
		
			
		}
		else if(oriz==1)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,0,color},
					{0,color,color,color},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		else if(oriz==2)
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,0},
					{0,color,0,0},
					{0,color,color,0}
			};
			block=this.createBricks(p);
			
		}
		else
		{
			int[][] p={
					{0,0,0,0},
					{0,color,color,color},
					{0,color,0,color},
					{0,0,0,0}
			};
			block=this.createBricks(p);
			
		}
		return this;
	}

	

}
