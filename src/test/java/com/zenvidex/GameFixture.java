/*
 * Sets up the libGDX statics before each test and tears them down afterwards. before() installs
 * the fakes, resets statics that outlive a test, then calls start(). Tests then drive the game
 * through tick, untilPlaying, tap and key, which call GamePlat's logic and input methods directly.
 * They read or change private state through the reflective get and set. Every Sound and Music the
 * game creates is collected, so tests can count play calls.
 */
package com.zenvidex;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.zenvidex.Main.GameCover;
import com.zenvidex.Main.GameInit;
import com.zenvidex.Main.GameMain;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.Main.dipperHandler;
import com.zenvidex.assets.Image;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.tetris.GameView;
import com.zenvidex.ui.FairyTip;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.mockito.MockedConstruction;

/**
 * Runs the desktop game below GamePlat.create(), with no native library: Gdx.* are mocks except the
 * files (external files go to a temporary folder), and every new Texture is a mock sized from its
 * image. start() builds the game as GamePlat and GameInit join it.
 */
public class GameFixture extends ExternalResource {
    /**
     * Holds the external storage root, and after() deletes it with everything written there.
     */
    private final TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays open from before() until after(). While it is open, each Texture constructed on this
     * thread is a mock, and closing it brings back real construction.
     */
    private MockedConstruction<Texture> textures;
    public File externalRoot;
    /**
     * start() makes a fresh mock, so a verify counts only what the current run asked of the
     * platform.
     */
    public dipperHandler handler;
    public GamePlat plat;
    public GameInit init;
    /**
     * The Audio mock appends each Music and Sound the game creates to these lists, and start()
     * clears both.
     */
    public final List<Music> music = new ArrayList<Music>();
    public final List<Sound> sounds = new ArrayList<Sound>();

