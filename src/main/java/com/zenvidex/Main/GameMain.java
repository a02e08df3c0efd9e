/*
 * Runs one session of a falling-block game. Each Logic frame advances the GameView board, held-key
 * repeat and the timer, plus BossSys in boss mode. render and renderUI draw the board and HUD, or
 * an overlay chosen by state. Touches on HUD rectangles become the key codes keyDown handles, and
 * touchUIUp acts when the finger lifts. Ending a game goes through setState with show=true, which
 * parks in GAMEDEALY until the end sequence finishes. SaveData and LoadData use the same field
 * order, and LoadData rebuilds through replay before the board reads its own data.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.lan.Lan;
import com.zenvidex.sound.FairySound;
import com.zenvidex.tetris.BossSys;
import com.zenvidex.tetris.GameView;
import com.zenvidex.tetris.TimeFction;
import com.zenvidex.ui.FairyTip;
import com.zenvidex.ui.TipListener;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameMain extends GameBasic {
	/**
	 * Set by the constructor, so it refers to the most recently built GameMain.
	 */
	public static GameMain instance;

	public static final int GAMERUN = 0;
	public static final int GAMEPAUSE = 1;
	public static final int GAMEDEALY = 2;
	public static final int GAMESUCCESS = 3;
	public static final int GAMEFAILD = 4;
	public static final int GAMEREADY = 5;

	public static final byte MODE_NOMAL = 0;
	public static final byte MODE_TIME = 1;
	public static final byte MODE_ANOMALOUS = 2;
	public static final byte MODE_BARRIER = 3;

	public static final byte MODE_BOMB = 9;
	public static final byte MODE_BOSS = 10;

	/**
	 * One of the GAME* constants; Logic, render, renderUI and the touch handlers all branch on it.
	 */
	public int state = GAMEREADY;//游戏状态
	private int difficulty;
	private int mission;
	private int speed;
	private int successLine;
	private byte mode = MODE_NOMAL;
	private GameInit gameInit;

	/**
	 * Index of the pressed rectangle in the array for the current state, or -1 when nothing is
	 * pressed; renderUI draws that button scaled down, and indices 4 to 8 also get a glow in
	 * render.
	 */
	private int pushButId = -1;

	/**
	 * The end state (GAMESUCCESS or GAMEFAILD) waiting to be entered while state is GAMEDEALY;
	 * render also checks it to decide whether to draw particles.
	 */
	private int delayState = GAMERUN;
	/**
	 * Counts Logic frames spent in GAMEDEALY, reset to 0 by setState.
	 */
	private int currDealy = 0;

	private FairyPlayer effect;
	private FRect[] effectRect;
	private ParticleEffect particle;
	/**
	 * Last value returned by gameView.isFullAll during a success delay; it sets the particle
	 * height, and -1 ends the delay and stops particle drawing.
	 */
	private int particlePro = 0;

	/**
	 * Result of Ftool.GetRandomInt(3) from loadLevel, used as the scene frame painted as
	 * background.
	 */
	private int backGroundId = 0;

	private FairyPlayer scene;
	private FRect[] sceneRect;
	private FRect[] pauseRect;
	private FRect[] successRect;
	private FRect[] faildRect;
	private TimeFction timeFction;
	private GameView gameView;

	public BossSys bossSys;

	private int showAd = 0;
	
	/**
	 * True while a purchase tip is open; Logic returns at once, so the board and timer stand still
	 * until a tip button clears it.
	 */
	public boolean isPause = false;

	/**
	 * Key-repeat state: the held direction code, when it was pressed, and whether it is still
	 * held.
	 */
	private int pressKeyCode = -1;
	private long startTime = 0;
	private boolean keyState = false;


	/**
	 * Once a direction has been held for more than 150 ms, it repeats on every Logic call, because
	 * startTime is not moved forward. For down, repeat stops as soon as gameView.isArriveBottom()
	 * is false; otherwise the block moves down with sound 0.
	 */
	private void RunKeyState() {
		if (keyState) {
			if (System.currentTimeMillis() - startTime > 150) {
				if (pressKeyCode == Keys.DPAD_DOWN) {
					if (!gameView.isArriveBottom()) {
						keyState = false;
					} else {
						gameView.toBelow();
						FairySound.PlaySound(0);
					}
				} else if (pressKeyCode == Keys.DPAD_LEFT) {
					gameView.toLeft();
				} else if (pressKeyCode == Keys.DPAD_RIGHT) {
					gameView.toRight();
				}
			}
		}
	}
	


	/**
	 * Resets the board and boss first, so the lines that loadLevel adds go onto an empty board. It
	 * then reapplies the stored speed, difficulty, goal and mission, because loadLevel does not
	 * set them.
	 */
	private void replay() {
		gameView.reSet();
		bossSys.reSet();
		loadLevel(mode);
		setDifficulty(speed, difficulty, successLine, mission);
	}

	/**
	 * Releasing only clears the flag; the old key code stays but is ignored while keyState is
	 * false.
	 */
	private void setKeyState(boolean state, int keyCode) {
		if (state) {
			keyState = state;
			startTime = System.currentTimeMillis();
			pressKeyCode = keyCode;
		} else {
			keyState = state;
		}
	}

	/**
	 * Frame 0 of scene.ani gives the HUD layout rectangles. Index 1 is the timer and boss centre,
	 * 2 the board, 3 the pause button, 4 to 8 the move buttons, 9 to 11 text anchors, and 12 to 19
	 * the shop buttons. Frames 4, 5 and 6 give the pause, success and failure button rectangles.
	 */
	public GameMain(GameInit gameInit) {
		instance = this;
		this.gameInit = gameInit;

		scene = new FairyPlayer(Const.SpritePath + "scene.ani");
		sceneRect = scene.getFrame(0).getRectangles();

		pauseRect = scene.getFrame(4).getRectangles();
		successRect = scene.getFrame(5).getRectangles();
		faildRect = scene.getFrame(6).getRectangles();

		timeFction = new TimeFction(this,
				new FairyPlayer(Const.SpritePath + "scene"), sceneRect[1]);
		gameView = new GameView(this, sceneRect[2]);
		gameView.setGamePosition(26, 5);

		bossSys = new BossSys(gameView, sceneRect[1].CentleX(),
				sceneRect[1].CentleY());

		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("wocao/particle/brick"),
				Gdx.files.internal("wocao/particle/"));
	}

	/**
	 * Reads fields in exactly the order SaveData writes them. replay runs before gameView.LoadData
	 * so the saved board is applied after the reset, not wiped by it.
	 */
	public void LoadData(DataInputStream dis) throws Exception {
		mode = dis.readByte();
		speed = dis.readInt();
		difficulty = dis.readInt();
		successLine = dis.readInt();
		mission = dis.readInt();
		replay();
		gameView.LoadData(dis);
	}

	public void Logic() {
		if(isPause) return;
		switch (state) {
		case GAMERUN:
			gameView.Logic();
			RunKeyState();
			timeFction.logic();
			switch (mode) {
			case MODE_TIME:
				// In time mode, a finished timer ends the game as a failure through the delayed
				// end sequence.
				if (timeFction.isEnd) {
					setState(GAMEFAILD, true);
				}
				break;
			case MODE_BOSS:
				bossSys.Logic();
				break;
			}
			break;
		// During the delay only the drop logic and key repeat run, so the rest of the board is
		// frozen.
		case GAMEDEALY:
			gameView.drop.Logic();
			RunKeyState();
			// Failure waits a fixed count: currDealy is checked before it is incremented, so the
			// check passes at 61 and the 62nd Logic call enters GAMEFAILD.
			if (delayState == GAMEFAILD) {
				if (currDealy > 60) {
					setState(delayState, false);
				}
				++currDealy;
			} else {
				// Success polls the board only on every third frame (0, 3, 6, ...). Each row it
				// returns moves the particles, and -1 enters GAMESUCCESS.
				if (currDealy % 3 == 0) {
					particlePro = gameView.isFullAll();
					if (particlePro == -1) {
						setState(delayState, false);
						showAd++;
					}
				}
				++currDealy;
			}
			break;
		case GAMEREADY:
			timeFction.logic();
			break;
		}
	}

	public void SaveData(DataOutputStream dos) throws Exception {
		dos.writeByte(mode);
		dos.writeInt(speed);
		dos.writeInt(difficulty);
		dos.writeInt(successLine);
		dos.writeInt(mission);
		gameView.SaveData(dos);
	}

	public void create() {

	}

	public void dispose() {

	}

	/**
	 * Works only while the game runs. Down, left and right act at once and also start key repeat;
	 * up, space, C and P act once per press. P can be given as its own key as well as one of the
	 * others.
	 */
	public void keyDown(int code) {
		if (state == GAMERUN) {
			if (code == Keys.DPAD_UP) {
				gameView.toRoll();
			} else if (code == Keys.DPAD_DOWN) {
				gameView.toBelow();
				setKeyState(true, code);
			} else if (code == Keys.DPAD_LEFT) {
				gameView.toLeft();
				setKeyState(true, code);
			} else if (code == Keys.DPAD_RIGHT) {
				gameView.toRight();
				setKeyState(true, code);
			} else if (code == Keys.SPACE) {
				gameView.toForeCastDown();
			} else if (code == Keys.C) {
				gameView.create_BarrierLine();
			}
			if (code == Keys.P) {
				gameView.gameOver(true);
			}

		}
	}

	/**
	 * Releasing any key stops repeat, whichever key was held.
	 */
	public void keyUp(int code) {
		setKeyState(false, -1);
	}

	/**
	 * Puts the game in GAMEREADY and starts the timer at 40 for the given mode. Barrier and bomb
	 * modes start with seven prefilled lines each; the other modes start with the board as it is.
	 */
	public void loadLevel(byte mode) {
		this.mode = mode;
		setState(GAMEREADY, false);
		gameView.setMode(mode);
		timeFction.initTime(40, mode);
		switch (mode) {
		case MODE_TIME:
			break;
		case MODE_NOMAL:
			break;
		case MODE_ANOMALOUS:
			break;
		case MODE_BARRIER:
			for (int i = 0; i < 7; ++i) {
				gameView.create_BarrierLine();
			}
			break;
		case MODE_BOMB:
			for (int i = 0; i < 7; ++i) {
				gameView.create_BombLine();
			}
			break;
		default:
			break;
		}
		backGroundId = Ftool.GetRandomInt(3);
	}

	public void pause() {

	}

	/**
	 * Every state draws the same background and board. A pressed move button (4 to 8) gets frame
	 * 17 clipped to its rectangle with additive blending, then normal alpha blending is restored.
	 * The board is clipped to start at the top of sceneRect[0].
	 */
	public void render(Graphics g) {
		switch (state) {
		case GAMERUN:
		case GAMEPAUSE:
		case GAMEDEALY:// 画游戏
		case GAMESUCCESS:
		case GAMEFAILD:
		case GAMEREADY:
			scene.getFrame(backGroundId).paint(g);
			// 画按钮阴影
			if (pushButId >= 4 && pushButId <= 8) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA,
						GL20.GL_ONE);
				g.setClip(sceneRect[pushButId].x, sceneRect[pushButId].y,
						sceneRect[pushButId].width, sceneRect[pushButId].height);
				scene.getFrame(17).paint(g);
				g.endClip();
				g.setBlendFunction(GL20.GL_SRC_ALPHA,
						GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			// 画游戏游戏画面
			g.setClip(0, (int) sceneRect[0].y, Const.StageWidth, Const.StageHeight);
			gameView.drawGame(g);
			g.setClip(0, 0, Const.StageWidth, Const.StageHeight);
			// Particles show only during a success delay. Their y is ScreenHeight minus the board
			// offset plus particlePro rows of BlockHeight, so the effect follows the row the board
			// is clearing.
			if(delayState==GAMESUCCESS&&particlePro!=-1){
				int offset[]=gameView.getGamePosition();
				particle.setPosition(offset[0], Const.ScreenHeight-(offset[1]+particlePro*GameConst.BlockHeight));
				particle.draw(g,Gdx.graphics.getDeltaTime());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * States that show the board get the HUD. The pause, success and failure states instead get a
	 * dimmed overlay with their own buttons.
	 */
	public void renderUI(Graphics g) {
		switch (state) {
		case GAMERUN:
		case GAMEDEALY:
		case GAMEREADY:
			timeFction.paint(g);

			if (pushButId == 3) {
				scene.getFrame(3).paint(g, sceneRect[3].CentleX(),
						sceneRect[3].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(3).paint(g, sceneRect[3].CentleX(),
						sceneRect[3].CentleY());
			}

			g.setFontSize(30, Font.FontTitle);
			g.drawString(g, "LINE:", sceneRect[9].CentleX(), sceneRect[9].y - 5,
					Graphics.CENTER, 0xFFff00ff, 0xffff0000, Font.FontTitle, 1);
			g.drawString(g, gameView.line + "", sceneRect[10].CentleX(),
					sceneRect[10].y - 25, Graphics.CENTER, 0xFFff00ff, 0xffff0000,
					Font.FontTitle, 1);
			g.drawString(g, "SCORE:", sceneRect[9].CentleX(), sceneRect[9].y
					- 10 + 65, Graphics.CENTER, 0xFFff00ff, 0xffff0000, Font.FontTitle, 1);
			g.drawString(g, gameView.score + "", sceneRect[10].CentleX(),
					sceneRect[10].y - 30 + 65, Graphics.CENTER, 0xFFff00ff,
					0xffff0000, Font.FontTitle, 1);

			// Lines still needed, clamped at zero: with successLine 40 and 43 lines cleared it
			// shows 0, not -3.
			int remain = successLine - gameView.line;
			g.drawString(g, Lan.remain+":" + (remain < 0 ? 0 : remain),
					sceneRect[11].CentleX()-20, sceneRect[11].y + 10, Graphics.CENTER,
					0xFFff00ff, 0xffff0000, Font.FontTitle, 1);
			if (mode == MODE_BOSS) {
				bossSys.Paint(g);
			}
			// Shop buttons 12 to 19 use frames 18 to 25, drawn at 0.45 scale, or 0.42 while
			// pressed.
			for (int i = 12; i <= 19; ++i) {
				if (pushButId == i) {
					scene.getFrame(i+6).paint(g, sceneRect[i].CentleX(),
							sceneRect[i].CentleY(),0.42f,0.42f,0,true);
				} else {
					scene.getFrame(i+6).paint(g, sceneRect[i].CentleX(),
							sceneRect[i].CentleY(),0.45f,0.45f,0,true);
				}
			}
			break;
		case GAMEPAUSE:
			// Dims with 10% black over a 1024 by 1024 area, then resets the colour to white so the
			// panel frames are not tinted.
			g.setColorRender(0, 0, 0, .1f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			scene.getFrame(4).paint(g);
			if (pushButId == 0) {
				scene.getFrame(13).paint(g, pauseRect[0].CentleX(),
						pauseRect[0].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(13).paint(g, pauseRect[0].CentleX(),
						pauseRect[0].CentleY());
			}
			if (pushButId == 1) {
				scene.getFrame(14).paint(g, pauseRect[1].CentleX(),
						pauseRect[1].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(14).paint(g, pauseRect[1].CentleX(),
						pauseRect[1].CentleY());
			}
			if (pushButId == 2) {
				scene.getFrame(15).paint(g, pauseRect[2].CentleX(),
						pauseRect[2].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(15).paint(g, pauseRect[2].CentleX(),
						pauseRect[2].CentleY());
			}
			break;
		case GAMESUCCESS:
			g.setColorRender(0, 0, 0, .1f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			scene.getFrame(5).paint(g);
			if (pushButId == 0) {
				scene.getFrame(13).paint(g, successRect[0].CentleX(),
						successRect[0].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(13).paint(g, successRect[0].CentleX(),
						successRect[0].CentleY());
			}
			if (pushButId == 1) {
				scene.getFrame(14).paint(g, successRect[1].CentleX(),
						successRect[1].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(14).paint(g, successRect[1].CentleX(),
						successRect[1].CentleY());
			}
			if (pushButId == 2) {
				scene.getFrame(15).paint(g, successRect[2].CentleX(),
						successRect[2].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(15).paint(g, successRect[2].CentleX(),
						successRect[2].CentleY());
			}
			break;
		// The failure panel has only two buttons, drawn with frames 14 and 15.
		case GAMEFAILD:
			g.setColorRender(0, 0, 0, .1f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			scene.getFrame(6).paint(g);
			if (pushButId == 0) {
				scene.getFrame(14).paint(g, faildRect[0].CentleX(),
						faildRect[0].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(14).paint(g, faildRect[0].CentleX(),
						faildRect[0].CentleY());
			}
			if (pushButId == 1) {
				scene.getFrame(15).paint(g, faildRect[1].CentleX(),
						faildRect[1].CentleY(), .96f, .96f, 0, true);
			} else {
				scene.getFrame(15).paint(g, faildRect[1].CentleX(),
						faildRect[1].CentleY());
			}
			break;
		}
	}

	public void resume() {

	}

	/**
	 * Stored here as well as passed to the board, because replay and SaveData read these fields
	 * again.
	 */
	public void setDifficulty(int speed, int difficulty, int successLine,
			int mission) {
		this.speed = speed;
		this.difficulty = difficulty;
		this.successLine = successLine;
		this.mission=mission;
		gameView.setGameSpeed(speed);
		gameView.setDifficulty(difficulty);
		gameView.setSuccessLine(successLine);
	}

	/**
	 * With show=true, a failure or success is sent to GAMEDEALY instead, with the target kept in
	 * delayState. A success gets a freshly loaded and started particle effect and unlocks
	 * mission+1 unless mission is -1. Logic later calls this with show=false, so the sound and the
	 * unlock do not repeat.
	 */
	public void setState(int state, boolean show) {
		this.state = state;
		if (show && (state == GAMEFAILD || state == GAMESUCCESS)) {
			delayState = state;
			currDealy = 0;
			this.state = GAMEDEALY;
			if (delayState == GAMESUCCESS) {
				particle.dispose();
				particle = new ParticleEffect();
				particle.load(Gdx.files.internal("wocao/particle/brick"),
						Gdx.files.internal("wocao/particle/"));
				particle.start();
				if(mission!=-1){
					GameInit.instance.cover.addLevel(mission+1);
				}
			}
			if(state==GAMEFAILD){
				FairySound.PlaySound(8);
			}else if(state==GAMESUCCESS){
				FairySound.PlaySound(7);
			}
		}
	}
	
	/**
	 * Tip index 4 is refused with a toast once GameCover.isFLAG is set, and the game is not
	 * paused. Otherwise Logic pauses until either tip button is pressed, and only OK passes the
	 * index to handleBuy.
	 */
	public void showTip(final int index){
		if(GameCover.isFLAG&&index==4){
			GameInit.handler.showToast("此商品已购买!");
			System.out.println("以商品已购买");
			return;
		}
		isPause=true;
		GamePlat.tip.ShowTip(Lan.tip[index],new TipListener() {
			@Override
			public void ClickOk() {
				GameInit.handler.handleBuy(index);
				isPause=false;
			}

			@Override
			public void ClickCancel() {
				isPause=false;
			}
		},FairyTip.DOUBLEBUTTON);
	}
	
	/**
	 * Indices 0 to 7 map to Fct_Bill01 to Fct_Bill08; any other index does nothing. Index 4 also
	 * sets GameCover.isFLAG and saves the config, which makes showTip refuse it afterwards.
	 */
	public void successBuy(int index){
		if(index==0){
			gameView.Fct_Bill01();
		}else if(index==1){
			gameView.Fct_Bill02();
		}else if(index==2){
			gameView.Fct_Bill03();
		}else if(index==3){
			gameView.Fct_Bill04();
		}else if(index==4){
			gameView.Fct_Bill05();
			GameCover.isFLAG=true;
			GameCover.instance.SaveConfig();
		}else if(index==5){
			gameView.Fct_Bill06();
		}else if(index==6){
			gameView.Fct_Bill07();
		}else if(index==7){
			gameView.Fct_Bill08();
		}
	}

	public void touchDown(float x, float y) {
		switch (state) {
		case GAMERUN:

			break;
		}
	}

	public void touchDragged(float x, float y) {
		switch (state) {
		case GAMEPAUSE:
			break;
		}
	}

	/**
	 * In GAMERUN, touching a move button sends the matching key to keyDown, which starts repeat
	 * for left, right and down. The loop after it then sets pushButId to the lowest-index layout
	 * rectangle containing the point, and that value is what rendering sees.
	 */
	public void touchUIDown(float x, float y) {
		switch (state) {
		case GAMERUN:
			if (sceneRect[4].contains(x, y)) {
				keyDown(Keys.DPAD_LEFT);
				pushButId = 4;
			} else if (sceneRect[5].contains(x, y)) {
				keyDown(Keys.DPAD_RIGHT);
				pushButId = 5;
			} else if (sceneRect[6].contains(x, y)) {
				keyDown(Keys.DPAD_UP);
				pushButId = 6;
			} else if (sceneRect[7].contains(x, y)) {
				keyDown(Keys.DPAD_DOWN);
				pushButId = 7;
			} else if (sceneRect[8].contains(x, y)) {
				keyDown(Keys.SPACE);
				pushButId = 8;
			}

			for (int i = 0; i < sceneRect.length; ++i) {
				if (sceneRect[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
			break;
		case GAMESUCCESS:
			for (int i = 0; i < successRect.length; ++i) {
				if (successRect[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
			break;
		case GAMEPAUSE:
			for (int i = 0; i < pauseRect.length; ++i) {
				if (pauseRect[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
			break;
		case GAMEFAILD:
			for (int i = 0; i < faildRect.length; ++i) {
				if (faildRect[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
			break;
		}
	}

	public void touchUIDragged(float x, float y) {

	}

	/**
	 * Button actions fire on release, after pushButId is cleared. In GAMERUN a touch that is not
	 * on the pause button checks shop buttons 12 to 19 as tip indices 0 to 7. Leaving from pause
	 * saves with true; leaving after a failure, or through the third success button, saves with
	 * false; the first success button returns without saving.
	 */
	public void touchUIUp(float x, float y) {
		System.out.println(state);
		pushButId = -1;
		switch (state) {
		case GAMERUN:
			if (sceneRect[3].contains(x, y)) {
				setState(GAMEPAUSE, false);
				break;
			}else{
				for(int i=12;i<=19;++i){
					if (sceneRect[i].contains(x, y)) {
						showTip(i-12);
					}
				}
			}
			break;
		case GAMEPAUSE:
			if (pauseRect[0].contains(x, y)) {
				setState(GAMERUN, false);
			} else if (pauseRect[1].contains(x, y)) {
				replay();
			} else if (pauseRect[2].contains(x, y)) {
				gameInit.cover.SaveData(true);
				gameInit.setGameModel(gameInit.cover,false);
			}
			break;
		case GAMESUCCESS:
			if (successRect[0].contains(x, y)) {
				gameInit.setGameModel(gameInit.cover,false);
			} else if (successRect[1].contains(x, y)) {
				replay();
			} else if (successRect[2].contains(x, y)) {
				gameInit.cover.SaveData(false);
				gameInit.setGameModel(gameInit.cover,false);
			}
			break;
		case GAMEFAILD:
			if (faildRect[0].contains(x, y)) {
				replay();
			} else if (faildRect[1].contains(x, y)) {
				gameInit.cover.SaveData(false);
				gameInit.setGameModel(gameInit.cover,false);
			}
			break;
		}
		// Always stops key repeat, so a held on-screen move button stops moving when the finger
		// lifts.
		setKeyState(false, -1);
	}

	public void touchUp(float x, float y) {
	}
}
