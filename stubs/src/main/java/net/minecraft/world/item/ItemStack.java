// Stand-in for Minecraft's item stack under Mojang's names (class_1799 under intermediary names).
package net.minecraft.world.item;

import net.minecraft.class_1799;

public class ItemStack extends class_1799 {
    public ItemStack(Item item) {
        super(item);
    }

    public boolean is(Item item) {
        return method_31574(item);
    }
}
