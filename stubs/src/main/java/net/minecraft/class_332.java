// Stand-in for Minecraft's draw context (intermediary name class_332): records each fill and item
// icon with its on-screen corners, the pose applied.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Unlike Minecraft's draw context, nothing is rendered; tests read drawn, where whole-number
 * corners print without a decimal point.
 */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        record("fill", x1, y1, x2, y2, String.format(" %08x", argb));
    }

    public void drawItem(class_1799 stack, int x, int y) {
        record("item " + stack.item.id, x, y, x + 16, y + 16, "");
    }

    private void record(String what, float x1, float y1, float x2, float y2, String colour) {
        Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
        drawn.add(what + " " + number(from.x) + "," + number(from.y) + " " + number(to.x) + "," + number(to.y) + colour);
    }

    private static String number(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
