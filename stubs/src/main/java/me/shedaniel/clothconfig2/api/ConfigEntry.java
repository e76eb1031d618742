// Stand-in for Cloth Config's entry builders and the entries they build: one class for both.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T> {
    private final class_2561 label;
    private final Function<String, T> parser;
    private T value;
    private T defaultValue;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private Consumer<T> saveConsumer = value -> {
    };
    String error;

    ConfigEntry(class_2561 label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns the same object in this stub, unlike Cloth Config, whose build creates a separate
     * list entry.
     */
    public ConfigEntry<T> build() {
        return this;
    }

    /** Takes typed text; text it can't read, or a number outside min..max, is held as an error. */
    public ConfigEntry<T> type(String text) {
        try {
            value = parser.apply(text);
            error = value instanceof Integer number && (number < min || number > max) ? "out of " + min + ".." + max : null;
        } catch (IllegalArgumentException e) {
            error = "not a value: " + text;
        }
        return this;
    }

    void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label + " = " + value + " (default " + defaultValue
                + (min != Integer.MIN_VALUE ? ", " + min + ".." + max : "") + ")"
                + (error == null ? "" : " error: " + error);
    }
}
