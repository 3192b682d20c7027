// Stand-in for Minecraft's PlayerEntity (class_1657): keeps the chat and action-bar lines it is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();

    public class_1657(UUID uuid, String name) {
        super(uuid, name);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "action bar: " : "chat: ") + message;
        messages.add(line);
        System.out.println(method_5477().getString() + " sees " + line);
    }
}
