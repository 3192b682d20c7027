// Stand-in for Minecraft's PlacedFeature (class_6796); its data comes from the placed_feature JSON.
package net.minecraft;

public final class class_6796 {
}
