package net.melrefen.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → Client: sent after the server successfully executes an ability so
 * the HUD can start a cooldown overlay for the given slot.
 *
 * Fields:
 *   slot           – "Q" or "C"
 *   abilityId      – which ability was activated
 *   cooldownTicks  – total cooldown duration in ticks
 */
public record AbilityUsedPacket(
        String slot,
        String abilityId,
        int    cooldownTicks
) implements class_8710 {

    /**
     * This id must match the one registered on both sides or the packet cannot be routed.
     */
    public static final class_8710.class_9154<AbilityUsedPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("melrefen", "ability_used"));

    /**
     * Field order in the codec sets the wire order; the third codec carries the int cooldown.
     */
    public static final class_9139<class_2540, AbilityUsedPacket> CODEC =
            class_9139.method_56436(
                    class_9135.field_48554,       AbilityUsedPacket::slot,
                    class_9135.field_48554,       AbilityUsedPacket::abilityId,
                    class_9135.field_49675,       AbilityUsedPacket::cooldownTicks,
                    AbilityUsedPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
