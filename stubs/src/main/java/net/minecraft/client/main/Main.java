// The game stand-in (Minecraft with Fabric Loader and Mod Menu): calls the loaded mod's client
// entrypoints, then reads typed commands, one a line, and prints what the game draws.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.launch.GameMixinService;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class Main {
    public static void main(String[] args) throws Exception {
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        ConfigScreen screen = null;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "inventory", "chest" -> {
                        class_465 container = words[0].equals("inventory") ? new class_490() : new class_465();
                        class_332 context = new class_332();
                        for (int i = 1; i < words.length; i++) {
                            class_1799 stack = words[i].equals("air") ? null : new class_1799(class_1792.of(words[i]));
                            container.method_2385(context, new class_1735(8 + 18 * (i - 1), 84, stack), 0, 0);
                        }
                        context.drawn.forEach(System.out::println);
                    }
                    case "hand" -> {
                        PoseStack poseStack = new PoseStack();
                        SubmitNodeCollector collector = new SubmitNodeCollector();
                        new ItemInHandRenderer().renderItem(new LivingEntity(), new ItemStack((Item) class_1792.of(words[2])),
                                ItemDisplayContext.valueOf(words[1].toUpperCase()), poseStack, collector, 0xF000F0);
                        collector.submitted.forEach(System.out::println);
                        System.out.println("pose depth " + poseStack.depth());
                    }
                    case "config" -> {
                        // Only the first modmenu entrypoint found on the class path is used,
                        // whereas Mod Menu gathers one per mod and opens the one for the mod
                        // chosen in its list.
                        screen = (ConfigScreen) ((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null);
                        System.out.println(screen.title);
                        int index = 0;
                        for (ConfigCategory category : screen.categories) {
                            System.out.println("[" + category.name + "]");
                            for (ConfigEntry<?> entry : category.entries) {
                                System.out.println(index++ + " " + entry);
                            }
                        }
                    }
                    case "set" -> System.out.println(words[1] + " " + screen.entries().get(Integer.parseInt(words[1])).type(words[2]));
                    case "save" -> System.out.println(screen.save() ? "saved" : "save refused: an entry holds an error");
                    case "back" -> {
                        screen = null;
                        System.out.println("left without saving");
                    }
                    case "quit" -> {
                        return;
                    }
                    default -> System.out.println("unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Creates the loaded mods' entrypoints of one kind, as the loader does. */
    private static List<Object> entrypoints(String kind) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : GameMixinService.mods()) {
            for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                // Only a class name with a public no-argument constructor works in this stub;
                // Fabric Loader also takes a static field or method written as Class::member, and
                // entries given as objects with a language adapter.
                entrypoints.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        return entrypoints;
    }
}
