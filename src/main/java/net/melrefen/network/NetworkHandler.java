/*
 * Registers the codecs of five payload types in both directions and attaches server receivers for
 * the three client-to-server ones. Each receiver reads the player and hands the work to the server
 * thread, where a handler edits that player's PlayerSkillData obtained from SkillDataManager. A
 * successful use replies with an AbilityUsedPacket, while equip and delete reply with a full
 * snapshot through sendSyncPacket, which the client loads into its cache.
 */
package net.melrefen.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.melrefen.PlayerSkillData;
import net.melrefen.SkillDataManager;
import net.melrefen.ability.Ability;
import net.melrefen.ability.AbilityRegistry;

/**
 * Owns all packet registration and server-side packet receivers.
 */
public final class NetworkHandler {

    private NetworkHandler() {}

    // -----------------------------------------------------------------------
    // Payload type registration
    // -----------------------------------------------------------------------

    public static void registerPayloadTypes() {
        // C2S
        PayloadTypeRegistry.playC2S().register(UseAbilityPacket.ID, UseAbilityPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(EquipAbilityPacket.ID, EquipAbilityPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(DeleteAbilityPacket.ID, DeleteAbilityPacket.CODEC);
        // S2C
        PayloadTypeRegistry.playS2C().register(SyncSkillDataPacket.ID, SyncSkillDataPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityUsedPacket.ID,   AbilityUsedPacket.CODEC);
    }

    // -----------------------------------------------------------------------
    // Server-side receivers
    // -----------------------------------------------------------------------

    public static void registerServerReceivers() {
        // The player is read in the network callback and captured; the handler runs later through
        // the server's execute, so skill data is only touched on the server thread.
        ServerPlayNetworking.registerGlobalReceiver(UseAbilityPacket.ID, (payload, context) -> {
            class_3222 player = context.player();
            // Always execute on the server thread
            context.server().execute(() -> handleUseAbility(player, payload.slot()));
        });

        ServerPlayNetworking.registerGlobalReceiver(EquipAbilityPacket.ID, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleEquipAbility(player, payload.slot(), payload.abilityId()));
        });

        ServerPlayNetworking.registerGlobalReceiver(DeleteAbilityPacket.ID, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleDeleteAbility(player, payload.abilityId()));
        });
    }

    // -----------------------------------------------------------------------
    // Handlers
    // -----------------------------------------------------------------------

    private static void handleUseAbility(class_3222 player, String slot) {
        PlayerSkillData data = SkillDataManager.get(player);
        // Any slot other than "Q" reads the C slot.
        String abilityId = "Q".equals(slot) ? data.equippedQ : data.equippedC;

        // Each early return here and below sends nothing back, so the client starts no cooldown
        // bar for a refused use.
        if (abilityId == null) return;

        // The server is the single source of truth for ability execution.
        Ability ability = AbilityRegistry.get(abilityId);
        if (ability == null) return;

        long currentTick = player.method_51469().method_75260();
        // Cooldowns are kept in game ticks; the client turns the same tick count into milliseconds
        // at 50 per tick, so 100 ticks show as a 5000 ms bar.
        if (!data.isReady(abilityId, currentTick)) return;

        ability.execute(player);
        // The cooldown is recorded after execution, using the same tick value as the readiness
        // check.
        data.startCooldown(abilityId, currentTick, ability.getCooldownTicks());

        ServerPlayNetworking.send(player,
                new AbilityUsedPacket(slot, abilityId, ability.getCooldownTicks()));
    }

    private static void handleEquipAbility(class_3222 player, String slot, String abilityId) {
        PlayerSkillData data = SkillDataManager.get(player);

        // Only allow assigning unlocked abilities
        if (!data.hasUnlocked(abilityId)) return;

        // A slot that is neither "Q" nor "C" changes nothing, yet the sync below is still sent.
        if ("Q".equals(slot)) {
            data.equippedQ = abilityId;
            // If the same ability was in C, clear it there to keep slots exclusive
            if (abilityId.equals(data.equippedC)) {
                data.equippedC = null;
            }
        } else if ("C".equals(slot)) {
            data.equippedC = abilityId;
            if (abilityId.equals(data.equippedQ)) {
                data.equippedQ = null;
            }
        }

        // Sends the full state back, which replaces the client's optimistic copy.
        sendSyncPacket(player, data);
    }

    private static void handleDeleteAbility(class_3222 player, String abilityId) {
        PlayerSkillData data = SkillDataManager.get(player);
        // remove returns false when the id was not unlocked, so an unknown id changes nothing and
        // no sync is sent.
        if (!data.unlockedAbilities.remove(abilityId)) return;

        if (abilityId.equals(data.equippedQ)) {
            data.equippedQ = null;
        }
        if (abilityId.equals(data.equippedC)) {
            data.equippedC = null;
        }
        // The ability's cooldown entry is removed together with the ability itself.
        data.cooldownReadyAt.remove(abilityId);

        sendSyncPacket(player, data);
    }

    // -----------------------------------------------------------------------
    // Sync helpers
    // -----------------------------------------------------------------------

    /**
     * Sends a SyncSkillDataPacket to {@code player} reflecting their current unlocked
     * abilities and equipped slots.
     */
    public static void sendSyncPacket(class_3222 player, PlayerSkillData data) {
        // Null slots become empty strings because the codec encodes plain strings, and the client
        // turns "" back into null; the list is copied so the packet holds a snapshot.
        ServerPlayNetworking.send(player, new SyncSkillDataPacket(
                List.copyOf(data.unlockedAbilities),
                data.equippedQ == null ? "" : data.equippedQ,
                data.equippedC == null ? "" : data.equippedC
        ));
    }
}
