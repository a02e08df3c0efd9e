package com.zenvidex.map;

import com.zenvidex.sprite.BlockSprite;

//根据编号来辨认属于哪种类型的精灵
public abstract class SpriteManager {
	//精灵载入，根据编号结合xy来返回精灵
    public abstract BlockSprite parseSprite(int octInx, int x, int y);
}
