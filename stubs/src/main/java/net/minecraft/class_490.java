// Stand-in for Minecraft's player inventory screen (intermediary name class_490).
package net.minecraft;

public class class_490 extends class_465 {
}
