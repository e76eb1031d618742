// Stand-in for Minecraft's item list (intermediary name class_1802).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8288 = class_1792.of("minecraft:totem_of_undying");
}
