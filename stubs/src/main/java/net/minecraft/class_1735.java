// Stand-in for Minecraft's slot (intermediary name class_1735).
package net.minecraft;

public class class_1735 {
    public final int field_7873;
    public final int field_7872;
    private final class_1799 stack;

    /** A null stack is an empty slot. */
    public class_1735(int x, int y, class_1799 stack) {
        this.field_7873 = x;
        this.field_7872 = y;
        this.stack = stack;
    }

    public boolean method_7681() {
        return stack != null;
    }

    public class_1799 method_7677() {
        return stack;
    }
}
