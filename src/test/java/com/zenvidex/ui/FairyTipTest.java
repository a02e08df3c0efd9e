/*
 * Drives the shared GamePlat.tip with PressDown and ReleaseUp at the centres of its button
 * rectangles, checking TipState, isShow and which TipListener callback the mock receives. In area,
 * 0 is the text box and 1 and 2 are the two buttons; area2[1] is the single button. A press only
 * marks a button; the answer, and hiding the tip, come on a release over a button.
 */
package com.zenvidex.ui;

import static com.zenvidex.GameFixture.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.zenvidex.GameFixture;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.util.FRect;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Presses and releases on the tip's buttons, from the rectangles of Tip.ani. */
public class FairyTipTest {
    @Rule
    public GameFixture fx = new GameFixture();

    private final TipListener listener = mock(TipListener.class);
    private FairyTip tip;

    @Before
    public void gamesTip() {
        tip = GamePlat.tip;
    }

    private int shown() {
        return get(tip, "TipState");
    }

    @Test
    public void twoButtonTipShowsPressesAndAnswersOnRelease() {
        FRect[] area = get(tip, "area");
        FRect text = area[0];
        tip.ShowTip("buy?", listener, FairyTip.DOUBLEBUTTON);
        // TipState values seen here: 0 for two buttons idle, 1 or 2 while one of them is pressed,
        // 3 for the single button idle, 4 while it is pressed.
        assertEquals(0, shown());
        assertFalse(tip.PressDown(text.CentleX(), text.CentleY()));
        assertTrue(tip.PressDown(area[1].CentleX(), area[1].CentleY()));
        assertEquals(1, shown());
        // Releasing away from the buttons returns false, drops the press and keeps the tip
        // showing.
        assertFalse(tip.ReleaseUp(text.CentleX(), text.CentleY()));
        assertEquals(0, shown());
        assertTrue(tip.isShow);

        assertTrue(tip.PressDown(area[2].CentleX(), area[2].CentleY()));
        assertEquals(2, shown());
        assertTrue(tip.ReleaseUp(area[2].CentleX(), area[2].CentleY()));
        assertFalse(tip.isShow);
        verify(listener).ClickCancel();
        verify(listener, never()).ClickOk();

        tip.ShowTip("buy?", listener, FairyTip.DOUBLEBUTTON);
        // A release alone, with no press before it, still answers ClickOk; once the tip is hidden,
        // presses return false.
        assertTrue(tip.ReleaseUp(area[1].CentleX(), area[1].CentleY()));
        verify(listener).ClickOk();
        assertFalse(tip.PressDown(area[1].CentleX(), area[1].CentleY()));
    }

    @Test
    public void oneButtonTipHasOnlyItsOkButton() {
        FRect ok = ((FRect[]) get(tip, "area2"))[1];
        FRect cancel = ((FRect[]) get(tip, "area"))[2];
        tip.ShowTip("level 5", listener, FairyTip.SINGLEBUTTON);
        assertEquals(3, shown());
        assertTrue(tip.PressDown(ok.CentleX(), ok.CentleY()));
        assertEquals(4, shown());
        // area[2], the second button of the two-button layout, does nothing in the single-button
        // layout.
        assertFalse(tip.ReleaseUp(cancel.CentleX(), cancel.CentleY()));
        assertEquals(3, shown());
        assertTrue(tip.isShow);
        assertTrue(tip.ReleaseUp(ok.CentleX(), ok.CentleY()));
        assertFalse(tip.isShow);
        verify(listener).ClickOk();
    }
}
