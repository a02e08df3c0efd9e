/*
 * Base grid layer of a map: one int per cell in MapArray[line][column], sized from the map's
 * header when built. Subclasses keep the constructor and the collision shape while replacing Paint
 * or the array. collidesWith turns a sprite's pixel rectangle into the range of cells it covers
 * and reports whether any of them is nonzero.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;

import java.io.DataInputStream;

/**
 * 地图分层
 */
public class LayoutMap {
    /** 用于描述图层类型的常量集合，LAYOUT_SPRITE为精灵层，LAYOUT_LOGIC为逻辑层，LAYOUT_DATA是一般地图层 */
    public static final byte LAYOUT_DATA = 1;
    public static final byte LAYOUT_LOGIC = 2;
    public static final byte LAYOUT_SPRITE = 3;

    /**图层的横竖有多少个像素点，BlockWidth,BlockHeight是图层的每个像素点所占用的px像素 */
    public int MapRow = 0, MapLine = 0, BlockWidth = 0, BlockHeight = 0;
    /** 逻辑图层解析后的存储数据 */
    public int[][] MapArray;
    /** 本图层的名字 */
    public String LayoutName = "";
    public boolean isShowMap = true;
    /** 本图层从属的地图 */
    public FairyMap map;

    /** 通過map設置layout
     * @param map 層從屬的map*/
    public LayoutMap(FairyMap map){
        this.map = map;
        // Sizes are copied from the map now, so the map header must be read before any layer is
        // built, and later changes to the map do not reach the layer.
        this.setMapRowLine(map.MapRow, map.MapLine);
        this.setBlockSize(map.BlockWidth, map.BlockHeight);
        MapArray = new int[MapLine][MapRow];
    }
    /**层碰撞 */
    public boolean collidesWith(Enemy enemy) {
        //参考原点,该精灵的碰撞矩形
        int CLeft = (int) (enemy.Pos.x + enemy.CArea.x);
        int CTop = (int) (enemy.Pos.y + enemy.CArea.y);
        int CRight = (int) (CLeft + enemy.CArea.width);
        int CBottom = (int) (CTop + enemy.CArea.height);
        //如果精灵都不再本地图内，直接返回
        if (Ftool.intersectRect(CLeft, CTop, CRight, CBottom, map.x, map.y, map.x + map.MapWidth, map.y + map.MapHeight) == false) {
            SysLog.Loge("the role not in map Rect"
                    + CLeft + "  " + CTop + "  " + CRight + "  " + CBottom + "  "
                    + map.x + "  " + map.y + "  " + (map.x + map.MapWidth)
                    + "  " + (map.y + map.MapHeight));
            return false;
        }
        //得到本层与精灵矩形的部分重叠区域
        // The start is clamped to the first column and row.
        int CLeftRowChange = CLeft < map.x ? 0 : (CLeft - map.x) / BlockWidth;
        int CTopLineChange = CTop < map.y ? 0 : (CTop - map.y) / BlockHeight;
        // Right and bottom edges are exclusive, hence the -1, and are clamped to the last cell;
        // e.g. map.x -100, 32 px blocks, CLeft -36 and CRight -4 give columns 2 to 2.
        int CRightRowChange = (CRight - map.x - 1) / BlockWidth >= MapRow ? MapRow - 1 : (CRight - map.x - 1) / BlockWidth;
        int CBottomLineChange = (CBottom - map.y - 1) / BlockHeight >= MapLine ? MapLine - 1 : (CBottom - map.y - 1) / BlockHeight;
        //要判断的图层值，暂存
        int LayoutDataValue = 0;
        //遍历碰撞矩形
        for (int x = CLeftRowChange; x <= CRightRowChange; x++) {
            for (int y = CTopLineChange; y <= CBottomLineChange; y++) {
                LayoutDataValue = MapArray[y][x];
                if (LayoutDataValue != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the width first, then the height; any exception is printed and the call returns.
     */
    public void loadData(DataInputStream stream) {
        try {
            int aLayoutDataWidth = stream.readInt();
            int aLayoutDataHeight = stream.readInt();
            // The stream holds the cells column by column; the array is [row][column] like the
            // rest of the layer, and replaces the old one only once it is whole.
            int[][] data = new int[aLayoutDataHeight][aLayoutDataWidth];
            for (int a = 0; a < aLayoutDataWidth; a++) {
                for (int b = 0; b < aLayoutDataHeight; b++) {
                    data[b][a] = stream.readInt();
                }
            }
            setMapArray(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Paint(Graphics g) {}

    /**
     * Zeroes MapLine by MapRow cells of the given array, so it must be at least that large.
     */
    public void ClearAllData(int[][] gamedata) {
        for (int a = 0; a < MapLine; a++) {
            for (int b = 0; b < MapRow; b++) {
                gamedata[a][b] = 0;
            }
        }
    }

    public void setBlockSize(int width, int height) {
        BlockWidth = width;
        BlockHeight = height;
    }

    public void setMapRowLine(int width, int height) {
        MapRow = width;
        MapLine = height;
    }

    /** 对逻辑图层 x,y设值为value */
    public void setMapArray(int x, int y, int value) {
        // x is the column and y the line.
        MapArray[y][x] = value;
    }

    /** 设置本图层的数据 */
    public void setMapArray(int[][] mapArray) {
    	// Stores the array itself without a copy and does not update MapRow or MapLine.
    	MapArray = mapArray;
    }
}
