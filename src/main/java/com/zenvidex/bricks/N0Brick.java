/*
 * T-shaped piece with four orientations, starting at GetRandomInt(4).
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

public class N0Brick extends Bricks {

	public N0Brick(FairyPlayer player,int brickId) {
		super(player,brickId);
		ori =Ftool.GetRandomInt(4);
	}

	@Override
	public Bricks checkori(int o) {
			// Orientation is o mod 4, so o 5 picks grid 1; a negative o gives a negative remainder
			// and falls to the last grid.
			int ori =o%4;
			if(ori==0){
				int blockARY[][]={
						{0,0,color,0},
						{0,color,color,color},
						{0,0,0,0},
						{0,0,0,0}};
				block=createBricks(blockARY);

			}else if(ori==1){
				int blockARY[][]={
						{0,0,color,0},
						{0,0,color,color},
						{0,0,color,0},
						{0,0,0,0}};
				block=createBricks(blockARY);
			}else if(ori==2){
				int blockARY[][]={
						{0,0,0,0},
						{0,color,color,color},
						{0,0,color,0},
						{0,0,0,0}};
				block=createBricks(blockARY);
			}else{
				int blockARY[][]={
						{0,0,color,0},
						{0,color,color,0},
						{0,0,color,0},
						{0,0,0,0}};
				block=createBricks(blockARY);
			}
			return this;
	}

}
