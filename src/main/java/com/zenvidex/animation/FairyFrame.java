/*
 * Draws one composed frame: a list of module placements, each with module index, position, angle,
 * alpha and pivot, plus a list of rectangles, all read from a binary stream. read fills both lists
 * and must run before any paint or rectangle call. Each paint overload ends in a loop that turns
 * each placement into a center point relative to the given center, scales it, and can rotate it
 * about that center. The loop then asks the FairyModule to draw itself with its own pivot, angle
 * and alpha.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.util.FRect;
import com.zenvidex.util.FairyMath;

import java.io.DataInputStream;
import java.io.IOException;

public class FairyFrame {

    /** Module Pos. */
    private short[][]      pos;

    /** rectangle array. */
    private FRect[]        rect;

    /** Modules' info. */
    private FairyModule[]  moduleLib;
    
    /**
     * Placement count; read sets it together with pos, and each paint loop runs this many times.
     */
    private short ModuleSize;

    public FairyFrame(FairyModule[] aModuleLib) {
        moduleLib = aModuleLib;
    }

    /**
     * Get the number id rectangle.
     * 
     * @param aRectangleID
     * @return FRect
     */
    public FRect getCenterRectangle(int aRectangleID) {
        // A new rectangle on each call, moved by half the stage: on a 480 by 800 stage, x 300 and
        // y 500 become 60 and 100.
        FRect ret = new FRect();
        ret.set(rect[aRectangleID].x - Const.StageWidth / 2, rect[aRectangleID].y - Const.StageHeight / 2,
                rect[aRectangleID].width, rect[aRectangleID].height);
        return ret;
    }

    /**
     * Get the Center Model's all Rectangles.
     * 
     * @return
     */
    public FRect[] getCenterRectangles() {
        FRect[] ret = new FRect[rect.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = getCenterRectangle(i);
        }
        return ret;
    }

    /**
     * Get the number id module figure info.
     * 
     * @param aFrameNumber
     * @return
     */
    public FairyModule getFrameModule(int aFrameNumber) {
        // aFrameNumber is a placement row, not a module index; getPlayModule takes the module
        // index directly.
        return moduleLib[pos[aFrameNumber][0]];
    }
    
    /**
     * Get a module directly by its index in the module library.
     * @param aModuleNumber
     * @return
     */
    public FairyModule getPlayModule(int aModuleNumber) {
        return moduleLib[aModuleNumber];
    }

    /**
     * Get the number id rectangle.
     * 
     * @param aRectangleID
     * @return FRect
     */
    public FRect getRectangle(int aRectangleID) {
        return rect[aRectangleID];
    }

    public FRect getRectangle(int aRectangleID, int offx, int offy) {
        // A moved copy; the stored rectangle is unchanged.
        FRect ret = new FRect();
        ret.x = rect[aRectangleID].x - offx;
        ret.y = rect[aRectangleID].y - offy;
        ret.width = rect[aRectangleID].width;
        ret.height = rect[aRectangleID].height;
        return ret;
    }

    public FRect[] getRectangles() {
        return rect;
    }

    public void paint(Graphics a_g) {
        // Centers the frame on the stage, for example 240, 400 on 480 by 800, with scale 1 and no
        // rotation.
        paint(a_g, Const.StageWidth >> 1, Const.StageHeight >> 1);
    }

    public void paint(Graphics a_g, float aCenterX, float aCenterY) {
        paint(a_g, aCenterX, aCenterY, 1, 1, 0, false);
    }

    public void paint(Graphics a_g, float aCenterX, float aCenterY, float aFrameScaleX, float aFrameScaleY, float aFrameRotate, boolean isRotate) {
        if (isRotate) {
            for (int i = 0; i < ModuleSize; i += 1) {

                FairyModule thisModule = moduleLib[pos[i][0]];

                // Center of the placed module relative to the frame center, then scaled: a left
                // edge of -20 on a 16-wide module gives -20 + 8 = -12, or -24 at scale 2.
                float posX = (pos[i][1] + thisModule.width / 2) * aFrameScaleX;
                float posY = (pos[i][2] + thisModule.height / 2) * aFrameScaleY;

                // The pivot is stored in tenths: 50 at scale 2 becomes 50 * 2 / 10 = 10.
                float pivotY = pos[i][6] * aFrameScaleY / 10;
                float pivotX = pos[i][5] * aFrameScaleX / 10;

                // The polar form keeps the scaled distance dis, so scaling happens before the
                // turn.
                float dis = FairyMath.getDistance(0, 0, posX, posY);
                // Turns the module center about the frame center by aFrameRotate.
                float ang = (FairyMath.getAngle(0, 0, posX, posY) - aFrameRotate + 90) * MathUtils.degreesToRadians;
                float neg_dx, neg_dy;

                neg_dx = dis * MathUtils.cos(ang);
                neg_dy = dis * MathUtils.sin(ang);

                // Alpha is the current alpha times tenths, so 5 over 0.8 draws at 0.4; it is put
                // back after each module so the next one starts from the original.
                float originAlpha = a_g.getAlpha();
                a_g.setAlpha((pos[i][4] / 10f) * originAlpha);
                // The module's own angle, 360 - pos[3], is added to the frame angle, so a module
                // at 30 in a frame turned 10 is drawn at 340.
                moduleLib[pos[i][0]].paint(a_g, aCenterX + neg_dx, aCenterY + neg_dy, thisModule.width, thisModule.height, pivotX,
                        pivotY, (360 - pos[i][3] + aFrameRotate));

                a_g.setAlpha(originAlpha);
            }
        } else {
            // Same placement math without the polar step: aFrameRotate still turns each module in
            // place, but the module centers do not move.
            for (int i = 0; i < ModuleSize; i += 1) {

                FairyModule thisModule = moduleLib[pos[i][0]];

                float posX = (pos[i][1] + thisModule.width / 2) * aFrameScaleX;
                float posY = (pos[i][2] + thisModule.height / 2) * aFrameScaleY;
                float pivotY = pos[i][6] * aFrameScaleY / 10;
                float pivotX = pos[i][5] * aFrameScaleX / 10;

                float originAlpha = a_g.getAlpha();
                a_g.setAlpha((pos[i][4] / 10f) * originAlpha);

                moduleLib[pos[i][0]].paint(a_g, aCenterX + posX, aCenterY + posY, thisModule.width, thisModule.height, pivotX, pivotY,
                        360 - pos[i][3] + aFrameRotate);

                a_g.setAlpha(originAlpha);

            }
        }

    }

    public void paint(Graphics a_g, float aCenterX, float aCenterY, float aFrameScaleX, float aFrameScaleY, float aFrameRotate,
            boolean isRotate, boolean isBlend) {
        if (isBlend) {
            // Additive blending while painting, so overlapping modules brighten; afterwards the
            // usual alpha blend is set, not whatever was active before.
            a_g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        }
        paint(a_g, aCenterX, aCenterY, aFrameScaleX, aFrameScaleY, aFrameRotate, isRotate);
        if (isBlend) {
            a_g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    /**
     * Paints the frame; when rotating, the module offset is applied before the rotation.
     * 
     * @param a_g
     * @param aCenterX
     * @param aCenterY
     * @param aFrameOffsetX
     * @param aFrameOffsetY
     * @param aFrameScaleX
     * @param aFrameScaleY
     * @param aFrameRotate
     * @param isRotate
     */
    public void paint(Graphics a_g, float aCenterX, float aCenterY, int aFrameOffsetX, int aFrameOffsetY, float aFrameScaleX,
            float aFrameScaleY, float aFrameRotate, boolean isRotate) {
        if (isRotate) {/* 根据多边形旋转缩放 */
            for (int i = 0; i < ModuleSize; i += 1) {

                FairyModule thisModule = moduleLib[pos[i][0]];
                // Offsets are added after scaling, so they stay in unscaled pixels: (-20 + 8) * 2
                // + 5 = -19.
                float posX = (pos[i][1] + thisModule.width / 2) * aFrameScaleX + aFrameOffsetX;
                float posY = (pos[i][2] + thisModule.height / 2) * aFrameScaleY + aFrameOffsetY;
                
                float pivotY = pos[i][6] * aFrameScaleY / 10;
                float pivotX = pos[i][5] * aFrameScaleX / 10;

                float dis = FairyMath.getDistance(0, 0, posX, posY);
                float ang = (FairyMath.getAngle(0, 0, posX, posY) - aFrameRotate + 90) * MathUtils.degreesToRadians;
                float neg_dx, neg_dy;

                neg_dx = dis * MathUtils.cos(ang);
                neg_dy = dis * MathUtils.sin(ang);

                float originAlpha = a_g.getAlpha();
                a_g.setAlpha((pos[i][4] / 10f) * originAlpha);
                moduleLib[pos[i][0]].paint(a_g, aCenterX + neg_dx, aCenterY + neg_dy, thisModule.width, thisModule.height, pivotX,
                        pivotY, (360 - pos[i][3] + aFrameRotate));

                a_g.setAlpha(originAlpha);
            }
        } else {/* 直接在之上缩放 */
            for (int i = 0; i < ModuleSize; i += 1) {

                FairyModule thisModule = moduleLib[pos[i][0]];

                float posX = (pos[i][1] + thisModule.width / 2) * aFrameScaleX + aFrameOffsetX;
                float posY = (pos[i][2] + thisModule.height / 2) * aFrameScaleY + aFrameOffsetY;
                float pivotY = pos[i][6] * aFrameScaleY / 10;
                float pivotX = pos[i][5] * aFrameScaleX / 10;

                float originAlpha = a_g.getAlpha();
                a_g.setAlpha((pos[i][4] / 10f) * originAlpha);

                moduleLib[pos[i][0]].paint(a_g, aCenterX + posX, aCenterY + posY, thisModule.width, thisModule.height, pivotX, pivotY,
                        360 - pos[i][3] + aFrameRotate);

                a_g.setAlpha(originAlpha);

            }
        }
    }

    public void read(DataInputStream stream) {
        try {
            // Format: a short count, then seven shorts per placement in pos column order, then a
            // short rectangle count and four shorts per rectangle.
            ModuleSize = stream.readShort();
            pos = new short[ModuleSize][7];
            for (int i = 0; i < ModuleSize; i++) {
                pos[i][0] = stream.readShort();

                pos[i][1] = stream.readShort();
                pos[i][2] = stream.readShort();
                pos[i][3] = stream.readShort();
                pos[i][4] = stream.readShort();
                pos[i][5] = stream.readShort();
                pos[i][6] = stream.readShort();
            }

            short rectCount = stream.readShort();
            rect = new FRect[rectCount];

            for (int i = 0; i < rectCount; i++) {
                // Java evaluates arguments left to right, so the four shorts fill FRect's
                // constructor parameters in order.
                rect[i] = new FRect(stream.readShort(), stream.readShort(), stream.readShort(), stream.readShort());
            }
        } catch (IOException ex) {
            // A failed read is only printed; pos and rect may be missing or partly zero, and
            // ModuleSize may count rows that were never read.
            ex.printStackTrace();
        }
    }
}
