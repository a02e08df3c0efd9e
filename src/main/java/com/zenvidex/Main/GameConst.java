/*
 * Holds fixed game integers: the map and block sizes in pixels, grid counts, two colour-related
 * values and a table of per-mission rows.
 */
package com.zenvidex.Main;

public class GameConst {

    public final static int colorKind = 7;
    public final static int MapWidth = 720;
    public final static int MapHeight = 480;
    /**
     * Blocks are square, 28 by 28 pixels.
     */
    public final static int BlockWidth = 28;
    public final static int BlockHeight = 28;
    public static final int BlockLine = 23;
    public static final int BlockRow = 11;
    public static final int Banner=70;
    public final static int colorBomb = 8;
    /**
     * Holds forty rows of five ints each. The first column runs from 1 to 40 in row order, so row
     * i holds the number i + 1. The other columns stay in small ranges: the second is 0 to 3, 9 or
     * 10, the third is 1 to 5, the fourth is 0 to 4 and the last is 10 to 75.
     */
    public final static int[][] missionData = new int[][]{

            {1, 0, 1, 1, 15},
            {2, 0, 1, 1, 20},
            {3, 0, 1, 1, 25},
            {4, 0, 1, 1, 30},
            {5, 1, 1, 1, 10},
            {6, 0, 2, 1, 35},
            {7, 1, 2, 1, 12},
            {8, 1, 3, 1, 12},
            {9, 0, 3, 1, 40},
            {10, 2, 1, 1, 20},
            {11, 2, 2, 1, 25},
            {12, 2, 3, 1, 30},
            {13, 0, 3, 1, 45},
            {14, 0, 3, 1, 50},
            {15, 3, 1, 1, 20},
            {16, 3, 2, 2, 30},
            {17, 1, 4, 1, 15},
            {18, 2, 3, 1, 35},
            {19, 0, 4, 1, 55},
            {20, 9, 1, 0, 25},
            {21, 0, 4, 1, 60},
            {22, 9, 2, 1, 30},
            {23, 9, 2, 2, 35},
            {24, 0, 4, 1, 65},
            {25, 10, 3, 1, 25},
            {26, 0, 4, 1, 70},
            {27, 1, 5, 1, 15},
            {28, 0, 5, 1, 75},
            {29, 2, 3, 1, 40},
            {30, 2, 3, 1, 45},
            {31, 2, 4, 1, 50},
            {32, 3, 3, 3, 40},
            {33, 3, 4, 4, 50},
            {34, 9, 3, 2, 40},
            {35, 10, 4, 2, 35},
            {36, 9, 3, 3, 45},
            {37, 1, 5, 1, 20},
            {38, 9, 4, 4, 50},
            {39, 0, 5, 1, 70},
            {40, 10, 5, 4, 45},

    };


}
