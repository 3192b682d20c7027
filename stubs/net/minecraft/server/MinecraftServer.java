// Stand-in for Minecraft's MinecraftServer: one world, its players, its commands and its save folder.
package net.minecraft.server;

import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path saveFolder;
    private final class_3324 playerManager = new class_3324();
    public final class_3218 world = new class_3218(this);
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path saveFolder) {
        this.saveFolder = saveFolder;
    }

    /**
     * Runs tasks immediately on the calling thread, unlike Minecraft, which queues off-thread
     * calls.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Path method_27050(class_5218 path) {
        return saveFolder.resolve(path.relativePath()).normalize();
    }
}
