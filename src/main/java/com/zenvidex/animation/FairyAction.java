/*
 * Holds one animation as a list of steps read from a binary stream, where each step names a frame
 * in a FairyFrame array passed in at construction. read must run before getFrame or getFrameCount,
 * because it is what creates framedata.
 */
package com.zenvidex.animation;

import java.io.DataInputStream;

public class FairyAction {
    /** FairyAction.java Frame array. */
    public short[][] framedata;
    public short    offsetx;
    public short    offsety;
    public float    ScaleX;
    public float    ScaleY;
    public int      rotate;
    
    public short    FrameSize;
    
    public FairyFrame[]  fFrame;
    
    public FairyAction(FairyFrame[] aFrame)
    {
        fFrame = aFrame;
    }
    
    public FairyFrame getAllFrame(int aFrameIndex)
    {
        return fFrame[aFrameIndex];
    }
    
    /**
     * Get the Frame from the frame int arrays.
     * 
     * @param aActionIndex
     * @return the module Frame
     */
    public FairyFrame getFrame(short aActionIndex)
    {
        // aActionIndex is a step number whose first short picks the frame, so steps may repeat or
        // reorder frames; getAllFrame skips this mapping.
        return fFrame[framedata[aActionIndex][0]];
    }
    
    /**
     * 
     * getFrameCount 获取本动画有多少帧.
     * 
     * @return
     */
    public int getFrameCount()
    {
        return framedata.length;
    }
    
    public void read(DataInputStream stream)
    {
        try
        {
            
            // action name, not used
            stream.readUTF();
            offsetx = stream.readShort();
            offsety = stream.readShort();
            
            ScaleX = stream.readFloat();
            ScaleY = stream.readFloat();
            // The stored angle is the negated file value, so 90 in the data becomes -90.
            rotate = -stream.readInt();
            FrameSize = stream.readShort();
            
            // FrameSize pairs of shorts follow, frame index first.
            framedata = new short[FrameSize][2];
            for (int i = 0; i < FrameSize; i++)
            {
                framedata[i][0] = stream.readShort();
                framedata[i][1] = stream.readShort();
            }
            
        }
        catch (Exception e)
        {
            // Errors are only printed: fields read so far keep their new values, and framedata may
            // be missing or partly zero.
            e.printStackTrace();
        }
    }
    
}
