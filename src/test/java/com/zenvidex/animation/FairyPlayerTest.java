package com.zenvidex.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvidex.Const.Const;
import com.zenvidex.GameFixture;
import org.junit.Rule;
import org.junit.Test;

/** Playback of effect.ani: action 0 shows frame 0, then frame 1, for 4 ticks each; action 1 loops. */
public class FairyPlayerTest {
    @Rule
    public GameFixture fx = new GameFixture();

    private static void play(FairyPlayer p, int ticks) {
        for (int i = 0; i < ticks; i++) {
            p.playAction();
        }
    }

    @Test
    public void actionsShowEachFrameForItsTicksThenLoopOrEnd() {
        FairyPlayer p = new FairyPlayer(Const.SpritePath + "effect");
        assertEquals(2, p.getActionCount());
        p.setAction(0, 2);
        play(p, 3);
        assertEquals(0, p.CurrentFrame);
        assertTrue(p.isCustLastTTime(0));
        play(p, 1);
        assertEquals(1, p.CurrentFrame);
        play(p, 2);
        assertFalse(p.isLastFrame());
        play(p, 1);
        assertTrue(p.isLastFrame());
        play(p, 1);
        assertEquals(0, p.CurrentFrame);
        assertFalse(p.isEnd());
        play(p, 8);
        assertTrue(p.isEnd());

        p.reset();
        assertFalse(p.isEnd());
        p.endAction();
        assertTrue(p.isEnd());

        p.setAction(1, -1);
        play(p, 1000);
        assertFalse(p.isEnd());
    }
}
