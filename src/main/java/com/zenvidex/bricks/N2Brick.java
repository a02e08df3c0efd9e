/*
 * Straight piece: even o fills column 2 of all four rows, odd o fills row 1, and the start comes
 * from GetRandomInt(2).
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class N2Brick extends Bricks {

	public N2Brick(FairyPlayer player, int brickId) {
		super(player,brickId);
		ori=Ftool.GetRandomInt(2);
	}
	
	@Override
	public Bricks checkori(int o) {
		if(o%2==0){
			int blockARY[][]={
					{0,0,color,0},
					{0,0,color,0},
					{0,0,color,0},
					{0,0,color,0}};
			block=createBricks(blockARY);
		}else{
			int blockARY[][]={
					{0,0,0,0},
					{color,color,color,color},
					{0,0,0,0},
					{0,0,0,0}};
			block=createBricks(blockARY);
		}
		return this;
	}

}
