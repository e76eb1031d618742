// Stand-in for Cloth Config's settings screen: lists its entries, takes typed values, saves.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    public final class_2561 title;
    public final List<ConfigCategory> categories;
    private final Runnable saving;

    ConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable saving) {
        this.title = title;
        this.categories = categories;
        this.saving = saving;
    }

    public List<ConfigEntry<?>> entries() {
        return categories.stream().<ConfigEntry<?>>flatMap(category -> category.entries.stream()).toList();
    }

    /** Refused while an entry holds an error; else hands each value on, then runs the saving runnable. */
    public boolean save() {
        List<ConfigEntry<?>> entries = entries();
        if (entries.stream().anyMatch(entry -> entry.error != null)) {
            return false;
        }
        entries.forEach(ConfigEntry::save);
        saving.run();
        return true;
    }
}
