package net.melrefen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Per-player state: unlocked abilities, what's bound to Q/C, and cooldown timers.
 *
 * <p>This is the server's record of a player's skill progression. It is keyed by ability
 * ID strings rather than the Ability objects.
 *
 * <p>This class is plain data with no Minecraft classes in it, which makes it trivial to
 * serialize with Gson for saving to disk (see {@link SkillDataManager}).
 */
public class PlayerSkillData {

    /** IDs of every ability this player has permanently unlocked. */
    public Set<String> unlockedAbilities = new HashSet<>();

    /** Which ability (ID) is bound to the Q key, or null if none. */
    public String equippedQ = null;

    /** Which ability (ID) is bound to the C key, or null if none. */
    public String equippedC = null;

    /**
     * Cooldowns. Maps ability ID to the tick at which it becomes usable again.
     * An absolute tick is stored rather than a remaining duration.
     */
    public Map<String, Long> cooldownReadyAt = new HashMap<>();

    /** Returns true if this player has unlocked the given ability. */
    public boolean hasUnlocked(String abilityId) {
        // A null ID is looked up like any other and gives false, since the mod never adds a null.
        return unlockedAbilities.contains(abilityId);
    }

    /** Returns true if the given ability is off cooldown at the given current tick. */
    public boolean isReady(String abilityId, long currentTick) {
        Long readyAt = cooldownReadyAt.get(abilityId);
        // No entry means the ability was never used, so it counts as ready. Readiness starts at
        // the stored tick itself, so with readyAt 200 it is ready at tick 200.
        return readyAt == null || currentTick >= readyAt;
    }

    /** Starts a cooldown for an ability, ending `cooldownTicks` from now. */
    public void startCooldown(String abilityId, long currentTick, int cooldownTicks) {
        // Calling this again for the same ability replaces the old entry, so the newest cooldown
        // wins even if it is shorter. Example: tick 1000 plus 60 ticks stores 1060.
        cooldownReadyAt.put(abilityId, currentTick + cooldownTicks);
    }
}
