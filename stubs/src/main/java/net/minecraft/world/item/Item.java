// Stand-in for Minecraft's item under Mojang's names (class_1792 under intermediary names).
package net.minecraft.world.item;

import net.minecraft.class_1792;

public class Item extends class_1792 {
    public Item(String id) {
        super(id);
    }
}
