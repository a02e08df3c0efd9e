/*
 * Holds one tile map: its size, its draw origin and its stack of layers, all filled from a binary
 * map file by LoadData. Loading reads the header, hands the image list to the BlockManager, builds
 * a data, logic or sprite layer for each entry, then asks the bound manager to create sprites.
 * Paint draws the data layers offset by the origin (x, y). MoveTo and setPosition shift that
 * origin, and collidesWidth tests a sprite's rectangle against the data layers.
 */
package com.zenvidex.map;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.io.FairyIO;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.SysLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 地图类
 */
public class FairyMap extends Const {
    /** 地图管理器 */
    public FairyMapManager mapManager;
    /** 地图高宽 */
    public int MapWidth, MapHeight;
    /** x,y描述画图的原点坐标，一般是负数，比如(-20,-10)表示要从20,10开始画图 */
    public int x, y;
    /** 地图横竖的格子数 */
    public int MapRow, MapLine;
    /** 每块地图信息块信息的像素 */
    public int BlockWidth, BlockHeight;
    /** 图层画图 */
    public BlockManager blockManager;
    /** 图层容器 */
    public LayoutMap[] layout;
    /** 地图图层总数 */
    public int MapLayoutLength;
    /** 地图名设定 */
    public String MapName = "default";
    /** 地图逻辑层集合 */
    public Vector<LayoutMapLogic> logicLayout = new Vector<LayoutMapLogic>();
    /**地图初始化，必须先和一个管理器结合起来再申请新地图*/
    public FairyMap(FairyMapManager mapManager) {
        // The BlockManager reads this map's block size whenever images are added, so it is bound
        // once here and reused across loads.
        this.mapManager = mapManager;
        blockManager = new BlockManager(this);
    }

