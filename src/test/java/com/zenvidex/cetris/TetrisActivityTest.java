/*
 * Starts Tetris_Activity under Robolectric with native loading off and GameInit's game replaced by
 * a mock. It checks the view setup, billing, the exit dialog and toasts. Posted work runs only
 * when idle() drains the main looper, so every check of a message's effect follows an idle.
 * Purchase answers orders as paid or unpaid through setAnswerPaid, and after each test it goes
 * back to unpaid so tests stay independent.
 */
package com.zenvidex.cetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.zenvidex.Main.GameInit;
import com.zenvidex.Main.GameMain;
import java.util.HashMap;
import mm.purchasesdk.Purchase;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Android start under Robolectric: the GL surface never draws here, so GamePlat.create() never runs. */
@RunWith(RobolectricTestRunner.class)
public class TetrisActivityTest {
    private Tetris_Activity activity;
    private GameMain game;

    @BeforeClass
    public static void noNatives() {
        // This is set once before any activity is built, so libGDX's Android backend loads no
        // native libraries.
        GdxNativesLoader.disableNativesLoading = true;
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Tetris_Activity.class).setup().get();
        game = mock(GameMain.class);
        // GameInit.instance is a static singleton, so this mock receives every purchase grant in
        // the test.
        GameInit.instance.game = game;
    }

    @After
    public void unpaid() {
        Purchase.setAnswerPaid(false);
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as handler messages and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startPutsTheGameViewIntoItsLayoutAndCatchesBack() {
        FrameLayout gameView = activity.findViewById(R.id.gameView);
        // The libGDX view is the only child of the gameView frame.
        assertEquals(1, gameView.getChildCount());
        assertSame(activity, Gdx.app);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKey returns true for BACK, so the input layer consumes the key.
        assertTrue(((AndroidInput) Gdx.input).onKey(gameView.getChildAt(0), KeyEvent.KEYCODE_BACK, back));
        // The activity is also GameInit's static handler.
        assertSame(activity, GameInit.handler);
        assertEquals("A0", activity.getString(R.string.app_name));
    }

    @Test
    public void billingInitialisesShowsItsResultAndGrantsOnlyPaidOrders() {
        // The init result reaches the screen only after the looper runs, as a toast of the reason
        // text.
        activity.initSdk(false);
        idle();
        assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());

        // Orders are unpaid by default, so buying item 2 grants nothing.
        activity.handleBuy(2);
        idle();
        verify(game, never()).successBuy(anyInt());

        Purchase.setAnswerPaid(true);
        activity.handleBuy(2);
        idle();
        // Once orders answer as paid, item 2 is granted exactly once and a success toast follows.
        verify(game).successBuy(2);
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listenerGrantsOnSuccessCodesForAKnownPaycodeOnly() {
        activity.initSdk(false);
        idle();
        // A listener built directly lets the test feed billing results by hand.
        IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
        // NOT_PAID is refused even for a known paycode, and a success code with an unknown paycode
        // grants nothing.
        listener.onBillingFinish(Purchase.NOT_PAID, paycode(Tetris_Activity.PAYCODE[1]));
        listener.onBillingFinish(102, paycode("NO_SUCH_PAYCODE"));
        idle();
        verify(game, never()).successBuy(anyInt());

        // Codes 102 and 104 both count as success. The granted item is the paycode's index in
        // PAYCODE, which is 5 and 7 here.
        listener.onBillingFinish(102, paycode(Tetris_Activity.PAYCODE[5]));
        listener.onBillingFinish(104, paycode(Tetris_Activity.PAYCODE[7]));
        idle();
        verify(game).successBuy(5);
        verify(game).successBuy(7);
    }

    @Test
    public void exitAsksForConfirmation() {
        activity.exit();
        idle();
        // After exit() and an idle, a dialog is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void showToastShowsItsText() {
        activity.showToast("hello player");
        idle();
        assertEquals("hello player", ShadowToast.getTextOfLatestToast());
    }

    private static HashMap<String, String> paycode(String code) {
        // Billing results carry the paycode under the key Paycode.
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", code);
        return result;
    }
}
