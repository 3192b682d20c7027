package net.melrefen.network;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → Client: full snapshot of the player's skill state.
 * Sent after a change of unlocked abilities or equipped slots.
 *
 * Fields:
 *   unlockedAbilities – list of ability ids the player has unlocked
 *   equippedQ         – ability id in the Q slot, or "" if empty
 *   equippedC         – ability id in the C slot, or "" if empty
 */
public record SyncSkillDataPacket(
        List<String> unlockedAbilities,
        String equippedQ,
        String equippedC
) implements class_8710 {

    /**
     * Registered server-to-client; handled on the client through ClientSkillDataCache.update.
     */
    public static final class_8710.class_9154<SyncSkillDataPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("melrefen", "sync_skill_data"));

    /**
     * The list codec writes a length then each id; slots are sent as strings in Q, C order.
     */
    public static final class_9139<class_2540, SyncSkillDataPacket> CODEC =
            class_9139.method_56436(
                    class_9135.field_48554.method_56433(class_9135.method_56363()), SyncSkillDataPacket::unlockedAbilities,
                    class_9135.field_48554,                                          SyncSkillDataPacket::equippedQ,
                    class_9135.field_48554,                                          SyncSkillDataPacket::equippedC,
                    SyncSkillDataPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
