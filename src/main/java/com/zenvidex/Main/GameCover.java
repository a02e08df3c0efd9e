/*
 * Drives the title screen and its two level-selection screens, keeping one state byte (cover,
 * story list or free list) that picks what render draws and how touches are read. touchUIDown
 * records which button rectangle was pressed in pushButId, render shrinks that button, and
 * touchUIUp acts on the release and clears the press. Choosing a level calls startGame, which
 * loads a level into the shared GameMain and switches GameInit to it. Progress, audio flags and a
 * few switches persist in a config file, while each mode keeps its own save file, written and read
 * in the same field order.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Font;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.lan.Lan;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.ui.FairyTip;
import com.zenvidex.ui.TipListener;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameCover extends GameBasic {
    /**
     * All three file paths sit under this folder on external storage; both save methods create the
     * folder if it is missing before writing.
     */
    public static final String RootSuff = "/dipper/crystalTetris111/";
    public static final String FileName1 = RootSuff + "StoryGame.dat";
    public static final String FileName2 = RootSuff + "FreeGame.dat";
    public static final String FileConfig = RootSuff + "config.dat";

    public static final byte GAME_COVER = 0;
    public static final byte GAME_STORY = 1;
    public static final byte GAME_LIST = 2;

    public static GameCover instance;

    public FairyPlayer cover;
    public FRect[] coverRect;
    /**
     * Shared by render, touch handling and the save methods, which pick the story file only when
     * this is GAME_STORY and the free-mode file otherwise.
     */
    private byte state = GAME_COVER;
    private GameInit gameInit;
    /**
     * Number of story level tiles revealed so far; it is reset to 0 on entering the story screen
     * and grows by one per rendered frame.
     */
    private int drawPro = 0;
    /**
     * Index of the rectangle under the last touch-down on the current screen, or -1 when nothing
     * is pressed.
     */
    private int pushButId = -1;
    public FRect[] storyRect;// 故事模式关卡矩形
    public FRect[] listRect;//自由模式关卡矩形
    public boolean isShowTip = false;
    private int showTimes=0;

    /**
     * Eight ints kept in each save file after the game data, written back whole by SaveData.
     */
    private int[] gameBill = new int[8];
    public static boolean isFLAG = false;
    private boolean isCopyRight = false;
    /**
     * Highest story level the player may start; it begins at 1 unless the config file supplies
     * another value.
     */
    private int currentLevel = 1;

    /**
     * Frames 0, 1 and 2 of the cover animation double as the backgrounds of the three screens, and
     * their rectangles become each screen's hit areas. LoadConfig runs before playMusic so the
     * saved MusicFlag is already in place when music starts.
     */
    public GameCover(GameInit gameInit) {
        super();
        instance = this;
        this.gameInit = gameInit;
        cover = new FairyPlayer(Const.SpritePath + "cover.ani");
        coverRect = cover.getFrame(0).getRectangles();
        storyRect = cover.getFrame(1).getRectangles();
        listRect = cover.getFrame(2).getRectangles();

        LoadConfig();
        GameInit.instance.playMusic();
    }


    @Override
    public void create() {

    }


    @Override
    public void Logic() {
    }

    @Override
    public void keyDown(int keycode) {
        // Back only exits from the cover screen; on the two level screens the key is ignored here.
        if (state == GAME_COVER && keycode == Keys.BACK) {
            GameInit.handler.exit();
        }
    }

    @Override
    public void render(Graphics g) {
        switch (state) {
            case GAME_COVER:
                // Buttons 0 and 1 are drawn at 0.95 scale while pressed as press feedback; the
                // third slot shows frame 12 when MusicFlag is set and frame 13 when it is not.
                cover.getFrame(0).paint(g);
                if (pushButId == 0) {
                    cover.getFrame(3).paint(g, coverRect[0].CentleX(), coverRect[0].CentleY(), 0.95f, 0.95f, 0, true);
                } else {
                    cover.getFrame(3).paint(g, coverRect[0].CentleX(), coverRect[0].CentleY(), 1, 1, 0, true);
                }
                if (pushButId == 1) {
                    cover.getFrame(4).paint(g, coverRect[1].CentleX(), coverRect[1].CentleY(), 0.95f, 0.95f, 0, true);
                } else {
                    cover.getFrame(4).paint(g, coverRect[1].CentleX(), coverRect[1].CentleY(), 1, 1, 0, true);
                }
                if (!FairyMusic.MusicFlag) {
                    cover.getFrame(13).paint(g, coverRect[2].CentleX(), coverRect[2].CentleY(), 1, 1, 0, true);
                } else {
                    cover.getFrame(12).paint(g, coverRect[2].CentleX(), coverRect[2].CentleY(), 1, 1, 0, true);
                }
                break;
            case GAME_STORY:
                cover.getFrame(1).paint(g);
                if (pushButId == 0) {
                    cover.getFrame(5).paint(g, storyRect[0].CentleX(), storyRect[0].CentleY(), 0.95f, 0.95f, 0, true);
                } else {
                    cover.getFrame(5).paint(g, storyRect[0].CentleX(), storyRect[0].CentleY(), 1, 1, 0, true);// 画返回按钮
                }
                // 关卡动画
                drawPro = (drawPro) > storyRect.length ? drawPro : drawPro + 1;
                // The line above stops incrementing once drawPro exceeds storyRect.length, so
                // after the reset to 0 tiles appear one per frame: the first frame shows level 1,
                // the second levels 1 and 2, and so on. Index 0 is the back button, so levels
                // start at 1.
                for (int i = 1; i < storyRect.length && i <= drawPro; i++) {
                    // A pressed tile wins; otherwise its number is compared with currentLevel,
                    // e.g. with currentLevel 3, tile 3 uses frame 14, tiles 1 and 2 frame 15, and
                    // tiles 4 and up frame 16.
                    if (pushButId == i) {
                        cover.getFrame(17).paint(g, storyRect[i].CentleX(), storyRect[i].CentleY());
                    } else if (currentLevel == i) {
                        cover.getFrame(14).paint(g, storyRect[i].CentleX(), storyRect[i].CentleY());
                    } else if (currentLevel > i) {
                        cover.getFrame(15).paint(g, storyRect[i].CentleX(), storyRect[i].CentleY());
                    } else if (currentLevel < i) {
                        cover.getFrame(16).paint(g, storyRect[i].CentleX(), storyRect[i].CentleY());
                    }
                    g.setFontSize(25, Font.FontMessage);
                    g.drawString(g, i + "", storyRect[i].CentleX() - 2, storyRect[i].CentleY() - 10, Graphics.CENTER, 0xffffffff, 0xff000000, Font.FontMessage, 1);

                }
                break;
            case GAME_LIST:
                cover.getFrame(2).paint(g);
                if (pushButId == 0) {
                    cover.getFrame(5).paint(g, listRect[0].CentleX(), listRect[0].CentleY(), 0.95f, 0.95f, 0, true);
                } else {
                    cover.getFrame(5).paint(g, listRect[0].CentleX(), listRect[0].CentleY(), 1, 1, 0, true);
                }
                //自由模式
                for (int i = 1; i <= 6; i++) {
                    // Button i is drawn from frame i + 5, so the six free-mode buttons use frames
                    // 6 to 11 and listRect must hold at least seven rectangles.
                    if (pushButId == i) {
                        cover.getFrame(i + 5).paint(g, listRect[i].CentleX(), listRect[i].CentleY(), 0.95f, 0.95f, 0, true);
                    } else {
                        cover.getFrame(i + 5).paint(g, listRect[i].CentleX(), listRect[i].CentleY(), 1, 1, 0, true);
                    }
                }
                break;
        }
    }

    private void DrawCover(Graphics g) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Fields are read in the order SaveConfig writes them: a boolean, the level int, the music and
     * sound flags, then isFLAG. If the file is missing or short, the exception is printed and any
     * field not yet read keeps its current value; initSdk still runs afterwards with whatever
     * isCopyRight holds.
     */
    public void LoadConfig() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Gdx.files.external(FileConfig).read());
            isCopyRight = dis.readBoolean();
            currentLevel = dis.readInt();
            FairyMusic.MusicFlag = dis.readBoolean();
            FairySound.SoundFlag = dis.readBoolean();
            isFLAG = dis.readBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dis != null)
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        GameInit.handler.initSdk(isCopyRight);
    }

    /**
     * 读取已经存档的游戏
     */
    public void LoadData() {
        // The file follows the current state, so LoadData must be called after setState, as
        // touchUIUp does.
        String path = state == GAME_STORY ? FileName1 : FileName2;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Gdx.files.external(path).read());
            boolean flag = dis.readBoolean();
            // When the leading flag is true, the stored game is restored into GameMain and made
            // the active screen at once, leaving the level list.
            if (flag) {
                gameInit.game.LoadData(dis);
                gameInit.setGameModel(gameInit.game, false);
            }
            for (int i = 0; i < gameBill.length; i++) {
                gameBill[i] = dis.readInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dis != null)
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }


    /**
     * Writes the same five fields LoadConfig reads, in the same order; write(false) replaces the
     * old file rather than appending. Without external storage only a toast is shown and nothing
     * is saved.
     */
    public void SaveConfig() {
        if (Gdx.files.isExternalStorageAvailable()) {
            DataOutputStream dos = null;
            try {
                if (!Gdx.files.external(RootSuff).exists()) Gdx.files.external(RootSuff).mkdirs();
                dos = new DataOutputStream(Gdx.files.external(FileConfig).write(false));
                dos.writeBoolean(isCopyRight);
                dos.writeInt(currentLevel);
                dos.writeBoolean(FairyMusic.MusicFlag);
                dos.writeBoolean(FairySound.SoundFlag);
                dos.writeBoolean(isFLAG);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else GameInit.handler.showToast("SdCard does not exist!");
    }

    /**
     * 存档
     *
     * @param onWin 为 true 时，LoadData 会恢复此存档中的游戏
     */
    public void SaveData(boolean onWin) {
        // The record is the onWin flag, then whatever GameMain.SaveData writes, then the eight
        // gameBill ints.
        String path = state == GAME_STORY ? FileName1 : FileName2;
        DataOutputStream dos = null;
        if (Gdx.files.isExternalStorageAvailable()) {
            try {
                if (!Gdx.files.external(RootSuff).exists()) Gdx.files.external(RootSuff).mkdirs();
                dos = new DataOutputStream(Gdx.files.external(path).write(false));
                dos.writeBoolean(onWin);
                gameInit.game.SaveData(dos);
                for (int i = 0; i < gameBill.length; i++) {
                    dos.writeInt(gameBill[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else GameInit.handler.showToast("SdCard does not exist!");
    }

    /**
     * 通关记录
     *
     * @param level 故事模式下新的当前关卡
     */
    public void addLevel(int level) {
        // Only story mode moves currentLevel; both files are then rewritten, and passing false to
        // SaveData means the next LoadData will not resume this game.
        if (state == GAME_STORY) {
            currentLevel = level;
        }
        SaveConfig();
        SaveData(false);
    }


    public void setState(byte state) {
        this.state = state;
        showTimes++;
    }

    public void showTip(int number) {
        GamePlat.tip.ShowTip(number + "", new TipListener() {
            @Override
            public void ClickOk() {

            }

            @Override
            public void ClickCancel() {
            }
        }, FairyTip.DOUBLEBUTTON);
    }


    /**
     * 开始游戏
     */
    public void startGame(byte gameModel, int missionIndex, int[] args, int currentLevel) {
        // missionIndex == -1 means free mode. Any other value plays the story mission in args.
        if (missionIndex == -1)//开始自由游戏
        {
            // Free mode: the game model itself is the level to load, difficulty comes from
            // Ftool.GetRandomInt(4), and the interval is a random value from
            // Ftool.GetRandomInt(10, 30) for model 1 but a fixed 500 for every other model. The
            // last argument -1 marks that no story level is involved.
            gameInit.game.loadLevel(gameModel);
            gameInit.setGameModel(gameInit.game, false);
            int dificulty = Ftool.GetRandomInt(4);//四个难度
            int interval = gameModel == 1 ? Ftool.GetRandomInt(10, 30) : 500;
            System.out.println("md===" + gameModel);
            gameInit.game.setDifficulty(dificulty, 0, interval, -1);
        } else {
            // Story mode: the mission row supplies the level model in args[1] and the three
            // setDifficulty values in args[2] to args[4]; the level number goes along as the last
            // argument, and this parameter shadows the currentLevel field.
            gameInit.game.loadLevel((byte) args[1]);
            gameInit.setGameModel(gameInit.game, false);
            gameInit.game.setDifficulty(args[2], args[3], args[4], currentLevel);
        }
    }

    @Override
    public void renderUI(Graphics g) {
    }

    @Override
    public void touchUIDown(float x, float y) {
        // Only the first rectangle containing the point is recorded, so overlapping areas resolve
        // to the lower index.
        switch (state) {
            case GAME_COVER:
                for (int i = 0; i < coverRect.length; i++) {
                    if (coverRect[i].contains(x, y)) {
                        pushButId = i;
                        break;
                    }
                }
                break;
            case GAME_STORY:
                for (int i = 0; i < storyRect.length; i++) {
                    if (storyRect[i].contains(x, y)) {
                        pushButId = i;
                        break;
                    }
                }
                break;
            case GAME_LIST:
                for (int i = 0; i < listRect.length; i++) {
                    if (listRect[i].contains(x, y)) {
                        pushButId = i;
                        break;
                    }
                }
                break;

        }
    }

    @Override
    public void touchUIDragged(float x, float y) {
    }

    @Override
    public void touchUIUp(float x, float y) {
        switch (state) {
            case GAME_COVER:
                // Entering story mode resets drawPro so the level tiles animate in again, and
                // LoadData runs after setState so it reads the story save file rather than the
                // free one.
                if (coverRect[0].contains(x, y))//从封面进入故事模式
                {
                    setState(GAME_STORY);
                    drawPro = 0;
                    LoadData();
                } else if (coverRect[1].contains(x, y))//自由模式
                {
                    setState(GAME_LIST);
                    LoadData();
                } else if (coverRect[2].contains(x, y))//开关声音
                {
                    // Music and sound are switched together, decided by MusicFlag alone, and the
                    // choice is saved straight away so it survives a restart.
                    if (FairyMusic.MusicFlag)//开关音乐
                    {
                        FairyMusic.StopMusicAll();
                        FairySound.StopSoundAll();
                        FairyMusic.MusicFlag = false;
                        FairySound.SoundFlag = false;
                    } else {
                        FairyMusic.MusicFlag = true;
                        FairySound.SoundFlag = true;
                        GameInit.instance.playMusic();
                    }
                    SaveConfig();
                } else if (coverRect[3].contains(x, y))
                {
                } else if (coverRect[4].contains(x, y))
                {
                } else if (coverRect[5].contains(x, y))
                {

                }
                break;
            case GAME_STORY:
                if (storyRect[0].contains(x, y))//返回
                {
                    setState(GAME_COVER);
                } else {
                    for (int i = 1; i < storyRect.length; i++) {
                        if (storyRect[i].contains(x, y)) {
                            // A level starts only when press and release land on the same tile and
                            // that level is unlocked, e.g. with currentLevel 4, tapping tile 5
                            // does nothing.
                            if (pushButId == i && currentLevel >= i)//不能过级
                            {
                                // Every fifth level is gated: with isCopyRight and isShowTip both
                                // false, tile 10 (10 % 5 == 0) shows the tip while tile 7 starts
                                // directly. Confirming the tip sets isShowTip, so the next tap on
                                // any gated level starts it. Mission data row i - 1 holds level i.
                                if (isCopyRight || isShowTip || i % 5 != 0)//正常处理
                                {
                                    startGame((byte) 1, i - 1, GameConst.missionData[i - 1], i);
                                } else
                                {
                                    GamePlat.tip.ShowTip(Lan.tip[2], new TipListener() {
                                        @Override
                                        public void ClickOk() {
                                            isShowTip = true;
                                        }

                                        @Override
                                        public void ClickCancel() {
                                        }
                                    }, FairyTip.SINGLEBUTTON);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            case GAME_LIST:

                if (listRect[0].contains(x, y)) {
                    setState(GAME_COVER);
                }
                // Buttons 1 to 6 start free play with game models 0, 1, 2, 3, 9 and 10, in the
                // same order as frames 6 to 11 drawn for them.
                if (listRect[1].contains(x, y)) {
                    startGame((byte) 0, -1, null, -1);
                } else if (listRect[2].contains(x, y)) {
                    startGame((byte) 1, -1, null, -1);
                } else if (listRect[3].contains(x, y)) {
                    startGame((byte) 2, -1, null, -1);
                } else if (listRect[4].contains(x, y)) {
                    startGame((byte) 3, -1, null, -1);
                } else if (listRect[5].contains(x, y)) {
                    startGame((byte) 9, -1, null, -1);
                }
                else if (listRect[6].contains(x, y)) {
                    startGame((byte) 10, -1, null, -1);
                }
                break;
        }
        // Cleared after every release so render drops the pressed look and a later release cannot
        // match a stale press.
        pushButId = -1;
    }


}