    @Override
    protected void before() throws Throwable {
        tmp.create();
        externalRoot = tmp.newFolder("external");
        // The trailing slash lets the root and a relative name be joined by plain concatenation.
        final String extPath = externalRoot.getPath() + "/";
        final LwjglFiles real = new LwjglFiles();
        Gdx.files = new Files() {
            public FileHandle getFileHandle(String p, FileType t) {
                // External handles asked for through getFileHandle also go through external(), so
                // both routes end up in the temporary folder. Every other type goes to the real
                // desktop files.
                return t == FileType.External ? external(p) : real.getFileHandle(p, t);
            }
            public FileHandle classpath(String p) { return real.classpath(p); }
            public FileHandle internal(String p) { return real.internal(p); }
            // The empty braces make an anonymous subclass, because FileHandle's path-and-type
            // constructor is protected. An External handle resolves against
            // getExternalStoragePath(), which is the temporary root here.
            public FileHandle external(String p) { return new FileHandle(p, FileType.External) {}; }
            public FileHandle absolute(String p) { return real.absolute(p); }
            public FileHandle local(String p) { return real.local(p); }
            public String getExternalStoragePath() { return extPath; }
            public boolean isExternalStorageAvailable() { return true; }
            public String getLocalStoragePath() { return real.getLocalStoragePath(); }
            public boolean isLocalStorageAvailable() { return true; }
        };
        Application app = mock(Application.class);
        // The Desktop type makes code that checks the platform take its desktop branch.
        when(app.getType()).thenReturn(ApplicationType.Desktop);
        Gdx.app = app;
        Audio audio = mock(Audio.class);
        // Each new sound or music is a fresh mock, added to its list and then returned.
        when(audio.newSound(any())).thenAnswer(i -> add(sounds, mock(Sound.class)));
        when(audio.newMusic(any())).thenAnswer(i -> add(music, mock(Music.class)));
        Gdx.audio = audio;
        Graphics graphics = mock(Graphics.class);
        // Gives a 480 by 800 screen and a frame time of 30 frames per second.
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 30f);
        Gdx.graphics = graphics;
        GL20 gl = mock(GL20.class);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.gl10 = mock(GL10.class);
        Gdx.gl11 = mock(GL11.class);
        Gdx.input = mock(Input.class);
        // Every Texture is assumed to be built with a FileHandle as its first argument. The real
        // image size is read, so code that measures textures sees true widths and heights.
        textures = mockConstruction(Texture.class, (mock, ctx) -> {
            int[] wh = imageSize((FileHandle) ctx.arguments().get(0));
            when(mock.getWidth()).thenReturn(wh[0]);
            when(mock.getHeight()).thenReturn(wh[1]);
        });
        // Statics that would carry over from an earlier test.
        ((Map<?, ?>) get(Image.class, "hashTable")).clear();
        ((Random) get(Ftool.class, "random")).setSeed(7);
        // Music and sound start on, and CoverTest relies on this when it expects one music play
        // right after start.
        FairyMusic.MusicFlag = true;
        FairySound.SoundFlag = true;
        GameCover.isFLAG = false;
        // start() runs last, once every fake is in place, because the game it builds creates music
        // through Gdx.audio.
        start();
    }

    @Override
    protected void after() {
        // Closing the construction mock first brings back real Texture construction for the next
        // test.
        textures.close();
        // With these statics null, any later use throws a NullPointerException instead of reaching
        // a finished test's mocks.
        Gdx.app = null; Gdx.audio = null; Gdx.files = null; Gdx.graphics = null; Gdx.input = null;
        Gdx.gl = null; Gdx.gl10 = null; Gdx.gl11 = null; Gdx.gl20 = null;
        tmp.delete();
    }

    /** Starts the game anew, as the desktop start does, up to the cover screen. */
    public void start() {
        // Clearing the lists makes playing() count only plays since this start, which the
        // sound-toggle test needs after a restart.
        music.clear();
        sounds.clear();
        handler = mock(dipperHandler.class);
        plat = new GamePlat(handler);
        // GamePlat.create() is never called, so the camera the game uses is supplied here.
        plat.camera = new OrthographicCamera();
        // GameInit.instance is the same object across starts, and each start calls create() on it
        // again.
        init = GameInit.instance;
        init.create();
        // Each start gets a new tip, so a tip left showing by one start does not carry over.
        GamePlat.tip = new FairyTip();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Each call is one game tick of Logic, with no rendering.
            plat.Logic();
        }
    }

    /** Ticks until the mode badge has flown to its place and the board runs. */
    public void untilPlaying() {
        // The loop stops after 500 ticks. If GAMERUN is never reached it returns quietly and
        // leaves the state as it is.
        for (int i = 0; i < 500 && GameMain.instance.state != GameMain.GAMERUN; i++) {
            plat.Logic();
        }
    }

    public void tap(FRect r) {
        // A tap is a touch down and a touch up at the rectangle's centre, both fed to GamePlat's
        // UI touch handlers.
        plat.touchDownUI(r.CentleX(), r.CentleY());
        plat.touchUpUI(r.CentleX(), r.CentleY());
    }

    public void key(int code) {
        plat.keyDown(code);
        plat.keyUp(code);
    }

    /**
     * Returns the screen that GameInit currently shows, read from its private display field.
     */
    public Object display() {
        return get(init, "display");
    }

    public GameView view() {
        return get(GameMain.instance, "gameView");
    }

    public FRect sceneRect(int i) {
        return ((FRect[]) get(GameMain.instance, "sceneRect"))[i];
    }

    /** GameMain's mode, speed, difficulty, target lines and mission, as SaveData writes them. */
    public static int[] settings(GameMain game) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        game.SaveData(new DataOutputStream(bytes));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Reads back in SaveData's order, a byte followed by four ints. Anything SaveData writes
        // after those is left unread.
        return new int[] {in.readByte(), in.readInt(), in.readInt(), in.readInt(), in.readInt()};
    }

    public File external(String path) {
        return new File(externalRoot, path);
    }

    /** Writes the config file as GameCover.SaveConfig does. */
    public void writeConfig(int currentLevel) throws Exception {
        // Creates GameCover.RootSuff under the temporary external root before the file is opened.
        external(GameCover.RootSuff).mkdirs();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(external(GameCover.FileConfig)));
        // The order and types must match what the game reads back: a boolean, the current level,
        // then three booleans.
        out.writeBoolean(false);
        out.writeInt(currentLevel);
        out.writeBoolean(true);
        out.writeBoolean(true);
        out.writeBoolean(false);
        out.close();
    }

    /** How many times music was started. */
    public int playing() {
        int n = 0;
        for (Music m : music) {
            // Counts the recorded play calls on every music mock, so a music started twice counts
            // twice.
            n += mockingDetails(m).getInvocations().stream().filter(i -> i.getMethod().getName().equals("play")).count();
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // Walks from the class up through its superclasses, so inherited private fields are found.
        // When a name is declared more than once, the nearest declaration wins.
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // This is reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    private static <T> T add(List<T> list, T item) {
        list.add(item);
        return item;
    }

    private static int[] imageSize(FileHandle fh) {
        // Uses the first ImageIO reader that knows the format. If no reader does, next() throws
        // and the test fails with an AssertionError.
        try (InputStream in = fh.read(); ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> it = ImageIO.getImageReaders(iis);
            ImageReader r = it.next();
            try {
                r.setInput(iis);
                return new int[] {r.getWidth(0), r.getHeight(0)};
            } finally {
                r.dispose();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
