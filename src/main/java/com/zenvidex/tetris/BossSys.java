/*
 * Runs a boss attack: random board columns are chosen, an orb flies to the top filled cell of each
 * column and then rises away, and after that one brick is dropped into each column in turn.
 * shootOrb(gameView, amount) picks the columns and targets and builds the orbs. Logic ticks the
 * orbs until all are dead, then asks gameView for one brick per column, waiting between drops on
 * the board's state. SaveData and LoadData stream the same fields in the same order.
 */
package com.zenvidex.tetris;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameConst;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.bricks.Block;
import com.zenvidex.map.FairyMap;
import com.zenvidex.sprite.FollowBullet;
import com.zenvidex.util.FairyMath;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class BossSys
{
	public final static byte STATE_READY     = 0;   //准备状态
	public final static byte STATE_DOWN     = 2;   //投放方块的
	public final static byte STATE_DEAD     = 3;   //死亡
	
	
	
    /**
     * Moves READY → DOWN → DEAD: READY while orbs fly, DOWN while bricks are dropped, DEAD once
     * every chosen column has had its brick, which isFinish reports; shootOrb sets it back to
     * READY.
     */
    private byte state = STATE_READY;
	private final int BlineSpeed = 10;   //小球移动的速度
	private Vector2 Pos = new Vector2();
	private Orb[] orb;
	private GameView gameView;
	private int delay = 0;  //延迟
	public ParticleEffect effect;

    /**
     * Distinct column indexes from shootOrb, in drop order; curDownIndex points at the one last
     * dropped.
     */
    private int[] goalColumn;                   //目标列
    private int curDownIndex = 0;               //当前投放方块的
    private boolean showPlayer=false;           //是否显示角色
	/*****************************************************************************/
	public BossSys(GameView gameView, float BossX, float BossY)
	{
		player = new FairyPlayer(Const.SpritePath+"effect");
		player.setAction(1,-1);
		Pos.x = BossX;
		Pos.y = BossY;
		this.gameView = gameView;
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("wocao/particle/pstar"), Gdx.files.internal("wocao/particle/"));
		state= STATE_READY;
	}
	
	
	/**
	 * Reads in the order SaveData writes. state and delay are not stored, so a loaded instance
	 * keeps its current state; one fresh from the constructor sits in READY and moves to dropping
	 * once every loaded orb is dead.
	 */
	public void LoadData(DataInputStream hs)throws Exception
	{
		Pos.x = hs.readFloat();
		Pos.y = hs.readFloat();
		
		  if(hs.readBoolean())
		  {
		   int len = hs.readInt();
		   this.goalColumn = new int[len];
		   for(int i = 0 ; i < goalColumn.length ; i++)
		   {
		    goalColumn[i] = hs.readInt();
		   }
		  }
		  
		  
		  curDownIndex = hs.readInt();
		  
		  if(hs.readBoolean())
		  {
		   int len = hs.readInt();
		   orb = new Orb[len];
		   for(int i = 0 ; i < orb.length ; i++)
		   {
		    orb[i] = new Orb(null,null);
		    orb[i].LoadData(hs);
		   }
		  }
	}
	
	/*****************************************************************************/

	public void Logic()
	{
		switch(state)
		{
        case STATE_READY: //
            // Every orb is ticked, dead or not, and the state advances only when all are dead;
            // with no orb array the boss stays in READY.
            boolean isReady=true;
            if(orb!=null)
            {
                for(int i=0;i<orb.length;i++)
                {
                    if(!orb[i].isDead)
                        isReady=false;
                    orb[i].Logic();
                }
            }
            else
            {
                isReady=false;
            }
            if(isReady)
                state=STATE_DOWN;
            break;
        case STATE_DOWN:
            // Only every third call checks: delay 0 checks and becomes 1, calls at 1 and 2 just
            // count, and 3 checks again. A brick is requested only when gameView.toBelow() or
            // isOutFrame holds, so each drop waits on the board.
            if ((delay % 3) == 0)
            {
                delay++;
                if ((this.gameView.toBelow()) ||gameView.isOutFrame)
                {
                    // curDownIndex starts at -1 from shootOrb, so the first advance drops
                    // goalColumn[0]. The advance after the last column ends the sequence.
                    this.curDownIndex += 1;
                    if (this.curDownIndex < this.goalColumn.length)
                    {
                        gameView.createDownBrick(this.goalColumn[this.curDownIndex]);
                    }
                    else
                    {
                        state = STATE_DEAD; //END
                        this.setShowPlayer(true);
                    }
                }
            }
            else
            {
                delay++;
            }
		}
    }
	/*****************************************************************************/
	
	private FairyPlayer player ;
	public void Paint( Graphics g)
	{
		 if(orb!=null)
			 for(int i=0;i<orb.length;i++)
				 orb[i].Paint(g);
		 // The boss sprite is drawn at 0.7 scale, 25 left of Pos, and its animation advances only
		 // while shown.
		 if(showPlayer)
		 {
			 player.setScale(0.7f, 0.7f);
			 player.paint(g,Pos.x-25, Pos.y);
			 player.playAction();
		 }
	}
	

	/*****************************************************************************/
	public void SaveData(DataOutputStream hs)throws Exception
	{
		 hs.writeFloat(Pos.x);
		 hs.writeFloat(Pos.y);
		 
		 if(goalColumn==null)
		  {
		   hs.writeBoolean(false);
		  }
		  else
		  {
		   hs.writeBoolean(true);
		   hs.writeInt(goalColumn.length);
		   for(int i = 0 ; i < goalColumn.length ; i++)
		   {
		    hs.writeInt(goalColumn[i]);
		   }
		  }

		  hs.writeInt(curDownIndex);
		  
		  	 if(orb==null)
		  	   {
		  	    hs.writeBoolean(false);
		  	   }
		  	   else
		  	   {
		  	    hs.writeBoolean(true);
		  	    hs.writeInt(orb.length);
		  	    for(int i = 0 ; i < orb.length ; i++)
		  	    {
		  	     orb[i].SaveData(hs);
		  	    }
		  	   }
	}

	public boolean isFinish()
	{
		return state==STATE_DEAD;
	}
	
	public void reSet()
	{
		showPlayer=false;
	}
	
	public void setShowPlayer(boolean b)
	{
		showPlayer=b;
	}
	/**
	 * amount + 1 must not exceed the number of board columns, since each pick removes one column
	 * from the pool.
	 */
	public void shootOrb(GameView gameView, int amount)
	{
	  this.effect.dispose();
	  this.effect = new ParticleEffect();
	  this.effect.load(Gdx.files.internal("wocao/particle/pstar"), Gdx.files.internal("wocao/particle/"));
	  this.curDownIndex = -1;
	  this.state = STATE_READY;
	  int goalAmount = amount + 1;
	  this.goalColumn = new int[goalAmount];
	  Block[][] frameBlock = gameView.getFrameBlock();
	  Vector<rowClass> listColumn = new Vector<rowClass>();
	  final int COL_AMOUNT = GameConst.BlockRow;
	  final int ROW_AMOUNT = GameConst.BlockLine;
	  final int BLOCK_WIDTH = GameConst.BlockWidth;
	  for (int i = 0; i < COL_AMOUNT; i++)
	  {
	    listColumn.add(new rowClass(i));
	  }
	  // Drawing an index into the shrinking list and removing it yields distinct columns.
	  for (int i = 0; i < goalAmount; i++)
	  {
	    int index = Ftool.GetRandomInt(listColumn.size());
	    this.goalColumn[i] = listColumn.get(index).id;
	    listColumn.remove(index);
	  }
	  float[][] goalPos = new float[goalAmount][2];
	  for (int i = 0; i < goalAmount; i++)
	  {
	    int column = this.goalColumn[i];
	    boolean isFind = false;
	    // Scans from the top row down. frameBlock is indexed [row][column].
	    for (int j = 0; j < ROW_AMOUNT; j++)
	    {
	      if (frameBlock[j][column] != null)
	      {
	    	  // Target is the centre of the topmost filled cell: column 3, row 5, width 40 gives
	    	  // startX + 140, startY + 220.
	    	  goalPos[i][0] = gameView.startX + column * BLOCK_WIDTH + BLOCK_WIDTH / 2;
	    	  goalPos[i][1] = gameView.startY + j * BLOCK_WIDTH + BLOCK_WIDTH / 2;
	    	isFind = true;
	        break;
	      }
	    }
	    // Empty column: target is the column's left edge at the top of the bottom row.
	    if (!isFind)
	    {
	      goalPos[i][0] = (gameView.startX + column * BLOCK_WIDTH);
	      goalPos[i][1] = (gameView.startY + ROW_AMOUNT * BLOCK_WIDTH - BLOCK_WIDTH);
	    }
	  }
	  shootOrb(goalPos);
	}
	
	/**
	 * Builds one orb per target, all starting at the boss position, resets delay so the first DOWN
	 * tick checks at once, and hides the boss sprite during the flight.
	 */
	public void shootOrb(float[][] goal)
	  {
		int len = goal.length;
	    this.orb = new Orb[len];
	    for (int i = 0; i < len; i++)
	    {
	      this.orb[i] = new Orb(null, null);
	      // setGoal subtracts 30 again, so each orb starts 60 left of the boss x.
	      this.orb[i].setGoal(Pos.x - 30, Pos.y, goal[i][0], goal[i][1]);
	    }
	    this.delay = 0;
	    this.setShowPlayer(false);
	  }
	
	class rowClass
	{
	   public int id = 0;
	   public rowClass(int i) { this.id = i; } 
	}

	/**
	 * Flies to its target with a speed that grows each tick, then rises off the top; isDead marks
	 * it finished.
	 */
	class Orb extends FollowBullet
	{

		public static final byte STATE_FOLLOW = 1;
		public static final byte STATE_UP      = 2;
		public Orb(FairyPlayer player, FairyMap mapData)
		{
			super(player, mapData);
			this.player= new FairyPlayer(Const.SpritePath+"effect");
			this.player.setAction(1, -1);
			this.player.setScale(0.5f, 0.5f);
			LineSpeed=10;
		}
		public void LoadData(DataInputStream hs)throws Exception
		{
		  player.LoadData(hs);
		  goal.x = hs.readFloat();
		  goal.y = hs.readFloat();

		  Pos.x = hs.readFloat();
		  Pos.y = hs.readFloat();

		  state = hs.readByte();
		  isDead = hs.readBoolean();
		}
		
		private byte state = STATE_FOLLOW;
		private Vector2 goal = new Vector2();
		public void Logic()
		{
			if(!isDead)
			{
				 switch(state)
				 {
				 case STATE_FOLLOW:
					     // Speed grows by 1 per tick from 10. Arrival is a distance within the
					     // current speed (11 on the first tick), so the orb snaps to the goal.
					     LineSpeed+=1;
						follow2(goal.x, goal.y,  Pos.x, Pos.y,true);
						Pos.x += speed.x ;
						Pos.y += speed.y ;
							if (FairyMath.getDistance(goal.x, goal.y,  Pos.x, Pos.y) <=  LineSpeed)
							{
							  this.state = STATE_UP;
							  Pos.x =goal.x;
							  Pos.y =goal.y;
							  this.LineSpeed = 10;
							  // One effect is shared by all orbs; each arrival restarts it.
							  BossSys.this.effect.start();
							}
					break;
					case STATE_UP:
			    		    		// Rises with speed growing again from 10 and dies once above
			    		    		// the top edge (y below 0).
			    		    		LineSpeed+=1;
								Pos.y -= LineSpeed;
								if(Pos.y<0)
									isDead=true;

					        break;
				  }
				if(!player.isEnd())
					 player.playAction();
			 }
		}

		public void Paint(Graphics g)
		{
			if(!isDead)
			{
				player.paint(g, Pos.x, Pos.y);
			  if (this.state == STATE_UP)
			  {
			    // The effect's y is measured from the bottom, so the orb's top-down y is flipped
			    // against ScreenHeight.
			    BossSys.this.effect.setPosition(Pos.x, Const.ScreenHeight - Pos.y);
			    BossSys.this.effect.draw(g, Gdx.graphics.getDeltaTime());
			  }
			}
		}
		
		 public void SaveData(DataOutputStream hs)throws Exception
		  {
		   player.SaveData(hs);
		   hs.writeFloat(goal.x);
		   hs.writeFloat(goal.y);

		   hs.writeFloat(Pos.x);
		   hs.writeFloat(Pos.y);

		   hs.writeByte(state);
		   hs.writeBoolean(isDead);
		  }

		public void setGoal(float startX, float startY, float goalX, float goalY)
		{
			Pos.x = startX - 30;
			Pos.y = startY;
			goal.x = goalX;
			goal.y = goalY;
		}
	}
}
