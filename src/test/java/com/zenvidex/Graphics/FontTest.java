/*
 * Checks Font's line breaking and resizing against the real title bitmap font. Widths are given in
 * multiples of the width of "a", so no pixel size is hard-coded.
 */
package com.zenvidex.Graphics;

import static com.zenvidex.GameFixture.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.font.BitmapFont;
import com.zenvidex.GameFixture;
import org.junit.Rule;
import org.junit.Test;

/** Line breaking with the shipped bitmap fonts. */
public class FontTest {
    @Rule
    public GameFixture fx = new GameFixture();

    @Test
    public void linesBreakAtNewlinesAndWhereTheWidthIsReached() {
        Font font = new Font();
        BitmapFont title = get(Font.class, "bitmapFont");
        float a = title.getBounds("a").width;
        // The font starts at its own built-in size, so FontTitleSize matches it.
        assertEquals(Font.FontTitleSize, (int) title.getFontSize());

        // A glyph that reaches the width ends the line before it and starts the next one.
        assertArrayEquals(new String[] {"aa", "aa", "aa"}, Font.getStrings("aaaaaa", (int) (a * 2.5f), Font.FontTitle));
        // The newline ends the first line after one glyph. The other four glyphs break two to a
        // line at a width of 2.5 glyphs.
        assertArrayEquals(new String[] {"a", "aa", "aa"}, Font.getStrings("a\naaaa", (int) (a * 2.5f), Font.FontTitle));

        // The counts are 3 with a newline and ample width, 2 when four glyphs wrap at 2.5 glyph
        // widths, and 0 when two glyphs fit.
        assertEquals(3, font.ChangLine("ab\ncd", 1000, title));
        assertEquals(2, font.ChangLine("aaaa", a * 2.5f, title));
        assertEquals(0, font.ChangLine("aa", a * 2.5f, title));

        font.setFontSize(30, Font.FontTitle);
        assertEquals(30, Font.FontTitleSize);
        // The scale becomes the new size over the font's built-in size, so the width of "a" grows
        // by the same ratio.
        assertEquals(30 / title.getFontSize(), title.getScaleX(), 0.001);
        assertEquals(a * 30 / title.getFontSize(), title.getBounds("a").width, 0.01);
    }
}
