/*
 * Plays the effect animation through FairyPlayer with one playAction per tick. It checks frame
 * timing, repeat counts and ending, where a painted frame lands, and that disposing one player
 * leaves the other's texture alone.
 */
package com.zenvidex.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.GameFixture;
import com.zenvidex.Graphics.Graphics;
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
        // Action 0 lasts eight ticks per pass. With a count of 2 the player wraps to frame 0 after
        // tick 8 and reports the end after tick 16.
        p.setAction(0, 2);
        play(p, 3);
        assertEquals(0, p.CurrentFrame);
        // After three ticks isCustLastTTime(0) is already true, one tick before frame 1 shows.
        assertTrue(p.isCustLastTTime(0));
        play(p, 1);
        assertEquals(1, p.CurrentFrame);
        play(p, 2);
        assertFalse(p.isLastFrame());
        play(p, 1);
        // isLastFrame becomes true only after tick 7, not when frame 1 first shows at tick 4.
        assertTrue(p.isLastFrame());
        play(p, 1);
        assertEquals(0, p.CurrentFrame);
        assertFalse(p.isEnd());
        play(p, 8);
        assertTrue(p.isEnd());

        // reset clears the ended state, and endAction sets it at once.
        p.reset();
        assertFalse(p.isEnd());
        p.endAction();
        assertTrue(p.isEnd());

        // A count of -1 never ends, even after 1000 ticks.
        p.setAction(1, -1);
        play(p, 1000);
        assertFalse(p.isEnd());
    }

    @Test
    public void aFramePaintedWithOffsetsMovesByThem() {
        FairyPlayer p = new FairyPlayer(Const.SpritePath + "effect");
        Graphics g = mock(Graphics.class);
        // Row 0 of frame 0's pos holds the module index followed by that module's x and y offsets.
        short[] pos = ((short[][]) GameFixture.get(p.getFrame(0), "pos"))[0];
        FairyModule module = ((FairyModule[]) GameFixture.get(p, "module"))[pos[0]];
        // The expected x is 100 plus the offset 5, plus pos x, plus half the module width, because
        // FairyModule draws centred. y works the same way with 7. The other arguments are not
        // checked.
        p.getFrame(0).paint(g, 100, 100, 5, 7, 1, 1, 0, false);
        verify(g).draw(any(TextureRegion.class), eq(105f + pos[1] + module.width / 2), eq(107f + pos[2] + module.height / 2),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyInt());
    }

    @Test
    public void playersOfOneFileShareTexturesThatOutliveEachOfThem() {
        FairyPlayer a = new FairyPlayer(Const.SpritePath + "effect");
        FairyPlayer b = new FairyPlayer(Const.SpritePath + "effect");
        a.dispose();
        // Every Texture here is a construction mock that records its calls, so any dispose of b's
        // texture would show up.
        verify(((Texture[]) GameFixture.get(b, "texture"))[0], never()).dispose();
    }
}
