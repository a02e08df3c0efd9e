/*
 * Plays whole screens through GameFixture taps, key presses and ticks rather than calling
 * GameView, then checks GameMain's state, the menus' button rectangles read by name, and what is
 * saved to the external files. The states met are GAMEREADY, GAMERUN, GAMEPAUSE, GAMEDEALY,
 * GAMESUCCESS and GAMEFAILD. Saved files are read back with DataInputStream in the order and types
 * they were written, so config and backToCover depend on that layout. Shop tests go through
 * GamePlat.tip and the fixture's handler mock, whose handleBuy and showToast calls are verified.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.zenvidex.GameFixture;
import com.zenvidex.Main.GameCover;
import com.zenvidex.Main.GameMain;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.bricks.Block;
import com.zenvidex.bricks.Bricks;
import com.zenvidex.bricks.N2Brick;
import com.zenvidex.bricks.N4Brick;
import com.zenvidex.lan.Lan;
import com.zenvidex.util.FRect;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;

/** The play screen: the board running, its menus, the shop and the test keys. */
public class PlayTest {
    @Rule
    public GameFixture fx = new GameFixture();

    /**
     * Reads a GameMain field holding a menu's button rectangles, such as successRect, pauseRect or
     * faildRect.
     */
    private static FRect[] menu(String name) {
        return get(GameMain.instance, name);
    }

    private void untilState(int state) {
        // Ticks one frame at a time, at most 300, so a state that never comes fails the assertion
        // rather than hanging.
        for (int i = 0; i < 300 && GameMain.instance.state != state; i++) {
            fx.tick(1);
        }
        assertEquals(state, GameMain.instance.state);
    }

    /** Taps a menu's back button: the cover shows, and the free game file holds the restore flag. */
    private void backToCover(FRect button, boolean restore) throws IOException {
        fx.tap(button);
        assertSame(GameCover.instance, fx.display());
        // Only the first boolean of FileName2 is read: the tests expect true after the pause
        // menu's save and false after leaving from the success or fail menu.
        try (DataInputStream in = new DataInputStream(new FileInputStream(fx.external(GameCover.FileName2)))) {
            assertEquals(restore, in.readBoolean());
        }
    }

    private int[] config() throws IOException {
        // Skips one boolean, reads the level int, skips two booleans and reads the fifth field;
        // the result is {level, 1 if that flag is set}. After level 1 is won, index 0 reads 2;
        // after successBuy(4), index 1 reads 1.
        try (DataInputStream in = new DataInputStream(new FileInputStream(fx.external(GameCover.FileConfig)))) {
            in.readBoolean();
            int level = in.readInt();
            in.readBoolean();
            in.readBoolean();
            return new int[] {level, in.readBoolean() ? 1 : 0};
        }
    }

