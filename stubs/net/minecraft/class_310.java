// Stand-in for Minecraft's MinecraftClient (class_310): a 320 x 240 scaled window, its player and screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final int width = 320;
    public final int height = 240;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Closing just clears it; Minecraft opens the title screen when no world is loaded.
        if (screen == null) {
            System.out.println("screen closed");
            return;
        }
        System.out.println("screen opened: " + screen.field_22785.getString());
        screen.field_22789 = width;
        screen.field_22793 = field_1772;
        screen.method_41843();
    }
}
