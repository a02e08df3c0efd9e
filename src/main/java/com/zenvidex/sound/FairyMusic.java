/*
 * Keeps one static array of looping libGDX Music tracks addressed by integer id. Init loads the
 * tracks, and PlayMusic starts one at the shared volume only while MusicFlag is set. Turning the
 * flag off through setMusicFlag stops every track that is playing. Init has to run before any
 * other call, since the array is null until then.
 */
package com.zenvidex.sound;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.zenvidex.Const.Const;
import com.zenvidex.io.FairyIO;
import com.zenvidex.util.SysLog;

public class FairyMusic {
	private static int length;
	private static Music[] music;
	private static float volume=1;
	public static boolean MusicFlag=true;
	
	/**
	 * Replaces any earlier set; ids are indexes in this argument order. iOS loads .mp3, other
	 * platforms .ogg, from Const.SoundPath. The earlier set is disposed.
	 */
	public static void Init(String ...Musics ){
		// Disposal uses the previous length, so on the first call, with length 0, the null array
		// is never touched.
		for(int i=0;i<length;i++){
			music[i].dispose();
		}
		length=Musics.length;
		music=new Music[length];
		String type=".ogg";
		if(Gdx.app.getType()==Application.ApplicationType.iOS){
			type=".mp3";
		}
		for(int i=0;i<length;i++){
			music[i]=Gdx.audio.newMusic(FairyIO.getFileHandle(Const.SoundPath+Musics[i]+type));
		}
	}
	
	public static void PlayMusic(int id){
		if(MusicFlag){
			music[id].setVolume(volume);
			// Looping is set again on every play, so each track repeats until it is stopped.
			music[id].setLooping(true);
			music[id].play();
		}
		
	}
	
	public static void StopMusic(int id){
		music[id].stop();
	}
	
	public static void StopMusicAll(){
		for(int i=0;i<length;i++){
			if(music[i].isPlaying()){
				music[i].stop();
			}
		}
	}
	
	public static boolean isPlaying(int id){
		boolean is=false;
		// An id at or past length logs an error and returns false instead of indexing the array.
		if(id<length){
			is= music[id].isPlaying();
		}else{
			SysLog.Loge("Music Id 越界");
		}
		return is;
	}
	
	static public void setMusicFlag(boolean flag){
		MusicFlag=flag;
		if(!MusicFlag){
			StopMusicAll();
		}
	}
}
