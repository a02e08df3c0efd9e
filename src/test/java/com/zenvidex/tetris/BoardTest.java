/*
 * Drives GameView's board directly through the Boards helpers in classic free mode, which the
 * @Before method starts anew for every test under the GameFixture rule. Each test fills rows of
 * v.frame, lands a bar with land, and checks the results. These are lines and score, combo fields
 * read by name through get, the cleared blocks flying in v.drop, speed and maxFrame, and the
 * brick's place and ori after moves and turns. Sounds are fixture mocks looked up by index, and
 * verify's default of exactly once is what the checks rely on.
 */
package com.zenvidex.tetris;

import static com.zenvidex.GameFixture.get;
import static com.zenvidex.tetris.Boards.bar;
import static com.zenvidex.tetris.Boards.cells;
import static com.zenvidex.tetris.Boards.fillRow;
import static com.zenvidex.tetris.Boards.land;
import static com.zenvidex.tetris.Boards.startFree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.zenvidex.GameFixture;
import com.zenvidex.bricks.Block;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The board's rules: clearing, scoring, speed-up, collisions and rotation. */
public class BoardTest {
    @Rule
    public GameFixture fx = new GameFixture();
    private GameView v;

    @Before
    public void classic() {
        v = startFree(fx, 1);
    }

    @Test
    public void fullRowsClearTheRowsAboveMoveDownAndCombosScoreMore() {
        // Rows 19 to 22 are filled with column 10 open; a bar at x 8 has its cells in board column
        // 10, 8 + 2, and covers rows 19 to 22, so all four rows complete at once.
        for (int r = 19; r < 23; r++) {
            fillRow(v, r, 10);
        }
        // A lone block sits above the full rows; after four rows clear it must come down four
        // rows, from 18 to 22.
        v.frame[18][0] = new Block(null, (byte) 3);
        land(v, bar(), 8, 19);
        assertEquals(4, v.line);
        assertEquals(10, v.score);
        assertEquals(3, v.frame[22][0].color);
        assertEquals(1, cells(v.frame[22]));
        assertEquals(0, cells(v.frame[21]));
        // Sound 3 must play exactly once for the four-line clear, and isShowComb must read -1
        // afterwards.
        verify(fx.sounds.get(3)).play(1f);
        assertEquals(-1, (int) get(v, "isShowComb"));
        // The cleared blocks fly up, then fall off the stage within two seconds.
        Block[] flying = get(v.drop, "ball");
        // 44 is four cleared rows of 11 cells each.
        assertEquals(44, cells(flying));
        float start = flying[0].Pos.y;
        // A single Logic step must already lower the first block's Pos.y; after 61 steps in all,
        // every slot must be null or isDead.
        v.drop.Logic();
        assertTrue(flying[0].Pos.y < start);
        for (int i = 0; i < 60; i++) {
            v.drop.Logic();
        }
        for (Block b : flying) {
            assertTrue(b == null || b.isDead);
        }

        // This overwrites row 22, the lone color-3 block included, so only row 22 is full when the
        // next bar lands in column 10.
        fillRow(v, 22, 10);
        land(v, bar(), 8, 19);
        assertEquals(5, v.line);
        // The single clear adds 2, written 1 + 1, on top of the earlier 10; sound 4 plays, and
        // isShowComb and combIndex read 0.
        assertEquals(10 + 1 + 1, v.score);
        verify(fx.sounds.get(4)).play(1f);
        assertEquals(0, (int) get(v, "isShowComb"));
        assertEquals(0, (int) get(v, "combIndex"));
        // The bar cells left over stand in column 10 of the bottom rows.
        assertEquals(1, cells(v.frame[22]));

        // A bar in column 2 completes no row, so line stays 5 and combClear must fall back to 0.
        land(v, bar(), 0, 19);
        assertEquals(5, v.line);
        assertEquals(0, (int) get(v, "combClear"));
    }

    @Test
    public void everyFiftiethLineSpeedsTheGameUpToTheTopSpeed() {
        int speed = get(v, "speed");
        // At 49 lines, one cleared row reaches 50, which must raise speed by one and set maxFrame
        // to levelFrame at the new speed.
        v.line = 49;
        fillRow(v, 22, 10);
        land(v, bar(), 8, 19);
        assertEquals(50, v.line);
        assertEquals(speed + 1, (int) get(v, "speed"));
        assertEquals(((int[]) get(v, "levelFrame"))[speed + 1], (int) get(v, "maxFrame"));

        v.reSet();
        // At speed 9, crossing 100 lines must leave speed at 9.
        v.setGameSpeed(9);
        v.line = 99;
        fillRow(v, 22, 10);
        land(v, bar(), 8, 19);
        assertEquals(9, (int) get(v, "speed"));
        v.Fct_Bill07();
    }

    @Test
    public void bricksStopAtTheWallsTheFloorAndOtherBlocks() {
        v.brick = bar();
        // At x -2 the bar's cells are in column 0, the left wall, so toLeft leaves x unchanged; at
        // x 8 they are in column 10, the right wall.
        v.downBrickX = -2;
        v.downBrickY = 5;
        v.toLeft();
        assertEquals(-2, v.downBrickX);
        v.downBrickX = 8;
        v.toRight();
        assertEquals(8, v.downBrickX);

        v.downBrickX = 2;
        // With x 2 the bar stands in column 4, rows 5 to 8; moving right into column 5 meets the
        // block at row 7.
        v.frame[7][5] = new Block(null, (byte) 1);
        v.toRight();
        assertEquals(2, v.downBrickX);
        // The block in row 12 leaves room for one step: rows 6 to 9 are free, so toBelow moves
        // down and returns false.
        v.frame[12][4] = new Block(null, (byte) 1);
        assertFalse(v.toBelow());
        assertEquals(6, v.downBrickY);
        // At y 8 the bar fills rows 8 to 11, right on top of row 12; isArriveBottom still answers
        // false, and toBelow fixes the bar into the grid and clears brick.
        v.downBrickY = 8;
        assertFalse(v.isArriveBottom());
        assertTrue(v.toBelow());
        assertNull(v.brick);
        for (int r = 8; r < 12; r++) {
            assertNotNull(v.frame[r][4]);
        }

        // With x 0 the bar lands in column 2, rows 19 to 22, putting exactly one cell in the
        // bottom row.
        land(v, bar(), 0, 19);
        assertEquals(1, cells(v.frame[22]));
    }

    @Test
    public void rotationAtTheRightWallKicksTheBrickLeft() {
        v.brick = bar();
        // Turning at column 10 must set ori 1 and kick x from 8 to 7.
        v.downBrickX = 8;
        v.downBrickY = 5;
        v.toRoll();
        assertEquals(1, v.brick.ori);
        assertEquals(7, v.downBrickX);
        verify(fx.sounds.get(1)).play(1f);

        v.brick = bar();
        v.downBrickX = 2;
        // With blocks at row 6 in columns 1, 3 and 5 around the bar, the turn is refused and ori
        // stays 0.
        v.frame[6][3] = new Block(null, (byte) 1);
        v.frame[6][5] = new Block(null, (byte) 1);
        v.frame[6][1] = new Block(null, (byte) 1);
        v.toRoll();
        assertEquals(0, v.brick.ori);
        // Sound 1 had already played once for the first turn, so this exactly-once check means the
        // refused turn plays neither sound 1 again nor sound 2.
        verify(fx.sounds.get(1)).play(1f);
        verify(fx.sounds.get(2), never()).play(1f);
    }
}
