/*
 * Checks that an ability never used is ready at any tick, and that a cooldown started at tick 1000
 * for 60 ticks first allows use at exactly 1060.
 */
package net.melrefen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayerSkillDataTest {
    @Test
    void anAbilityIsReadyWhenNeverUsedAndAgainFromTheExactTickItsCooldownEnds() {
        PlayerSkillData data = new PlayerSkillData();
        assertTrue(data.isReady("dash", 0));
        data.startCooldown("dash", 1000, 60);
        assertFalse(data.isReady("dash", 1059));
        assertTrue(data.isReady("dash", 1060));
    }
}
