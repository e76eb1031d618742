// Stand-in for Cloth Config's entry builder: toggles, int fields and int sliders.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value, Boolean::valueOf);
    }

    public ConfigEntry<Integer> startIntField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, Integer::valueOf);
    }

    /**
     * Builds a bounded int field here, unlike Cloth Config's separate slider entry.
     */
    public ConfigEntry<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return startIntField(label, value).setMin(min).setMax(max);
    }
}
