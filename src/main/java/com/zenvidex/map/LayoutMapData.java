/*
 * Drawable tile layer: each cell holds a tile number at index 0 and an image-block index at index
 * 1, and Paint hands visible nonzero cells to the BlockManager. Unless the map file marks it
 * decorative, it also blocks sprites through collidesWith.
 */
package com.zenvidex.map;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;


/**
 * 本类型的图层是画图所需的图层，不涉及逻辑数据
 */
public class LayoutMapData extends LayoutMap {
    /**
     * Hides the base two-dimensional array, which the constructor sets to null, so only this array
     * holds the layer's cells.
     */
    public int[][][] MapArray;
    private BlockManager blockManager;
    private boolean isDecorate = true;

    public LayoutMapData(FairyMap map,String name,BlockManager blockManager) {
        super(map);
        super.MapArray = null;
        this.blockManager = blockManager;
        LayoutName = name;
        MapArray = new int[map.MapLine][map.MapRow][2];
    }
    public void Paint(Graphics g) {
        int StartX;
        int StartY;
        int EndX;
        int EndY;
        // Only cells inside the stage are drawn: e.g. map.x -100, 32 px blocks and stage width 480
        // give columns 3 up to but not including 19. The +1 covers a partly shown last cell, and
        // the results are clamped to the grid.
        StartX = (0 - map.x) / BlockWidth;
        StartY = (0 - map.y) / BlockHeight;
        EndX = (Const.StageWidth - map.x) / BlockWidth + 1;
        EndY = (Const.StageHeight - map.y) / BlockHeight + 1;
        if (StartX < 0) {StartX = 0;}
        if (EndX > MapRow) {EndX = MapRow;}
        if (StartY < 0) {StartY = 0;}
        if (EndY > MapLine) {EndY = MapLine;}
        for (int aLine = StartY; aLine < EndY; aLine++) {
            for (int aRow = StartX; aRow < EndX; aRow++) {
                // Values of 0 or below are empty cells.
                if (MapArray[aLine][aRow][0] > 0) {
                    blockManager.DrawBlock(g, MapArray[aLine][aRow][0], aRow, aLine,MapArray[aLine][aRow][1]);
                }
            }
        }
    }

    public boolean collidesWith(Enemy enemy) {
        // Decorative layers never block; the field starts true and FairyMap.LoadData sets it from
        // the file.
        if (isDecorate) {
            return false;
        }
        //参考原点,该精灵的碰撞矩形
        int CLeft = (int) (enemy.Pos.x + enemy.CArea.x);
        int CTop = (int) (enemy.Pos.y + enemy.CArea.y);
        int CRight = (int) (CLeft + enemy.CArea.width);
        int CBottom = (int) (CTop + enemy.CArea.height);
        //如果精灵都不再本地图内，直接返回
        if (Ftool.intersectRect(CLeft, CTop, CRight, CBottom, map.x, map.y, map.x + map.MapWidth, map.y + map.MapHeight) == false) {
            SysLog.Loge("the role not in map Rect" + CLeft + "  " + CTop + "  " + CRight + "  " + CBottom + "  " + map.x + "  " + map.y + "  " + (map.x + map.MapWidth) + "  " + (map.y + map.MapHeight));
            return false;
        }
        //得到本层与人物矩形的部分重叠区域
        int CLeftRowChange = CLeft < map.x ? 0 : (CLeft - map.x) / BlockWidth;
        int CTopLineChange = CTop < map.y ? 0 : (CTop - map.y) / BlockHeight;
        int CRightRowChange = (CRight - map.x - 1) / BlockWidth >= MapRow ? MapRow - 1 : (CRight - map.x - 1) / BlockWidth;
        int CBottomLineChange = (CBottom - map.y - 1) / BlockHeight >= MapLine ? MapLine - 1 : (CBottom - map.y - 1) / BlockHeight;
        //判断的图层值，暂存
        int LayoutDataValue = 0;
        //遍历碰撞矩形
        for (int x = CLeftRowChange; x <= CRightRowChange; x++) {
            for (int y = CTopLineChange; y <= CBottomLineChange; y++) {
                // Only the tile number decides blocking, not the image index.
                LayoutDataValue = MapArray[y][x][0];
                if(LayoutDataValue != 0){
                    return true;
                }
            }
        }
        return false;
    }

    public void setDecorate(boolean isDecorate) {
        this.isDecorate = isDecorate;
    }

    public void setMapArray(int x, int y, int value) {
        // Changes the tile number only; the image-block index stays.
        MapArray[y][x][0] = value;
    }

    public void setMapArrayData(int[][][] TempLayout) {
        // Takes the array by reference; its shape must match the [line][column][2] indexing above.
        MapArray = TempLayout;
    }
}
