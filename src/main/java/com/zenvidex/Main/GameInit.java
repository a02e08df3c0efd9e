/*
 * Sets up the game: create registers music and sound names, builds the cover screen and the main
 * game, then shows the cover. The static instance and handler let other screens reach it, and
 * every screen change through setGameModel starts new random music.
 */
package com.zenvidex.Main;

import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.gamebasic.GameSystem;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.Ftool;

public class GameInit extends GameSystem {
    public GameCover cover;
    public GameMain game;

    public static GameInit instance;
    public static dipperHandler handler;



    public GameInit(dipperHandler handle) {
        super();
        instance = this;
        handler = handle;
    }


    /**
     * 全局数据
     */
    public void InitGameGlobalData() {
        FairyMusic.Init("music1", "music2", "music3",
                "music4", "music5", "music6", "music7");
        FairySound.Init("toleftright", "roll", "down", "comb0", "comb1", "comb2", "comb3", "sccuess", "faild");
    }


    @Override
    public void create() {
        InitGameGlobalData();
        cover = new GameCover(this);
        game = new GameMain(this);
        super.setGameModel(cover, false);
    }


    public void playMusic() {
        FairyMusic.StopMusicAll();
        FairyMusic.PlayMusic(Ftool.GetRandomInt(6));
    }

    @Override
    public void setGameModel(GameBasic gameModel,boolean kill) {
        super.setGameModel(gameModel,kill);
        // Music is stopped and a new random track chosen on every switch.
        playMusic();
    }

}
