/*
 * Checks FairyMath.parseCurve's coefficients and the range of Ftool.getRandomFloat.
 */
package com.zenvidex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FairyMathTest {
    @Test
    public void aParabolaPassesThroughItsStartApexAndEnd() {
        // With coefficients {2/9, -4/3, 0}, y = 2/9 x² - 4/3 x is 0 at x 0 and x 6 and reaches -2
        // at x 3, since 2 - 4 = -2.
        assertArrayEquals(new float[] {2 / 9f, -4 / 3f, 0}, FairyMath.parseCurve(0, 0, 6, 2), 0.0001f);
    }

    @Test
    public void randomFloatsSpreadUpToTheirMax() {
        float most = 0;
        for (int i = 0; i < 100; i++) {
            float f = Ftool.getRandomFloat(5);
            assertTrue(f >= 0 && f < 5);
            most = Math.max(most, f);
        }
        // most > 1 fails only if all 100 draws come out below 1.
        assertTrue(most > 1);
    }
}
