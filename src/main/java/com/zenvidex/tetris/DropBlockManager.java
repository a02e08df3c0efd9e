/*
 * Keeps up to 96 falling blocks in a fixed slot array, ticking and drawing each non-null slot and
 * reusing dead slots for new blocks.
 */
package com.zenvidex.tetris;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.bricks.Block;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

public class DropBlockManager
{
	private Block[] ball;
	private final int MaxLength = 96;
	private FRect area;
	public DropBlockManager(){ball=new Block[MaxLength];}
	public void Logic()
	{
		for(int i=0;i<MaxLength;i++)
		{
			if(ball[i]!=null)
			ball[i].Logic();
		}

	}
	public void Paint(Graphics g)
	{
		for(int i=0;i<MaxLength;i++)
		{
			if(ball[i]!=null)
				ball[i].Paint(g);
		}
	}

	public void setCollisionArea(FRect a){area=a;}

	/**
	 * Takes the first empty or dead slot and launches the block with a random velocity; vertical
	 * speed is GetRandomInt(8) - 12, always negative. If all 96 slots hold live blocks, the block
	 * is not stored.
	 */
	public void AddAnDropBall(Block block)
	{
	   for(int i=0;i<MaxLength;i++)
	   {
		   if(ball[i]==null)
		   {
			    ball[i]=block;
		    	ball[i].setSpeed(2*Ftool.getRandomFloat(1)+Ftool.GetRandomInt(2)-1.5f, Ftool.GetRandomInt(8)-12);
			   break;
		   }
		   else
			   if(ball[i].isDead)
			   {
				    ball[i]=block;
			    	ball[i].setSpeed(2*Ftool.getRandomFloat(1)+Ftool.GetRandomInt(2)-1.5f, Ftool.GetRandomInt(8)-12);
				    break;
			   }
	   }
	}
	
	public void Clear()
	{
		for(int i=0;i<MaxLength;i++)
			ball[i]=null;
	   
	}
	
	
	
}
