// Stand-in for Minecraft's ButtonWidget (class_4185) and its builder.
package net.minecraft;

public class class_4185 {
    private final class_7840 settings;
    public boolean field_22763 = true;

    private class_4185(class_7840 settings) {
        this.settings = settings;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** A click: does nothing while the button is inactive. */
    public void press() {
        if (field_22763) {
            settings.onPress.onPress(this);
        }
    }

    void render(class_332 context) {
        class_7840 s = settings;
        context.draw(String.format("button \"%s\" at %d,%d size %dx%d%s%s", s.message, s.x, s.y, s.width, s.height,
                field_22763 ? "" : " (inactive)", s.tooltip == null ? "" : " tooltip \"" + s.tooltip.message() + "\""));
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * Unset size stays zero; Minecraft's button builder defaults to 150 by 20.
         */
        private int x, y, width, height;
        private class_7919 tooltip;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
