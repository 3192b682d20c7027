// The host's part, done here in place of Minecraft and Fabric Loader: loads the mod through its
// fabric.mod.json, runs one server world and one client on the stand-ins in stubs/, and feeds them
// what players do, one action a line from standard input.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.melrefen.MelreFenMod;
import net.melrefen.MelreFenModClient;
import net.minecraft.class_1309;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Holds one server, its world, the client object from class_310.method_1551() and a map from names
 * to entities. main builds it, calls start once and then passes each input line to act. Players
 * and mobs that act creates go into both the map and world.entities, so later actions such as
 * show, use and tp can find them by name.
 */
public class HostExample {
    /**
     * Printed once at start, for any unknown action and after every argument error. A bar
     * separates alternative actions and square brackets mark optional words.
     */
    private static final String USAGE = "actions: join NAME [op] | leave NAME | cmd NAME|console COMMAND... | suggest COMMAND..."
            + " | place X Y Z | use NAME X Y Z | mob X Y Z | tp NAME X Y Z [YAW PITCH] | tick [N]"
            + " | bind q|c|menu CODE | key q|c|menu | hud | screen | click N | show NAME | stop";

    private final MinecraftServer server;
    private final class_3218 world;
    /**
     * The same client object is passed to the client tick, HUD and join events and to each render,
     * so every action sees one client.
     */
    private final class_310 client = class_310.method_1551();
    /**
     * Keys are player names or "mob1", "mob2" and so on. A second join under a name already in the
     * map replaces that entry, while the earlier object stays in world.entities.
     */
    private final Map<String, class_1309> entities = new HashMap<>();
    /**
     * Incremented before use, so the first mob is named mob1; it is never reset.
     */
    private int mobs;

    private HostExample(Path worldFolder) {
        // world is read from server.world, so actions and the server share a single world.
        server = new MinecraftServer(worldFolder);
        world = server.world;
    }

