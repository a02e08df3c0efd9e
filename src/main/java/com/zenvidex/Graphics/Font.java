package com.zenvidex.Graphics;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.assets.Image;
import com.zenvidex.io.FairyIO;

import java.util.Vector;

public class Font {

	// 字体大小和标题
	private static BitmapFont bitmapFont;
	public static int FontTitleSize = 0;
	public final static int FontTitle = 1;

	// 内容的字体和大小
	public static int FontMessageSize = 0;
	private static BitmapFont bitmapFont2;
	public final static int FontMessage = 2;

	// Fnt显示的字体的图片
	private Texture titleText = Image.CreateImage(Const.FontPath + "title.png");
	private Texture messageText;

	/**
	 * 初始化字体
	 */
	public Font() {
		// 创建第一个位图字体
		titleText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bitmapFont = new BitmapFont(FairyIO.getFileHandle(Const.FontPath + "title.fnt"), new TextureRegion(titleText),
				false);
		FontTitleSize = (int) bitmapFont.getFontSize();
		// 创建第二个位图字体
		messageText = Image.CreateImage(Const.FontPath + "message.png");
		messageText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bitmapFont2 = new BitmapFont(Gdx.files.internal(Const.FontPath + "message.fnt"), new TextureRegion(messageText),
				false);
		FontMessageSize = (int) bitmapFont2.getFontSize();
	}

	/**
	 * 图片文字的换行显示,输入图片文字内容和宽度，返回换行后的各行文字
	 * 
	 * @param s
	 * @param width
	 * @param font
	 * @return
	 */
	public static String[] getStrings(String s, int width,int font) {
		// Glyph widths add up until the line reaches width. The line then ends before that glyph,
		// and w restarts with that glyph's width (0 after a '\n'). With width 10 and 4-wide
		// glyphs, "abcdef" gives "ab", "cd", "ef". An empty string gives an empty array.
		int len = s.length();
		float w = 0;
		int start = 0;
		int count = 0;
		String subString;
		Vector<String> v = new Vector<String>();
		BitmapFont bFont = bitmapFont;
		if (font==Font.FontTitle) {
			bFont = Font.bitmapFont;
		}else {
			bFont = Font.bitmapFont2;
		}
		for (int i = 0; i < len; i++) {
			// 通过文字获得指定的每个文字的宽度
			w += bFont.getBounds(s.substring(i, i + 1)).width;
			// 判断宽度是否大于指定的宽度，换行处理
			if (w >= width || s.charAt(i) == '\n') {
				count = i;
				subString = new String(s.substring(start, count));
				v.add(subString);
				start = i;
				// 换行符本身不计入下一行
				if (s.charAt(i) == '\n') {
					start++;
				}
				w = s.charAt(i) == '\n' ? 0 : bFont.getBounds(s.substring(i, i + 1)).width;
			}
		}

		// count is the index of the last break, or 0 if there was none, so the tail runs from
		// there. A break on '\n' skips that character.
		if (count < len) {
			 if (s.charAt(count)== '\n') {
				 subString = new String(s.substring(count+1, len));
			 }else {
				 subString = new String(s.substring(count, len));
			}
			v.add(subString);
		}

		String[] str = new String[v.size()];
		for (int i = 0; i < str.length; i++) {
			str[i] = v.elementAt(i);
		}
		return str;
	}

	/**
	 * 适合单行显示的文字,换行处理
	 * 
	 * @param s
	 * @param width
	 * @param bFont
	 * @return
	 */
	public int ChangLine(String s, float width, BitmapFont bFont) {
		// Returns the index just past a '\n', the index of the first glyph that overflows, or 0
		// when everything fits. A first glyph wider than width gives 1, so callers keep it on its
		// own line instead of looping; alone, it fits and gives 0.
		int sLen = s.length();
		float totalW = 0;
		char ch;
		float c_width;
		for (int i = 0; i < sLen; i++) {
			ch = s.charAt(i);
			c_width = bFont.getBounds(s.substring(i, i + 1)).width;
			if (ch == '\n') {
				return i + 1;
			}
			totalW += c_width;
			if (totalW > width) {
				return i == 0 && sLen > 1 ? 1 : i;
			}
		}
		return 0;
	}

	/**
	 * 输出描边字体的文字
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param anchor
	 * @param LineColor
	 *            描边的颜色
	 * @param ColorText
	 *            文字的颜色
	 * @param FontType
	 * @param increment
	 *            描边的偏移
	 */
	public void drawColorText(Graphics g, String s, float x, float y, int anchor, int LineColor, int ColorText, int FontType,
			float increment) {
		// Four copies offset by increment are drawn first in the outline colour, then the text
		// goes on top. The font keeps ColorText afterwards.
		setColor(LineColor, FontType);
		g.drawString(s, x - increment, y, FontType, anchor);
		g.drawString(s, x + increment, y, FontType, anchor);
		g.drawString(s, x, y - increment, FontType, anchor);
		g.drawString(s, x, y + increment, FontType, anchor);
		setColor(ColorText, FontType);
		g.drawString(s, x, y, FontType, anchor);
	}

