// Stand-in for Minecraft's screen (intermediary name class_437).
package net.minecraft;

public abstract class class_437 {
}
