/*
 * Top-level application object: it sets up the stage when constructed, passes lifecycle, key,
 * touch and draw callbacks on to a GameSystem built by GameInit, and adds three camera effects on
 * top. Screen shake, zoom pulse and spin-zoom are each started by a public call that only sets
 * state, then advanced one step per frame from render before the game draws. The effect code
 * reaches the camera through the static instance set in the constructor. The static tip, created
 * in create, sits above the game: while it shows, world touches are dropped and UI presses and
 * releases go to it instead.
 */
package com.zenvidex.Main;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.gamebasic.GameSystem;
import com.zenvidex.stage.FairyApplication;
import com.zenvidex.ui.FairyTip;

public class GamePlat extends FairyApplication {
	/**
	 * Shared popup; it is null until create runs, so the render and touch handlers below must not
	 * be called before that.
	 */
	public static FairyTip tip;

	/** Whether the FPS display is on. */
	public boolean isOpenFps = true;

	// 震屏
	private boolean ShakeScreen = false;
	/**
	 * Index of the next row in UseShake; it is reset to 0 only when a shake finishes.
	 */
	private int ShakeCurrent = 0;
	/**
	 * Each row is an absolute {x, y} camera offset for one frame, and shakeRun moves by the
	 * difference from the previous row, so the tables list positions, not steps.
	 */
	private final static int[][] Shake1 = { { -3, 3 }, { -2, 2 }, { 1, -1 },
			{ -1, 1 }, { 2, -2 }, { -1, 1 } };

	private final static int[][] Shake2 = { { -4, 0 }, { 2, 0 }, { -2, 0 },
			{ 2, 0 }, { -4, 0 } };
	private final static int[][] Shake3 = { { -2, 0 }, { 2, 0 }, { -2, 0 },
			{ 2, 0 }, { -2, 0 } };
	private final static int[][] Shake4 = { { -4, -4 }, { 2, 0 }, { -2, 0 },
			{ 2, 0 }, { -2, 0 } };
	private final static int[][] Shake5 = { { 0, 2 }, { 0, 1 }, { 0, -1 },
			{ 0, 0 } };
	/**
	 * Pattern chosen by shakeScreen; it is read only while ShakeScreen is true.
	 */
	private int[][] UseShake;
	/**
	 * Offset the running shake has applied so far, kept so each step and the final undo can be
	 * worked out as differences.
	 */
	private int reviseShakeX, reviseShakeY;

	// 屏幕缩放
	private boolean ZoomScreen = false;
	private int ZoomCurrent = 0;
	/**
	 * Camera zoom captured when a pulse starts; it is -1 until the first ZoomScreen call, and
	 * ZoomRun reads it only after one.
	 */
	private float SourceZoom = -1f;

	/**
	 * Multipliers of SourceZoom, one per frame: with a base of 2.0 the camera shows 1.86, 2.02,
	 * 2.10, 2.00, 1.86, 1.98, 2.06, 2.10, and the ninth call sets 2.0 back.
	 */
	private final static float[] Zoom1 = { 0.93f, 1.01f, 1.05f, 1f, 0.93f,
			0.99f, 1.03f, 1.05f };

	/**
	 * Absolute zoom values for the spin, 24 steps from 3.3 down to 1, so the camera ends at zoom 1
	 * whatever it was before; the 24 calls of rotate(15) add up to 360.
	 */
	private final static float[] zoomAdd = { 3.3f, 3.2f, 3.1f, 3f, 2.9f, 2.8f,
			2.7f, 2.6f, 2.5f, 2.4f, 2.3f, 2.2f, 2.1f, 2f, 1.9f, 1.8f, 1.7f,
			1.6f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f };

	// 旋转缩放动画
	private int ZoomRorateCur = 0;
	private boolean ZoomRorate = false;

	/** The running game instance. */
	public static GamePlat instance;
	public dipperHandler handler;
	private GameSystem gameBasic;

	/**
	 * instance is set first because the effect methods reach the camera through it, and the sizes
	 * are set before GameInit is built so it sees 480 by 800.
	 */
	public GamePlat(dipperHandler a_requester) {
		instance = this;
		setFps(Const.FPS);

		setCamearAble(false);

		Const.setStageSize(480, 800);
		Const.setGameViewSize(480, 800);

		handler = a_requester;
		Const.setRootFolder("wocao/");

		gameBasic = new GameInit(a_requester);
	}

	/**
	 * Fills the whole screen with black at a_Alpha, where 0 changes nothing and 1 is fully black;
	 * the render color stays set to that black afterwards.
	 */
	public static void DarkScreen(Graphics g, float a_Alpha) {
		g.setColorRender(0f, 0f, 0f, a_Alpha);
		g.fillRect(0f, 0f, Const.ScreenWidth, Const.ScreenHeight);
	}

	private void ZoomRoteateRun() {
		if (ZoomRorate) {
			// One step per render; after the last entry the flag clears on the next call, so the
			// final zoom and angle stay in effect.
			if (ZoomRorateCur < zoomAdd.length) {
				instance.camera.zoom = zoomAdd[ZoomRorateCur];
				instance.camera.rotate(15);
				ZoomRorateCur++;
			} else {
				ZoomRorate = false;
			}
		}
	}

