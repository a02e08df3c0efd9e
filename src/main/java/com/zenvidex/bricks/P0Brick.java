/*
 * Defines a two-orientation piece made of two diagonal cells. The constructor picks a random
 * starting orientation, and checkori rebuilds block for the orientation it is given.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class P0Brick extends Bricks
{
	public P0Brick(FairyPlayer fairyPlayer,int brickId) {
		super(fairyPlayer,brickId);
		ori=Ftool.GetRandomInt(2);
	}

	@Override
	public Bricks checkori(int ori) {
		int oriz=ori%2;
		
		if(oriz==0){
			int myp[][]={
					{0,0,0,0},
					{0,color,0,0},
					{0,0,color,0},
					{0,0,0,0}
			};
			block=this.createBricks(myp);
		}
		else if(oriz==1){
			int myp[][]={
					{0,0,0,0},
					{0,0,color,0},
					{0,color,0,0},
					{0,0,0,0}
			};
			block=this.createBricks(myp);
		}
		
		return this;
	}

}