    @Test
    public void badgeFliesThenBricksFallAndFollowKeysAndButtons() {
        GameView v = startFree(fx, 1);
        assertEquals(GameMain.GAMEREADY, GameMain.instance.state);
        fx.untilPlaying();
        assertEquals(GameMain.GAMERUN, GameMain.instance.state);
        TimeFction badge = get(GameMain.instance, "timeFction");
        // Once play starts, the badge must rest at the centre of scene rectangle 1.
        assertEquals(fx.sceneRect(1).CentleX(), badge.Pos.x, 0.01);
        assertEquals(fx.sceneRect(1).CentleY(), badge.Pos.y, 0.01);

        // Up to 40 ticks for the first brick to appear, then 16 more ticks must have moved it
        // down.
        for (int i = 0; i < 40 && v.brick == null; i++) {
            fx.tick(1);
        }
        assertNotNull(v.brick);
        assertNotNull(get(v, "nextBrick"));
        int y = v.downBrickY;
        fx.tick(16);
        assertTrue(v.downBrickY > y);

        int x = v.downBrickX;
        // Keys and the on-screen buttons in scene rectangles 4 and 5 each move one column, so
        // every pair brings x back.
        fx.key(Keys.DPAD_LEFT);
        assertEquals(x - 1, v.downBrickX);
        fx.key(Keys.DPAD_RIGHT);
        assertEquals(x, v.downBrickX);
        fx.tap(fx.sceneRect(4));
        assertEquals(x - 1, v.downBrickX);
        fx.tap(fx.sceneRect(5));
        assertEquals(x, v.downBrickX);
        int ori = v.brick.ori;
        // A key press and a tap on scene rectangle 6 each turn the brick once, so ori grows by 2;
        // DPAD_DOWN and scene rectangle 7 likewise each drop it one row.
        fx.key(Keys.DPAD_UP);
        fx.tap(fx.sceneRect(6));
        assertEquals(ori + 2, v.brick.ori);
        y = v.downBrickY;
        fx.key(Keys.DPAD_DOWN);
        fx.tap(fx.sceneRect(7));
        assertEquals(y + 2, v.downBrickY);

        // Scene rectangle 8 drops the brick straight to foreCastY; two ticks later it has landed,
        // and the board holds exactly its 4 cells.
        fx.tap(fx.sceneRect(8));
        assertEquals(v.foreCastY, v.downBrickY);
        fx.tick(2);
        assertNull(v.brick);
        int landed = 0;
        for (Block[] row : v.frame) {
            landed += cells(row);
        }
        assertEquals(4, landed);
    }

    @Test
    public void reachingTheTargetFillsTheBoardShowsSuccessAndOpensTheNextLevel() throws Exception {
        // Story level 1 is started from the cover; at 14 lines one cleared row reaches the level's
        // 15, which must start GAMEDEALY and already save level 2 to the config.
        fx.tap(GameCover.instance.coverRect[0]);
        fx.tap(GameCover.instance.storyRect[1]);
        fx.untilPlaying();
        GameView v = fx.view();
        v.line = 14;
        fillRow(v, 22, 10);
        land(v, bar(), 8, 19);
        assertEquals(15, v.line);
        assertEquals(GameMain.GAMEDEALY, GameMain.instance.state);
        assertEquals(2, config()[0]);

        untilState(GameMain.GAMESUCCESS);
        // The success screen must fill temframe completely from row 3 to row 22, 11 cells in every
        // row.
        for (int r = 3; r < 23; r++) {
            assertEquals(11, cells(v.temframe[r]));
        }
        fx.tap(menu("successRect")[0]);
        assertSame(GameCover.instance, fx.display());

        // After a fresh start, storyRect[2] must now open GameMain, because level 2 was unlocked.
        fx.start();
        fx.tap(GameCover.instance.coverRect[0]);
        fx.tap(GameCover.instance.storyRect[2]);
        assertSame(GameMain.instance, fx.display());
    }

    @Test
    public void successMenuReplaysOrSavesAndGoesBack() throws Exception {
        GameView v = startFree(fx, 1);
        fx.untilPlaying();
        // Key P wins the game at once; successRect[1] then replays, back to GAMEREADY with an
        // empty temframe.
        fx.key(Keys.P);
        untilState(GameMain.GAMESUCCESS);
        fx.tap(menu("successRect")[1]);
        assertEquals(GameMain.GAMEREADY, GameMain.instance.state);
        assertEquals(0, cells(v.temframe[22]));

        fx.untilPlaying();
        fx.key(Keys.P);
        untilState(GameMain.GAMESUCCESS);
        // The fail menu's back button lies under this one and must not act as well.
        int music = fx.playing();
        backToCover(menu("successRect")[2], false);
        assertEquals(music + 1, fx.playing());
    }

