/*
 * Builds and draws a menu listing every registered ability, where only abilities unlocked in
 * ClientSkillDataCache get a select button and a delete button, followed by two slot buttons that
 * equip the selected ability. The selection lives in selectedAbilityId, and each click that
 * changes it rebuilds the widgets so row labels and the slot buttons' enabled state are
 * recomputed. Equipping and deleting send a packet to the server and edit the cache at once; the
 * server's later sync overwrites that cache. Setup stores listStartY and rendering reuses it, so
 * rows drawn later line up with the buttons placed earlier.
 */
package net.melrefen.gui;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.melrefen.ability.AbilityRegistry;
import net.melrefen.network.DeleteAbilityPacket;
import net.melrefen.network.EquipAbilityPacket;

/**
 * The skill menu screen.
 *
 * Layout (centered in screen):
 *   Title bar
 *   List of ALL abilities (locked ones show a greyed-out "[?]" entry)
 *   Each unlocked row: ability name button → selects it, plus an "X" button → deletes it
 *   Below list: slot 1 (Q) / slot 2 (C) buttons (active when an ability is selected)
 *
 * The server initiates unlocking. Locked entries are greyed out and non-selectable.
 * Clicking a slot button sends an EquipAbilityPacket; ClientSkillDataCache is updated
 * optimistically so the menu reacts without waiting for a round-trip.
 */
public class SkillMenuScreen extends class_437 {

    /**
     * Vertical step between ability rows; the 20-pixel buttons leave a 4-pixel gap, e.g. row 2
     * starts at 45 + 2 * 24 = 93.
     */
    private static final int ROW_HEIGHT   = 24;
    private static final int ROW_WIDTH    = 200;
    private static final int ICON_SIZE    = 16;
    /**
     * Width of the delete button placed 6 pixels right of each 200-wide row button.
     */
    private static final int DELETE_BUTTON_SIZE = 20;

    /** Currently selected ability id (null = none). */
    private String selectedAbilityId = null;

    /**
     * Set during setup and read during rendering, so rendering relies on setup having run for this
     * instance.
     */
    private int listStartY;   // y offset for ability rows

    public SkillMenuScreen() {
        // The title comes from a translation key and is drawn centered at y 18 during rendering.
        super(class_2561.method_43471("melrefen.menu.title"));
    }

    // -----------------------------------------------------------------------
    // Screen setup
    // -----------------------------------------------------------------------

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Left edge of the centered row column; on a 400-wide screen centerX is 200, so leftX is
        // 100 and a row spans 100 to 300.
        int leftX   = centerX - ROW_WIDTH / 2;

        listStartY = 45; // below title
        // The order of this list fixes the row order; rendering walks the same list, so positions
        // match.
        List<String> allAbilities = AbilityRegistry.allIds();

        int index = 0;
        for (String id : allAbilities) {
            boolean unlocked = ClientSkillDataCache.unlockedAbilities.contains(id);
            // index advances for locked abilities too, so a locked entry keeps its place in the
            // column and its grey text later sits where a button would be.
            int rowY = listStartY + index * ROW_HEIGHT;

            if (unlocked) {
                this.method_37063(
                        class_4185.method_46430(rowLabel(id), btn -> {
                            // Only records the choice; nothing is sent to the server until a slot
                            // button is pressed.
                            selectedAbilityId = id;
                            this.method_41843(); // rebuild to update selection highlight on buttons
                        }).method_46434(leftX, rowY, ROW_WIDTH, 20).method_46431()
                );
                // The delete button sits at leftX + 206, e.g. x 306 on a 400-wide screen, and asks
                // for confirmation before anything is sent.
                this.method_37063(
                    class_4185.method_46430(
                        class_2561.method_43470("X").method_27695(class_124.field_1061, class_124.field_1067),
                        btn -> this.confirmDelete(id)
                    )
                        .method_46434(leftX + ROW_WIDTH + 6, rowY, DELETE_BUTTON_SIZE, 20)
                        .method_46436(class_7919.method_47407(class_2561.method_43471("melrefen.menu.delete_tooltip")))
                        .method_46431()
                );
            }
            index++;
        }

