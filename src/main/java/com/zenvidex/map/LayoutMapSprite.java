/*
 * Grid layer whose nonzero cells are sprite codes; FairyMapManager.LoadSprite reads them from
 * MapArray, and Paint visits each such cell line by line, passing column, line and code to
 * DrawSprite.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.BlockSprite;

//"精灵图层" - 本图层中含有若干地图上的精灵
public class LayoutMapSprite extends LayoutMap{
	public LayoutMapSprite(FairyMap map,String layoutName) {
		super(map);
		this.LayoutName = layoutName;
	}
	
	private void DrawSprite(Graphics g,int MyY,int MyX,int DrawType){
		int DrawX = MyY*this.BlockWidth;
		int DrawY = MyX*this.BlockHeight;
	}	
	public void loadData(BlockSprite[] data){
	}
	public void Paint(Graphics g) {
		for(int MyX = 0;MyX<MapLine;MyX++){
			for(int MyY = 0;MyY<MapRow;MyY++){
				if(MapArray[MyX][MyY]!=0){
					DrawSprite(g,MyY,MyX,MapArray[MyX][MyY]);
				}
			}
		}
	}
}
