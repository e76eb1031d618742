// Stand-in for Minecraft's item list under Mojang's names (class_1802 under intermediary names).
package net.minecraft.world.item;

import net.minecraft.class_1792;

public final class Items {
    public static final Item TOTEM_OF_UNDYING = (Item) class_1792.of("minecraft:totem_of_undying");
}
