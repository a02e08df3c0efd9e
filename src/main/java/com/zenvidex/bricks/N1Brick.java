/*
 * Skew piece with two orientations: even o gives the vertical grid and odd o the horizontal one,
 * starting at GetRandomInt(2).
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class N1Brick extends Bricks {

	public N1Brick(FairyPlayer player, int brickId) {
		super(player,brickId);
		ori=Ftool.GetRandomInt(2);
	}
	
	@Override
	public Bricks checkori(int o) {
		if(o%2==0){
			int blockARY[][]={
					{0,0,color,0},
					{0,color,color,0},
					{0,color,0,0},
					{0,0,0,0}};
			block=createBricks(blockARY);
		}else{
			int blockARY[][]={
					{0,0,0,0},
					{0,color,color,0},
					{0,0,color,color},
					{0,0,0,0}};
			block=createBricks(blockARY);
		}
		return this;
	}

}
