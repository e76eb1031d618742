// Stand-in for Minecraft's item (intermediary name class_1792; Item under Mojang's names): one
// instance per id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class class_1792 {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();

    public final String id;

    protected class_1792(String id) {
        this.id = id;
    }

    public static class_1792 of(String id) {
        return ITEMS.computeIfAbsent(id, Item::new);
    }
}
