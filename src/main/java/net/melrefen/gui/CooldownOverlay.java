package net.melrefen.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Client-side cooldown display.
 *
 * Call {@link #setEquipped} whenever a slot's ability changes (done automatically by
 * {@link ClientSkillDataCache#update}).
 *
 * Call {@link #startCooldown} when the server confirms an ability was used
 * ({@link net.melrefen.network.AbilityUsedPacket}).
 *
 * The HUD shows a progress bar per slot: it shrinks while the cooldown runs and
 * turns solid green once the ability is ready.
 */
public final class CooldownOverlay {

    // slot → cooldown end time (ms since epoch)
    private static final Map<String, Long> cooldownEndMillis  = new HashMap<>();
    private static final Map<String, Integer> cooldownTotalMillis = new HashMap<>();

    // slot → currently equipped ability id  (null = nothing equipped)
    private static final Map<String, String> slotAbility = new HashMap<>();

    private CooldownOverlay() {}

    // -----------------------------------------------------------------------
    // API
    // -----------------------------------------------------------------------

    public static void startCooldown(String slot, String abilityId, int cooldownTicks) {
        // A tick is 50 ms, so 40 ticks gives a 2000 ms bar; cooldownTicks above about 42.9 million
        // would overflow int.
        int totalMs = cooldownTicks * 50;
        cooldownEndMillis.put(slot, System.currentTimeMillis() + totalMs);
        cooldownTotalMillis.put(slot, totalMs);
        // Storing the ability here keeps the row drawn even if no sync has equipped it yet.
        slotAbility.put(slot, abilityId);
    }

    public static void setEquipped(String slot, String abilityId) {
        // Unequipping drops the end time but keeps the old total; a later startCooldown replaces
        // it.
        if (abilityId == null) {
            slotAbility.remove(slot);
            cooldownEndMillis.remove(slot);
            return;
        }
        // Reset cooldown bar when the equipped ability changes
        if (!abilityId.equals(slotAbility.get(slot))) {
            cooldownEndMillis.remove(slot);
        }
        slotAbility.put(slot, abilityId);
    }

    // -----------------------------------------------------------------------
    // Rendering
    // -----------------------------------------------------------------------

    public static void draw(class_332 context, int screenWidth, int screenHeight) {
        // Bar sizes are in GUI pixels; the Q row sits one rowGap above the C row.
        final int barWidth  = 50;
        final int barHeight = 6;
        final int rowGap    = 22;

        // Right of the hotbar
        int barX = screenWidth / 2 + 130;
        // --- C row: lower ---
        int cRowY = screenHeight - 24;
        // --- Q row: one row up ---
        int qRowY = cRowY - rowGap;
        drawRow(context, "Q", "1", barX, qRowY, barWidth, barHeight);
        drawRow(context, "C", "2", barX, cRowY, barWidth, barHeight);
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private static void drawRow(
        class_332 context,
        String slot,
        String displayLabel,
        int x,
        int y,
        int width,
        int height
    ) {
        String abilityId = slotAbility.get(slot);
        // Empty slots draw nothing at all, not even the label.
        if (abilityId == null) return;

        class_310 client = class_310.method_1551();

        // Slot key label (key binding shown simply as "1" or "2")
        context.method_51439(
            client.field_1772,
            class_2561.method_43470(displayLabel).method_27692(class_124.field_1067),
            x - 34, y - 3,
            0xFFFFFFFF,
            true
        );

        // Ability icon (16×16) to the left of the bar
        class_2960 icon = class_2960.method_60655(
            "melrefen", "textures/gui/icon_" + abilityId + ".png"
        );
        context.method_25290(
            class_10799.field_56883,
            icon,
            x - 20, y - 8,
            0.0F, 0.0F,
            16, 16,
            16, 16
        );

        // Wall-clock time is used, so the bar runs on client time rather than server ticks.
        long now = System.currentTimeMillis();
        Long endAt = cooldownEndMillis.get(slot);
        long remaining = endAt == null ? 0 : Math.max(0, endAt - now);
        // A default of 1 avoids dividing by zero when no cooldown was ever started for the slot.
        int total = cooldownTotalMillis.getOrDefault(slot, 1);

        // 1.0 = fully on cooldown, 0.0 = ready
        float cooldownFraction = total <= 0 ? 0f : (float) remaining / total;

        // Background
        context.method_25294(x, y, x + width, y + height, 0x80000000);

        if (cooldownFraction > 0f) {
            // Remaining cooldown: shrinks as it depletes
            int filled = (int) (width * cooldownFraction);
            context.method_25294(x, y, x + filled, y + height, 0xFFAA55FF); // purple-ish while cooling
        } else {
            // Ready: solid green
            context.method_25294(x, y, x + width, y + height, 0xFF55FF88);
        }
    }
}
