// Stand-in for Minecraft's BlockState (class_2680): the block placed at a position.
package net.minecraft;

public record class_2680(class_2248 block) {
    /** What the game does when a player right-clicks this block. */
    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.pos(), player, hit);
    }
}
