/*
 * Runs one falling-block play field. Logic is called once per frame. It counts up to maxFrame,
 * then either spawns a brick or moves the active brick down through toBelow. Before a spawn,
 * runProLogic lets the mode insert a barrier line, a bomb line or a boss attack instead. When the
 * brick can no longer drop, toBelow locks it into frame, clears full rows, scores, and checks for
 * a win or a loss. Player input (toLeft, toRight, toRoll, toForeCastDown) is checked by
 * checkcollide against frame and followed by updata, which rebuilds temframe (frame with the brick
 * overlaid) and the landing row.
 */
package com.zenvidex.tetris;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameConst;
import com.zenvidex.Main.GameMain;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.bricks.Block;
import com.zenvidex.bricks.Bricks;
import com.zenvidex.bricks.N0Brick;
import com.zenvidex.bricks.N1Brick;
import com.zenvidex.bricks.N2Brick;
import com.zenvidex.bricks.N3Brick;
import com.zenvidex.bricks.N4Brick;
import com.zenvidex.bricks.N5Brick;
import com.zenvidex.bricks.N6Brick;
import com.zenvidex.bricks.P0Brick;
import com.zenvidex.bricks.P1Brick;
import com.zenvidex.bricks.P2Brick;
import com.zenvidex.bricks.P3Brick;
import com.zenvidex.bricks.P4Brick;
import com.zenvidex.bricks.P5Brick;
import com.zenvidex.bricks.P6Brick;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameView extends GameConst {
	protected Bricks brick;
	private Bricks nextBrick;
	private ParticleEffect particle;
	/**
	 * frame holds only locked blocks and is what collision tests use; temframe is rebuilt from it
	 * by copy() with the active brick overlaid, and is what gets painted and what checkfull and
	 * createDownBrick inspect. The first index is the row, the second the column.
	 */
	protected Block[][] frame = new Block[BlockLine][BlockRow], temframe = new Block[BlockLine][BlockRow];
	protected int downBrickX, downBrickY;
	/**
	 * True while no brick is falling; Logic then spawns a brick or runs a mode step instead of
	 * calling toBelow.
	 */
	protected boolean isOutFrame = true;
	private int mode = 0, speed, successLine, difficulty;
	public int startX, startY;
	/**
	 * Row where the active brick would land, kept by checkBrickDownSite, used to draw the ghost
	 * brick and by toForeCastDown.
	 */
	protected int foreCastY = -1;
	/**
	 * combClear counts consecutive locks that cleared at least one row, capped at 3, and adds to
	 * the score.
	 */
	private int combClear = 0, effectX, effectY;
	public int score = 0, line = 0;
	/**
	 * Frames per one-row drop for each speed 0..9: speed 0 waits 15 frames, speed 9 waits 2.
	 */
	private int[] levelFrame = new int[] { 15, 14, 13, 12, 11, 9, 7, 5, 3, 2 };
	/**
	 * currentFrame counts up to maxFrame between steps; curRunTime counts spawn turns toward
	 * maxRunTime for the barrier, bomb and boss modes; isShowComb is -1 while no combo banner
	 * shows, otherwise the banner's age in frames.
	 */
	private int currentFrame = 0, maxFrame = levelFrame[0], curRunTime = 0, maxRunTime = 10, isShowComb = -1, combIndex = 0;
	private FairyPlayer effect, player, comb;
	private boolean isForeCast = false, runSpeed = false;
	private GameMain gameMain;
	public DropBlockManager drop;
	/**
	 * Spawns left before runFunSpeed restores the base drop interval.
	 */
	private int round = 8;
	private FRect rect;

	public GameView(GameMain gameMain, FRect rect) {
		this.gameMain = gameMain;
		drop = new DropBlockManager();
		this.rect = rect;
		player = new FairyPlayer(Const.SpritePath + "Block");
		effect = new FairyPlayer(Const.SpritePath + "effect");
		comb = new FairyPlayer(Const.SpritePath + "comb");

	}

	// 随机创建砖块，奖励模式的
	private Bricks getBricks() {
		// Works as a one-deep preview queue: the returned brick is a clone of nextBrick, and a new
		// nextBrick is built from tId. On the first call nextBrick is null, so an extra random
		// brick is made first. Modes not listed leave the result null.
		Bricks tBricks = null;
		int tId = Ftool.GetRandomInt(7);
		switch (mode) {
		case GameMain.MODE_TIME:
		case GameMain.MODE_NOMAL:
		case GameMain.MODE_BARRIER:
		case GameMain.MODE_BOMB:
		case GameMain.MODE_BOSS:
			if (nextBrick == null) {
				nextBrick = getNormalBricks(Ftool.GetRandomInt(7));
			}
			tBricks = (Bricks) nextBrick.clone();
			nextBrick = getNormalBricks(tId);
			break;
		case GameMain.MODE_ANOMALOUS:
			if (nextBrick == null) {
				nextBrick = getBricks(Ftool.GetRandomInt(7));
			}
			tBricks = (Bricks) nextBrick.clone();
			nextBrick = getBricks(tId);
			break;
		default:
			break;
		}
		return tBricks;
	}

	/**
	 * Picks the special set only in anomalous mode; LoadData depends on this to rebuild saved ids
	 * with the current mode.
	 */
	private Bricks getBricks(int bricksType) {
		if (mode == GameMain.MODE_ANOMALOUS) {
			return getSpecialBricks(bricksType);
		} else {
			return getNormalBricks(bricksType);
		}
	}

	/**
	 * Ids 0..6 map to shape classes; any other id gives null.
	 */
	private Bricks getNormalBricks(int bricksType) {
		Bricks tBricks = null;
		switch (bricksType) {
		case 0:
			tBricks = new N4Brick(player, bricksType);
			break;
		case 1:
			tBricks = new N6Brick(player, bricksType);
			break;
		case 2:
			tBricks = new N5Brick(player, bricksType);
			break;
		case 3:
			tBricks = new N3Brick(player, bricksType);
			break;
		case 4:
			tBricks = new N1Brick(player, bricksType);
			break;
		case 5:
			tBricks = new N2Brick(player, bricksType);
			break;
		case 6:
			tBricks = new N0Brick(player, bricksType);
			break;
		}
		return tBricks;
	}

	private Bricks getSpecialBricks(int bricksType) {
		Bricks tBricks = null;
		switch (bricksType) {
		case 0:
			tBricks = new P4Brick(player, bricksType);
			break;
		case 1:
			tBricks = new P2Brick(player, bricksType);
			break;
		case 2:
			tBricks = new P3Brick(player, bricksType);
			break;
		case 3:
			tBricks = new P5Brick(player, bricksType);
			break;
		case 4:
			tBricks = new P6Brick(player, bricksType);
			break;
		case 5:
			tBricks = new P1Brick(player, bricksType);
			break;
		case 6:
			tBricks = new P0Brick(player, bricksType);
			break;
		}
		return tBricks;
	}

	/**
	 * 根据当前待降落的方块的角度自动矫正方块的位置，遇墙壁时，不能超过左右边缘
	 */
	private int checkCollideWall(int downBrickX, Bricks tBricks) {
		// tSumRight ends as downBrickX plus the index of the last column holding a cell; block is
		// indexed [row][column].
		int tSumRight = 0, tRight = 0, left, i, j, flag;
		for (i = 0; i < tBricks.block[0].length; i++) {
			flag = 0;
			for (j = 0; j < tBricks.block.length; j++) {
				if (tBricks.block[j][i] != null) {
					flag = 1;
				}
			}
			if (flag != 0) {
				tSumRight = downBrickX + i;
			}
		}
		// left becomes the index of the first column holding a cell.
		left = 0;
		for (i = 0; i < tBricks.block[0].length; i++) {
			flag = 0;
			for (j = 0; j < tBricks.block.length; j++) {
				if (tBricks.block[j][i] != null) {
					flag = 1;
				}
			}
			if (flag != 0) {
				left = i;
				break;
			}
		}
		// If the last filled column would land at or past BlockRow, the brick shifts left just
		// enough: tSumRight equal to BlockRow gives -1. Otherwise a first filled column left > 0
		// shifts the brick left by that amount, so that column lands on downBrickX; x 4 with left
		// 1 gives 3.
		if (tSumRight >= BlockRow) {
			tRight = BlockRow - tSumRight - 1;
		} else if (left > 0) {
			tRight = -left;
		}
		return tRight;
	}

	/**
	 * 检测是否符合条件，是否为子弹类型的方块
	 */
	private void checkBomb(Bricks myBricks, Block[][] frameBlock) {
		// Only the lowest brick row that holds cells is tested, scanning rows 3 down to 1. Each
		// cell there that sits directly on a colorBomb block turns the row below into drop balls,
		// and every row above moves down one over it; the effect is placed on that bomb cell.
		if (mode == GameMain.MODE_BOMB) {
			// 先循环处理方块
			for (int i = 3; i > 0; i--) {
				boolean check = false;
				for (int j = 0; j < 4; j++) {
					if (brick.block[i][j] != null) {
						check = true;
						if (downBrickY + i + 1 < BlockLine && frame[downBrickY + i + 1][downBrickX + j] != null && frame[downBrickY + i + 1][downBrickX + j].color == colorBomb) {
							effect.setAction(0, 1);
							effectX = (downBrickX + j) * BlockWidth + startX;
							effectY = (downBrickY + i + 1) * BlockHeight + startY;
							createDropBall(downBrickY + i + 1);
							// 集体下降
							for (int q = downBrickY + i + 1; q > 0; q--) {
								System.arraycopy(frame[q - 1], 0, frame[q], 0, frame[q].length);
							}
						}
					}
				}
				if (check) {
					break;
				}
			}
		}
	}

	/**
	 * 创建子弹下落,要生成方块的Y坐标
	 */
	private void createDropBall(int y) {
		// Only cells whose color is at most colorKind get a drop ball. The row itself is not
		// emptied here, so callers shift it or null it afterwards.
		for (int i = 0; i < BlockRow; i++) {
			if (frame[y][i] != null && frame[y][i].color <= colorKind) {
				Block drop = new Block(player, frame[y][i].color);
				drop.setCell(i, y, startX, startY);
				drop.setState((byte) 1);
				this.drop.AddAnDropBall(drop);
			} else {
				continue;
			}
		}
	}

	private void drawComb(Graphics myG) {
		// isShowComb ages from 0 to 60: alpha falls by 0.015 per frame (1.0 at 0, 0.1 at 60) and
		// the banner rises one pixel per frame from the stage centre; past 60 it is hidden again.
		if (isShowComb >= 0) {
			myG.setAlpha(1 - isShowComb * 0.015f);
			comb.getFrame(combIndex).paint(myG, Const.StageWidth >> 1, (Const.StageHeight >> 1) - isShowComb);
			myG.setAlpha(1);
			isShowComb++;
			if (isShowComb > 60) {
				isShowComb = -1;
			}
		}
	}

	private void drawNextBrick(Graphics myG) {
		if (nextBrick != null) {
			int x = 0, y = 0, w = 0, h = 0;
			int col = 0;
			int row = 0;
			int tBricksWidth = nextBrick.block.length;
			int tBricksHeight = nextBrick.block[0].length;
			// 方块默认都是4*4格
			int top = 0;
			int bottom = 3;
			int left = 0;
			int right = 3;
			boolean flag = false;
			// Finds the filled bounding box inside the 4x4 grid, so the preview is centred by its
			// cells rather than by its grid.
			for (row = 0; row < 4; row++) {
				for (col = 0; col < 4; col++) {
					if (nextBrick.block[row][col] != null) {
						flag = true;
					}
				}
				if (flag) {
					top = row;
					break;
				}
			}
			flag = false;
			for (row = 3; row >= 0; row--) {
				for (col = 0; col < 4; col++) {
					if (nextBrick.block[row][col] != null) {
						flag = true;
					}
				}
				if (flag) {
					bottom = row;
					break;
				}
			}
			flag = false;
			for (col = 0; col < 4; col++) {
				for (row = 0; row < 4; row++) {
					if (nextBrick.block[row][col] != null) {
						flag = true;
					}
				}
				if (flag) {
					left = col;
					break;
				}
			}
			flag = false;
			for (col = 3; col >= 0; col--) {
				for (row = 0; row < 4; row++) {
					if (nextBrick.block[row][col] != null) {
						flag = true;
					}
				}
				if (flag) {
					right = col;
					break;
				}
			}
			x = left * BlockWidth;
			y = top * BlockHeight;
			w = (right - left + 1) * BlockWidth;
			h = (bottom - top + 1) * BlockHeight;
			// Centres the box in a 112-pixel square: a brick two cells wide starting at column 1
			// gets x = 56 - BlockWidth - BlockWidth. The added 14 matches setGamePosition's
			// border.
			x = 112 / 2 - w / 2 - x;
			y = 112 / 2 - h / 2 - y;
			this.nextBrick.paint(myG, 0, 0, (int) rect.x + x + 14 + 4, (int) rect.y + y + 14 + 4);

		}
	}

	/**
	 * progress per frame
	 */
	public void Logic() {
		// Drop balls animate every frame, independent of the brick timer.
		drop.Logic();
		if (currentFrame < maxFrame) {
			currentFrame++;
			// isForeCast is set by toForeCastDown; it is seen here on the first frame after the
			// hard-dropped brick locks, and it skips the wait so the next brick spawns on the
			// following frame.
			if (isForeCast) {
				isForeCast = false;
				currentFrame = maxFrame;
			}
		} else {
			if (isOutFrame) {
				// 添加特殊的处理流程方法
				boolean exc = runProLogic();
				// 默认的流程
				if (!exc) {
					createDownBrick(4);
				}
			} else {
				toBelow();
				currentFrame = 0;
			}
		}
	}

	/**
	 * 计算方块的预测落点
	 */
	public void checkBrickDownSite() {
		// Tries offsets 0, 1, 2… and keeps the row before the first one that collides. If offset 0
		// already collides, foreCastY is one row above the brick; if none collides, foreCastY
		// keeps its old value.
		boolean check = true;
		if (brick != null) {
			for (int i = 0; i < BlockLine; i++) {
				check = checkcollide(downBrickX, downBrickY + i, brick, frame);
				if (!check) {
					foreCastY = downBrickY + i - 1;
					break;
				}
			}
		}
	}

	/**
	 * 检测方块是否能降落到-x，y的位置上
	 */
	public boolean checkcollide(int x, int y, Bricks brickTemp, Block[][] frameTemp) {
		// Returns true when the brick fits at (x, y) without leaving the field or overlapping
		// frameTemp. The filled bounding box (left..brickW, top..brickH) is measured first, and
		// only that box is tested.
		if (brickTemp != null) {
			boolean flag = true;
			int brickW = 0;
			int left = 3;
			int brickH = 0;
			int top = 3;
			for (int row = 0; row < 4; row++) {
				for (int col = 0; col < 4; col++) {
					if (brick.block[row][col] != null) {
						if (col < left) {
							left = col;
						}
						if (col > brickW) {
							brickW = col;
						}
						if (row > brickH) {
							brickH = row;
						}
						if (row < top) {
							top = row;
						}
					}
				}
			}
			// 尝试某些动作是否可以做出，在做不出来时应提前限制
			if (brickH + y > 22 || brickW + x > BlockRow || x + left < 0) {
				flag = false;
			}
			// 移动方块是否限制
			for (int row = 0; row <= brickH; row++) {
				for (int col = left; col <= brickW; col++) {
					try {
						// 有某一坐标为真时，就会形成碰撞
						if (brick.block[row][col] != null) {
							if (frameTemp[y + row][x + col] != null) {
								flag = false;
							}
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						return false;
					}
				}
			}
			return flag;
		} else {
			return false;
		}
	}

	/**
	 * 检测是否超过上限，结束比赛
	 */
	public boolean checkfull() {
		// Loss test on temframe row 3, the row just above the first painted row 4: any block there
		// ends the game. Rows 0..10 become drop balls for the collapse effect before returning
		// true.
		boolean result = false;
		for (int col = 0; col < BlockRow; col++) {
			if (temframe[3][col] != null) {
				// 将前11行的方块变为下落的方块
				for (int i = 0; i < 11; i++) {
					createDropBall(i);
				}
				result = true;
				break;
			}
		}
		return result;
	}

	public void copy() {
		if (brick != null) {
			for (int row = 0; row < BlockLine; row++) {
				// Each row array is cloned, so overlaying the brick does not write into frame; the
				// Block objects themselves are shared.
				temframe[row] = frame[row].clone();
			}
			for (int row = 0; row < 4; row++) {
				for (int col = 0; col < 4; col++) {
					// Cells outside the field are skipped, and occupied cells are not overwritten.
					if (downBrickY + row >= 0 && downBrickY + row < BlockLine && downBrickX + col >= 0 && downBrickX + col < BlockRow) {
						if ((brick.block[row][col] != null) && temframe[downBrickY + row][downBrickX + col] == null) {
							temframe[downBrickY + row][downBrickX + col] = brick.block[row][col];
						}
					}
				}
			}
		}
	}

	// 产生下落的砖块
	public void createDownBrick(int x) {
		// 创建砖块
		brick = getBricks();
		brick.checkori(brick.ori);
		// tInitY ends as the lowest filled row of the 4x4 grid, and tInitBotton as the highest.
		int tInitY = 0;
		int tInitBotton = 3;
		boolean isLayer1 = false;
		// 找出顶线与底线
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				if (brick.block[row][col] != null) {
					if (row > tInitY) {
						tInitY = row;
					}
					if (row < tInitBotton) {
						tInitBotton = row;
					}
				}
			}
		}
		// 判断前几行上是否有砖块
		for (int col = 0; col < BlockRow; col++) {
			if (temframe[7][col] != null) {
				isLayer1 = true;
				break;
			}
		}
		// 如果第7行上有砖块，就把方块放得更高
		if (isLayer1) {
			// For a brick filling grid rows 1..2, downBrickY is normally 3, which puts its top
			// cell on row 4, the first painted row. When temframe row 7 holds a block, it becomes
			// 4 - 1 - 1 - 1 = 1, which puts its bottom cell on row 3, the row checkfull tests.
			downBrickY = 4 - tInitBotton - (tInitY - tInitBotton) - 1;
		} else {
			downBrickY = 4 - tInitBotton;
		}
		downBrickX = x;
		// Aligns the brick with the walls and its first filled column; see checkCollideWall.
		downBrickX += checkCollideWall(downBrickX, brick);
		isOutFrame = false;
		// updata builds temframe and the landing row; runFunSpeed counts this spawn against a
		// slowdown.
		updata();
		runFunSpeed();

	}

	/**
	 * 制造障碍线
	 */
	public void create_BarrierLine() {
		int bombId = 0;
		// Each cell is filled with a random color 1..colorKind at 50%, then nullId is forced
		// filled and bombId forced empty. The loop keeps the two distinct, so the line is never
		// full nor empty; it needs BlockRow of at least 2 to end.
		int nullId = Ftool.GetRandomInt(BlockRow);
		bombId = Ftool.GetRandomInt(BlockRow);
		while (bombId == nullId) {
			bombId = Ftool.GetRandomInt(BlockRow);
		}
		Block[] line = new Block[BlockRow];
		for (int i = 0; i < BlockRow; i++) {
			if (Ftool.getRandomBoolean()) {
				line[i] = new Block(player, (byte) (Ftool.GetRandomInt(colorKind) + 1));
			} else {
				line[i] = null;
			}
		}
		line[nullId] = new Block(player, (byte) (Ftool.GetRandomInt(colorKind) + 1));
		line[bombId] = null;
		// 所有行上移一行，在最底部放入障碍线
		for (int i = 1; i < BlockLine; i++) {
			// Every row moves up one and row 0's blocks are lost. Rows are copied element by
			// element, so frame keeps its own row arrays.
			System.arraycopy(frame[i], 0, frame[i - 1], 0, frame[i - 1].length);
		}
		System.arraycopy(line, 0, frame[22], 0, line.length);
	}

	/**
	 * 在底部添加标记炸弹颜色的一排
	 */
	public void create_BombLine() {
		// Builds a full row with a single colorBomb cell. toBelow never clears a row holding
		// colorBomb, so this row stays until checkBomb removes it.
		int bombX = Ftool.GetRandomInt(BlockRow);
		Block[] line = new Block[BlockRow];
		for (int i = 0; i < BlockRow; i++) {
			if (bombX == i) {
				line[i] = new Block(player, (byte) colorBomb);
			} else {
				line[i] = new Block(player, (byte) (Ftool.GetRandomInt(colorKind) + 1));
			}
		}
		// 所有行上移一行，在最底部放入新的一行
		for (int i = 1; i < BlockLine; i++) {
			System.arraycopy(frame[i], 0, frame[i - 1], 0, frame[i - 1].length);
		}
		System.arraycopy(line, 0, frame[22], 0, line.length);
	}

	public void drawGame(Graphics myG) {

		// Background tiles are drawn only from row 4 down; rows 0..3 are the spawn area.
		myG.setColor(1, 0, 1, 0.1f);
		for (int y = 4; y < BlockLine; y++) {
			for (int x = 0; x < BlockRow; x++) {
				player.getFrame(0).paint(myG, startX + x * BlockWidth, startY + y * BlockHeight);
			}
		}

		myG.setColor(1, 1, 1, 1);
		for (int y = 0; y < BlockLine; y++) {
			for (int x = 0; x < BlockRow; x++) {
				if (temframe[y][x] != null)
					temframe[y][x].Paint(myG, startX + x * BlockWidth, startY + y * BlockHeight);
			}
		}

		if (brick != null) {
			// Ghost brick: the active brick drawn again, dimmed, at its landing row.
			myG.setColor(0.3f, 0.3f, 0.3f, 0.3f);
			brick.paint(myG, downBrickX, foreCastY, startX, startY);
			myG.setColor(1, 1, 1, 1);
		}

		drawNextBrick(myG);
		drop.Paint(myG);
		// --------effect
		if (!effect.isEnd()) {
			effect.paint(myG, effectX, effectY);
			effect.setRotate(90);
			effect.paint(myG, effectX, effectY);
			effect.playAction();
		}
		// The combo banner is drawn last, so it lies over everything.
		drawComb(myG);
	}

	// 判断游戏胜利等问题
	public void gameOver(boolean iswin) {
		// On a loss every row becomes drop balls and temframe, the painted grid, is emptied; frame
		// keeps its blocks.
		if (!iswin) {
			for (int i = 0; i < BlockLine; i++) {
				// 创建哥下落的方块
				createDropBall(i);
				for (int j = 0; j < temframe[i].length; j++) {
					temframe[i][j] = null;
				}
			}
			gameMain.setState(GameMain.GAMEFAILD, true);
		} else {
			gameMain.setState(GameMain.GAMESUCCESS, true);
		}
	}

	/** 返回槽内已存在的方块 */
	public Block[][] getFrameBlock() {
		// Returns the live array, not a copy; changes made by callers affect collision and
		// scoring.
		return frame;
	}

	/** 得到游戏区的X，Y坐标 */
	public int[] getGamePosition() {
		int[] point = new int[2];
		point[0] = startX;
		point[1] = startY;
		return point;
	}

	/** 检测方块是否降到底层 */
	public boolean isArriveBottom() {
		// True while the brick can still move one row down, false once it rests.
		return checkcollide(downBrickX, downBrickY + 1, brick, frame);
	}

	/** 从底部起把第一个有空位的行用随机方块填满，返回该行，没有则返回-1 */
	public int isFullAll() {
		// Scans rows 22 up to 3. Only temframe changes, and copy() rebuilds temframe from frame
		// while a brick is active.
		int row = -1;
		boolean flag = false;
		for (int i = 22; i > 2; i--) {
			for (int j = 0; j < temframe[i].length; j++) {
				if (temframe[i][j] == null) {

					temframe[i][j] = new Block(player, (byte) (Ftool.GetRandomInt(colorKind) + 1));

					flag = true;
				}
			}
			if (flag) {
				row = i;
				break;
			}
		}
		return row;
	}

	/** 将游戏槽清空 */
	public void reSet() {
		// currentFrame, curRunTime, speed and mode are not reset here.
		nextBrick = null;
		combClear = 0;
		isForeCast = false;
		drop.Clear();
		for (int x = 0; x < BlockLine; x++) {
			for (int y = 0; y < BlockRow; y++) {
				temframe[x][y] = null;
				frame[x][y] = null;
			}
		}
		brick = null;
		isShowComb = -1;
		combClear = 0;
		score = 0;
		line = 0;
		isOutFrame = true;
	}

	/**
	 * 执行某些流程
	 */
	public boolean runProLogic() {
		// Returning true means no brick spawns this tick and isOutFrame stays true. Resetting
		// currentFrame to 0 makes the next step wait a full maxFrame; where it is left at
		// maxFrame, the next Logic call acts at once.
		boolean result = false;
		switch (mode) {
		case GameMain.MODE_NOMAL:
			currentFrame = 0;
			break;
		case GameMain.MODE_TIME:
			currentFrame = 0;
			break;
		case GameMain.MODE_ANOMALOUS:
			currentFrame = 0;
			break;
		case GameMain.MODE_BARRIER:
			// Every maxRunTime-th spawn turn is replaced by a barrier line pushed in from the
			// bottom.
			curRunTime++;
			if (curRunTime >= maxRunTime) {
				create_BarrierLine();
				result = true;
				curRunTime = 0;
				currentFrame = 0;
			}
			break;
		case GameMain.MODE_BOMB:
			curRunTime++;
			if (curRunTime >= maxRunTime) {
				create_BombLine();
				result = true;
				curRunTime = 0;
				currentFrame = 0;
			}
			break;
		// Boss mode fires the orb once, when curRunTime equals maxRunTime. After that, curRunTime is
		// pinned at maxRunTime + 1 and nothing spawns until bossSys reports it is finished.
		case GameMain.MODE_BOSS:
			curRunTime++;
			if (curRunTime >= maxRunTime) {
				if (curRunTime == maxRunTime) {
					gameMain.bossSys.shootOrb(this, speed);
					result = true;
				} else {
					curRunTime = maxRunTime + 1;
					if (gameMain.bossSys.isFinish()) {
						curRunTime = 0;
						currentFrame = 0;
					}
					result = true;
				}
			} else {
				currentFrame = 0;
			}
			break;
		}
		return result;
	}

	public void setDifficulty(int level) {
		// Levels 0..4 give 20, 18, 16, 14 and 12 spawn turns between mode events. Other levels are
		// ignored, so the increase every 50 lines stops at 4.
		if (!(level < 0 || level > 4)) {
			this.difficulty = level;
			curRunTime = 0;
			maxRunTime = (4 - level) * 2 + 12;
		}
	}

	/**
	 * 设置游戏区左上角的坐标
	 */
	public void setGamePosition(int x, int y) {
		// 14 pixels of border; drawNextBrick uses the same offset.
		this.startX = x + 14;
		this.startY = y + 14;
	}

	/**
	 * 设置游戏速度
	 */
	public void setGameSpeed(int level) {
		// speed is stored even when out of range, but maxFrame changes only for 0..9.
		this.speed = level;
		if (!(level < 0 || level > 9)) {
			maxFrame = levelFrame[level];
		}
	}

	public void setMode(byte clearMode) {
		// reSet runs before the mode changes, so the current and preview bricks of the old mode
		// are dropped.
		reSet();
		mode = clearMode;
	}

	// 设置过关所需的行数
	public void setSuccessLine(int line) {
		successLine = line;
	}

	/** 把方块放置至对应的位置,如无法下落则返回ture */
	public boolean toBelow() {
		if (brick == null) {
			return false;
		}
		// If the brick fits one row lower it just moves; otherwise its cells are written into
		// frame and the lock sequence below runs.
		if (checkcollide(downBrickX, downBrickY + 1, brick, frame)) {
			this.downBrickY++;
			updata();
			return false;
		}
		// Locking assumes every filled cell lies inside frame, which checkcollide ensured for the
		// current position.
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				if ((brick.block[row][col] != null)) {
					frame[downBrickY + row][downBrickX + col] = brick.block[row][col];
				}
			}
		}
		// Rows are scanned top to bottom. After a clear, the rows above move down one and row 0 is
		// emptied. Cells of colorBomb stop a row from clearing; only checkBomb removes them.
		int num = 0;
		boolean flag = false;
		for (int i = 0; i < BlockLine; i++) {
			boolean remove = true;
			for (int j = 0; j < BlockRow; j++) {

				if (frame[i][j] == null) {
					remove = false;
				} else if (frame[i][j].color == colorBomb) {
					remove = false;
				}
			}
			if (remove) {
				flag = true;
				createDropBall(i);
				for (int q = i; q > 0; q--) {
					frame[q] = frame[q - 1].clone();
				}
				// 消行，移动消行前面的行，最先一行置空
				for (int w = 0; w < BlockRow; w++) {
					frame[0][w] = null;
				}
				num++;
			}
		}

		// 增加玩家积分
		if (num == 1) {
			// Base points are 1, 3, 5 and 10 for one to four rows, plus combClear for each row:
			// two rows with combClear 1 give 3 + 2 = 5. Clearing more than four rows adds to line
			// but not to score.
			score = score + 1 + combClear;
		} else if (num == 2) {
			score = score + (1 + 2) + combClear * 2;
		} else if (num == 3) {
			score = score + (1 + 2 + 2) + combClear * 3;
		} else if (num == 4) {
			score = score + ((1 + 2 + 2) + 5) + combClear * 4;
		}
		line += num;
		// Speed and difficulty rise only when line lands exactly on a multiple of 50: going from
		// 48 to 51 skips it.
		if (num > 0 && line > 0 && line % 50 == 0) {
			setDifficulty(this.difficulty + 1);
			setGameSpeed(Math.min(this.speed + 1, levelFrame.length - 1));
		}
		// 判断此关是否已经达到成功所需的标准行数
		if (line >= successLine) {
			gameOver(true);
		}
		if (num != 0) {
			// combClear still holds the streak from before this lock, so a first clear plays sound
			// 3 with no banner, and banners 0..2 show for streaks 1..3.
			if (combClear == 0) {
				FairySound.PlaySound(3);
			} else if (combClear == 1) {
				FairySound.PlaySound(4);
				showComb(0);
			} else if (combClear == 2) {
				FairySound.PlaySound(5);
				showComb(1);
			} else if (combClear == 3) {
				FairySound.PlaySound(6);
				showComb(2);
			}
		}

		// Runs after row clearing, still using this brick's downBrickX and downBrickY.
		checkBomb(brick, frame);

		if (flag) {
			combClear = combClear >= 3 ? 3 : combClear + 1;
		} else {
			combClear = 0;
		}

		// copy() runs before brick is nulled, rebuilding temframe for checkfull's row-3 test.
		copy();
		isOutFrame = true;
		brick = null;
		boolean full = checkfull();
		if (full) {
			gameOver(false);
		}
		return true;
	}

	/** 把方块降落至下底 */
	public void toForeCastDown() {
		if (brick != null) {
			// Moves the brick to its landing row and sets currentFrame to maxFrame, so the next
			// Logic call locks it through toBelow; isForeCast then shortens the wait before the
			// following spawn.
			isForeCast = true;
			this.downBrickY = foreCastY;

			currentFrame = maxFrame;
			copy();
			FairySound.PlaySound(2);
			GamePlat.instance.shakeScreen(4);
		}
	}

	/** 使方块向左 */
	public void toLeft() {
		// checkcollide returns false for a null brick, so moves before the first spawn are
		// ignored.
		if (checkcollide(downBrickX - 1, downBrickY, brick, frame)) {
			downBrickX--;
			updata();
			FairySound.PlaySound(0);
		}

	}

	/** 使方块向右 */
	public void toRight() {
		if (checkcollide(downBrickX + 1, downBrickY, brick, frame)) {
			downBrickX++;
			updata();
			FairySound.PlaySound(0);
		}
	}

	/** 旋转方块，原地不能旋转时依次尝试右移一格、左移一格、左移两格 */
	public void toRoll() {
		if (brick != null) {
			// Each try tests the next orientation from checkori(brick.ori + 1); only on success is
			// ori advanced and checkori run again with the new value.
			if (checkcollide(downBrickX, downBrickY, brick.checkori(brick.ori + 1), frame)) {
				brick.ori++;
				brick.checkori(brick.ori);
				updata();
				FairySound.PlaySound(1);
			} else if (checkcollide(downBrickX + 1, downBrickY, brick.checkori(brick.ori + 1), frame)) {
				brick.ori++;
				downBrickX++;
				brick.checkori(brick.ori);
				updata();
				FairySound.PlaySound(1);
			} else if (checkcollide(downBrickX - 1, downBrickY, brick.checkori(brick.ori + 1), frame)) {
				brick.ori++;
				downBrickX--;
				brick.checkori(brick.ori);
				updata();
				FairySound.PlaySound(1);
			} else if (checkcollide(downBrickX - 2, downBrickY, brick.checkori(brick.ori + 1), frame)) {
				brick.ori++;
				downBrickX -= 2;
				brick.checkori(brick.ori);
				updata();
				FairySound.PlaySound(1);
			}
		}
	}

	
	/**
	 * Replaces only the preview brick; the falling brick is unchanged.
	 */
	public void Fct_Bill01() { // 一次换掉下落的方块
		// 创建砖块
		nextBrick = new N2Brick(player, 0);
	}

	public void Fct_Bill02() { // 一次换掉下落的方块
		// 创建砖块
		nextBrick = new N4Brick(player, 0);
	}

	/**
	 * Scanning from row 0 down, empties whole rows of frame until four rows that held blocks have
	 * been cleared. Empty rows in between are passed over, and nothing shifts afterwards.
	 */
	public void Fct_Bill03() {
		int count4 = 0;
		for (int row = 0; row < frame.length; row++) {
			boolean hasBlock = false;
			for (int col = 0; col < frame[row].length; col++) {
				if (frame[row][col] != null) {
					if (!hasBlock) {
						count4++;
						hasBlock = true;
					}
					frame[row][col] = null;
				}
			}
			if (count4 >= 4) {
				break;
			}
		}
	}

	/**
	 * Same as Fct_Bill03 with a limit of eight non-empty rows.
	 */
	public void Fct_Bill04() {
		int count4 = 0;
		for (int row = 0; row < frame.length; row++) {
			boolean hasBlock = false;
			for (int col = 0; col < frame[row].length; col++) {
				if (frame[row][col] != null) {
					if (!hasBlock) {
						count4++;
						hasBlock = true;
					}
					frame[row][col] = null;
				}
			}
			if (count4 >= 8) {
				break;
			}
		}
	}

	/**
	 * Empties the lowest four rows that hold blocks, scanning up from row 22, then moves the board
	 * down four times.
	 */
	public void Fct_Bill05() {
		int count4 = 0;
		for (int row = frame.length - 1; row >= 0; row--) {
			boolean hasBlock = false;
			for (int col = 0; col < frame[row].length; col++) {
				if (frame[row][col] != null) {
					if (!hasBlock) {
						count4++;
						hasBlock = true;
					}
					frame[row][col] = null;
				}
			}
			if (count4 >= 4) {
				break;
			}
		}

		// 进行砖块的整体下降
		for (int i = 0; i < 4; i++) {
			// One pass moves every row down by one, row r taking row r-1 for r from 22 down to 1;
			// row 0 itself is not changed.
			for (int row = 22; row > 0; row--) {
				for (int col = 0; col < BlockRow; col++) {
					if (frame[row - 1][col] != null) {
						frame[row][col] = frame[row - 1][col];
					} else {
						frame[row][col] = null;
					}
				}
			}
		}
	}

	/**
	 * Like Fct_Bill05, with eight rows and eight passes.
	 */
	public void Fct_Bill06() {
		int count4 = 0;
		for (int row = frame.length - 1; row >= 0; row--) {
			boolean hasBlock = false;
			for (int col = 0; col < frame[row].length; col++) {
				if (frame[row][col] != null) {
					if (!hasBlock) {
						count4++;
						hasBlock = true;
					}
					frame[row][col] = null;
				}
			}
			if (count4 >= 8) {
				break;
			}
		}

		// 进行砖块的整体下降
		for (int i = 0; i < 8; i++) {
			for (int row = 22; row > 0; row--) {
				for (int col = 0; col < BlockRow; col++) {
					if (frame[row - 1][col] != null) {
						frame[row][col] = frame[row - 1][col];
					} else {
						frame[row][col] = null;
					}
				}
			}
		}
	}

	public void Fct_Bill07() {
		// levelFrame[this.speed] requires speed in 0..9, where the line count's speed-up stops.
		maxFrame = levelFrame[this.speed] * 2;
		// round is set to 8, so runFunSpeed restores the base maxFrame after eight spawns.
		runSpeed = true;
		round = 8;
	}

	public void Fct_Bill08() {
		// Triples the drop interval instead of doubling it, with the same speed range requirement
		// as Fct_Bill07.
		maxFrame = levelFrame[this.speed] * 3;
		runSpeed = true;
		round = 8;
	}

	/**
	 * round counts down once per spawned brick; a slowdown from Fct_Bill07 or Fct_Bill08 sets it
	 * to 8. Once it is at or below zero, every spawn restores the base maxFrame, which ends the
	 * slowdown.
	 */
	private void runFunSpeed() {
		round--;
		if (round <= 0) {
			maxFrame = levelFrame[this.speed];
			runSpeed = false;
		}
	}

	/**
	 * 显示连击提示
	 */
	private void showComb(int comb) {
		// Restarts the banner animation at age 0, showing banner comb.
		isShowComb = 0;
		this.combIndex = comb;
	}

	/**
	 * Called after every change of the brick's position or orientation, so temframe and foreCastY
	 * follow it.
	 */
	public void updata() {
		// 获取即时的数据图了
		copy();
		checkBrickDownSite();
	}

	/**
	 * Format: for frame and then temframe, each cell is written as int -1 if empty or int 1
	 * followed by its color byte. Then the active brick and the preview brick each get a flag and,
	 * if set, the brick id and the brick's own data. The scalar fields follow in the order below,
	 * and LoadData must read them in exactly this order.
	 */
	public void SaveData(DataOutputStream output) throws Exception {
		for (int i = 0; i < frame.length; i++) {
			for (int j = 0; j < frame[i].length; j++) {
				if (frame[i][j] == null) {
					output.writeInt(-1);
				} else {
					output.writeInt(1);
					output.writeByte(frame[i][j].color);
				}
			}
		}
		for (int i = 0; i < temframe.length; i++) {
			for (int j = 0; j < temframe[i].length; j++) {
				if (temframe[i][j] == null) {
					output.writeInt(-1);
				} else {
					output.writeInt(1);
					output.writeByte(temframe[i][j].color);
				}
			}
		}
		if (brick == null) {
			output.writeBoolean(false);
		} else {
			output.writeBoolean(true);
			output.writeInt(brick.brickId);
			brick.SaveData(output);
		}
		if (nextBrick == null) {
			output.writeBoolean(false);
		} else {
			output.writeBoolean(true);
			output.writeInt(nextBrick.brickId);
			nextBrick.SaveData(output);
		}
		output.writeBoolean(isOutFrame);
		output.writeInt(this.foreCastY);
		output.writeInt(this.downBrickY);
		output.writeInt(this.downBrickX);
		output.writeInt(this.combClear);
		output.writeInt(this.score);
		output.writeInt(this.line);
		output.writeInt(this.currentFrame);
		output.writeInt(this.maxFrame);
		output.writeInt(effectX);
		output.writeInt(effectY);
	
		output.writeInt(this.curRunTime);
		output.writeInt(this.maxRunTime);
		output.writeInt(this.speed);
		output.writeInt(this.difficulty);
		output.writeInt(successLine);
	}

	public void LoadData(DataInputStream input) throws Exception {
		// Empty cells are left as they were, so the board should be cleared first, as setMode does
		// through reSet.
		for (int i = 0; i < frame.length; i++) {
			for (int j = 0; j < frame[i].length; j++) {
				int flag = input.readInt();
				if (flag == 1) {
					frame[i][j] = new Block(player, input.readByte());
				}

			}
		}
		for (int i = 0; i < temframe.length; i++) {
			for (int j = 0; j < temframe[i].length; j++) {

				int flag = input.readInt();
				if (flag == 1) {
					temframe[i][j] = new Block(player, input.readByte());
				}

			}
		}
		boolean need = input.readBoolean();
		if (need) {
			// Bricks are rebuilt by id through getBricks, which picks the set by mode, so mode
			// must be set before loading.
			brick = getBricks(input.readInt());
			brick.LoadData(input);
		}
		need = input.readBoolean();
		if (need) {
			nextBrick = getBricks(input.readInt());
			nextBrick.LoadData(input);
		}
		isOutFrame = input.readBoolean();
		foreCastY = input.readInt();
		downBrickY = input.readInt();
		downBrickX = input.readInt();
		combClear = input.readInt();
		score = input.readInt();
		line = input.readInt();
		currentFrame = input.readInt();
		maxFrame = input.readInt();
		effectX = input.readInt();
		effectY = input.readInt();

		

		curRunTime = input.readInt();
		maxRunTime = input.readInt();
		speed = input.readInt();
		difficulty = input.readInt();
		successLine = input.readInt();
		// setGameSpeed replaces the loaded maxFrame with levelFrame[speed] when speed is in range.
		// setDifficulty resets curRunTime to 0 and recomputes maxRunTime when difficulty is 0..4.
		setGameSpeed(speed);
		setDifficulty(difficulty);
		setSuccessLine(successLine);
	}

}
