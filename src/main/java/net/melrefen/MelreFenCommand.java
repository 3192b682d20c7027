package net.melrefen;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.melrefen.ability.AbilityRegistry;
import net.melrefen.network.NetworkHandler;

/**
 * The one admin command for this mod: /melrefen unlock &lt;player&gt; &lt;ability&gt;
 *
 * <p>Requires operator permission. Registered once at startup; the ability argument
 * accepts any word, and the mod validates it against {@link AbilityRegistry} at runtime.
 *
 * <p>Tab-completion: the {@code ability} argument suggests every ID registered in
 * {@link AbilityRegistry#allIds()} automatically, so as you add new abilities they show
 * up in autocomplete with no changes needed here.
 */
public final class MelreFenCommand {

    private MelreFenCommand() {}

    /** Tab-completion provider: lists every registered ability ID. */
    private static final SuggestionProvider<class_2168> ABILITY_SUGGESTIONS =
            (context, builder) -> {
                // The list is read each time suggestions are asked for, so IDs registered later
                // still show up.
                for (String id : AbilityRegistry.allIds()) {
                    builder.suggest(id);
                }
                return builder.buildFuture();
            };

    /** Called once from {@link MelreFenMod#onInitialize()}. */
    public static void register() {
        // The callback can run more than once, for example on reload, so the command tree is
        // rebuilt each time it runs.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("melrefen")
                        .requires(class_2170.method_71774(class_2170.field_31839))
                        .then(class_2170.method_9247("unlock")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("ability", StringArgumentType.word())
                                                .suggests(ABILITY_SUGGESTIONS)
                                                .executes(MelreFenCommand::unlock))))));
    }

    /** The actual command logic: validate the ability, unlock it, sync, and report back. */
    private static int unlock(CommandContext<class_2168> context) throws CommandSyntaxException {
        // An unknown or offline player throws a CommandSyntaxException, which Brigadier reports to
        // the sender.
        class_3222 target = class_2186.method_9315(context, "player");
        String abilityId = StringArgumentType.getString(context, "ability");

        // The check runs before any data is touched, so a mistyped ID never gets into a player's
        // save.
        if (AbilityRegistry.get(abilityId) == null) {
            context.getSource().method_9213(class_2561.method_43470(
                    "Unknown ability: " + abilityId + " (valid: " + String.join(", ", AbilityRegistry.allIds()) + ")"));
            // Returning 0 marks the command as failed for callers that check the result.
            return 0;
        }

        PlayerSkillData data = SkillDataManager.get(target);
        // Set.add returns false for a duplicate, so one call both unlocks the ability and detects
        // a repeat.
        boolean alreadyUnlocked = !data.unlockedAbilities.add(abilityId);

        // Keep the client's in-game menu up to date.
        NetworkHandler.sendSyncPacket(target, data);

        if (alreadyUnlocked) {
            context.getSource().method_9226(() -> class_2561.method_43470(
                    target.method_5477().getString() + " already has " + abilityId), false);
        } else {
            context.getSource().method_9226(() -> class_2561.method_43470(
                    "Unlocked " + abilityId + " for " + target.method_5477().getString()), true);
        }
        return 1;
    }
}
