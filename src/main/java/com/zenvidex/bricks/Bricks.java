/*
 * A four-cell piece held as a grid of Blocks that subclasses rebuild for an orientation in
 * checkori. paint calls checkori(ori) on every draw, replacing the grid with new Blocks, then
 * draws each non-null cell at its grid offset from the piece position.
 */
package com.zenvidex.bricks;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameConst;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class Bricks implements Cloneable {
	public int ori;
	public int color;
	public Block[][] block= new Block[4][4];
	public FairyPlayer player;
	public int brickId;
	public Bricks(FairyPlayer player,int brickId){
		// The +1 keeps 0 free to mean an empty cell in the shape tables.
		this.color = Ftool.GetRandomInt(GameConst.colorKind) + 1;
		this.player=player;
		this.brickId=brickId;
	}
	
	public abstract Bricks checkori(int o);
	
	public void LoadData(DataInputStream in) throws Exception {
		ori=in.readInt();
		color=in.readInt();
		byte[][] cells=new byte[4][4];
		for(int i=0;i<4;i++){
			for(int j=0;j<4;j++){
				// Same per-cell layout SaveData writes: 1 then a color byte for a block, any other
				// int for an empty cell.
				if(in.readInt()==1){
					cells[i][j]=in.readByte();
				}
			}
		}
	}
	public void SaveData(DataOutputStream out) throws Exception {
		out.writeInt(ori);
		out.writeInt(color);
		for(int i=0;i<block.length;i++){
			for(int j=0;j<block[i].length;j++){
				if(block[i][j]==null)out.writeInt(-1);
				else{
					out.writeInt(1);
					out.writeByte(block[i][j].color);
				}
			}
		}
	}
	
	@Override
	public Object clone() {
	    Bricks o = null;
	    try  {  
	        o = (Bricks)super.clone();  
	        // Only the outer array is copied; rows and Blocks stay shared until checkori replaces
	        // the grid.
	        o.block=o.block.clone();
	    } catch(Exception e) {  
	        e.printStackTrace();  
	    }  
	    return o; 
	}
	
	//数字转砖块
	public Block[][] createBricks(int[][] blockARY){
		int width=blockARY.length,lenght=blockARY[0].length;
		Block[][] block=new Block[width][lenght];
		for(int i=0;i<width;i++){
			for(int j=0;j<lenght;j++){
				if(blockARY[i][j]!=0){
					block[i][j]=new Block(player,(byte)blockARY[i][j]);
				}
			}
		}
		this.block=block;
		return block;
	}
	
	public void paint(Graphics g,int x,int y,int plateX,int plateY){
		Block[][] temp=checkori(ori).block;
		for(int i=0;i<temp.length;i++){
			for(int j=0;j<temp[0].length;j++){
				// Column j moves along x and row i along y: at x 3, j 2 and i 1 the cell lands at
				// column 5, row 1.
				if(temp[i][j]!=null)temp[i][j].Paint(g,(x + j) * GameConst.BlockWidth + plateX, (y + i) * GameConst.BlockHeight + plateY);
			}
		}
	}
}
