/*
 * Holds global game settings: direction and orientation codes, stage and view sizes, camera zoom,
 * frame rate and resource folder paths. The folder paths derive from Root; the static block sets
 * them once and setRootFolder rebuilds them. The half sizes derive from the stage size and change
 * only through setStageSize. setGameViewSize computes the camera zoom from whatever stage size is
 * current, so the stage size should be set before the view size.
 */
package com.zenvidex.Const;

public class Const {

	public static final int DOWN = 0;
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int LEFTTOP = 4;
	public static final int LEFTDOWN = 5;
	public static final int RIGHTTOP = 6;
	public static final int RIGHTDOWN = 7;

	public static final int ORI_LEFT = 0;
	public static final int ORI_RIGHT = 1;
	public static final int ORI_UP = 2;
	public static final int ORI_DOWN = 3;
	public static final int ORI_FREE = 4;
	public static final int ORI_STILL = -1;

	// 舞台的宽高
	public static int StageWidth = 800;
	public static int StageHeight = 480;

	// 舞台一半的宽高
	public static int HALF_WIDTH = StageWidth >> 1;
	public static int HALF_HEIGHT = StageHeight >> 1;

	// 屏幕大小
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
	// 屏幕大小缩放比例
	public static float ScreenZoomW = 0f;
	public static float ScreenZoomH = 0f;
	// 屏幕显示大小
	public static int GameViewWidth = StageWidth;
	public static int GameViewHeight = StageHeight;

	// 摄像机的缩放比例
	public static float CamearZoom = 1f;
	public static int FPS = 30;

	// 游戏的名字
	public static final String GameName = "A0";

	// 字库所在目录
	public static String FontPath = "";
	// 精灵动画所在目录
	public static String SpritePath = "";
	// data文件所在的目录
	public static String DataPath = "";
	// map文件所在的目录
	public static String MapPath = "";
	// img文件所在的目录
	public static String ImgPath = "";
	// 声音所在存放目录
	public static String SoundPath = "";
	// 粒子所在存放的目录
	public static String particlePath = "";
	// 游戏资源目录
	public static String Root = "data/";

	static {
		FontPath = Root + "font/";
		SpritePath = Root + "sprite/";
		DataPath = Root + "data/";
		MapPath = Root + "map/";
		ImgPath = Root + "img/";
		SoundPath = Root + "sound/";
		particlePath = Root + "particle/";
	}

	/**
	 * 设置游戏显示大小
	 * 
	 * @param Vw
	 * @param Vh
	 */
	public static void setGameViewSize(int Vw, int Vh) {
		GameViewWidth = Vw;
		GameViewHeight = Vh;
		float cw = (float) GameViewWidth / StageWidth;
		float ch = (float) GameViewHeight / StageHeight;
		// Takes the smaller ratio so the whole stage fits in the view: a 1600x720 view on an
		// 800x480 stage gives ratios 2 and 1.5, so the zoom is 1.5.
		CamearZoom = cw >= ch ? ch : cw;
	}

	/**
	 * 设置游戏资源目录
	 * 
	 * @param newRoot
	 */
	public static void setRootFolder(String newRoot) {
		// Sub-folder names are appended directly, so newRoot needs its trailing '/', as the
		// default "data/" has.
		Root = newRoot;
		FontPath = Root + "font/";
		SpritePath = Root + "sprite/";
		DataPath = Root + "data/";
		MapPath = Root + "map/";
		ImgPath = Root + "img/";
		SoundPath = Root + "sound/";
		particlePath = Root + "particle/";
	}

	/**
	 * 设置游戏大小
	 * 
	 * @param width
	 * @param height
	 */
	public static void setStageSize(int width, int height) {
		StageWidth = width;
		StageHeight = height;
		// Odd sizes truncate: a width of 801 gives 400.
		HALF_WIDTH = StageWidth >> 1;
		HALF_HEIGHT = StageHeight >> 1;
	}
}
