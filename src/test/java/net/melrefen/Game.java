/*
 * Starts the mod once per JVM, in the static initializer, and gives each test a new server, world,
 * dispatcher and level-4 console source. The client object from class_310.method_1551() and
 * connectedAs carry over between Games. join fires the server and then the client join events. The
 * other helpers run commands as the console, press a key followed by one client tick, click a
 * screen button, and draw the HUD or the open screen onto a new class_332 whose lines tests
 * inspect.
 */
package net.melrefen;

import java.nio.file.Path;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/** The mod started once, as the host starts it, and a new server world for each test. */
final class Game {
    static {
        // Both initializers run once, when the class loads, so their registrations are never
        // repeated across tests.
        new MelreFenMod().onInitialize();
        new MelreFenModClient().onInitializeClient();
    }

    final MinecraftServer server;
    final class_3218 world;
    final class_310 client = class_310.method_1551();
    final class_2168 console;

    Game(Path worldFolder) {
        server = new MinecraftServer(worldFolder);
        world = server.world;
        console = new class_2168(server, "Server", 4);
        // Each MinecraftServer has its own dispatcher, so command listeners must be invoked again
        // for every Game.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, null);
    }

    class_3222 player(String name) {
        // Players start at level 0, so tests run privileged commands through console rather than
        // as the player.
        return new class_3222(world, name, 0);
    }

    /** The player joins; with own, as the client's own player. */
    class_3222 join(class_3222 player, boolean own) {
        // Unlike the host's join, this one does not update any name map, and own is chosen by the
        // caller.
        world.entities.add(player);
        server.method_3760().method_14571().add(player);
        if (own) {
            ClientPlayNetworking.connectedAs = player;
            client.field_1724 = new class_746(player.method_5667(), player.method_5477().getString());
            // Clearing field_1755 keeps a screen left open by an earlier player or test from
            // carrying over.
            client.field_1755 = null;
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        if (own) {
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        }
        return player;
    }

    void leave(class_3222 player) {
        // Only the server side is undone. connectedAs and field_1724 stay set, so the client still
        // points at the departed player.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        world.entities.remove(player);
        server.method_3760().method_14571().remove(player);
    }

    void run(String command) throws CommandSyntaxException {
        server.dispatcher.execute(command, console);
    }

    void press(class_304 key) {
        // The key only takes effect once END_CLIENT_TICK fires right after the press.
        key.press();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    void click(int button) {
        // No screen check is made, so calling this with field_1755 null throws
        // NullPointerException.
        client.field_1755.buttons.get(button).press();
    }

    class_332 hud() {
        class_332 context = new class_332(client.width, client.height);
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context;
    }

    class_332 screen() {
        class_332 context = new class_332(client.width, client.height);
        // Like click, this needs an open screen.
        client.field_1755.method_25394(context, 0, 0, 0);
        return context;
    }
}