	/**
	 * 输出多行文字
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param width
	 * @param alignment
	 * @param fontType
	 */
	public void drawMultString(Graphics g, String s, float x, float y, float width, BitmapFont.HAlignment alignment, int fontType) {
		switch (fontType) {
		case FontTitle:
			bitmapFont.drawMultiLine(g, s, x, y, width, alignment);
			break;
		case FontMessage:
			bitmapFont2.drawMultiLine(g, s, x, y, width, alignment);
			break;
		}
	}

	/**
	 * 单行文字自动大于宽度换行显示
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param width
	 *            指定的大小
	 * @param fontType
	 */
	public void drawString(Graphics g, String s, float x, float y, float width, int fontType) {
		int sLen = s.length();
		BitmapFont bFont = bitmapFont;
		int nw = 0;
		Vector<String> ven = new Vector<String>();
		String subString;
		if (fontType == FontTitle) {
			bFont = bitmapFont;
		} else {
			bFont = bitmapFont2;
		}
		while (true) {
			nw = ChangLine(s, width, bFont);
			if (nw == 0) {
				ven.add(s);
				String str;
				float height = bFont.getBounds("S").height;
				for (int i = 0, length = ven.size(); i < length; i++) {
					str = ven.get(i);
					// Graphics.LEFT sets no centring, right or bottom bit, so each line draws from x
					// and its row's y without a shift.
					drawString(g, str, x, y + i * height, fontType, Graphics.LEFT);
				}
				return;
			}
			// nw is at least 1 here. A '\n' ending the chunk is dropped from the line, and the
			// rest starts after it.
			char c = s.charAt(nw - 1);
			if (c == '\n') {
				subString = s.substring(0, nw - 1);
			} else {
				subString = s.substring(0, nw);
			}
			ven.add(subString);
			sLen = s.length();
			subString = s.substring(nw, sLen);
			s = subString;
		}

	}

	/**
	 * 单行文字自动大于宽度换行显示
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param width
	 *            指定的大小
	 * @param fontType
	 * @param anchor    对齐
	 */
	public void drawString(Graphics g, String s, float x, float y, float width, int fontType, int anchor) {
		int sLen = s.length();
		BitmapFont bFont = bitmapFont;
		int nw = 0;
		String str;
		Vector<String> ven = new Vector<String>();
		String subString;
		if (fontType == FontTitle) {
			bFont = bitmapFont;
		} else {
			bFont = bitmapFont2;
		}
		while (true) {
			// 自适应换行
			nw = ChangLine(s, width, bFont);
			if (nw == 0) {
				ven.add(s);
				int length = ven.size();
				// 判断文字所占的高度
				float height = bFont.getBounds("S").height * length;
				// 获取对齐方式：2水平居中，4右对齐，0x10垂直居中，0x20底部对齐
				if ((anchor & Graphics.HCENTER) != 0) {
					x -= (width / 2);
				} else if ((anchor & Graphics.RIGHT) != 0) {
					x -= (width);
				}
				if ((anchor & Graphics.VCENTER) != 0) {
					y -= (height / 2);
				} else if ((anchor & Graphics.BOTTOM) != 0) {
					y -= (height);
				}
				// 显示文字
				float s_h = bFont.getBounds("S").height;
				for (int i = 0, j = ven.size(); i < j; i++) {
					str = ven.get(i);
					drawString(g, str, x, y + i * s_h, fontType, Graphics.LEFT);
				}
				return;
			}
			// 判断指定宽度内是否能放下所有的文字，或者遇到'\n'换行
			char c = s.charAt(nw - 1);
			if (c == '\n') {
				subString = s.substring(0, nw - 1);
			} else {
				subString = s.substring(0, nw);
			}

			ven.add(subString);
			sLen = s.length();
			subString = s.substring(nw, sLen);
			s = subString;
		}
	}