        // ── Assign buttons ─────────────────────────────────────────────────
        int btnY = listStartY + allAbilities.size() * ROW_HEIGHT + 10;
        // Slot buttons are recreated on every rebuild, so their enabled state always follows the
        // current selection.
        boolean hasSelected = (selectedAbilityId != null);

        // The two 100-wide buttons leave an 8-pixel gap centered on centerX: Q spans centerX-104
        // to centerX-4 and C spans centerX+4 to centerX+104; with three abilities they sit at y 45
        // + 72 + 10 = 127.
        class_4185 qBtn = class_4185.method_46430(class_2561.method_43471("melrefen.menu.slot1"), b -> assign("Q"))
                .method_46434(centerX - 104, btnY, 100, 20)
                .method_46431();
        class_4185 cBtn = class_4185.method_46430(class_2561.method_43471("melrefen.menu.slot2"), b -> assign("C"))
                .method_46434(centerX + 4, btnY, 100, 20)
                .method_46431();

        // Disable if nothing is selected
        qBtn.field_22763 = hasSelected;
        cBtn.field_22763 = hasSelected;

        this.method_37063(qBtn);
        this.method_37063(cBtn);
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private void assign(String slot) {
        // Returns without sending anything when no ability is selected.
        if (selectedAbilityId == null) return;

        // Send C2S packet to server
        ClientPlayNetworking.send(new EquipAbilityPacket(slot, selectedAbilityId));

        // Optimistic local update
        if ("Q".equals(slot))
            {
                // Mirrors the server's rule that an ability occupies at most one slot: putting it
                // in Q clears it from C, so the menu matches what the server will sync back.
                ClientSkillDataCache.equippedQ = selectedAbilityId;
                if (selectedAbilityId.equals(ClientSkillDataCache.equippedC)) {
                    ClientSkillDataCache.equippedC = null;
                }
            }
        else
            {
                // Any slot other than "Q" is treated as C here; the slot buttons only pass "Q" or
                // "C".
                ClientSkillDataCache.equippedC = selectedAbilityId;
                if (selectedAbilityId.equals(ClientSkillDataCache.equippedQ)) {
                    ClientSkillDataCache.equippedQ = null;
                }
            }

        // Clearing the selection before the rebuild disables both slot buttons again and drops the
        // "> " marker.
        selectedAbilityId = null;
        this.method_41843(); // refresh button states
    }

    /**
     * Replaces this menu with a confirmation screen; its callback receives whether the player
     * confirmed.
     */
    private void confirmDelete(String abilityId) {
        class_310 client = class_310.method_1551();
        class_2561 abilityName = class_2561.method_43471("melrefen.ability." + abilityId + ".name");
        client.method_1507(new class_410(confirmed -> {
            if (confirmed) {
                // The packet is sent first, then the cache is edited so the reopened menu already
                // shows the row gone and any slot holding it cleared.
                ClientPlayNetworking.send(new DeleteAbilityPacket(abilityId));
                ClientSkillDataCache.unlockedAbilities.remove(abilityId);
                if (abilityId.equals(ClientSkillDataCache.equippedQ)) {
                    ClientSkillDataCache.equippedQ = null;
                }
                if (abilityId.equals(ClientSkillDataCache.equippedC)) {
                    ClientSkillDataCache.equippedC = null;
                }
                // This instance is discarded once the fresh menu below opens, so clearing selection
                // here has no visible effect on the new screen.
                if (abilityId.equals(selectedAbilityId)) {
                    selectedAbilityId = null;
                }
            }
            // Runs for both answers, so cancelling also returns to a freshly built menu that reads
            // the cache again.
            client.method_1507(new SkillMenuScreen());
        },
                class_2561.method_43471("melrefen.menu.delete_confirm_title"),
                class_2561.method_43469("melrefen.menu.delete_confirm_message", abilityName)));
    }

