// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

public abstract class class_2248 extends class_4970 {
    protected class_2248(class_4970.class_2251 settings) {
        super(settings);
    }
}
