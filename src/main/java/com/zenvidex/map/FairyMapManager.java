/*
 * Ties a loaded map to the hero sprite and to a SpriteManager that turns sprite-layer codes into
 * sprites. setMapAndSprite must be called before the map loads, because FairyMap.LoadData calls
 * LoadSprite, which reads the map set here. Paint then draws the map with the hero over it.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.sprite.SpriteList;

/**
 * 地图管理器（画地图，更新地图内精灵位置）
 */
public class FairyMapManager {
    private FairyMap map;
    private Enemy enemy;
    private SpriteList sprites;
    private SpriteManager smgr;
    public FairyMapManager(SpriteManager smgr) {
        this.smgr = smgr;
        sprites = new SpriteList();
    }

    /** 初始化地图内部的精灵 */
    public void LoadSprite() {
        // Without a SpriteManager no sprites are made. The list is never cleared here, so each
        // load appends to it.
        if (smgr != null) {
            for (int a = 0; a < map.MapLayoutLength; a++) {
                //精灵层的地图类型是LayoutMapSprite，把这个提取出来,一维是y二维是x
                if(map.layout[a] instanceof LayoutMapSprite){
                    int[][] data = map.layout[a].MapArray;
                    int aw = data.length;
                    // Width comes from the first line, so an empty layer array throws.
                    int bw = data[0].length;
                    //遍历这个地图的每个格子
                    for (int x = 0; x < aw; x++) {
                        for (int y = 0; y < bw; y++) {
                            if(map.layout[a].MapArray[x][y] != 0){
                                // The second index is the column, so parseSprite receives the
                                // code, the column and then the line.
                                BlockSprite bs = smgr.parseSprite(map.layout[a].MapArray[x][y],y,x);
                                sprites.add(bs);
                            }
                        }
                    }
                }
            }
        }
    }

    /** 移动整个地图，实质是上下左右更改地图的Px位置 */
    public boolean Move(int Direction, FairyMap map) {return false;}

    public void Paint(Graphics g) {
        map.Paint(g);
        if (enemy != null) {
            enemy.Paint(g);
        }
    }

    /** 获取本地图的精灵集合 */
    public SpriteList getSpriteList(){return sprites;}
    /** 同时设置地图和主角精灵 */
    public void setMapAndSprite(FairyMap map,Enemy enemy){
        this.enemy = enemy;
        this.map = map;
    }
}
