/*
 * Defines a three-cell bent piece whose orientation 0 is the left-right mirror of P2's orientation
 * 0. It has four orientations chosen by ori%4. The constructor sets a random start, and checkori
 * rebuilds block and returns this.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P3Brick extends Bricks {
	
	public P3Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int ori) {
		// ori=3 reaches the last branch: column 2 in rows 1 and 2, and column 1 in row 3. Negative
		// ori values also end there.
		int oriz=ori%4;
		
		if(oriz==0)
		{
			int[][] p={
					{0,0,0,0},
					{color,0,0,0},
					{0,color,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else if(oriz==1)
		{
			int[][] p={
					{0,0,color,0},
					{0,color,0,0},
					{0,color,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(p);
		}
		else if(oriz==2)
		{
			int[][] p={
					{0,0,0,0},
					{color,color,0,0},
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
					{0,0,color,0},
					{0,color,0,0}
			};
			block=this.createBricks(p);
		}
		
		return this;
	}

	

}
