/*
 * Checks that setMpMax also fills Mp, so spending 3 of 10 leaves 7.
 */
package com.zenvidex.sprite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemyTest {
    @Test
    public void manaGoesDownByWhatIsSpent() {
        Enemy enemy = new Enemy(null);
        enemy.setMpMax(10);
        enemy.reduceMp(3);
        assertEquals(7, enemy.Mp);
    }
}
