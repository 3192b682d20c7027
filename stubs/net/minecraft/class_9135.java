// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class class_9135 {
    public static final class_9139<class_2540, String> field_48554 =
            class_9139.of(class_2540::writeString, class_2540::readString);
    public static final class_9139<class_2540, Integer> field_49675 =
            class_9139.of(class_2540::writeInt, class_2540::readInt);

    public static <B extends class_2540, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            // Writes the size as a four-byte int; Minecraft's list codec writes a VarInt.
            buf.writeInt(list.size());
            list.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            List<V> list = new ArrayList<>();
            for (int i = buf.readInt(); i > 0; i--) {
                list.add(codec.decode(buf));
            }
            return list;
        });
    }
}
