/*
 * Plays frame animations loaded from .ani files, reading textures, then modules tied to a texture
 * index, then frames that index modules, then actions that index frames, so each list must exist
 * before the next is read. Playback state is an action, a step within it, a tick within that step
 * and a loop count. playAction advances it one tick and the paint overloads draw the step's frame,
 * combining the player's scale and rotation with the action's. Once ended, nothing paints until
 * setAction or reset clears the flag.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;
import com.zenvidex.io.FairyIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FairyPlayer {
	private Texture[] texture;
	private FairyAction action[];
	private FairyFrame frame[];
	private FairyModule[] module;
	public int CurrentAction = 0;
	public int CurrentFrame = 0;
	private int FrameCtime = 0;
	private int CurrentLoop = 0;
	private int Loop = 0;
	private int FrameSize;
	private int ActionSize;
	private float rotate = 0;
	// each part scale
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private boolean isOpenColorFilter = false;// 是否开启颜色滤镜
	private boolean isEnd = false;

	public FairyPlayer(String filepath) {
		if (!filepath.endsWith(".ani"))
			filepath += ".ani";
		DataInputStream in = new DataInputStream(
				FairyIO.getFileHandle(filepath).read());
		initialize(in, true, false);
	}

	public FairyPlayer(String filepath, boolean Linear) {
		if (!filepath.endsWith(".ani"))
			filepath += ".ani";
		DataInputStream in = new DataInputStream(
				FairyIO.getFileHandle(filepath).read());
		initialize(in, true, Linear);
	}

	private void initialize(DataInputStream in, boolean isManage,
			boolean Linear) {
		// An IOException is printed, not rethrown, so arrays not yet read stay null; finally
		// closes the stream on every path.
		try {
			byte textCount = in.readByte();
			texture = new Texture[textCount];
			for (int i = 0; i < textCount; i++) {
				String filename = in.readUTF();
				// With isManage true, Image caches the texture by path and counts this player as a
				// user, so players built from the same sprite files share one Texture.
				texture[i] = Image.CreateImage(Const.SpritePath + filename,
						isManage);
				if (Linear) {
					texture[i].setFilter(TextureFilter.Linear,
							TextureFilter.Linear);// 开启抗锯齿
				}
			}
			final int ModSize = in.readInt();
			module = new FairyModule[ModSize];
			for (int i = 0; i < module.length; i++) {
				module[i] = new FairyModule();

				int index = in.readInt();
				module[i].read(in, texture[index]);
			}

			FrameSize = in.readInt();
			frame = new FairyFrame[FrameSize];
			for (int i = 0; i < frame.length; i++) {
				// Frames get the whole module array and actions the whole frame array, so file
				// records refer to earlier entries by index.
				frame[i] = new FairyFrame(module);
				frame[i].read(in);
			}

			ActionSize = in.readInt();
			action = new FairyAction[ActionSize];
			for (int i = 0; i < action.length; i++) {
				action[i] = new FairyAction(frame);
				action[i].read(in);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Reads the values in exactly the order SaveData writes them; the two must change together.
	 */
	public void LoadData(DataInputStream in) throws Exception {
		CurrentAction = in.readInt();
		CurrentFrame = in.readInt();
		FrameCtime = in.readInt();
		CurrentLoop = in.readInt();
		Loop = in.readInt();
		rotate = in.readFloat();
		scaleX = in.readFloat();
		scaleY = in.readFloat();
		// 读取颜色滤镜状态
		isOpenColorFilter = in.readBoolean();
		isEnd = in.readBoolean();
	}

	public void SaveData(DataOutputStream out) throws Exception {
		out.writeInt(CurrentAction);
		out.writeInt(CurrentFrame);
		out.writeInt(FrameCtime);
		out.writeInt(CurrentLoop);
		out.writeInt(Loop);
		out.writeFloat(rotate);
		out.writeFloat(scaleX);
		out.writeFloat(scaleY);
		// 保存颜色滤镜状态
		out.writeBoolean(isOpenColorFilter);
		out.writeBoolean(isEnd);
	}

	/**
	 * Image.destoryImage disposes a cached texture only when its last user releases it, so players
	 * sharing it keep drawing.
	 */
	public void dispose() {
		for (int i = 0, len = texture.length; i < len; i++) {
			Image.destoryImage(texture[i]);
		}
	}

	/**
	 * Stops painting and rewinds progress; paint does nothing until reset or setAction clears
	 * isEnd.
	 */
	public void endAction() {
		isEnd = true;
		CurrentFrame = 0;
		CurrentLoop = 0;
		FrameCtime = 0;
	}

	public FairyAction getAction(int actionID) {
		return action[actionID];
	}

	public int getActionCount() {
		return ActionSize;
	}

	public int getCurrentActionID() {
		return CurrentAction;
	}

	public FairyFrame getFrame(int index) {
		return frame[index];
	}

	public int getFrameCount() {
		return FrameSize;
	}

	/**
	 * framedata[step][1] is the step's length in ticks, counted 0 to length-1; with length 3 this
	 * is true only while CurrentFrame equals id and FrameCtime is 2.
	 */
	public boolean isCustLastTTime(int id) {
		final short lastTime = action[CurrentAction].framedata[id][1];
		return (CurrentFrame == id) && (FrameCtime == lastTime - 1);
	}

	public boolean isEnd() {
		return isEnd;
	}

	public boolean isLastFrame() {
		final short lastTime = action[CurrentAction].framedata[CurrentFrame][1];
		return (CurrentFrame == action[CurrentAction].FrameSize - 1)
				&& (FrameCtime == lastTime - 1);
	}

	public void paint(Graphics g) {
		if (!isEnd) {
			final FairyAction act = action[CurrentAction];
			final short frameid = act.framedata[CurrentFrame][0];
			final FairyFrame fra = action[CurrentAction].fFrame[frameid];
			// Anchored at the stage centre plus the action's offset; scales multiply and rotations
			// add.
			fra.paint(g, (Const.StageWidth >> 1)
					+ act.offsetx, (Const.StageHeight >> 1) + act.offsety,
					act.ScaleX * scaleX, act.ScaleY * scaleY, act.rotate
							+ rotate, true);
		}
	}

	public void paint(Graphics g, float x, float y) {
		if (!isEnd) {
			final FairyAction act = action[CurrentAction];
			final short frameid = act.framedata[CurrentFrame][0];
			final FairyFrame fra = action[CurrentAction].fFrame[frameid];
			// 开启颜色滤镜
			if (isOpenColorFilter)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			// With the filter on, this draw uses additive blending (source alpha, one), and the
			// standard alpha blend is set again right after.
			fra.paint(g, x, y, act.offsetx, act.offsety, scaleX * act.ScaleX,
					scaleY * act.ScaleY, rotate + act.rotate, true);
			if (isOpenColorFilter)
				g.setBlendFunction(GL20.GL_SRC_ALPHA,
						GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void paint(Graphics g, float x, float y, boolean xDir, boolean yDir,
			int angle) {
		if (!isEnd) {
			final FairyAction act = action[CurrentAction];
			final short frameid = act.framedata[CurrentFrame][0];
			// A true flag negates that axis's scale to mirror the frame; angle adds to both
			// rotations, and the offset is added to the position here.
			int nxDir = xDir ? -1 : 1, nyDir = yDir ? -1 : 1;
			// 开启颜色滤镜
			if (isOpenColorFilter)
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			act.fFrame[frameid].paint(g, x + act.offsetx, y + act.offsety, nxDir
					* (scaleX * act.ScaleX), nyDir * (scaleY * act.ScaleY),
					angle + (rotate + act.rotate), true);
			if (isOpenColorFilter)
				g.setBlendFunction(GL20.GL_SRC_ALPHA,
						GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Advances one tick. With step lengths {2,1} and Loop 2 the ticks run (0,0),(0,1),(1,0); the
	 * first wrap raises CurrentLoop to 1 and the second sets isEnd. Loop -1 never ends, Loop 0 or
	 * 1 ends on the first wrap, and a length of 0 or 1 moves on every tick.
	 */
	public void playAction() {
		final short lastTime = action[CurrentAction].framedata[CurrentFrame][1];
		if (FrameCtime < lastTime - 1) {
			FrameCtime++;
		} else {
			CurrentFrame++;
			if (CurrentFrame >= action[CurrentAction].FrameSize) {
				// Loop == -1 loops forever
				if (Loop != -1) {
					if (CurrentLoop < Loop - 1)
						CurrentLoop++;
					else {
						isEnd = true;
					}
				}
				CurrentFrame = 0;
			}
			FrameCtime = 0;
		}
	}

	/**
	 * Jumps to step id at its first tick, leaving the loop count and isEnd unchanged.
	 */
	public void playAction(int id) {
		CurrentFrame = id;
		FrameCtime = 0;
	}

	public void reset() {
		CurrentFrame = 0;
		CurrentLoop = 0;
		FrameCtime = 0;
		isEnd = false;
	}

	/**
	 * loop is the number of passes before isEnd is set, -1 for endless play; 0 and 1 both play
	 * once.
	 */
	public void setAction(int CurrentAction, int loop) {
		this.CurrentAction = CurrentAction;
		CurrentFrame = 0;
		CurrentLoop = 0;
		Loop = loop;
		FrameCtime = 0;
		isEnd = false;
	}

	public void setColorFilter(boolean isOpenColorFilter) {
		this.isOpenColorFilter = isOpenColorFilter;
	}

	/**
	 * Textures come from Image's path cache, so this filter also reaches every player sharing
	 * them.
	 */
	public void setFilter(TextureFilter min, TextureFilter mag) {
		for (int i = 0, len = texture.length; i < len; i++) {
			texture[i].setFilter(min, mag);
		}
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}
}
