/*
 * Shows the mode's intro badge at screen centre, flies it to the centre of a given rect, then
 * starts the game and counts down a remaining time. initTime resets it for a mode, and logic moves
 * through SHOW, MOVE and RUN. On arrival it switches gameMain to GAMERUN and shows the boss
 * sprite. paint draws the badge and, in time mode, the remaining time.
 */
package com.zenvidex.tetris;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameMain;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sprite.FollowBullet;
import com.zenvidex.util.FRect;
import com.zenvidex.util.FairyMath;

public class TimeFction extends FollowBullet
{
	private GameMain gameMain;
	private final static byte STATE_SHOW = 0;
	private final static byte STATE_MOVE = 1;
	private final static byte STATE_RUN = 2;
	private byte state = 0;
	private float[] zoom = new float[] { 1.0F, 1.3F, 1.5F, 1.4F, 1.3F, 1.2F, 1.1F, 1.0F, 1.3F,
			1.5F, 1.4F, 1.3F, 1.2F, 1.0F, 0.7F, 0.5F, 1.0F, 1.3F, 1.5F, 1.4F, 1.3F, 1.2F, 1.1F, 1.0F,
			1.3F, 1.5F, 1.4F, 1.3F, 1.2F, 1.0F, 0.7F, 0.5F };
	private int curZoom = 0;
	private int showFrameId = 0;
	public float remainTime = 40.0F;
	public boolean isEnd = false;
	private float goalx = 390f; //穿过的目标点
	private float goaly = 50f;  //穿过的目标点
	private FRect rect;

	public TimeFction(GameMain gameMain, FairyPlayer player, FRect r)
	{
		super(player, null);
		this.gameMain = gameMain;
		this.LineSpeed = 20;
		this.angleStep = 100;
		this.rect=r;
		// The rect's centre replaces the field defaults as the fly-to point.
		goalx = rect.CentleX(); //穿过的目标点
		goaly = rect.CentleY();  //穿过的目标点
	}

	public void initTime(int time, int mode)
	{
		this.mode = mode;
		remainTime = 999.0F;
		this.isEnd = false;
		state = STATE_SHOW;
		curZoom = 0;
		Pos.x = Const.HALF_WIDTH;
		Pos.y = Const.HALF_HEIGHT;
		// Picks the badge frame for the mode; an unlisted mode keeps the previous frame id.
		switch (mode)
		{
		case GameMain.MODE_NOMAL:
			showFrameId = 7;
			break;
		case GameMain.MODE_TIME:
			showFrameId = 8;
			break;
		case GameMain.MODE_ANOMALOUS:
			showFrameId = 11;
			break;
		case GameMain.MODE_BARRIER:
			showFrameId = 10;
			break;
		case GameMain.MODE_BOMB:
			showFrameId = 9;
			break;
		case GameMain.MODE_BOSS:
			showFrameId = 12;
			break;
		}
		gameMain.bossSys.setShowPlayer(false);//不显示半边脸boos
	}

	private int angle = 0;
	private int mode = 0; //模式用来确定显示剩余时间

	public void logic()
	{
		switch (state)
		{
		case STATE_SHOW:
			// Spends one call per zoom step and returns; with 32 entries the 32nd call switches to
			// MOVE.
			if (curZoom < zoom.length - 1)
			{
				curZoom++;
				return;
			}
			state = STATE_MOVE;
			break;
		case STATE_MOVE:

			// Snaps once within one step (20) of the target so it never overshoots; the game
			// starts only here.
			if (FairyMath.getDistance(Pos.x, Pos.y, goalx, goaly) < LineSpeed)
			{
				Pos.x = goalx;
				Pos.y = goaly;
				state = STATE_RUN;  //开始计算剩余时间
				gameMain.setState(GameMain.GAMERUN, false);//开始游戏
				gameMain.bossSys.setShowPlayer(true);//开显示半边脸boos
				return;
			}
			follow2(goalx, goaly, Pos.x, Pos.y, true);
			Pos.x += speed.x;
			Pos.y += speed.y;
			break;
		case STATE_RUN: //计算剩余时间
			if (!isEnd)
			{
				// Counts down 0.5 per call: from 999 it takes 1998 calls to reach 0 and set isEnd.
				remainTime -= 0.5F;
				if (remainTime <= 0.0F)
					isEnd = true;
			}
			break;
		}
	}

	public void paint(Graphics g)
	{
		switch (state)
		{
		case STATE_SHOW: //显示
			// Spins frame 16 by 5 degrees per paint and resets to 0 once the angle has passed 360
			// (365 becomes 0).
			angle = (angle > 360) ? 0 : (angle + 5);
			player.getFrame(16).paint(g, Pos.x, Pos.y, 1F, 1F, angle, true);
			player.getFrame(showFrameId).paint(g, Pos.x, Pos.y);
			// Only time mode shows the remaining time, truncated to an int.
			if (mode == GameMain.MODE_TIME)
			{
				g.setFontSize(30, Font.FontMessage);
				g.drawString(g, "" + (int) remainTime, Pos.x,
						Pos.y - 10.0F, Graphics.CENTER,
						0xFFFF00FF, 0xFFFF0000, Font.FontMessage, 1);
			}
			break;
		case STATE_MOVE: //准备移动
		case STATE_RUN: //准备移动
			player.getFrame(showFrameId).paint(g, Pos.x, Pos.y,
					0.95F, 0.95F, 0, true);
			if (mode == GameMain.MODE_TIME)
			{
				g.setFontSize(35, Font.FontMessage);
				g.drawString(g, ""
						+ (int) remainTime, Pos.x,
						Pos.y - 10F, Graphics.CENTER,
						0xFFFF33FF, 0xFFFF2200, Font.FontMessage, 1);
			}
			break;
		}
	}
}
