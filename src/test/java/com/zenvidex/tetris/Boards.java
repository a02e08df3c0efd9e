/*
 * Set-up helpers shared by the board, mode and play tests, reaching into GameView's
 * package-visible grid and brick fields. startFree taps through the cover to get a running view;
 * bar, land, fillRow and cells then build and inspect rows of v.frame, each of which is treated as
 * 11 columns wide.
 */
package com.zenvidex.tetris;

import com.zenvidex.GameFixture;
import com.zenvidex.Main.GameCover;
import com.zenvidex.bricks.Block;
import com.zenvidex.bricks.Bricks;
import com.zenvidex.bricks.N2Brick;

/** Board set-ups for the tests: GameView's grid and falling brick are package-visible here. */
final class Boards {
    private Boards() {
    }

    /** Starts free mode i (1 classic, 2 time, 3 odd bricks, 4 barrier, 5 bomb, 6 boss) from the cover. */
    static GameView startFree(GameFixture fx, int i) {
        fx.tap(GameCover.instance.coverRect[1]);
        fx.tap(GameCover.instance.listRect[i]);
        return fx.view();
    }

    /** A vertical bar whose cells stand in column 2 of its 4x4 grid. */
    static Bricks bar() {
        N2Brick bar = new N2Brick(null, 2);
        bar.ori = 0;
        return bar.checkori(0);
    }

    /** Puts the brick at x, y and lets it fall one step, as a tick at the end of its time does. */
    static void land(GameView v, Bricks brick, int x, int y) {
        // The brick goes through checkori again at its current ori, so a caller may change ori
        // first, as PlayTest does when it sets ori 1 to lay a bar flat.
        v.brick = brick.checkori(brick.ori);
        v.downBrickX = x;
        v.downBrickY = y;
        v.isOutFrame = false;
        v.updata();
        // Only one step is taken, so the cells below the brick must already be occupied, or be the
        // floor, for it to land.
        v.toBelow();
    }

    /** Fills the row but for the column gap (-1 for none). */
    static void fillRow(GameView v, int row, int gap) {
        for (int c = 0; c < 11; c++) {
            // With gap 10 the last column stays open; with -1 no column matches, so all 11 are
            // filled.
            v.frame[row][c] = c == gap ? null : new Block(null, (byte) 1);
        }
    }

    static int cells(Block[] row) {
        int n = 0;
        for (Block b : row) {
            if (b != null) {
                n++;
            }
        }
        return n;
    }
}
