package net.melrefen.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side cache of the player's unlocked abilities and equipped slots.
 *
 * Updated by:
 *   - {@link #update} with the server's skill data (server → client)
 *   - SkillMenuScreen after the player equips or deletes an ability (optimistic local update)
 */
public final class ClientSkillDataCache {

    public static List<String> unlockedAbilities = new ArrayList<>();
    public static String equippedQ = null;
    public static String equippedC = null;

    private ClientSkillDataCache() {}

    public static void update(List<String> unlocked, String q, String c) {
        // The list is copied so later local edits by the menu never touch the packet's list; a
        // null argument would throw here.
        unlockedAbilities = new ArrayList<>(unlocked);
        // Server sends empty string when slot is empty — we use null on client
        equippedQ = q.isEmpty() ? null : q;
        equippedC = c.isEmpty() ? null : c;

        // Keep the cooldown overlay's slot→ability mapping in sync
        CooldownOverlay.setEquipped("Q", equippedQ);
        CooldownOverlay.setEquipped("C", equippedC);
    }
}
