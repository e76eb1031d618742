/*
 * Highlights slots in class_465 screens by drawing a coloured 16 by 16 rectangle before
 * method_2385 runs for a slot, reading TotemHighlightConfig.get() on every call.
 */
package com.welrevik.totem.mixin;

import com.welrevik.totem.TotemHighlightConfig;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Inject(method = "method_2385", at = @At("HEAD"))
    private void totemHighlight$drawInventoryTotemBackground(class_332 context, class_1735 slot, int mouseX, int mouseY, CallbackInfo ci) {
        TotemHighlightConfig.Data config = TotemHighlightConfig.get();
        // Skips when the highlight is disabled or this screen is not a class_490, so other
        // class_465 subclasses draw unchanged.
        if (!config.enabled || !((Object) this instanceof class_490)) {
            return;
        }
        if (slot == null || !slot.method_7681()) {
            return;
        }
        class_1799 stack = slot.method_7677();
        if (!stack.method_31574(class_1802.field_8288)) {
            return;
        }
        // The rectangle spans field_7873 to field_7873+16 and field_7872 to field_7872+16, e.g.
        // 8,84 to 24,100, coloured by toArgb().
        context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16, config.toArgb());
    }
}
