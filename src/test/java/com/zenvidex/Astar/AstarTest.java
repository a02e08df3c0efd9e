/*
 * Checks Astar.toAstar on a 6×6 grid and on a 150-cell corridor. It searches the same grid three
 * times in a row and checks the route length, the first row and the case with no route.
 */
package com.zenvidex.Astar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class AstarTest {
    /** Rows up to the first {0, 0}; the grids below keep cell (0, 0) off every route. */
    private static int steps(int[][] path) {
        int n = 0;
        // Each path row is an {x, y} pair. Counting stops at the first {0, 0} row or at the end of
        // the array.
        while (n < path.length && (path[n][0] != 0 || path[n][1] != 0)) {
            n++;
        }
        return n;
    }

    @Test
    public void eachSearchFindsTheShortestRouteAfresh() {
        int[][] grid = {
            {0, 0, 0, 0, 0, 0},
            {0, 0, 1, 1, 1, 0},
            {0, 1, 0, 1, 1, 1},
            {0, 0, 1, 1, 1, 1},
            {0, 1, 1, 0, 1, 1},
            {0, 1, 1, 1, 1, 1}};
        // Coordinates are {x, y} and index the grid as grid[y][x]. Cells holding 1 are open, as
        // the corridor of ones shows. The route comes back with the goal first.
        int[][] path = Astar.toAstar(grid, new int[] {3, 5}, new int[] {4, 1});
        // (3, 5) and (4, 1) are one column and four rows apart, so the route has five rows.
        assertEquals(5, steps(path));
        assertArrayEquals(new int[] {4, 1}, path[0]);

        assertEquals(1, steps(Astar.toAstar(grid, new int[] {3, 5}, new int[] {4, 5})));
        // Cell (1, 2) is walled in.
        assertEquals(0, steps(Astar.toAstar(grid, new int[] {3, 5}, new int[] {1, 2})));

        // This is one row of 150 open cells, so reaching x 149 from x 0 takes 149 moves.
        int[][] corridor = new int[1][150];
        Arrays.fill(corridor[0], 1);
        assertEquals(149, steps(Astar.toAstar(corridor, new int[] {0, 0}, new int[] {149, 0})));
    }
}
