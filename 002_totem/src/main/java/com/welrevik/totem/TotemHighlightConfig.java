/*
 * Keeps one shared settings object in a static field, backed by a pretty-printed JSON file in the
 * Fabric config directory. load creates that file from defaults when it is missing, otherwise
 * parses and sanitizes it. A read or parse failure resets the settings to defaults and overwrites
 * the file. get hands out the live shared instance, while snapshot returns a copy meant for
 * editing. save sanitizes the object it is given, makes that object the live instance, and writes
 * it to disk.
 */
package com.welrevik.totem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class TotemHighlightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("totem_highlight.json");

    /**
     * Starts as defaults, so get returns usable values even before load has run.
     */
    private static Data data = Data.defaults();

    private TotemHighlightConfig() {
    }

    public static void load() {
        try {
            // The parent directory must exist before writeFile opens a writer, since that
            // writer creates only the file.
            Files.createDirectories(CONFIG_PATH.getParent());
            if (!Files.exists(CONFIG_PATH)) {
                writeFile();
                return;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson fills a Data built by its no-arg constructor, so fields missing from the
                // file keep their initial values; an empty file yields null, which sanitize turns
                // into defaults.
                Data loaded = GSON.fromJson(reader, Data.class);
                data = Data.sanitize(loaded);
            }
        } catch (IOException | JsonSyntaxException ignored) {
            data = Data.defaults();
            writeFile();
        }
    }

    /**
     * Returns the shared instance itself; changes made through it take effect at once but are not
     * written to disk.
     */
    public static Data get() {
        return data;
    }

    public static Data snapshot() {
        return data.copy();
    }

    /**
     * The passed object becomes the live data, so any later changes the caller makes to it also
     * change the live settings.
     */
    public static void save(Data updated) {
        data = Data.sanitize(updated);
        writeFile();
    }

    /**
     * Writes the current data; write failures are ignored, leaving
     * memory and disk out of step.
     */
    private static void writeFile() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(data, writer);
        } catch (IOException ignored) {
        }
    }

    public static final class Data {
        public boolean enabled = true;
        public int red = 255;
        public int green = 228;
        public int blue = 92;
        public int alpha = 160;
        public int size = 16;

        public Data copy() {
            Data copy = new Data();
            copy.enabled = this.enabled;
            copy.red = this.red;
            copy.green = this.green;
            copy.blue = this.blue;
            copy.alpha = this.alpha;
            copy.size = this.size;
            return copy;
        }

        static Data defaults() {
            return new Data();
        }

        /**
         * Clamps in place and returns the same object, e.g. red 300 becomes 255 and size 4 becomes
         * 8.
         */
        static Data sanitize(Data raw) {
            Data safe = raw == null ? defaults() : raw;
            safe.red = clamp(safe.red, 0, 255);
            safe.green = clamp(safe.green, 0, 255);
            safe.blue = clamp(safe.blue, 0, 255);
            safe.alpha = clamp(safe.alpha, 0, 255);
            safe.size = clamp(safe.size, 8, 16);
            return safe;
        }

        /**
         * With the defaults, alpha 160 (0xA0), red 0xFF, green 228 (0xE4) and blue 92 (0x5C) pack
         * to 0xA0FFE45C; the masks keep each channel to 8 bits even on unsanitized data.
         */
        public int toArgb() {
            return ((alpha & 0xFF) << 24)
                    | ((red & 0xFF) << 16)
                    | ((green & 0xFF) << 8)
                    | (blue & 0xFF);
        }

        private static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
