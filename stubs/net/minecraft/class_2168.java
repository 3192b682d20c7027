// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and what it is told.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    final MinecraftServer server;
    final int level;
    private final String name;
    public final List<String> messages = new ArrayList<>();

    public class_2168(MinecraftServer server, String name, int level) {
        this.server = server;
        this.name = name;
        this.level = level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Ignores broadcastToOps; Minecraft also tells other operators when it is true.
        show(feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        show("error: " + error.getString());
    }

    private void show(String line) {
        messages.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