    @Test
    public void aStackOverTheTopShowsTheFailMenu() throws Exception {
        GameView v = startFree(fx, 1);
        fx.untilPlaying();
        // Columns 0 to 3 are filled from row 5 to row 22.
        for (int r = 5; r < 23; r++) {
            for (int c = 0; c < 4; c++) {
                v.frame[r][c] = new Block(null, (byte) 1);
            }
        }
        Bricks lying = bar();
        lying.ori = 1;
        // The flat bar at y 3 still leaves the game running, but one row higher, at y 2, it ends
        // play with GAMEDEALY.
        land(v, lying, 0, 3);
        assertEquals(GameMain.GAMERUN, GameMain.instance.state);
        land(v, lying, 0, 2);
        assertEquals(GameMain.GAMEDEALY, GameMain.instance.state);
        untilState(GameMain.GAMEFAILD);

        // faildRect[0] replays and empties the board.
        fx.tap(menu("faildRect")[0]);
        assertEquals(GameMain.GAMEREADY, GameMain.instance.state);
        assertEquals(0, cells(v.frame[22]));

        // gameOver(false) leads to the fail menu directly, and faildRect[1] returns to the cover
        // with the restore flag false.
        v.gameOver(false);
        untilState(GameMain.GAMEFAILD);
        backToCover(menu("faildRect")[1], false);
    }

    @Test
    public void pauseFreezesResumesReplaysAndSavesAGameThatComesBack() throws Exception {
        GameView v = startFree(fx, 1);
        fx.untilPlaying();
        fx.tick(20);
        // Scene rectangle 3 pauses: 40 ticks leave the brick where it was, and pauseRect[0]
        // resumes.
        fx.tap(fx.sceneRect(3));
        assertEquals(GameMain.GAMEPAUSE, GameMain.instance.state);
        int y = v.downBrickY;
        fx.tick(40);
        assertEquals(y, v.downBrickY);
        fx.tap(menu("pauseRect")[0]);
        assertEquals(GameMain.GAMERUN, GameMain.instance.state);

        // pauseRect[1] replays, leaving no falling brick and GAMEREADY.
        fx.tap(fx.sceneRect(3));
        fx.tap(menu("pauseRect")[1]);
        assertEquals(GameMain.GAMEREADY, GameMain.instance.state);
        assertNull(v.brick);

        fx.untilPlaying();
        v.score = 42;
        v.line = 7;
        v.frame[22][3] = new Block(null, (byte) 5);
        fx.tap(fx.sceneRect(3));
        // pauseRect[2] saves the game and leaves with the restore flag true.
        backToCover(menu("pauseRect")[2], true);

        v.reSet();
        fx.tap(GameCover.instance.listRect[0]);
        fx.tap(GameCover.instance.coverRect[1]);
        assertSame(GameMain.instance, fx.display());
        assertEquals(42, v.score);
        assertEquals(7, v.line);
        assertEquals(5, v.frame[22][3].color);
    }

    @Test
    public void shopAsksWithTheItemsTipAndHandsTheItemToThePlatform() throws Exception {
        GameView v = startFree(fx, 1);
        fx.untilPlaying();
        fx.tick(20);
        FRect[] buttons = get(GamePlat.tip, "area");

        // Scene rectangle 12 shows the tip with Lan.tip[0] and freezes the board; its button 1
        // must pass item 0 to handleBuy and end the pause.
        fx.tap(fx.sceneRect(12));
        assertTrue(GamePlat.tip.isShow);
        assertEquals(Lan.tip[0], get(GamePlat.tip, "Message"));
        int y = v.downBrickY;
        fx.tick(40);
        assertEquals(y, v.downBrickY);
        fx.tap(buttons[1]);
        verify(fx.handler).handleBuy(0);
        assertFalse(GameMain.instance.isPause);

        // Scene rectangle 19 shows Lan.tip[7]; button 2 closes it without handleBuy(7), and the
        // game runs again.
        fx.tap(fx.sceneRect(19));
        assertEquals(Lan.tip[7], get(GamePlat.tip, "Message"));
        fx.tap(buttons[2]);
        verify(fx.handler, never()).handleBuy(7);
        assertFalse(GameMain.instance.isPause);

        // Once item 4 is bought and saved, its button in scene rectangle 16 must show no tip, only
        // the handler's toast text, and start no second purchase.
        GameMain.instance.successBuy(4);
        assertEquals(1, config()[1]);
        fx.tap(fx.sceneRect(16));
        assertFalse(GamePlat.tip.isShow);
        verify(fx.handler).showToast("此商品已购买!");
        verify(fx.handler, never()).handleBuy(4);

        // isFLAG is cleared by hand, and fx.start() must set it to true again after the purchase
        // was saved.
        GameCover.isFLAG = false;
        fx.start();
        assertTrue(GameCover.isFLAG);
    }

