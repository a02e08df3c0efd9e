/*
 * Starts each special free mode from the cover through Boards.startFree and checks its rules on
 * GameView's grid and on the GameMain singleton's state. The time test runs down the timer read
 * from GameMain. The barrier and bomb tests inspect the seven rows, 16 to 22, that the mode builds
 * at start. The boss test steps BossSys.Logic until it reports finished, and the odd-brick test
 * samples createDownBrick.
 */
package com.zenvidex.tetris;

import static com.zenvidex.GameFixture.get;
import static com.zenvidex.tetris.Boards.bar;
import static com.zenvidex.tetris.Boards.cells;
import static com.zenvidex.tetris.Boards.land;
import static com.zenvidex.tetris.Boards.startFree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvidex.GameFixture;
import com.zenvidex.Main.GameMain;
import com.zenvidex.bricks.Block;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;

/** The rules of the time, barrier, bomb, boss and odd-brick modes. */
public class ModesTest {
    @Rule
    public GameFixture fx = new GameFixture();

    /**
     * Counts the cells of color 8, which the bomb tests count as bombs.
     */
    private static int bombs(Block[] row) {
        int n = 0;
        for (Block b : row) {
            if (b != null && b.color == 8) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void timeModeFailsWhenItsTimeRunsOut() {
        startFree(fx, 2);
        fx.untilPlaying();
        TimeFction time = get(GameMain.instance, "timeFction");
        // With remainTime at 1, the first tick still leaves GAMERUN and the second gives
        // GAMEDEALY; GAMEFAILD must follow within 62 more ticks.
        time.remainTime = 1f;
        fx.tick(1);
        assertEquals(GameMain.GAMERUN, GameMain.instance.state);
        fx.tick(1);
        assertEquals(GameMain.GAMEDEALY, GameMain.instance.state);
        fx.tick(62);
        assertEquals(GameMain.GAMEFAILD, GameMain.instance.state);
    }

    @Test
    public void barrierModeStartsWithSevenOpenLinesAndAddsMore() {
        GameView v = startFree(fx, 4);
        // Row 15 starts empty, and rows 16 to 22 each hold some cells but never all 11.
        assertEquals(0, cells(v.frame[15]));
        for (int r = 16; r < 23; r++) {
            assertTrue(cells(v.frame[r]) > 0);
            assertTrue(cells(v.frame[r]) < 11);
        }
        int runs = get(v, "maxRunTime");
        // runProLogic must answer false for the first maxRunTime - 1 calls and true on the next,
        // after which row 15 holds cells.
        for (int i = 1; i < runs; i++) {
            assertEquals(false, v.runProLogic());
        }
        assertEquals(true, v.runProLogic());
        assertTrue(cells(v.frame[15]) > 0);
    }

    @Test
    public void bombRowsStayUntilABrickLandsOnTheirBomb() {
        GameView v = startFree(fx, 5);
        assertEquals(0, cells(v.frame[15]));
        for (int r = 16; r < 23; r++) {
            // Each bomb row is full at 11 cells and holds exactly one bomb.
            assertEquals(11, cells(v.frame[r]));
            assertEquals(1, bombs(v.frame[r]));
        }
        int bomb = 0;
        // Finds the bomb's column in row 16, the top bomb row.
        while (v.frame[16][bomb].color != 8) {
            bomb++;
        }
        // x is bomb - 2 because the bar's cells stand in column 2 of its grid; at y 12 it fills
        // rows 12 to 15 and lands on row 16's bomb.
        land(v, bar(), bomb - 2, 12);
        // No line counts although the rows are full, and of the seven bombs only the one landed on
        // is gone.
        assertEquals(0, v.line);
        int left = 0;
        for (int r = 16; r < 23; r++) {
            left += bombs(v.frame[r]);
        }
        assertEquals(6, left);
    }

    @Test
    public void bossShootsOrbsAtDistinctColumnsThenDropsBricksIntoThem() {
        GameView v = startFree(fx, 6);
        BossSys boss = GameMain.instance.bossSys;
        // Asking for 10 orbs must give 11 goal columns, all different; asking for 2 gives 3.
        boss.shootOrb(v, 10);
        Set<Integer> distinct = new HashSet<Integer>();
        for (int c : (int[]) get(boss, "goalColumn")) {
            distinct.add(c);
        }
        assertEquals(11, distinct.size());

        boss.shootOrb(v, 2);
        int[] columns = get(boss, "goalColumn");
        assertEquals(3, columns.length);
        // Logic is capped at 3000 steps, so a boss that never finishes fails the assertion instead
        // of looping forever.
        for (int i = 0; i < 3000 && !boss.isFinish(); i++) {
            boss.Logic();
        }
        assertTrue(boss.isFinish());
        // Every goal column must end up holding at least one block somewhere in its 23 rows.
        for (int c : columns) {
            int filled = 0;
            for (int r = 0; r < 23; r++) {
                filled += v.frame[r][c] == null ? 0 : 1;
            }
            assertTrue("column " + c, filled > 0);
        }
    }

    @Test
    public void oddBrickModeDealsTheSevenOddBricks() {
        GameView v = startFree(fx, 3);
        Set<String> kinds = new HashSet<String>();
        // Sixty draws must yield exactly the seven P bricks and no other class.
        for (int i = 0; i < 60; i++) {
            v.createDownBrick(4);
            kinds.add(v.brick.getClass().getSimpleName());
        }
        assertEquals(Set.of("P0Brick", "P1Brick", "P2Brick", "P3Brick", "P4Brick", "P5Brick", "P6Brick"), kinds);
    }
}
