/*
 * One cell of a piece, drawn with the shared player's frame number color-1, so color 1 uses frame
 * 0. In state SDROP each Logic call applies gravity and horizontal drift and marks the block dead
 * once it passes the stage bottom; dead blocks neither move nor paint.
 */
package com.zenvidex.bricks;

import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameConst;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.util.FairyPhysics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Block extends BlockSprite{
	/** 正常 */
	public static final byte SNOMAL=0;
	/** 下落*/
	public static final byte SDROP=1;
	/** 旋转 */
	public static final byte SROP=2;
	/** 消失 */
	public static final byte SDIS=3;
	/** 方块类型 */
	public byte color;
	private int rotate = 0;
	private final float GrvityAccel = 19.8f;
	private Vector2 speed = new Vector2();
	/** 方块状态 */
	public byte state=SNOMAL;
	private FairyPlayer player;
	public Block(FairyPlayer player,byte color){
		this.color=color;
		this.player=player;
	}
	
	public void setCell(int x, int y,int plateX,int plateY) {
		// Grid cell to pixels: if BlockWidth were 40, x 2 and plateX 100 would place the block at
		// 80 + 14 + 100 = 194.
		Pos.x = x * GameConst.BlockWidth + 14 + plateX ;
		Pos.y = y * GameConst.BlockHeight + 14 + plateY ;
	}
	
	@Override
	public void setPosition(float x, float y) {
		Pos.x = x;
		Pos.y = y;
	}
	
	public void setSpeed(float sx, float sy) {
		speed.x = sx;
		speed.y = sy;
	}
	
	public void setState(byte state){
		this.state=state;
	}
	
	private void fallDown(){
		speed.y=(float)FairyPhysics.acceleration(speed.y, GrvityAccel, 3);
		Pos.y += speed.y;
		Pos.x += speed.x;
		// Spin grows by nine times the horizontal speed each tick, so a block with zero x speed
		// falls without turning.
		rotate+=speed.x*9;
		
		if(Pos.y>Const.StageHeight){
			isDead=true;
		}
	}
	
	public void LoadData(DataInputStream in) throws Exception {

	}
	
	@Override
	public void Logic() {
		if(!isDead){
			// Only SDROP has behaviour here; other states leave the block still.
			switch(state){
			case SDROP:
				fallDown();
				break;
			}
		}
	}
	
	@Override
	public void Paint(Graphics g) {
		if(!isDead){
			player.getFrame(color-1).paint(g, Pos.x, Pos.y,1,1,rotate,true);
		}
	}
	
	public void Paint(Graphics g,float x,float y){
		if(!isDead){
			player.getFrame(color-1).paint(g, x, y);
		}
	}

	public void SaveData(DataOutputStream out) throws Exception {

	}

}
