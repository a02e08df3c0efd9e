/*
 * Defines a three-cell bent piece with four orientations chosen by ori%4. The constructor starts
 * it at a random orientation, and each checkori call replaces block with the grid built by
 * createBricks.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P2Brick extends Bricks {
	
	public P2Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int ori) {
		// For example, ori=6 gives 2: cells at row 1, columns 1 and 2, and at row 2, column 0. A
		// negative ori falls to the last branch.
		int oriz=ori%4;
		
		if(oriz==0)
		{
			 int[][] p={
					 {0,0,0,0},
					 {0,0,color,0},
					 {color,color,0,0},
					 {0,0,0,0}
			 };
			 block=this.createBricks(p);
			
		}
		else if(oriz==1)
		{
			 int[][] p={
					 {0,color,0,0},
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
					{0,color,color,0},
					{color,0,0,0},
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
					{0,0,color,0}
			};
			block=this.createBricks(p);
			
		}
		return this;
	}

	

}
