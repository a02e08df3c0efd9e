/*
 * Builds a FairyMap by hand with three columns, two rows and 10-pixel blocks. It checks that a
 * LayoutMap loaded from a stream and a LayoutMapData filled by setMapArray both store the cell at
 * column 2, row 1. Both must report a collision with an enemy whose area reaches that cell.
 */
package com.zenvidex.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.FRect;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.Test;

/** Cells of a 3-column, 2-row map of 10-pixel blocks, and a sprite that sticks out past its top-left corner. */
public class LayoutMapTest {
    @Test
    public void layersHoldCellsByRowAndColumnAndCollideWithASpritePartlyOutside() throws Exception {
        FairyMap map = new FairyMap(null);
        map.MapRow = 3;
        map.MapLine = 2;
        map.BlockWidth = 10;
        map.BlockHeight = 10;
        map.MapWidth = 30;
        map.MapHeight = 20;
        Enemy sprite = new Enemy(null);
        sprite.CArea = new FRect(0, 0, 50, 30);
        // Relative to Pos, the 50 by 30 area covers x from -15 to 35 and y from -15 to 15. Cell
        // column 2, row 1 spans x 20 to 30 and y 10 to 20, so the two overlap.
        sprite.Pos.set(-15, -15);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The stream holds the column count, the row count, then one int per cell row by row. The
        // sixth and last cell, column 2 of row 1, holds 7.
        out.writeInt(3);
        out.writeInt(2);
        for (int cell = 0; cell < 6; cell++) {
            out.writeInt(cell == 5 ? 7 : 0);
        }
        LayoutMap layer = new LayoutMap(map);
        layer.loadData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(7, layer.MapArray[1][2]);
        assertTrue(layer.collidesWith(sprite));

        LayoutMapData data = new LayoutMapData(map, "data", null);
        data.setDecorate(false);
        // setMapArray takes the column and then the row, and the value lands in the first layer of
        // MapArray[row][column].
        data.setMapArray(2, 1, 7);
        assertEquals(7, data.MapArray[1][2][0]);
        assertTrue(data.collidesWith(sprite));
    }
}
