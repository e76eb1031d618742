/*
 * Holds the mod's settings in one static Data instance, backed by a pretty-printed JSON file in
 * the loader's config directory. load reads and sanitizes the file, or writes defaults when the
 * file is missing or unreadable. save sanitizes new values, replaces the instance and rewrites the
 * file. Readers call get for the live instance, while editors should work on a snapshot copy and
 * pass it to save.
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
     * Starts as defaults, so get never returns null, even before load runs.
     */
    private static Data data = Data.defaults();

    private TotemHighlightConfig() {
    }

    public static void load() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());

            if (!Files.exists(CONFIG_PATH)) {
                writeFile();
                return;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson returns null for an empty file, and sanitize then substitutes defaults.
                Data loaded = GSON.fromJson(reader, Data.class);
                data = Data.sanitize(loaded);
            }
        } catch (IOException | JsonSyntaxException ignored) {
            // Unreadable or malformed JSON is replaced on disk by the defaults.
            data = Data.defaults();
            writeFile();
        }
    }

    public static Data get() {
        return data;
    }

    public static Data snapshot() {
        return data.copy();
    }

    public static void save(Data updated) {
        // The passed object is stored itself after sanitize clamps it in place, so later edits to
        // that object change the live settings.
        data = Data.sanitize(updated);
        writeFile();
    }

    /**
     * Writes whatever data currently holds.
     */
    private static void writeFile() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(data, writer);
        } catch (IOException ignored) {
            // If writing fails we still keep in-memory values for the session.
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
         * Clamps each colour channel to 0–255 and size to 1–16. For example, red 300 becomes 255
         * and size 0 becomes 1.
         */
        static Data sanitize(Data raw) {
            Data safe = raw == null ? defaults() : raw;
            safe.red = clamp(safe.red, 0, 255);
            safe.green = clamp(safe.green, 0, 255);
            safe.blue = clamp(safe.blue, 0, 255);
            safe.alpha = clamp(safe.alpha, 0, 255);
            safe.size = clamp(safe.size, 1, 16);
            return safe;
        }

        /**
         * Packs the channels as 0xAARRGGBB, so the defaults give 0xA0FFE45C.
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
