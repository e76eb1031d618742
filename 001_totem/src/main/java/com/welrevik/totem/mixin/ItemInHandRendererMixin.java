/*
 * Shrinks a held Totem of Undying in first-person view according to the configured size. The HEAD
 * hook pushes a scaled pose onto the renderer's PoseStack and records that in a flag. The RETURN
 * hook pops only when that flag is set, which keeps pushes and pops paired. The config is read on
 * every call, so saved changes apply on the next render.
 */
package com.welrevik.totem.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.welrevik.totem.TotemHighlightConfig;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    /**
     * True only between a HEAD push and its matching RETURN pop.
     */
    @Unique
    private boolean totemHighlight$posePushed;

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void totemHighlight$scaleHeldTotem(LivingEntity entity,
                                                ItemStack stack,
                                                ItemDisplayContext context,
                                                PoseStack poseStack,
                                                SubmitNodeCollector collector,
                                                int light,
                                                CallbackInfo ci) {
        TotemHighlightConfig.Data config = TotemHighlightConfig.get();
        // Cleared up front so the RETURN hook pops only for this call's own push.
        totemHighlight$posePushed = false;

        if (!config.enabled) {
            return;
        }

        if (!stack.is(Items.TOTEM_OF_UNDYING)) {
            return;
        }

        // Third-person and other display contexts keep their normal size.
        if (context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                && context != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return;
        }

        // Size 16 is the unscaled, vanilla size.
        if (config.size == 16) {
            return;
        }

        // Size is sanitized to 1–16, so the scale runs from 0.0625 to under 1; size 8 gives 0.5.
        float scale = config.size / 16.0F;

        poseStack.pushPose();
        poseStack.scale(scale, scale, scale);
        totemHighlight$posePushed = true;
    }

    @Inject(method = "renderItem", at = @At("RETURN"))
    private void totemHighlight$popHeldItemPose(LivingEntity entity,
                                                ItemStack stack,
                                                ItemDisplayContext context,
                                                PoseStack poseStack,
                                                SubmitNodeCollector collector,
                                                int light,
                                                CallbackInfo ci) {
        // Popping without a matching push would unbalance the renderer's pose stack.
        if (totemHighlight$posePushed) {
            poseStack.popPose();
            totemHighlight$posePushed = false;
        }
    }
}
