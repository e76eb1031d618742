// Stand-in for Minecraft's held item renderer: submits the item with the pose stack's current scale.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class ItemInHandRenderer {
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                           SubmitNodeCollector collector, int light) {
        collector.submitted.add("item " + stack.item.id + " scale " + poseStack.pose().getScale(new Vector3f()).x);
    }
}