    /**
     * Builds the row text as selection marker, translated name, then slot suffix; Q is checked
     * before C, so at most one suffix is shown.
     */
    private class_2561 rowLabel(String abilityId) {
        class_2561 base = class_2561.method_43471("melrefen.ability." + abilityId + ".name");
        class_2561 suffix = class_2561.method_43473();
        if (abilityId.equals(ClientSkillDataCache.equippedQ)) {
            suffix = class_2561.method_43470(" (").method_10852(class_2561.method_43471("melrefen.menu.slot1")).method_27693(")");
        } else if (abilityId.equals(ClientSkillDataCache.equippedC)) {
            suffix = class_2561.method_43470(" (").method_10852(class_2561.method_43471("melrefen.menu.slot2")).method_27693(")");
        }
        class_2561 selectedMark = abilityId.equals(selectedAbilityId) ? class_2561.method_43470("> ") : class_2561.method_43470("");
        // For example, a selected ability equipped in Q reads "> ", its name, then " (" with the
        // slot1 label and ")".
        return selectedMark.method_27661().method_10852(base).method_10852(suffix);
    }

    /**
     * The path is derived from the ability id, so each registered id needs a matching texture
     * under the "melrefen" namespace.
     */
    private class_2960 iconFor(String abilityId) {
        return class_2960.method_60655("melrefen", "textures/gui/icon_" + abilityId + ".png");
    }

    // -----------------------------------------------------------------------
    // Rendering
    // -----------------------------------------------------------------------

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background and buttons
        super.method_25394(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                18,
                0xFFFFFFFF
        );

        // Draw ability rows
        int centerX = this.field_22789 / 2;
        int leftX   = centerX - ROW_WIDTH / 2;
        // The icon column sits 22 pixels left of the row column, e.g. x 78 when leftX is 100.
        int iconX   = leftX - ICON_SIZE - 6;

        List<String> allAbilities = AbilityRegistry.allIds();

        int index = 0;
        for (String id : allAbilities) {
            boolean unlocked = ClientSkillDataCache.unlockedAbilities.contains(id);
            // Uses the listStartY stored during setup and the same row step, so icons and grey
            // text line up with the buttons.
            int rowY = listStartY + index * ROW_HEIGHT;

            // Ability icon, dimmed when locked
            class_2960 icon = iconFor(id);
            // Locked icons are dimmed through the color argument rather than with a separate
            // texture.
            int iconColor = unlocked ? 0xFFFFFFFF : 0xFF808080;
            context.method_25291(
                class_10799.field_56883,
                icon,
                iconX, rowY + 2,
                0.0F, 0.0F,
                ICON_SIZE, ICON_SIZE,
                ICON_SIZE, ICON_SIZE,
                iconColor
            );

            // Unlocked rows need no text here because their buttons, drawn by the super call
            // above, already show the label.
            if (!unlocked) {
                // Locked entries have no button: draw the name in grey with a [?] prefix
                class_2561 placeholder = class_2561.method_43470("[?] ")
                    .method_10852(class_2561.method_43471("melrefen.ability." + id + ".name"));
                // The offsets of 4 and 6 place the grey text roughly where a button label would
                // sit in the 20-pixel row.
                context.method_51439(
                    this.field_22793,
                    placeholder,
                    leftX + 4,
                    rowY + 6,
                    0xFF888888,
                    false
                );
            }

            index++;
        }

        if (ClientSkillDataCache.unlockedAbilities.isEmpty()) {
            // Sitting 34 below the list end puts the message 24 pixels under the top of the slot
            // buttons, just below those 20-pixel buttons; with three abilities that is y 151.
            int messageY = listStartY + allAbilities.size() * ROW_HEIGHT + 34;
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43471("melrefen.menu.no_skills_yet"),
                    this.field_22789 / 2,
                    messageY,
                    0xFFAAAAAA
            );
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
