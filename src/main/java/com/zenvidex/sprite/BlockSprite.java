/*
 * Base sprite holding a pixel position, an optional grid cell, an animation player, a collision
 * rectangle offset from the position, and links to a previous and a next sprite. Drawing goes
 * through the player, either at Pos directly or shifted by the map origin and a caller offset.
 * Each collision test builds a fresh rectangle from Pos plus CArea, so CArea must be set with
 * setColliSionArea before any collision call.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;
import com.zenvidex.util.FRect;

/**
 * 类带方块属性的精灵，碰撞检测需要
 */
public class BlockSprite extends Const{
	public int id;
	// 所处方块编号
	public FairyPlayer player;
	// 精灵动画
	
	public FairyMap map;
	//存在的地图
	
	public BlockSprite next;
	// 下一个精灵
	public BlockSprite pre ;
	// 上一个精灵
	public boolean isDead;
	// 是否存活
	public String SpriteName;
	// 精灵名字
	
	public FRect CArea ;
	// 碰撞区域
	public Vector2 Pos = new Vector2(-50, -50);
	// 精灵基点坐标
	public int BlockWidth , BlockHeight;// 所处方块的大小
	public int cellX , cellY; // 所处方块坐标
	
	public boolean isShow=true;
	
	public BlockSprite() {
	}
	
	public BlockSprite(FairyPlayer ply) {
		player=ply;
	}
	
	public BlockSprite(FairyPlayer ply,FairyMap ma) {
		player=ply;
		map=ma;
	}
	
	
	
	
	
	
	// 精灵逻辑
	public void Logic() {
		// The base logic does nothing beyond this check; Enemy overrides it.
		if(!isShow){
			return;
		}
	}

	// 精灵无地图绘制
	public void Paint(Graphics screen) {
		// Unlike PaintInMap, this ignores isShow and the map origin.
		player.paint(screen , Pos.x, Pos.y);
	}

	// 精灵有地图绘制
	public void PaintInMap(Graphics screen, int mapX, int mapY) {
		if(!isShow){
			return;
		}
		// Example: map at (100,0), Pos (20,30) and mapX 5, mapY 0 draw at (125,30).
		float x=map.x + Pos.x;
		float y=map.y + Pos.y;
		player.paint(screen, mapX + x, mapY + y);
	}

	// 是否点碰撞
	public boolean collidesRect(float x, float y) {
		FRect rect = new FRect(Pos.x + CArea.x, Pos.y + CArea.y,
				CArea.width, CArea.height);
		return rect.contains(x, y);
	}

	// 是否碰撞
	public boolean collidesRect(FRect rect) {
		return rect.intersects(new FRect(Pos.x + CArea.x, Pos.y + CArea.y, CArea.width,
				CArea.height));
	}

	// 是否碰撞判定
	public boolean collidesWith(BlockSprite sprite) {
		 // Builds this sprite's rectangle and lets the other sprite test it against its own, so
		 // both sprites need a CArea.
		 return sprite.collidesRect(new FRect(Pos.x+CArea.x,Pos.y+CArea.y,CArea.width,CArea.height));
	}

	
	//碰撞判定在地图的sprite
	public boolean collidesWithMapSprite(BlockSprite sprite){
	    // The other sprite's area is shifted back by this sprite's map origin before it is tested
	    // against this sprite's unshifted area.
	    float   x = sprite.Pos.x + sprite.CArea.x-map.x;  
        float   y = sprite.Pos.y + sprite.CArea.y-map.y;  
        float   w = sprite.CArea.width;  
        float   h = sprite.CArea.height;  
        return collidesRect(new FRect(x, y, w, h));  
	}
	
	//取得精灵在地图中的实际坐标
	public float mapPosX(){
		return map.x+Pos.x;
	}
	
	//取得精灵在地图中的实际坐标
	public float mapPosY(){
		return map.y+Pos.y;
	}
	
	//设置方块大小
	public void setBlockSize(int blw , int blh){
		this.BlockWidth=blw;
		this.BlockHeight=blh;
	}
	
	
	// 设置位置到方块
	public void setCell(int cellx , int celly){
		cellX = cellx;
		cellY = celly;
		// Pos becomes the cell's top-left corner, for example cell (3,2) with 32x32 blocks gives
		// (96,64). setBlockSize must come first, or both sizes are 0 and Pos becomes (0,0).
		Pos.x = cellX * BlockWidth;
		Pos.y = cellY * BlockHeight;
	}
	
	//设置碰撞范围
	public void setColliSionArea(int offsetx,int offsety,int w , int h){
		// A new rectangle is made on each call, so a rectangle handed out earlier keeps its old
		// values.
		CArea= new FRect();
		CArea.set(offsetx, offsety, w, h);
	}
	
	public void setColliSionArea(FRect rect){
		// Stores the caller's rectangle itself, so later changes to that object move the collision
		// area.
		CArea=rect;
	}
	
	//设置坐标
	public void setPosition(float x,float y){
		Pos.x=x;
		Pos.y=y;
	}
	
	//设置精灵名字
	public void setSpriteName(String name){
		SpriteName=name;
	}
	
	public void setVisible(boolean flag){
		isShow=flag;
	}
}
