/*
 * Drives the cover screen of a freshly started game by tapping its rectangles. It checks which
 * screen is shown, GameCover's state, the sound flags and the settings GameMain would save. Each
 * test gets a new fixture with its own temporary folder, so a config written by one test is never
 * seen by another.
 */
package com.zenvidex.Main;

import static com.zenvidex.GameFixture.get;
import static com.zenvidex.GameFixture.settings;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.zenvidex.GameFixture;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.FRect;
import org.junit.Rule;
import org.junit.Test;

/** The cover, story and free screens, driven by touches on the rectangles of cover.ani. */
public class CoverTest {
    @Rule
    public GameFixture fx = new GameFixture();

    @Test
    public void startShowsTheCoverWithMusic() {
        assertSame(GameCover.instance, fx.display());
        assertEquals(GameCover.GAME_COVER, (byte) get(GameCover.instance, "state"));
        assertEquals(1, fx.playing());
    }

    @Test
    public void soundToggleIsSavedAndReadBackAtTheNextStart() {
        fx.tap(GameCover.instance.coverRect[2]);
        assertFalse(FairyMusic.MusicFlag);
        assertFalse(FairySound.SoundFlag);

        FairyMusic.MusicFlag = true;
        FairySound.SoundFlag = true;
        // The restart reads the config that the toggle saved, which overrides the flags set by
        // hand just above.
        fx.start();
        assertFalse(FairyMusic.MusicFlag);
        assertFalse(FairySound.SoundFlag);
        // With music off, the restart starts no music.
        assertEquals(0, fx.playing());

        fx.tap(GameCover.instance.coverRect[2]);
        assertTrue(FairyMusic.MusicFlag);
        assertTrue(FairySound.SoundFlag);
        // Turning sound back on starts music at once, with no restart.
        assertEquals(1, fx.playing());
        fx.start();
        assertTrue(FairyMusic.MusicFlag);
    }

    @Test
    public void storyOpensLevelsUpToTheSavedOneAndAsksFirstAtEveryFifth() throws Exception {
        // With level 5 saved, the restart makes the cover read it.
        fx.writeConfig(5);
        fx.start();
        GameCover cover = GameCover.instance;
        // There are 41 story rectangles. Index 0 returns to the cover, as the end of the test
        // shows, and index i opens level i.
        assertEquals(41, cover.storyRect.length);
        fx.tap(cover.coverRect[0]);

        // storyRect[6] lies beyond the saved level 5, so the tap leaves the cover in place.
        fx.tap(cover.storyRect[6]);
        assertSame(cover, fx.display());

        // Level 5 shows a tip before it opens. Closing the tip with area2[1] stays on the cover,
        // and after that the same tap opens the level directly.
        fx.tap(cover.storyRect[5]);
        assertTrue(GamePlat.tip.isShow);
        assertSame(cover, fx.display());
        fx.tap(((FRect[]) get(GamePlat.tip, "area2"))[1]);
        assertFalse(GamePlat.tip.isShow);

        fx.tap(cover.storyRect[5]);
        assertSame(GameMain.instance, fx.display());
        assertEquals(GameMain.GAMEREADY, GameMain.instance.state);
        // Level 5 saves mode 1, speed 1, difficulty 1, 10 target lines and mission 5.
        assertArrayEquals(new int[] {1, 1, 1, 10, 5}, settings(GameMain.instance));

        // setGameModel(cover, false) brings the cover back so the next level can be tapped.
        fx.init.setGameModel(cover, false);
        fx.tap(cover.storyRect[3]);
        // Level 3 saves mode 0 with 25 target lines and mission 3.
        assertArrayEquals(new int[] {0, 1, 1, 25, 3}, settings(GameMain.instance));

        fx.init.setGameModel(cover, false);
        fx.tap(cover.storyRect[0]);
        assertEquals(GameCover.GAME_COVER, (byte) get(cover, "state"));
    }

    @Test
    public void freeModeStartsEachOfItsSixModesAndGoesBack() throws Exception {
        GameCover cover = GameCover.instance;
        fx.tap(cover.coverRect[1]);
        // listRect[0] goes back to the cover. Entries 1 to 6 start the free modes, which are saved
        // as mode numbers 0, 1, 2, 3, 9 and 10.
        assertEquals(7, cover.listRect.length);
        int[] modes = {0, 1, 2, 3, 9, 10};
        for (int i = 1; i <= 6; i++) {
            fx.tap(cover.listRect[i]);
            assertSame(GameMain.instance, fx.display());
            assertEquals(modes[i - 1], settings(GameMain.instance)[0]);
            fx.init.setGameModel(cover, false);
        }
        fx.tap(cover.listRect[0]);
        assertEquals(GameCover.GAME_COVER, (byte) get(cover, "state"));
    }

    @Test
    public void backKeyOnTheCoverAsksThePlatformToExit() {
        fx.tap(GameCover.instance.coverRect[1]);
        // On the free list, back returns to the cover inside the game. Only on the cover itself
        // does back reach the handler's exit.
        fx.key(Keys.BACK);
        verify(fx.handler, never()).exit();
        fx.tap(GameCover.instance.listRect[0]);
        fx.key(Keys.BACK);
        verify(fx.handler).exit();
    }
}
