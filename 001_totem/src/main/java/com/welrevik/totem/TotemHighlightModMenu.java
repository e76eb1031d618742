/*
 * Supplies Mod Menu with a Cloth Config screen for editing the highlight settings. Each time the
 * screen is opened, the factory takes a fresh Data from TotemHighlightConfig.snapshot() and binds
 * one entry per field to it through save consumers. The saving runnable then passes that same
 * object to TotemHighlightConfig.save. Cloth Config runs the entries' save consumers before the
 * saving runnable, so save receives the edited values.
 */
package com.welrevik.totem;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class TotemHighlightModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Both the starting values shown in the entries and the user's edits live in this
            // object, which the saving runnable below captures.
            TotemHighlightConfig.Data editable = TotemHighlightConfig.snapshot();
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Totem Highlight Settings"))
                    .setSavingRunnable(() -> TotemHighlightConfig.save(editable));

            ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43470("Highlight"));
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enable highlight"), editable.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> editable.enabled = value)
                    .build());
            // Typed colour components are bounded to 0-255 by setMin and setMax, and the defaults
            // 255, 228 and 92 together form the reset colour.
            category.addEntry(entryBuilder.startIntField(class_2561.method_43470("Red (0-255)"), editable.red)
                    .setDefaultValue(255)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.red = value)
                    .build());
            category.addEntry(entryBuilder.startIntField(class_2561.method_43470("Green (0-255)"), editable.green)
                    .setDefaultValue(228)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.green = value)
                    .build());
            category.addEntry(entryBuilder.startIntField(class_2561.method_43470("Blue (0-255)"), editable.blue)
                    .setDefaultValue(92)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.blue = value)
                    .build());
            category.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Opacity"), editable.alpha, 0, 255)
                    .setDefaultValue(160)
                    .setSaveConsumer(value -> editable.alpha = value)
                    .build());
            // The size slider stops at 1, so neither a reset nor a drag can store zero; its
            // default of 16 is also its maximum.
            category.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Held totem size"), editable.size, 1, 16)
                    .setDefaultValue(16)
                    .setSaveConsumer(value -> editable.size = value)
                    .build());

            return builder.build();
        };
    }
}
