/*
 * Keeps a static array of libGDX Sound effects by id, loaded by Init. PlaySound fires one at the
 * shared volume only while SoundFlag is set, and clearing the flag through setSoundFlag stops all
 * of them. Init has to come first, because the array is null before it.
 */
package com.zenvidex.sound;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.zenvidex.Const.Const;
import com.zenvidex.io.FairyIO;

public class FairySound {
	private static Sound[] sound;
	private static int SoundLength;
	private static float volume=1;
	public static boolean SoundFlag=true;
	
	
	/**
	 * Ids are indexes in this argument order; iOS loads .mp3, other platforms .ogg. The earlier
	 * set is disposed.
	 */
	public static void Init(String ... Sounds){
		// Uses the old SoundLength, which is 0 on the first call, so the null array is skipped.
		for(int i=0;i<SoundLength;i++){
			sound[i].dispose();
		}
		String type=".ogg";
		if(Gdx.app.getType()==Application.ApplicationType.iOS){
			type=".mp3";
		}
		SoundLength=Sounds.length;
		sound=new Sound[SoundLength];
		for(int i=0;i<SoundLength;i++){
			sound[i]=Gdx.audio.newSound(FairyIO.getFileHandle(Const.SoundPath+Sounds[i]+type));
		}
	}
	
	public static void PlaySound(int id){
		if(SoundFlag){
			// Each call starts a new instance, and earlier instances of the same sound keep
			// playing.
			sound[id].play(volume);
		}
		
	}
	
	public static void StopSoundAll(){
		for(int i=0;i<SoundLength;i++){
			sound[i].stop();
		}
	}
	
	
	static public void setSoundFlag(boolean flag){
		SoundFlag=flag;
		if(!SoundFlag){
			StopSoundAll();
		}
	}
}
