package com.zenvidex.stage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.util.ScreenCapture;

import java.io.IOException;

/**
 * Base class for a game: subclasses override render, renderUI and the touch and key hooks. The
 * stage and camera fields stay null until create() runs.
 */
public class FairyApplication implements ApplicationListener {
	/** 한 프레임의 시간(ms) **/
	private int Frame;
	/** 게임 스테이지와 UI 스테이지 **/
	private FairyStage StageGame;
	private FairyStage StageUI;
	/** 시야의 카메라 **/
	public OrthographicCamera camera;
	public OrthographicCamera cameraui;
	/** 조작 이벤트 리스너 **/
	private MultiInputProcessor processor;

	private GestureOperating gesture;
	/** 카메라 조작 허용 여부 **/ 
	public boolean isOpenCamearAble = false;

	public FairyApplication() {
		/** 초기 FPS **/
		setFps(Const.FPS);

	}

	/**
	 * 데스크톱에서는 Android 키 코드(MENU, HOME, BACK, SEARCH)를 PC 키 코드로 바꾼다.
	 * 
	 * @return 변환된 키 코드
	 */
	private int switchKeyCode(int keyCode) {
		// Only desktop remaps; on other platforms every code is returned unchanged.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			switch (keyCode) {
			case Keys.MENU:
				keyCode = Keys.F1;
				break;// 메뉴
			case Keys.HOME:
				keyCode = Keys.F2;
				break;// 홈
			case Keys.BACK:
				keyCode = Keys.BACKSPACE;
				break;// 백
			case Keys.SEARCH:
				keyCode = Keys.F3;// 검색
			default:
				break;
			}
		}

		return keyCode;

	}

	/**
	 * 게임의 내부 논리 갱신
	 */
	public void Logic() {
		// 키 입력으로 카메라 확대/축소
		if (isOpenCamearAble) {
			// Each frame a key is held changes zoom by 0.01, about 0.3 per second at 30 fps. Zoom
			// is kept between 1 and Const.CamearZoom.
			if (Gdx.input.isKeyPressed(Keys.F5)) {
				camera.zoom += 0.01f;
				if (camera.zoom >= Const.CamearZoom) {
					camera.zoom = Const.CamearZoom;
				}
				// Zoom changes the visible area, so the current position is clamped again to keep
				// the view inside the stage.
				correctCamear(camera.position.x, camera.position.y);
			} else if (Gdx.input.isKeyPressed(Keys.F6)) {
				camera.zoom -= 0.01f;
				if (camera.zoom <= 1) {
					camera.zoom = 1;
				}
				correctCamear(camera.position.x, camera.position.y);

			}
		}
	}

	/****
	 * 카메라 위치가 게임 화면 범위를 벗어나지 않도록 보정한다.
	 * 
	 * @param x
	 * @param y
	 */
	public void correctCamear(float x, float y) {
		// The limits scale with zoom. With StageWidth 800 and zoom 1, the left limit is x = 400.
		// The right limit adds GameViewWidth / zoom - StageWidth to it.
		float zoomedStageWidth = Const.StageWidth * camera.zoom;
		float realWorldWidth = Const.GameViewWidth / camera.zoom;
		// 왼쪽 경계에 도달
		if (x <= zoomedStageWidth / 2) {
			x = zoomedStageWidth / 2;
		} else// 오른쪽 경계에 도달
		if (x >= (zoomedStageWidth / 2)
				+ (realWorldWidth - Const.StageWidth)) {
			x = (zoomedStageWidth / 2)
					+ (realWorldWidth - Const.StageWidth);
		}
		// 이동할 수 있는 Y 위치의 위쪽 경계
		float topYpos = Const.StageHeight - (Const.StageHeight * camera.zoom)
				/ 2;
		// 이동할 수 있는 Y 위치의 아래쪽 경계
		float underYpos = topYpos + Const.StageHeight
				- ((Const.GameViewHeight / camera.zoom));
		// y is capped at topYpos first and only then raised to underYpos.
		if (y >= topYpos)
			y = topYpos;
		else if (y < underYpos)
			y = underYpos;
		// Only the position is written; zoom stays as the caller set it.
		camera.position.set(x, y, 0);

	}

	/**
	 * Camera gestures. Every callback returns false, so no gesture is reported as handled.
	 */
	class GestureOperating implements GestureDetector.GestureListener {
		boolean flinging = false;
		float initialScale = 1;
		float velX, velY;

		public GestureOperating() {
		}

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			if (isOpenCamearAble) {
				flinging = false;
				// Pinch zoom is measured from the zoom at finger-down. A new touch also ends fling
				// inertia.
				initialScale = camera.zoom;
			}
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			if (isOpenCamearAble) {
				Gdx.app.log("GestureDetectorTest", "tap at " + x + ", " + y
						+ ", count: " + count);
			}
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			if (isOpenCamearAble) {
				Gdx.app.log("GestureDetectorTest", "long press at " + x + ", "
						+ y);

			}
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			if (isOpenCamearAble) {
				flinging = true;
				// Velocity is scaled by zoom and halved, so the same fling moves farther when
				// zoomed out.
				velX = camera.zoom * velocityX * 0.5f;
				velY = camera.zoom * velocityY * 0.5f;
			}
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			if (isOpenCamearAble) {
				// X is negated so the content follows the finger. Multiplying by zoom turns screen
				// pixels into world units.
				float a = -deltaX * camera.zoom;
				float b = deltaY * camera.zoom;
				float nextX = a + camera.position.x;
				float nextY = b + camera.position.y;
				correctCamear(nextX, nextY);
			}
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			if (isOpenCamearAble) {
				// Spreading the fingers lowers zoom: start 1.5, distance 200 to 400 gives 0.75.
				// Unlike Logic, this value is not clamped.
				camera.zoom = initialScale * (initialDistance / distance);
				System.out.println(camera.zoom);
			
				correctCamear(camera.position.x, camera.position.y);
			}
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			if (isOpenCamearAble) {
			}
			return false;
		}

		public void update() {
			if (isOpenCamearAble) {
				if (flinging) {
					// 관성 이동을 점점 줄인다
					velX *= 0.98f;
					velY *= 0.98f;
					camera.position.add(-velX * Gdx.graphics.getDeltaTime(),
							velY * Gdx.graphics.getDeltaTime(), 0);
					if (Math.abs(velX) < 0.01f)
						velX = 0;
					if (Math.abs(velY) < 0.01f)
						velY = 0;
					correctCamear(camera.position.x, camera.position.y);
				}
			}
		}
	}

	/**
	 * FPS SET
	 * 
	 * @param Fps
	 */
	public void setFps(int Fps) {
		// Integer division: 30 gives 33 ms. 0 throws ArithmeticException, and above 1000 gives 0,
		// so render never sleeps.
		Frame = 1000 / Fps;
	}

	/**
	 * 카메라 조작 허용 여부 설정
	 * 
	 * @param Free
	 */
	public void setCamearAble(boolean Free) {
		isOpenCamearAble = Free;
	}

	@Override
	public void create() {
		// 제스처 리스너, 입력 프로세서, 게임/UI 스테이지를 생성
		gesture = new GestureOperating();
		processor = new MultiInputProcessor(20, 0.5f, 2, 0.15f,gesture);
		StageGame = new FairyStage(Const.StageWidth, Const.StageHeight, false) {
			// Vector2のインスタンス再利用のためにスコープ外でnew
			Vector2 screenCoords = new Vector2();
			Vector2 stageCoords = new Vector2();

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);
				// Y is flipped, so the hooks get y measured down from the top of the stage.
				FairyApplication.this.touchDown(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);

				FairyApplication.this.touchDragged(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);

				FairyApplication.this.touchUp(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}
		};
		StageUI = new FairyStage(Const.StageWidth, Const.StageHeight, false) {

			// Vector2のインスタンス再利用のためにスコープ外でnew
			Vector2 screenCoords = new Vector2();
			Vector2 stageCoords = new Vector2();

			/**
			 * 키 Down
			 */
			@Override
			public boolean keyDown(int keyCode) {
				// The hook gets the remapped code; the stage itself still gets the original.
				FairyApplication.this.keyDown(switchKeyCode(keyCode));
				return super.keyDown(keyCode);
			}

			/**
			 * 키 입력
			 */
			@Override
			public boolean keyTyped(char character) {
				// The typed character's value goes through the same key-code mapping.
				FairyApplication.this.keyType(switchKeyCode(character));
				return super.keyTyped(character);
			}

			/**
			 * 키 Up
			 */
			@Override
			public boolean keyUp(int keyCode) {
				FairyApplication.this.keyUp(switchKeyCode(keyCode));
				return super.keyUp(keyCode);
			}

			/**
			 * 터치 Down
			 */
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);

				FairyApplication.this.touchDownUI(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}

			/**
			 * 터치 드래그
			 */
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);

				FairyApplication.this.touchDraggedUI(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}

			/**
			 * 터치 Up
			 */
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				screenCoords.set(screenX, screenY);
				stageCoords = screenToStageCoordinates(screenCoords);

				FairyApplication.this.touchUpUI(stageCoords.x,
						Const.StageHeight - stageCoords.y);
				return false;
			}
		};

		// FairyStage's constructor makes each stage the input processor. This call must come after
		// both stages are built, or the last stage built would get all input.
		processor.setInputAdapter(StageGame, StageUI);
		Gdx.input.setInputProcessor(processor);
		camera = (OrthographicCamera) StageGame.getCamera();
		cameraui = (OrthographicCamera) StageUI.getCamera();
	}

	/**
	 * 키를 눌렀을 때의 처리, 상속용
	 * 
	 * @param keyCode
	 *            눌러 진 버튼
	 */
	public void keyDown(int keyCode) {
	}

	/**
	 * 키가 입력되었을 때의 처리, 상속용
	 * 
	 * @param keyCode
	 *            눌러 진 버튼
	 */
	public void keyType(int keyCode) {
	}

	/**
	 * 키를 뗐을 때의 처리. 데스크톱에서는 F12 키로 화면을 캡처한다.
	 * 
	 * @param keyCode
	 *            눌러 진 버튼
	 */
	public void keyUp(int keyCode) {
		System.out.println("keyp" + keyCode);
		// On desktop, releasing F12 saves a screenshot named by the current time in
		// milliseconds. An IOException is only printed.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop
				&& keyCode == Keys.F12) {
			try {

				ScreenCapture.makeCapturePC("C://cap//"
						+ System.currentTimeMillis() + ".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */
	public void touchDown(float x, float y) {
	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */
	public void touchDownUI(float x, float y) {
	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */
	public void touchDragged(float x, float y) {
	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */
	public void touchDraggedUI(float x, float y) {
	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */

	public void touchUp(float x, float y) {
	}

	/**
	 * @param x
	 *            터치한 x 좌표
	 * @param y
	 *            터치한 y 좌표
	 */

	public void touchUpUI(float x, float y) {
	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		long startTime = System.currentTimeMillis();
		// 컬러 버퍼 지우기
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		{
			StageGame.draw();
			Graphics g = StageGame.getSpriteBatch();
			// Fling inertia is applied after the game stage has drawn, so the move shows from the
			// next frame.
			gesture.update();
			g.begin();
			render(g);
			g.end();
		}
		{

			StageUI.draw();
			Graphics g = StageUI.getSpriteBatch();
			g.begin();
			renderUI(g);
			g.end();

		}
		// Logic runs after drawing, so a key zoom shows from the next frame.
		Logic();
		// 남은 프레임 시간만큼 대기

		long overTime = (System.currentTimeMillis() - startTime);
		// Sleeps only for what is left of Frame. A frame that runs longer gets no sleep and is not
		// made up later.
		if (overTime < Frame) {
			try {
				Thread.sleep(Frame - overTime);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 게임 스테이지 그리기, 상속해서 재정의한다.
	 * 
	 * @param g
	 */
	public void render(Graphics g) {

	}

	/**
	 * render(Graphics)와 같지만 UI 스테이지에 그린다.
	 * 
	 * @param g
	 */
	public void renderUI(Graphics g) {
	

	}

	@Override
	public void resume() {
	

	}

	/**
	 * 화면 크기 변경 시 갱신
	 * 
	 * @param width
	 *            변경된 화면 너비
	 * @param height
	 *            변경된 화면 높이
	 */
	@Override
	public void resize(int width, int height) {
		
		Const.ScreenWidth = width;
		Const.ScreenHeight = height;
		// A 1280-wide screen on an 800-wide stage gives 1.6.
		Const.ScreenZoomW = Const.ScreenWidth / (float) Const.StageWidth;
		Const.ScreenZoomH = Const.ScreenHeight / (float) Const.StageHeight;
		
	}

	/**
	 * 카메라 배율을 Const.CamearZoom으로 맞추고 위치를 재설정한다.
	 */
	public void upDataCamearZoom() {
		camera.zoom = Const.CamearZoom;
		// Puts the camera at correctCamear's left and top limits, so the view starts at the
		// stage's top-left corner.
		camera.position.set(Const.StageWidth * camera.zoom / 2,
				Const.StageHeight - (Const.StageHeight * camera.zoom) / 2, 0);
	}

}
