package net.melrefen.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client → Server: player wants to assign an ability to one of the two hotkey slots.
 *
 * Fields:
 *   slot      – "Q" or "C"
 *   abilityId – the ability id to equip  (must be in the player's unlockedAbilities)
 */
public record EquipAbilityPacket(
        String slot,
        String abilityId
) implements class_8710 {

    /**
     * Id for the equip request; the server checks unlock status before applying it.
     */
    public static final class_8710.class_9154<EquipAbilityPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("melrefen", "equip_ability"));

    /**
     * Encodes slot then ability id as two strings in that order.
     */
    public static final class_9139<class_2540, EquipAbilityPacket> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, EquipAbilityPacket::slot,
                    class_9135.field_48554, EquipAbilityPacket::abilityId,
                    EquipAbilityPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
