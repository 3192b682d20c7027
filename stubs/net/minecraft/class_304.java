// Stand-in for Minecraft's KeyBinding (class_304): a bound key code (-1 is unbound) and its queued presses.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1415() {
        return code == -1;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** The player presses the bound key; an unbound binding has no key to press. */
    public void press() {
        if (method_1415()) {
            System.out.println(translationKey + " is not bound to a key");
        } else {
            timesPressed++;
        }
    }

    public void bind(int code) {
        this.code = code;
        System.out.println(translationKey + " bound to key code " + code);
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
