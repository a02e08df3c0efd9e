/*
 * Shows a modal tip box with either OK/Cancel or a single OK button, drawn from frames of one
 * animation: frame 0 is the idle two-button box, 1 and 2 its pressed states, 3 the idle one-button
 * box and 4 its pressed state. ShowTip must be called first, then PressDown switches to a pressed
 * frame, and ReleaseUp either hides the box and calls the listener or restores the idle frame.
 */
package com.zenvidex.ui;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.FRect;

public class FairyTip {
	private TipListener back;
	private String Message;
	private int state= 0;
	public static final int DOUBLEBUTTON=1;
	public static final int SINGLEBUTTON=2;
	public boolean isShow=false;
	private int TipState =0;
	private FairyPlayer player;
	/**
	 * Hit boxes from frame 0: index 0 bounds the message text, 1 the OK button and 2 the Cancel
	 * button, while area2 from frame 3 uses index 1 for its OK button.
	 */
	private FRect[] area;
	private FRect[] area2;
	public FairyTip () {
		player = new FairyPlayer(Const.SpritePath+"Tip.ani",false);
		area = player.getFrame(0).getRectangles();
		area2 = player.getFrame(3).getRectangles();
	}
	public void Paint(Graphics g)  {
		if(isShow){
			player.getFrame(TipState).paint(g);
			g.setFontSize(23, Font.FontTitle);
			g.drawString(
					g, 
					Message, area[0].x, area[0].y, area[0].width, Font.FontTitle, Graphics.LEFT, 
					-65536,16777215);
		}
	}
	public boolean PressDown(float x, float y) {
		if(!isShow)
			return false;
		switch (state) {
		case DOUBLEBUTTON:
			if(area[1].contains(x, y))
				TipState=1;
			else 
				if(area[2].contains(x, y))
					TipState=2;
				else
					return false;
			return true;
		case SINGLEBUTTON:
			if(area2[1].contains(x, y))
				TipState=4;
			else
				return false;
			return true;
		}
		return false;
	}
	public boolean ReleaseUp(float x, float y) {
		if(!isShow)
			return false;
		switch (state) {
		case DOUBLEBUTTON:
			if(area[1].contains(x, y)){
				isShow=false;
				if(back!=null)
					back.ClickOk();
				return true;
			}
			else if(area[2].contains(x, y)){
				isShow=false;
				if(back!=null)
					back.ClickCancel();
				return true;
			}
			TipState=0;
			break;
		case SINGLEBUTTON:
			if(area2[1].contains(x, y)){
				isShow=false;
				if(back!=null)
					back.ClickOk();
				return true;
			}
			TipState=3;
			break;
		}
		return false;
	}
	public void ShowTip(String message,TipListener back,int type){
		Message=message;
		this.back=back;
		isShow=true;
		state=type;
		// A type other than the two constants leaves TipState as it was and makes every press and
		// release return false.
		switch (state) {
		case DOUBLEBUTTON:
			TipState=0;
			break;
		case SINGLEBUTTON:
			TipState=3;
		}
	}
}
