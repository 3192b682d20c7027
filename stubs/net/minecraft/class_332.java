// Stand-in for Minecraft's DrawContext (class_332): each draw call is printed and kept as one line.
// As in this game version, text whose ARGB color has zero alpha is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width;
    private final int height;
    public final List<String> lines = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return x;
        draw(String.format("text \"%s\" at %d,%d color #%08X", text, x, y, color));
        return x + 6 * text.getString().length();
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        if (color >>> 24 == 0) return;
        draw(String.format("centered text \"%s\" at %d,%d color #%08X", text, centerX, y, color));
    }

    public void method_25290(Object pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        method_25291(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    public void method_25291(Object pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight, int color) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        draw(String.format("texture %s%s at %d,%d size %dx%d tint #%08X", texture, found ? "" : " (missing)",
                x, y, width, height, color));
    }

    /**
     * Prints the corners as given; Minecraft's fill reorders them, so either corner order works.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill %d,%d to %d,%d color #%08X", x1, y1, x2, y2, color));
    }

    void draw(String line) {
        lines.add(line);
        System.out.println(line);
    }
}
