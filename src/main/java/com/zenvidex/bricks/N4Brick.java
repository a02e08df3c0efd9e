/*
 * Square piece whose grid is the same for every o, so it starts at orientation 0 and rotating
 * changes nothing.
 */
package com.zenvidex.bricks;

import com.zenvidex.animation.FairyPlayer;

public class N4Brick extends Bricks {

	public N4Brick(FairyPlayer player, int brickId) {
		super(player, brickId);
		ori=0;
	}

	@Override
	public Bricks checkori(int o) {
			int blockARY[][]={
					{0,color,color,0},
					{0,color,color,0},
					{0,0,0,0},
					{0,0,0,0}};
			block=createBricks(blockARY);
			return this;
	}

}