	/**
	 * 换行文字输出
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param width
	 *            指定的长度
	 * @param fontType
	 * @param anchor    对齐方式
	 * @param TextColor
	 *            字的颜色
	 * @param Outcolor
	 *            外部描边的颜色
	 */
	public void drawString(Graphics g, String s, float x, float y, float width, int fontType, int anchor, int TextColor,
			int Outcolor) {
		int sLen = s.length();
		BitmapFont bFont = bitmapFont;
		int nw = 0;
		String str;
		Vector<String> ven = new Vector<String>();
		String subString;
		if (fontType == FontTitle) {
			bFont = bitmapFont;
		} else {
			bFont = bitmapFont2;
		}
		while (true) {
			// 自适应换行
			nw = ChangLine(s, width, bFont);
			if (nw == 0) {
				ven.add(s);
				int length = ven.size();
				// 判断文字所占的高度
				float height = bFont.getBounds("S").height * length;
				// 获取对齐方式：2水平居中，4右对齐，0x10垂直居中，0x20底部对齐
				if ((anchor & Graphics.HCENTER) != 0) {
					x -= (width / 2);
				} else if ((anchor & Graphics.RIGHT) != 0) {
					x -= (width);
				}
				if ((anchor & Graphics.VCENTER) != 0) {
					y -= (height / 2);
				} else if ((anchor & Graphics.BOTTOM) != 0) {
					y -= (height);
				}
				// 显示文字
				float s_h = bFont.getBounds("S").height;
				for (int i = 0, j = ven.size(); i < j; i++) {
					str = ven.get(i);
					drawColorText(g, str, x, y + i * s_h, Graphics.LEFT, Outcolor, TextColor, fontType, 0.7f);
				}
				return;
			}
			// 判断指定宽度内是否能放下所有的文字，或者遇到'\n'换行
			char c = s.charAt(nw - 1);
			if (c == '\n') {
				subString = s.substring(0, nw - 1);
			} else {
				subString = s.substring(0, nw);
			}

			ven.add(subString);
			sLen = s.length();
			subString = s.substring(nw, sLen);
			s = subString;
		}
	}

	/**
	 * 普通字体的输出
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param fontType
	 *            Font.FontTitle Font.FontMessage
	 * @param anchor
	 */
	public void drawString(Graphics g, String s, float x, float y, int fontType, int anchor) {

		// An unknown fontType only logs a message. bounds stays null, so bounds.width below throws
		// NullPointerException.
		BitmapFont.TextBounds bounds = null;
		if (fontType == FontTitle) {
			bounds = bitmapFont.getBounds(s);
		} else if (fontType == FontMessage) {
			bounds = bitmapFont2.getBounds(s);
		} else {
			System.err.println("找不到所使用的字体");
		}

		float sWidth = bounds.width;
		float sHeight = bounds.height;

		// 对齐：2水平居中，4右对齐，0x10垂直居中，0x20底部对齐
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= (sWidth / 2);
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= (sWidth);
		}

		if ((anchor & Graphics.VCENTER) != 0) {
			y -= (sHeight / 2);
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= (sHeight);
		}
		if (fontType == FontTitle) {
			// Callers pass y growing downward, and StageHeight - y flips it to the bottom-up axis
			// that BitmapFont.draw uses.
			bitmapFont.draw(g, s, x, Const.StageHeight - y + bounds.height - FontTitleSize);
		} else if (fontType == FontMessage) {
			// 从底部加上字的高度 因为该字体描点是从底部开始
			bitmapFont2.draw(g, s, x, Const.StageHeight - y + bounds.height - FontMessageSize);
		}
	}

	/**
	 * 多行文字输出自定换行
	 * 
	 * @param g
	 * @param string
	 * @param x
	 * @param y
	 * @param max
	 * @param HAlignment
	 * @param fontType
	 */
	public void drawWrapString(Graphics g, String string, float x, float y, float max, BitmapFont.HAlignment HAlignment,
			int fontType) {
		// This is the same flip as in drawString, but with no height adjustment.
		y = Const.StageHeight - y;
		switch (fontType) {
		case FontTitle:
			bitmapFont.drawWrapped(g, string, x, y, max, HAlignment);
			break;
		case FontMessage:
			bitmapFont2.drawWrapped(g, string, x, y, max, HAlignment);
			break;
		}
	}

	/**
	 * 改变字体的颜色
	 * 
	 * @param fontType
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	public void setColor(int fontType, float r, float g, float b, float a) {
		switch (fontType) {
		case FontTitle:
			bitmapFont.setColor(r, g, b, a);
			break;
		case FontMessage:
			bitmapFont2.setColor(r, g, b, a);
			break;
		}
	}

	public void setColor(int Color, int fontType) {
		// Color is packed as 0xAARRGGBB with alpha in the top byte, so 0xFF0000 with no alpha byte
		// draws fully transparent.
		float r = (Color >>> 16 & 0xFF) / 255f;
		float g = (Color >>> 8 & 0xFF) / 255f;
		float b = (Color & 0xFF) / 255f;
		float a = (Color >>> 24 & 0xFF) / 255f;
		setColor(fontType, r, g, b, a);
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		// min sets both filters of the title texture, and mag sets both filters of the message
		// texture.
		titleText.setFilter(min, min);
		messageText.setFilter(mag, mag);
	}

	/**
	 * 设置字体大小
	 */
	public void setFontSize(int fontSize, int FontType) {
		float scale1 = 0;
		switch (FontType) {
		case FontTitle:
			// The stored size feeds the baseline offset in drawString, so it must change along
			// with the scale.
			FontTitleSize = fontSize;
			scale1 = fontSize / bitmapFont.getFontSize();
			bitmapFont.setScale(scale1);
			break;
		case FontMessage:
			FontMessageSize = fontSize;
			scale1 = fontSize / bitmapFont2.getFontSize();
			bitmapFont2.setScale(scale1);
			break;
		}
	}
}
