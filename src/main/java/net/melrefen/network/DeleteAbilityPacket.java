package net.melrefen.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client → Server: player wants to delete an unlocked ability from their skill tree.
 *
 * Field:
 *   abilityId – the ability id to remove (hard delete from unlockedAbilities)
 */
public record DeleteAbilityPacket(String abilityId) implements class_8710 {

    /**
     * Id registered for client-to-server use in NetworkHandler.registerPayloadTypes.
     */
    public static final class_8710.class_9154<DeleteAbilityPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("melrefen", "delete_ability"));

    /**
     * Single-field codec; the ability id is sent as a string.
     */
    public static final class_9139<class_2540, DeleteAbilityPacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554, DeleteAbilityPacket::abilityId,
                    DeleteAbilityPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