    @Test
    public void boughtItemsClearRowsChangeTheNextBrickAndSlowDown() {
        GameView v = startFree(fx, 1);
        // Each case is {item, first row left full, row whose column 0 is checked}; rows 10 to 22
        // are all full before each purchase.
        int[][] cases = {{2, 14, 14}, {3, 18, 18}, {4, 14, 14}, {5, 18, 18}};
        for (int[] c : cases) {
            v.reSet();
            for (int r = 10; r < 23; r++) {
                fillRow(v, r, -1);
            }
            // The color-7 marker sits in row 10. Items 4 and 5 clear 4 and 8 rows from the bottom
            // and move the rest down, so it ends in row 14 or 18; items 2 and 3 clear rows 10 to
            // 13 or 10 to 17, so it is gone and that row keeps color 1.
            v.frame[10][0] = new Block(null, (byte) 7);
            GameMain.instance.successBuy(c[0]);
            for (int r = 0; r < 23; r++) {
                assertEquals("item " + c[0] + " row " + r, r < c[1] ? 0 : 11, cells(v.frame[r]));
            }
            // Items 4 and 5 clear from the bottom and move the rest down; 2 and 3 clear from the top.
            assertEquals(c[0] >= 4 ? 7 : 1, v.frame[c[2]][0].color);
        }
        // Items 0 and 1 must replace the next brick with an N2Brick and an N4Brick.
        GameMain.instance.successBuy(0);
        assertTrue(get(v, "nextBrick") instanceof N2Brick);
        GameMain.instance.successBuy(1);
        assertTrue(get(v, "nextBrick") instanceof N4Brick);

        int base = ((int[]) get(v, "levelFrame"))[(int) get(v, "speed")];
        // Item 6 must make maxFrame twice the level's base and item 7 three times it; item 7 gives
        // base * 3, not base * 6, so the two do not stack.
        GameMain.instance.successBuy(6);
        assertEquals(base * 2, (int) get(v, "maxFrame"));
        GameMain.instance.successBuy(7);
        assertEquals(base * 3, (int) get(v, "maxFrame"));

        // A slowdown bought later in the game lasts as long as the first one.
        v.reSet();
        // Nine bricks are dealt first so the slowdown starts mid-game; one more brick afterwards
        // must still leave maxFrame at base * 2.
        for (int i = 0; i < 9; i++) {
            v.createDownBrick(4);
        }
        GameMain.instance.successBuy(6);
        v.createDownBrick(4);
        assertEquals(base * 2, (int) get(v, "maxFrame"));
    }

    @Test
    public void testKeysWinTheGameAndAddABarrierLine() {
        GameView v = startFree(fx, 1);
        fx.untilPlaying();
        v.frame[22][4] = new Block(null, (byte) 6);
        // Key C must push the board up a row, taking the color-6 block from row 22 to row 21, and
        // put a partly filled line in row 22.
        fx.key(Keys.C);
        assertEquals(6, v.frame[21][4].color);
        assertTrue(cells(v.frame[22]) > 0);
        assertTrue(cells(v.frame[22]) < 11);

        // Key P must win without any purchase being started.
        fx.key(Keys.P);
        assertEquals(GameMain.GAMEDEALY, GameMain.instance.state);
        untilState(GameMain.GAMESUCCESS);
        verify(fx.handler, never()).handleBuy(anyInt());
    }
}
