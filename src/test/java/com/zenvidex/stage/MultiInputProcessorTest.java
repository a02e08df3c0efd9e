/*
 * Sends one touch down and up through MultiInputProcessor. It checks that the gesture listener
 * sees both the touch and a single tap, and that the game and UI adapters each receive the touch.
 */
package com.zenvidex.stage;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.zenvidex.GameFixture;
import org.junit.Rule;
import org.junit.Test;

public class MultiInputProcessorTest {
    @Rule
    public GameFixture fx = new GameFixture();

    @Test
    public void aTouchReachesTheGestureListenerAndBothStages() {
        GestureListener gestures = mock(GestureListener.class);
        InputAdapter game = mock(InputAdapter.class);
        InputAdapter ui = mock(InputAdapter.class);
        MultiInputProcessor processor = new MultiInputProcessor(20, 0.5f, 2, 0.15f, gestures);
        processor.setInputAdapter(game, ui);
        processor.touchDown(10, 20, 0, 0);
        processor.touchUp(10, 20, 0, 0);
        verify(gestures).touchDown(10, 20, 0, 0);
        // A quick down and up at one point gives a tap with count 1 on button 0.
        verify(gestures).tap(10, 20, 1, 0);
        // Only the touch down on game and the touch up on ui are verified.
        verify(game).touchDown(10, 20, 0, 0);
        verify(ui).touchUp(10, 20, 0, 0);
    }
}
