package com.zenvidex.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.io.FairyIO;
import com.zenvidex.util.SysLog;

import java.util.Hashtable;

/**
 * Caches textures by path, so repeated loads of one path return the same Texture instance. A
 * cached texture counts its users and is disposed when the last of them destroys it.
 */
public class Image {
	private static Hashtable<String, Texture> hashTable = new Hashtable<String, Texture>();
	private static Hashtable<Texture, Integer> users = new Hashtable<Texture, Integer>();

	/**
	 * 生成Texture
	 */
	public static Texture CreateImage(String path)
	{
		Texture texture;
		if (hashTable.containsKey(path)) {
			texture = hashTable.get(path);
		} else {
			texture = new Texture(FairyIO.getFileHandle(path));
			hashTable.put(path, texture);
		}
		users.merge(texture, 1, Integer::sum);
		return texture;
	}
	
	/**
	 * 生成Texture
	 * @param isManage 是否加入资源列表
	 */
	public static Texture CreateImage(String path, boolean isManage)
	{
		// With isManage false a new texture is loaded and not cached. A path that is already
		// cached is still returned from the cache.
		Texture texture;
		if (hashTable.containsKey(path)) {
			texture = hashTable.get(path);
		} else {
			texture = new Texture(FairyIO.getFileHandle(path));
			if(isManage)
				hashTable.put(path, texture);
		}
		if (hashTable.get(path) == texture)
			users.merge(texture, 1, Integer::sum);
		return texture;
	}

	public static TextureRegion CreateTextureRegion(Texture texture, int x, int y, int width, int height)
	{
		return new TextureRegion(texture,x,y,width,height);
	}
	
	public static TextureRegion CreateTextureRegion(String path)
	{
		return new TextureRegion(CreateImage(path));
	}
	/**
	 * 销毁Texture
	 */
	public static void destoryImage(Texture texture)
	{
		// Hashtable.contains tests values, not keys. A cached texture that others still use is
		// kept; otherwise it is disposed whether or not it was in the cache.
		if(hashTable.contains(texture))
		{
			if (users.merge(texture, -1, Integer::sum) > 0)
				return;
			hashTable.values().remove(texture);
			users.remove(texture);
			SysLog.Logi("销毁Texture  name="+texture);
		}
		else
		{
			SysLog.Logi("此Texture在资源列表中没有找到");
		}
		texture.dispose();
	}
}