	private void shakeRun() {
		if (ShakeScreen) {
			int dx;
			int dy;
			if (ShakeCurrent < UseShake.length) {
				// Moving by the difference to this row puts the camera exactly at the table
				// offset; for Shake5 the y moves are +2, -1, -2, +1, which sum to zero.
				dx = UseShake[ShakeCurrent][0] - reviseShakeX;
				dy = UseShake[ShakeCurrent][1] - reviseShakeY;
				reviseShakeX = UseShake[ShakeCurrent][0];
				reviseShakeY = UseShake[ShakeCurrent][1];

				ShakeCurrent++;
			} else {
				// Past the last row, the camera moves back by the whole remaining offset, so it
				// returns to where it started.
				ShakeCurrent = 0;
				ShakeScreen = false;

				dx = -reviseShakeX;
				dy = -reviseShakeY;
				reviseShakeX = 0;
				reviseShakeY = 0;

			}

			// x is negated and y is not, so a table x of -3 moves the camera by +3.
			instance.camera.translate(-dx, dy);
		}
	}

	public void Logic() {
		super.Logic();
		gameBasic.Logic();
	}

	/**
	 * Ignored while a spin is running, so repeated calls neither restart it nor stack it.
	 */
	public void ZoomRorateScreen() {
		if (ZoomRorate == false) {
			ZoomRorateCur = 0;
			ZoomRorate = true;

		}
	}

	/**
	 * Advances the zoom pulse by one step; called every render.
	 */
	public void ZoomRun() {
		if (ZoomScreen) {
			if (ZoomCurrent < Zoom1.length) {
				instance.camera.zoom = SourceZoom * Zoom1[ZoomCurrent];
				ZoomCurrent++;
			} else {
				// Out of multipliers: the captured base zoom is put back.
				ZoomScreen = false;
				instance.camera.zoom = SourceZoom;
			}

		}
	}

	public void ZoomScreen() {
		// Restarting mid-pulse restores the base first, so pulses never compound. Otherwise the
		// base is the zoom the camera has now.
		if (ZoomScreen) {
			instance.camera.zoom = SourceZoom;
		}
		ZoomScreen = true;
		ZoomCurrent = 0;
		SourceZoom = instance.camera.zoom;
	}

	public void create() {
		super.create();
		// The game is created before the camera zoom update, and tip is built last.
		gameBasic.create();
		upDataCamearZoom();

		tip = new FairyTip();
	}

	public void dispose() {
		super.dispose();
		gameBasic.dispose();
	}

	public void keyDown(int a_keycode) {

		gameBasic.keyDown(a_keycode);

	}

	public void keyType(int a_keycode) {

		gameBasic.keyType(a_keycode);
	}

	public void keyUp(int a_keycode) {
		super.keyUp(a_keycode);
		gameBasic.keyUp(a_keycode);
	}

	public void pause() {
		super.pause();
		gameBasic.pause();
	}

	public void render(Graphics a_g) {
		super.render(a_g);
		// The effects step after the base render and before gameBasic draws, so the game is drawn
		// with this frame's shake, zoom and spin.
		shakeRun();
		ZoomRun();
		ZoomRoteateRun();
		gameBasic.render(a_g);
	}

	public void renderUI(Graphics a_g) {
		super.renderUI(a_g);
		gameBasic.renderUI(a_g);

		// The tip is drawn after the game UI so it appears on top, at the font size set just
		// before it.
		a_g.setFontSize(23, Font.FontTitle);
		if (tip.isShow) {
			tip.Paint(a_g);
		}

	}

	public void resume() {
		super.resume();
		gameBasic.resume();
	}

	/**
	 * Starts a screen shake using the given shake pattern, undoing any
	 * offset left by the previous one.
	 */
	public void shakeScreen(int shakeIndex) {

		ShakeScreen = true;

		// An index outside 0..4 keeps whatever pattern UseShake already held.
		switch (shakeIndex) {
		case 0:
			UseShake = Shake1;
			break;
		case 1:
			UseShake = Shake2;
			break;
		case 2:
			UseShake = Shake3;
			break;
		case 3:
			UseShake = Shake4;
			break;
		case 4:
			UseShake = Shake5;
			break;
		}
		// Signs are the opposite of shakeRun's translate(-dx, dy): an old offset of (3, -2) had
		// moved the camera by (-3, -2), and this moves it back by (3, 2).
		instance.camera.translate(reviseShakeX, -reviseShakeY);
		reviseShakeX = 0;
		reviseShakeY = 0;
	}

	public void touchDown(float a_x, float a_y) {
		// While the tip shows, world touches are dropped entirely, the base class included.
		if (tip.isShow == false) {
			super.touchDown(a_x, a_y);
			gameBasic.touchDown(a_x, a_y);
		}
	}

	public void touchDownUI(float a_x, float a_y) {
		// The base class gets every UI press; the game gets it only while the tip is hidden.
		super.touchDownUI(a_x, a_y);
		if (tip.isShow) {
			tip.PressDown(a_x, a_y);
		} else {

			gameBasic.touchUIDown(a_x, a_y);
		}
	}

	public void touchDragged(float a_x, float a_y) {
		if (tip.isShow == false) {
			super.touchDragged(a_x, a_y);

			gameBasic.touchDragged(a_x, a_y);
		}
	}

	public void touchDraggedUI(float a_x, float a_y) {
		super.touchDraggedUI(a_x, a_y);
		// Drags are never sent to the tip; while it shows they reach only the base class.
		if (tip.isShow == false) {
			gameBasic.touchUIDragged(a_x, a_y);
		}
	}

	public void touchUp(float a_x, float a_y) {
		if (tip.isShow == false) {
			super.touchUp(a_x, a_y);
			gameBasic.touchUp(a_x, a_y);
		}
	}

	public void touchUpUI(float a_x, float a_y) {
		super.touchUpUI(a_x, a_y);
		// Mirrors touchDownUI, so the tip gets the release of a press it received.
		if (tip.isShow) {
			tip.ReleaseUp(a_x, a_y);
		} else {
			gameBasic.touchUIUp(a_x, a_y);
		}
	}
}
