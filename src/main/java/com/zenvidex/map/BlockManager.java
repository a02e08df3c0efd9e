/*
 * Slices map tile images into cell-sized regions and draws one cell of a data layer at a time.
 * FairyMap.LoadData sizes the store with setImageCount, then adds each image in file order with
 * addImageBlock. An image's position in the file is therefore the image-block index that layers
 * later pass to DrawBlock, and clear drops all images before the next load.
 */
package com.zenvidex.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;

/**
 * 从.map地图文件读取地图px资源,画图工具
 *
 */
public class BlockManager {
	public int ImageCount = 0;//从地图文件读取到的地图资源数量
	private ImageBlock[] imageBlock;//画图资源数据集合
	private int CurUseImg = 0;//当前使用到了几个imageBlock
	private FairyMap map;
	
	
	/** 画图工具构造，必须和一个地图绑定*/
	public BlockManager(FairyMap map){
		this.map = map;
		CurUseImg = 0; 
	}
	/** 根据数据画图 */
	public void DrawBlock(Graphics g,int MapData,int X,int Y,int CurImg){
		// Tile values are 1-based because 0 marks an empty cell, hence MapData-1; the cell is
		// scaled by block size and shifted by the map origin.
		imageBlock[CurImg].drawBlock(g, MapData-1, X*map.BlockWidth+map.x, Y*map.BlockHeight+map.y);
	}
	/** 从文件读取数据 */
	//读取列表(path,width,height)
	public void addImageBlock(String path,int imgWidth,int imgHeight){
		Texture iamgeTexture = Image.CreateImage(path, true);
		// Calling this before setImageCount, or more times than its count, throws.
		imageBlock[CurUseImg] = new ImageBlock(iamgeTexture,imgWidth,imgHeight);
		CurUseImg++;
	}
	public void clear(){
		CurUseImg = 0;
		imageBlock = null;
	}
	/** imageBlock数组的初始化 */
	public void setImageCount(int imageCount){
		this.ImageCount = imageCount;
		imageBlock = new ImageBlock[imageCount];
	}
	
	
	
	
	
	
	/**
	 * 图片资源块，地图资源
	 *
	 */
	class ImageBlock{
		public Texture texture;
		private TextureRegion[] mapRegion;
		int IMGLine, IMGRow;//横竖分别有几张px图片
		
		public ImageBlock(Texture texture,int IMGRow, int IMGLine) {
			this.IMGLine = IMGLine;
			this.IMGRow = IMGRow;
			this.texture = texture;
			mapRegion = new TextureRegion[IMGLine * IMGRow];
			this.InitBlock();
		}
		private void InitBlock() {
			mapRegion = new TextureRegion[IMGLine * IMGRow];
			for (int a = 0; a < IMGLine; a++) {
				for (int b = 0; b < IMGRow; b++) {
					mapRegion[IMGRow * a + b] = Image.CreateTextureRegion(texture, b * map.BlockWidth, a * map.BlockHeight,
							map.BlockWidth, map.BlockHeight);
				}
			}
		}
		public void drawBlock(Graphics g,int index,int x,int y){
			g.draw(mapRegion[index],x,y,1);
		}
	}
	
	
	
}
