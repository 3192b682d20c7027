package net.melrefen.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client → Server: player wants to use the ability in one of their slots.
 *
 * Fields:
 *   slot – "Q" or "C"
 *
 * The server looks up the equipped ability for that slot; the client only
 * reports intent.
 */
public record UseAbilityPacket(String slot) implements class_8710 {

    /**
     * Id for the use request, registered client-to-server.
     */
    public static final class_8710.class_9154<UseAbilityPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("melrefen", "use_ability"));

    /**
     * Only the slot travels; the server resolves which ability it holds.
     */
    public static final class_9139<class_2540, UseAbilityPacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554, UseAbilityPacket::slot,
                    UseAbilityPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