    public static void main(String[] args) throws Exception {
        // The first argument is the world folder; with none, "target/world" is used, relative to
        // the working directory.
        HostExample host = new HostExample(Path.of(args.length > 0 ? args[0] : "target/world"));
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input or at a line that trims to "stop". Either way the stopping
        // event below fires. Blank lines are skipped and not echoed.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                // Each line is echoed with "> " before it runs, so output follows the input.
                // Leading spaces are stripped here and act trims again.
                host.act(line.stripLeading());
            }
        }
        System.out.println("> stop");
        // SERVER_STOPPING fires exactly once, after input ends, even when input ran out without a
        // stop line.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(host.server);
    }

    /** What Fabric Loader and the game do at start. */
    private void start() throws Exception {
        JsonObject entrypoints;
        // fabric.mod.json is read from the classpath root. If getResourceAsStream finds nothing it
        // returns null, and the InputStreamReader constructor then throws, so start fails before
        // any entrypoint runs.
        try (var reader = new InputStreamReader(HostExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each class named under "main" is built through its no-argument constructor and must
        // implement ModInitializer. All main entrypoints run before any client entrypoint.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // This runs after the initializers, so command listeners they add receive
        // server.dispatcher; invoked earlier, it would reach none of them. The two nulls fill the
        // callback's remaining arguments.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, null);
        FabricItemGroupEntries ingredients = new FabricItemGroupEntries();
        // Fires the modify-entries event for class_7706.field_41062 on an empty entries object and
        // prints whatever listeners added. ServerJobsTest expects only SKILL_TOTEM_ITEM there.
        ItemGroupEvents.modifyEntriesEvent(net.minecraft.class_7706.field_41062).invoker().modifyEntries(ingredients);
        System.out.println("ingredients item group: " + ingredients.items);
        // A desert key is built by hand in the same registry as class_1972.field_9451, so each
        // selector can be tested against a second biome.
        class_5321<Object> desert = new class_5321<>(class_1972.field_9451.registry(), class_2960.method_60655("minecraft", "desert"));
        for (BiomeModifications.Feature feature : BiomeModifications.FEATURES) {
            System.out.println("feature " + feature.key() + " generates in plains: " + feature.selector().test(class_1972.field_9451)
                    + ", in desert: " + feature.selector().test(desert));
        }
        System.out.println(USAGE);
    }

    private void act(String line) {
        // Splits on runs of spaces, so w[0] is the action. A missing argument throws
        // ArrayIndexOutOfBoundsException and a bad number throws NumberFormatException; both are
        // caught at the end of act.
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                // Only a literal third word "op" gives permission level 4; anything else, or
                // nothing, gives 0.
                case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
                case "leave" -> leave(player(w[1]));
                case "cmd" -> {
                    // The console source is named "Server" with level 4. A player source takes
                    // that player's permissionLevel, so commands run with that player's rights. A
                    // name that is not a joined player throws in player() before anything
                    // executes.
                    class_2168 source = w[1].equals("console") ? new class_2168(server, "Server", 4)
                            : new class_2168(server, w[1], player(w[1]).permissionLevel);
                    // Splitting with limit 3 keeps the command's own spaces. For example, "cmd
                    // console melrefen unlock Ann dash" executes "melrefen unlock Ann dash". The
                    // printed value is execute's integer result.
                    System.out.println("command returned " + server.dispatcher.execute(line.split(" +", 3)[2], source));
                }
                // Splits on a single space with limit 2, so trailing spaces survive. This matters
                // because "suggest melrefen unlock Ann " asks for the next argument, while the
                // same text without the trailing space does not.
                case "suggest" -> System.out.println("suggestions: "
                        + server.dispatcher.suggest(line.split(" ", 2)[1], new class_2168(server, "Server", 4)));
                case "place" -> {
                    world.setBlock(pos(w, 1), MelreFenMod.SKILL_TOTEM);
                    System.out.println("placed skill totem at " + pos(w, 1));
                }
                case "use" -> {
                    // getBlockState yields null where nothing was placed. Otherwise onUse receives
                    // the world, the named player and a class_3965 at the same position, and its
                    // result is printed.
                    class_2680 state = world.getBlockState(pos(w, 2));
                    System.out.println(state == null ? "no block at " + pos(w, 2)
                            : "use: " + state.onUse(world, player(w[1]), new class_3965(pos(w, 2))));
                }
                case "mob" -> {
                    // The counter increments before the name is built, so the map key matches the
                    // mob's own name, for example "mob1".
                    class_1309 mob = new class_1309(UUID.randomUUID(), "mob" + ++mobs);
                    mob.method_48105(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                            Set.of(), 0, 0, false);
                    world.entities.add(mob);
                    entities.put("mob" + mobs, mob);
                }
                // YAW and PITCH default to 0 when omitted. Only players can be moved this way; a
                // mob's name is rejected by player().
                case "tp" -> player(w[1]).method_48105(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Double.parseDouble(w[4]), Set.of(), w.length > 5 ? Float.parseFloat(w[5]) : 0,
                        w.length > 6 ? Float.parseFloat(w[6]) : 0, false);
                case "tick" -> {
                    // Runs N rounds, default 1; zero or a negative N runs none. Each round ticks
                    // the world and then fires END_CLIENT_TICK once, so client listeners see one
                    // tick per world tick.
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        world.tick();
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                // Takes an integer key code for q, c or menu. Test code binds -1 to leave a key
                // unbound.
                case "bind" -> key(w[1]).bind(Integer.parseInt(w[2]));
                case "key" -> {
                    // press() alone fires no event here. The END_CLIENT_TICK that follows is where
                    // listeners can act on the press, the same order Game.press uses.
                    key(w[1]).press();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                // The HUD is drawn on a new class_332 sized to the client's width and height, with
                // null as the second argument.
                case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(client.width, client.height), null);
                case "screen" -> render();
                case "click" -> {
                    // Presses button index N of the open screen field_1755 and then redraws it.
                    // With no screen open, render only prints a notice; an index out of range is
                    // caught as IndexOutOfBoundsException.
                    if (client.field_1755 != null) {
                        client.field_1755.buttons.get(Integer.parseInt(w[1])).press();
                    }
                    render();
                }
                case "show" -> {
                    class_1309 e = entity(w[1]);
                    // Prints method_23317, method_23318 and method_23321 to two decimals, the
                    // value of method_18798, health to one decimal, and the values of the effects
                    // map.
                    System.out.printf("%s at (%.2f, %.2f, %.2f) velocity %s health %.1f effects %s%n", w[1], e.method_23317(),
                            e.method_23318(), e.method_23321(), e.method_18798(), e.health, e.effects.values());
                }
                default -> System.out.println(USAGE);
            }
        } catch (CommandSyntaxException e) {
            System.out.println("command failed: " + e.getMessage());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(e.getMessage() + "; " + USAGE);
        }
    }

    private void join(String name, boolean op) {
        // op gives permission level 4, otherwise 0. The player is added to the name map,
        // world.entities and the method_3760().method_14571() list before any join event fires.
        class_3222 player = new class_3222(world, name, op ? 4 : 0);
        entities.put(name, player);
        world.entities.add(player);
        server.method_3760().method_14571().add(player);
        // Only a player who joins while no one is connectedAs becomes the client's own. For that
        // player, field_1724 is built from the same UUID and name.
        boolean own = ClientPlayNetworking.connectedAs == null;
        if (own) {
            ClientPlayNetworking.connectedAs = player;
            client.field_1724 = new class_746(player.method_5667(), name);
        }
        // The server JOIN fires before the client JOIN, so server listeners run first. The client
        // event fires only for the client's own player.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        if (own) {
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        }
    }

    private void leave(class_3222 player) {
        // DISCONNECT fires while the player is still in every list. The removals follow, and
        // values().remove drops only the first map entry holding that player.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        entities.values().remove(player);
        world.entities.remove(player);
        server.method_3760().method_14571().remove(player);
        // Clearing connectedAs lets the next join become the client's own player again.
        if (ClientPlayNetworking.connectedAs == player) {
            ClientPlayNetworking.connectedAs = null;
            client.field_1724 = null;
        }
    }

    private void render() {
        if (client.field_1755 == null) {
            System.out.println("no screen is open");
        } else {
            // Draws the open screen on a new class_332 each call, with 0, 0 and 0 as the remaining
            // arguments.
            client.field_1755.method_25394(new class_332(client.width, client.height), 0, 0, 0);
        }
    }

    private class_1309 entity(String name) {
        class_1309 entity = entities.get(name);
        if (entity == null) {
            // Thrown as IllegalArgumentException so act reports it with the usage and keeps
            // running.
            throw new IllegalArgumentException("nobody named " + name);
        }
        return entity;
    }

    private class_3222 player(String name) {
        // A mob's name is found by entity() but fails this instanceof check, so actions that need
        // a player reject it.
        if (entity(name) instanceof class_3222 player) {
            return player;
        }
        throw new IllegalArgumentException(name + " is not a player");
    }

    private static class_2338 pos(String[] w, int from) {
        // Reads three integers starting at index from. For "use Ann 1 64 2" with from = 2, this
        // gives (1, 64, 2).
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static class_304 key(String name) {
        // Only "q", "c" and "menu" are accepted, each mapped to one static key field of
        // MelreFenModClient.
        return switch (name) {
            case "q" -> MelreFenModClient.ABILITY_Q_KEY;
            case "c" -> MelreFenModClient.ABILITY_C_KEY;
            case "menu" -> MelreFenModClient.OPEN_MENU_KEY;
            default -> throw new IllegalArgumentException("no key " + name);
        };
    }
}
