/*
 * Routes every game callback to the current GameBasic in display, which starts as an empty
 * NullSystem, and paints a RenderEffect over each render. Key input becomes a bitmask: keyDown and
 * keyUp pass the raw keycode on first, then, while isKeyOpen is set, map it through KeyCodeSwitch
 * and set or clear that bit, which isKeyPress tests. Logic samples two touch pointers into
 * touchPoint when isDoubleTouch is on, then advances the display and then the effect. setGameModel
 * swaps the display and creates the new one.
 */
package com.zenvidex.gamebasic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.zenvidex.Graphics.Graphics;

public class GameSystem extends GameBasic {

	/** 虚拟值 **/
	public static final int Key_A = 16;
	/**
	 * Each key constant here is a single distinct bit, so any set of held keys fits in one int; Up
	 * plus Key_A is 1 | 16 = 17.
	 */
	public static final int Key_B = 32;
	public static final int Key_C = 64;
	public static final int Key_D = 128;
	public static final int Key_Down = 2;
	public static final int Key_E = 256;
	public static final int Key_F = 512;
	public static final int Key_Left = 4;
	public static final int Key_Right = 8;
	/** 可用的按键值 **/
	public static final int Key_Up = 1;
	/** 另有两个隐藏键 **/
	public static final int TopKey_Left = 1024;
	public static final int TopKey_Right = 2048;
	public boolean isDoubleTouch = true;
	public boolean isKeyOpen = true;
	/**
	 * Bitmask of the mapped keys now held; zero means none.
	 */
	private int CurrentKeyState;
	private GameBasic display;
	public RenderEffect effect;
	/**
	 * Stays 0; KeyCodeSwitch returns it for unmapped keys, and keyDown and keyUp then skip the
	 * mask update.
	 */
	private int NullKeyState;
	/**
	 * Written for a pointer that is not touching; it is negative, outside the range of touch
	 * coordinates.
	 */
	private final int NullPoint;
	/**
	 * Indexed [pointer][0 for x, 1 for y] for pointers 0 and 1, in raw screen coordinates.
	 */
	private float[][] touchPoint;

	public GameSystem() {
		touchPoint = new float[2][2];
		this.NullPoint = -38;
		NullKeyState = 0;
		CurrentKeyState = NullKeyState;
		display = new NullSystem();
		effect = new RenderEffect();
	}

	/**
	 * Rewrites both rows on every call, so a lifted finger reads NullPoint instead of its last
	 * position.
	 */
	private void MultTouch() {
		int i = 0;
		while (i < 2) {
			if (!Gdx.input.isTouched(i)) {
				touchPoint[i][0] = NullPoint;
				touchPoint[i][1] = NullPoint;
			} else {
				float x = Gdx.input.getX(i);
				float y = Gdx.input.getY(i);
				touchPoint[i][0] = x;
				touchPoint[i][1] = y;
			}
			i++;
		}
	}

	public void ClearKeyCodeState(int mark) {
		// Clears only the given bits: state 17 with mark 16 leaves 1.
		CurrentKeyState &= ~mark;
	}

	public void ClearKeyState() {
		CurrentKeyState = NullKeyState;
	}

	public int KeyCodeSwitch(int keycode) {
		int i = NullKeyState;
		switch (keycode) {
		case Input.Keys.W:
			i = Key_Up;
			break;
		case Input.Keys.S:
			i = Key_Down;
			break;
		case Input.Keys.A:
			i = Key_Left;
			break;
		case Input.Keys.D:
			i = Key_Right;
			break;
		case Input.Keys.I:
			i = Key_D;
			break;
		case Input.Keys.L:
			i = Key_C;
			break;
		case Input.Keys.K:
			i = Key_B;
			break;
		case Input.Keys.J:
			i = Key_A;
			break;
		case Input.Keys.P:
			i = Key_F;
			break;
		case Input.Keys.O:
			i = Key_E;
			break;
		case Input.Keys.SPACE:
			i = TopKey_Left;
			break;
		case Input.Keys.ENTER:
			i = TopKey_Right;
			break;
		default:
			i = NullKeyState;
			break;
		}
		return i;
	}

	public void KeyPress(int mark) {
		CurrentKeyState |= mark;
	}

	public void Logic() {
		if (isDoubleTouch)
			MultTouch();
		display.Logic();
		effect.Logic();
	}

	public void create() {
		display.create();
	}

	public void dispose() {
		display.dispose();
	}

	/**
	 * True only when every bit in mark is held, so a combined mark such as Key_Up | Key_Left needs
	 * both keys; mark 0 is always true.
	 */
	public boolean isKeyPress(int mark) {
		return (this.CurrentKeyState & mark) == mark;
	}

	/**
	 * The display receives every keycode even while isKeyOpen is false; only the bitmask update is
	 * gated.
	 */
	public void keyDown(int keycode) {
		display.keyDown(keycode);
		if (!isKeyOpen)
			return;
		int i = KeyCodeSwitch(keycode);
		if (i == NullKeyState)
			return;
		KeyPress(i);
	}

	public void keyType(int keycode) {
		display.keyType(keycode);
	}

	/**
	 * 描述：表示用户引起键盘输入。参数keycode表示抬起的键的数字标识。<br/>
	 **/
	public void keyUp(int keycode) {
		display.keyUp(keycode);
		if (!isKeyOpen)
			return;
		int i = KeyCodeSwitch(keycode);
		if (i == NullKeyState)
			return;
		ClearKeyCodeState(i);
	}

	public void pause() {
		// Drops all held bits so a key held at pause does not stay set if its keyUp never arrives.
		ClearKeyState();
		display.pause();
	}

	public void render(Graphics gl) {
		display.render(gl);
		// Painted after the display so the flash overlays the scene.
		effect.Paint(gl);
	}

	public void renderUI(Graphics gl) {
		display.renderUI(gl);
	}

	public void resume() {
		ClearKeyState();
		display.resume();
	}

	/**
	 * With dispose false the old model is not disposed here; create runs on s each time, even if s
	 * was set before.
	 */
	public void setGameModel(GameBasic s, boolean dispose) {
		if (dispose)
			display.dispose();
		display = s;
		display.create();
	}

	public void touchDown(float x, float y) {
		display.touchDown(x, y);
	}

	public void touchDragged(float x, float y) {
		display.touchDragged(x, y);
	}

	public void touchUIDown(float x, float y) {
		display.touchUIDown(x, y);
	}

	public void touchUIDragged(float x, float y) {
		display.touchUIDragged(x, y);
	}

	public void touchUIUp(float x, float y) {
		display.touchUIUp(x, y);
	}

	public void touchUp(float x, float y) {
		display.touchUp(x, y);
	}
}
