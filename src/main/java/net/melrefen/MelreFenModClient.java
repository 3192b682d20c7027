package net.melrefen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.melrefen.gui.ClientSkillDataCache;
import net.melrefen.gui.CooldownOverlay;
import net.melrefen.gui.SkillMenuScreen;
import net.melrefen.network.AbilityUsedPacket;
import net.melrefen.network.SyncSkillDataPacket;
import net.melrefen.network.UseAbilityPacket;

/**
 * Client-only entry point: keybindings, HUD rendering, and client-side packet receivers.
 */
public class MelreFenModClient implements ClientModInitializer {

    /** The "Skill Orbs" category shown in Minecraft's Controls menu. */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(MelreFenMod.MOD_ID, MelreFenMod.MOD_ID));

    /** Default keys are left unbound (-1) so they don't conflict with vanilla/other mods. */
    public static final class_304 ABILITY_Q_KEY = new class_304(
            "key.melrefen.ability_q", class_3675.class_307.field_1668, -1, CATEGORY);

    /**
     * Same as Q: left unbound (-1) by default.
     */
    public static final class_304 ABILITY_C_KEY = new class_304(
            "key.melrefen.ability_c", class_3675.class_307.field_1668, -1, CATEGORY);

    /** Default binding (right shift) for opening the "unlocked abilities" overview. */
    public static final class_304 OPEN_MENU_KEY = new class_304(
            "key.melrefen.open_menu", class_3675.class_307.field_1668, 344, CATEGORY);

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(ABILITY_Q_KEY);
        KeyBindingHelper.registerKeyBinding(ABILITY_C_KEY);
        KeyBindingHelper.registerKeyBinding(OPEN_MENU_KEY);

        // Server -> Client: the player's unlocked/equipped abilities.
        ClientPlayNetworking.registerGlobalReceiver(
                SyncSkillDataPacket.ID,
                (payload, context) -> context.client().execute(() -> ClientSkillDataCache.update(
                        payload.unlockedAbilities(), payload.equippedQ(), payload.equippedC()))
        );

        // Server -> Client: one of the player's abilities just went on cooldown.
        ClientPlayNetworking.registerGlobalReceiver(
                AbilityUsedPacket.ID,
                (payload, context) -> context.client().execute(() -> CooldownOverlay.startCooldown(
                        payload.slot(), payload.abilityId(), payload.cooldownTicks()))
        );

        // Draw the Q/C slot icons on the HUD every frame.
        HudRenderCallback.EVENT.register((context, tickDelta) -> CooldownOverlay.draw(
                context, context.method_51421(), context.method_51443()));

        // Check keybindings once per client tick.
        ClientTickEvents.END_CLIENT_TICK.register(MelreFenModClient::handleInput);

        // On join: remind the player to bind the ability keys if either is still unbound.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(() -> {
            // method_1415 is true for an unbound key, so the hint shows until both keys are set.
            if (client.field_1724 != null && (ABILITY_Q_KEY.method_1415() || ABILITY_C_KEY.method_1415())) {
                client.field_1724.method_7353(class_2561.method_43471("melrefen.hint.bind_keys")
                        .method_27692(class_124.field_1061), false);
            }
        }));
    }

    private static void handleInput(class_310 client) {
        if (client.field_1724 == null) {
            // Presses made while the player is null are left in the queue.
            return; // Don't read keys while not in a world.
        }

        // Drain queued presses so a held key fires once per press rather than every tick.
        while (ABILITY_Q_KEY.method_1436()) {
            // The client only sends which slot was pressed; the server decides which ability that
            // slot runs.
            ClientPlayNetworking.send(new UseAbilityPacket("Q"));
        }
        while (ABILITY_C_KEY.method_1436()) {
            ClientPlayNetworking.send(new UseAbilityPacket("C"));
        }
        // Only one queued press is used per tick, and the screen does not open over another
        // screen. The press is still used up when a screen is already open.
        if (OPEN_MENU_KEY.method_1436() && client.field_1755 == null) {
            client.method_1507(new SkillMenuScreen());
        }
    }
}
