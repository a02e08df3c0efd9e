/*
 * Logic grid layer that the map gathers into its logic list but never paints; DrawLogicState
 * outlines one cell in a color chosen by state.
 */
package com.zenvidex.map;

import com.badlogic.gdx.graphics.Color;
import com.zenvidex.Graphics.Graphics;

import java.io.DataInputStream;

public class LayoutMapLogic extends LayoutMap {
	public static Color[] 	ColorState = new Color[]{
												Color.GRAY,
												Color.RED,
												Color.YELLOW,
												Color.BLUE};
	
	public LayoutMapLogic(FairyMap map,String layoutName) {
		super(map);
		
		this.LayoutName = layoutName;
	}
	public void ClearAllData(){
		super.ClearAllData(MapArray);
	}
	public void DrawLogicState(Graphics g,int Statenow,int PhyleNow,int LineNow){
		// State must be 0 to 3 to index ColorState; the outline is inset by one pixel and not
		// shifted by the map origin.
		g.setColor(ColorState[Statenow]);
		g.drawRect(PhyleNow * this.BlockWidth+1, 
				LineNow * this.BlockHeight+1,
				this.BlockWidth-1,
				this.BlockHeight-1);
	}
	public void loadData(DataInputStream stream){
		
	}
	public void Paint(Graphics g) {
	}
	public void setMapArray(int x, int y, int value) {
		super.setMapArray(x, y, value);
	}
}
