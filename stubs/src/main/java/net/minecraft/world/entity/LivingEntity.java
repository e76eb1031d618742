// Stand-in for Minecraft's living entity: the holder of a rendered item.
package net.minecraft.world.entity;

public class LivingEntity {
}
