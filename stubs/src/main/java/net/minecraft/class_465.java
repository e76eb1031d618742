// Stand-in for Minecraft's container screen (intermediary name class_465).
package net.minecraft;

public class class_465 extends class_437 {
    /** Draws one slot: its item, if any, as a 16x16 icon at the slot's position. */
    public void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) {
        if (slot.method_7681()) {
            context.drawItem(slot.method_7677(), slot.field_7873, slot.field_7872);
        }
    }
}
