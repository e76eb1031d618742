/*
 * Hooks the start and end of method_2385 on class_465, but acts only when the screen is a
 * class_490 and the setting is enabled. At the start, if the slot holds a class_1802.field_8288
 * stack, it fills the slot's 16x16 area with the configured ARGB colour. When size differs from
 * 16, it also pushes a scaled matrix around the slot centre. The end hook pops that matrix, using
 * a per-screen flag so that each pop matches a push.
 */
package com.welrevik.totem.mixin;

import com.welrevik.totem.TotemHighlightConfig;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.joml.Matrix3x2fStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Unique
    private boolean totemHighlight$posePushed;

    @Inject(method = "method_2385", at = @At("HEAD"))
    private void totemHighlight$drawInventoryTotemBackground(class_332 graphics, class_1735 slot, int mouseX, int mouseY, CallbackInfo ci) {
        TotemHighlightConfig.Data config = TotemHighlightConfig.get();
        // Cleared on every call, so the tail hook pops only a matrix pushed during this same call.
        totemHighlight$posePushed = false;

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

        // Drawn at HEAD, before the rest of method_2385 draws, and without the scaling pushed
        // below, so the fill always covers the full slot.
        graphics.method_25294(
                slot.field_7873,
                slot.field_7872,
                slot.field_7873 + 16,
                slot.field_7872 + 16,
                config.toArgb()
        );

        // Size 12 gives 0.75; size 16 gives 1.0, which returns without pushing, so the flag stays
        // false and nothing is popped.
        float scale = config.size / 16.0F;
        if (Math.abs(scale - 1.0F) < 0.0001F) {
            return;
        }

        // Scale the slot's item rendering around the slot centre; popped again at TAIL.
        Matrix3x2fStack pose = graphics.method_51448();
        pose.pushMatrix();

        float cx = slot.field_7873 + 8.0F;
        float cy = slot.field_7872 + 8.0F;
        // For a slot at (8, 18) the centre is (16, 26); at scale 0.75, x = 8 maps to 16 + (8 - 16)
        // * 0.75 = 10, so the icon shrinks toward the centre.
        pose.translate(cx, cy);
        pose.scale(scale, scale);
        pose.translate(-cx, -cy);
        totemHighlight$posePushed = true;
    }

    @Inject(method = "method_2385", at = @At("TAIL"))
    private void totemHighlight$popPoseIfNeeded(class_332 graphics, class_1735 slot, int mouseX, int mouseY, CallbackInfo ci) {
        if (totemHighlight$posePushed) {
            graphics.method_51448().popMatrix();
            totemHighlight$posePushed = false;
        }
    }
}
