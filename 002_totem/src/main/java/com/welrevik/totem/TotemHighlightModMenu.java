/*
 * Supplies ModMenu with a factory for a Cloth Config settings screen. Each time the screen opens,
 * it builds one entry per Data field over a fresh snapshot of the settings. The entries' save
 * consumers write only into that snapshot. Nothing reaches the shared settings until the saving
 * runnable passes the snapshot to TotemHighlightConfig.save, which clamps the values and writes
 * the file.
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
            // A new copy is made on every opening, and all the lambdas below capture it, so edits
            // left unsaved never touch the live settings.
            TotemHighlightConfig.Data editable = TotemHighlightConfig.snapshot();

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Totem Highlight Settings"))
                    .setSavingRunnable(() -> TotemHighlightConfig.save(editable));

            ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43470("Highlight"));
            ConfigEntryBuilder entries = builder.entryBuilder();

            category.addEntry(entries.startBooleanToggle(class_2561.method_43470("Enable highlight"), editable.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> editable.enabled = value)
                    .build());
            // The limits 0-255 match the range sanitize enforces; the default values repeat Data's
            // field initializers, so a change to one has to be made in both places.
            category.addEntry(entries.startIntField(class_2561.method_43470("Red (0-255)"), editable.red)
                    .setDefaultValue(255)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.red = value)
                    .build());
            category.addEntry(entries.startIntField(class_2561.method_43470("Green (0-255)"), editable.green)
                    .setDefaultValue(228)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.green = value)
                    .build());
            category.addEntry(entries.startIntField(class_2561.method_43470("Blue (0-255)"), editable.blue)
                    .setDefaultValue(92)
                    .setMin(0)
                    .setMax(255)
                    .setSaveConsumer(value -> editable.blue = value)
                    .build());
            // The slider sets the alpha byte that toArgb packs into the fill colour, so 0 gives an
            // invisible fill and 255 a fully opaque one.
            category.addEntry(entries.startIntSlider(class_2561.method_43470("Opacity"), editable.alpha, 0, 255)
                    .setDefaultValue(160)
                    .setSaveConsumer(value -> editable.alpha = value)
                    .build());
            // The bounds 8-16 match sanitize's clamp for size; 16 leaves the icon unscaled in the
            // mixin.
            category.addEntry(entries.startIntSlider(class_2561.method_43470("Totem icon size (px)"), editable.size, 8, 16)
                    .setDefaultValue(16)
                    .setSaveConsumer(value -> editable.size = value)
                    .build());

            return builder.build();
        };
    }
}
