/*
 * Tests the client side of the mod through Game. It checks what the skill menu draws and which
 * buttons it enables before and after an ability is unlocked, how the HUD bar looks for an empty,
 * cooling and ready slot, and the chat hint that appears on join while an ability key is unbound.
 * Each test builds a new Game over its own temporary folder. Key bindings and the client object
 * are shared static state, so tests that depend on bindings set them themselves.
 */
package net.melrefen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.melrefen.network.AbilityUsedPacket;
import net.melrefen.network.EquipAbilityPacket;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_4185;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    /**
     * JUnit supplies a new temporary folder for each test; Game builds its server from it.
     */
    @TempDir
    Path worldFolder;

    @Test
    void skillMenuGreysLockedRowsAndActivatesTheSlotsOnceOneIsSelected() throws Exception {
        Game game = new Game(worldFolder);
        game.join(game.player("Menu"), true);
        game.press(MelreFenModClient.OPEN_MENU_KEY);
        List<String> drawn = game.screen().lines;
        assertTrue(drawn.contains("centered text \"Skills\" at 160,18 color #FFFFFFFF"));
        assertTrue(drawn.contains("centered text \"No skills yet: find a Skill Totem\" at 160,223 color #FFAAAAAA"));
        assertTrue(drawn.contains("text \"[?] Dash\" at 64,51 color #FF888888"));
        // With nothing unlocked the menu has only two buttons.
        assertEquals(2, game.client.field_1755.buttons.size());

        game.run("melrefen unlock Menu dash");
        // Clearing the open screen makes the next press open a new one that reflects the unlock.
        game.client.method_1507(null);
        game.press(MelreFenModClient.OPEN_MENU_KEY);
        List<class_4185> buttons = game.client.field_1755.buttons;
        assertEquals(4, buttons.size());
        // After one unlock there are four buttons, and buttons 2 and 3 start inactive. Clicking
        // button 0 activates both.
        assertFalse(buttons.get(2).field_22763 || buttons.get(3).field_22763);
        drawn = game.screen().lines;
        assertTrue(drawn.contains("button \"[red, bold] X\" at 266,45 size 20x20 tooltip \"Delete this ability\""));
        assertFalse(drawn.stream().anyMatch(line -> line.contains("[?] Dash") || line.contains("No skills yet")));
        game.click(0);
        buttons = game.client.field_1755.buttons;
        assertTrue(buttons.get(2).field_22763 && buttons.get(3).field_22763);
    }

    @Test
    void hudDrawsNothingForAnEmptySlotPurpleWhileCoolingAndGreenWhenReady() throws Exception {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Hud"), true);
        assertEquals(List.of(), game.hud().lines);
        game.run("melrefen unlock Hud shield");
        ClientPlayNetworking.send(new EquipAbilityPacket("C", "shield"));
        List<String> drawn = game.hud().lines;
        assertEquals("text \"[bold] 2\" at 256,213 color #FFFFFFFF", drawn.get(0));
        assertEquals("fill 290,216 to 340,222 color #FF55FF88", ServerJobsTest.last(drawn));
        // After the 400 sent here, the bar's end x must be 330 to 349 and its colour turns to
        // #FFAA55FF; when ready, the end is 340 and the colour #FF55FF88.
        ServerPlayNetworking.send(player, new AbilityUsedPacket("C", "shield", 400));
        assertTrue(ServerJobsTest.last(game.hud().lines).matches("fill 290,216 to 3[34]\\d,222 color #FFAA55FF"));
    }

    @Test
    void joinHintShowsWhileAnAbilityKeyIsUnbound() {
        Game game = new Game(worldFolder);
        // Q is bound to code 16 and C to -1. The hint appears for the first join, and after C is
        // bound to 67 the next join's new field_1724 has no messages.
        MelreFenModClient.ABILITY_Q_KEY.bind(16);
        MelreFenModClient.ABILITY_C_KEY.bind(-1);
        game.join(game.player("Unbound"), true);
        assertEquals(List.of("chat: [red] Bind your ability keys in Options > Controls > Skill Abilities."),
                game.client.field_1724.messages);
        MelreFenModClient.ABILITY_C_KEY.bind(67);
        game.join(game.player("Bound"), true);
        assertEquals(List.of(), game.client.field_1724.messages);
    }
}