    public void LoadData(String FileName) {
        // Earlier images and logic layers are dropped first; layout is replaced only once the
        // layer count is read.
        blockManager.clear();
        logicLayout.removeAllElements();
        DataInputStream inStream;
        inStream = new DataInputStream(FairyIO.getFileHandle(FileName).read());
        try {
            // 文件头
            if (inStream.readInt() == 0xff0d0a) {
                MapName = inStream.readUTF();
                MapRow = inStream.readInt();
                MapLine = inStream.readInt();
                BlockWidth = inStream.readInt();
                BlockHeight = inStream.readInt();
                MapWidth = MapRow * BlockWidth;
                MapHeight = MapLine * BlockHeight;
                int ImgCount = inStream.readInt();
                blockManager.setImageCount(ImgCount);
                // 根据图片的数量，加以使用
                for (int a = 0; a < ImgCount; a++) {
                    String path = inStream.readUTF();//图片名
                    int iMGRow = inStream.readInt();//行数
                    int iMGLine = inStream.readInt();//列数
                    path = MapPath + path;
                    blockManager.addImageBlock(path, iMGRow, iMGLine);
                }// for
                //  根据读到的图层信息，加以下一次性申请，用于存底层图片信息
                MapLayoutLength = (inStream.readInt()) + 1;
                layout = new LayoutMap[MapLayoutLength];
                for (int a = 0; a < MapLayoutLength; a++) {
                    // A type byte matching none of the three constants leaves that slot null and
                    // reads no body for it, so Paint and collision skip it.
                    byte aLayoutType = inStream.readByte();
                    if (aLayoutType == LayoutMap.LAYOUT_DATA) {
                        String MeMoName = inStream.readUTF();
                        boolean isDecorate = inStream.readBoolean();
                        int dataZ = inStream.readInt();
                        int dataX = inStream.readInt();
                        int dataY = inStream.readInt();
                        // The three counts are read outermost first and the ints follow in that
                        // nesting; Paint reads the result as [line][column][0 tile, 1 image
                        // block].
                        int[][][] TempLayout = new int[dataZ][dataX][dataY];
                        for (int z = 0; z < dataZ; z++) {
                            for (int x = 0; x < dataX; x++) {
                                for (int y = 0; y < dataY; y++) {
                                    TempLayout[z][x][y] = inStream.readInt();
                                }
                            }
                        }
                        // The constructor's array is replaced by the one just read, so the file
                        // must give MapLine, MapRow and 2 for Paint's indexing to stay in range.
                        layout[a] = new LayoutMapData(this, MeMoName, blockManager);
                        //使用3维数组的LayoutMapData的setMapArray进行设置
                        ((LayoutMapData) layout[a]).setMapArrayData(TempLayout);
                        ((LayoutMapData) layout[a]).setDecorate(isDecorate);
                    } else if (aLayoutType == LayoutMap.LAYOUT_LOGIC) {
                        String MeMoName = inStream.readUTF();
                        int dataX = inStream.readInt();

                        int dataY = inStream.readInt();
                        int[][] TempLayout = new int[dataX][dataY];
                        for (int x = 0; x < dataX; x++) {
                            for (int y = 0; y < dataY; y++) {
                                TempLayout[x][y] = inStream.readInt();
                            }
                        }
                        layout[a] = new LayoutMapLogic(this, MeMoName);
                        layout[a].setMapArray(TempLayout);
                        // Logic layers are also collected in logicLayout, in file order, for
                        // getLogicData.
                        logicLayout.add((LayoutMapLogic) layout[a]);
                    } else if (aLayoutType == LayoutMap.LAYOUT_SPRITE) {
                        String MeMoName = inStream.readUTF();
                        int dataX = inStream.readInt();
                        int dataY = inStream.readInt();
                        int[][] TempLayout = new int[dataX][dataY];
                        for (int x = 0; x < dataX; x++) {
                            for (int y = 0; y < dataY; y++) {
                                TempLayout[x][y] = inStream.readInt();
                            }
                        }
                        layout[a] = new LayoutMapSprite(this, MeMoName);
                        layout[a].setMapArray(TempLayout);
                    }
                }
                if (mapManager != null) {
                    // The manager builds sprites from the map it was given, so setMapAndSprite
                    // must have passed it this map first.
                    mapManager.LoadSprite();
                }
            }
        } catch (IOException e) {
            // A read failure is only printed; fields and layers read so far stay as they are.
            e.printStackTrace();
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** 从精灵列表载入精灵地图 */
    public void LoadSprite(BlockSprite[] data, int layType) {
            // layType is a layer index; a non-sprite or null slot only logs, while an index past
            // the array throws.
            if (layout[layType] instanceof LayoutMapSprite) {
                ((LayoutMapSprite) layout[layType]).loadData(data);
            } else {
                SysLog.Logi("载入地图精灵错误，本层数非精灵层");
            }

    }

    public void Logic() {
    }

    /** 根据精灵（英雄）坐标移动整个大地图 */
    public void MoveTo(int Direction, int DX) {
        int dx = 0, dy = 0;
        // Directions 0 and 1 move the origin along x by -DX and +DX, 2 and 3 along y; any other
        // value leaves it, e.g. MoveTo(1, 4) at x -20 gives -16.
        switch (Direction) {
            case 0:
                dx -= DX;
                break;
            case 1:
                dx += DX;
                break;
            case 2:
                dy -= DX;
                break;
            case 3:
                dy += DX;
                break;
        }
        setPosition(x + dx, y + dy);
    }

    public void Paint(Graphics g) {
        // Only data layers are drawn, in file order, so each is drawn after the ones before it.
        for (int a = 0; a < MapLayoutLength; a++) {
            if (layout[a] instanceof LayoutMapData) {
                layout[a].Paint(g);
            }
        }
    }

    public boolean collidesWidth(Enemy enemy) {
        boolean res = false;
        // Logic and sprite layers never block; the first data layer reporting an overlap ends the
        // scan.
        for (int a = 0; a < MapLayoutLength; a++) {
            if (layout[a] instanceof LayoutMapData) {
                if (layout[a].collidesWith(enemy)) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /** 得到地图的逻辑层数据 */
    public Vector<LayoutMapLogic> getLogicData() {
        return logicLayout;
    }

    /** 返回地图的位置，比如地图position为(-400,-100),则返回{400,100}*/
    public int[] getMapPosition() {
        return new int[]{-x, -y};
    }
    /** 设置当前横竖坐标对应格子值 */
    public void setCell(int row, int phyle, int value, int layType) {layout[layType].setMapArray(phyle, row, value);}
    /**设置地图的position，相当于设置画图原点位置, 进入到第blockX列第blockY行格子的位置*/
    public void setInitBlock(int blockX, int blockY) {
        // The origin is negated so cell (blockX, blockY) is drawn at pixel (0, 0), e.g. blockX 3
        // with 32 px blocks gives x -96.
        setPosition(-blockX * BlockWidth, -blockY * BlockHeight);
    }
    /** 地图设置位置 */
    public void setPosition(int x ,int y){this.x = x;this.y = y;}

}
