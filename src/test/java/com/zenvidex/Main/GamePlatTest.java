/*
 * Checks that a zoom pulse started by ZoomScreen and stepped by ZoomRun scales the zoom it found
 * at the start. It must come back to that zoom after nine steps, even when restarted partway.
 */
package com.zenvidex.Main;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.zenvidex.GameFixture;
import org.junit.Rule;
import org.junit.Test;

/** The camera effects that GamePlat runs once per render. */
public class GamePlatTest {
    @Rule
    public GameFixture fx = new GameFixture();

    @Test
    public void aZoomPulseScalesTheZoomTheCameraHasWhenItStarts() {
        OrthographicCamera camera = fx.plat.camera;
        camera.zoom = 2;
        fx.plat.ZoomScreen();
        for (int i = 0; i < 9; i++) {
            fx.plat.ZoomRun();
        }
        // From zoom 2, nine steps bring it back to exactly 2, so the pulse is relative, not a
        // fixed value.
        assertEquals(2, camera.zoom, 0.001);

        camera.zoom = 1;
        fx.plat.ZoomScreen();
        fx.plat.ZoomRun();
        // The first step takes zoom 1 to 0.93, a 7 percent zoom-in.
        assertEquals(0.93f, camera.zoom, 0.001);
        // Restarted mid-pulse, it starts again from the same zoom.
        fx.plat.ZoomScreen();
        fx.plat.ZoomRun();
        assertEquals(0.93f, camera.zoom, 0.001);
        for (int i = 0; i < 8; i++) {
            fx.plat.ZoomRun();
        }
        // The restarted pulse again needs nine steps in all to settle back at 1.
        assertEquals(1, camera.zoom, 0.001);
    }
}
