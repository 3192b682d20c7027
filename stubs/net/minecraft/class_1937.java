// Stand-in for Minecraft's World (class_1937): blocks by position, ticking block entities, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    private final boolean client;
    private long time;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, Runnable> tickers = new HashMap<>();
    /** What players near by see and hear, one line each. */
    public final List<String> log = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public long method_75260() {
        return time;
    }

    public class_8109 method_48963() {
        return new class_8109();
    }

    public class_2680 getBlockState(class_2338 pos) {
        // An empty position gives null here, where Minecraft gives air.
        return blocks.get(pos);
    }

    @SuppressWarnings("unchecked")
    public void setBlock(class_2338 pos, class_2248 block) {
        class_2680 state = new class_2680(block);
        blocks.put(pos, state);
        if (block instanceof class_2343 provider) {
            class_2586 entity = provider.method_10123(pos, state);
            class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) entity.type);
            if (ticker != null) {
                tickers.put(pos, () -> ticker.tick(this, pos, state, entity));
            }
        }
    }

    /**
     * The move flag is ignored; the position is emptied rather than set to air.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        tickers.remove(pos);
        if (blocks.remove(pos) == null) {
            return false;
        }
        show("block at " + pos + " removed");
        return true;
    }

    public void tick() {
        time++;
        new ArrayList<>(tickers.values()).forEach(Runnable::run);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume,
                            float pitch) {
        // Logs the sound for everyone, ignoring except.
        show("sound " + sound + " (" + category + ") at " + pos + " volume " + volume + " pitch " + pitch);
    }

    void show(String line) {
        log.add(line);
        System.out.println(line);
    }
}
