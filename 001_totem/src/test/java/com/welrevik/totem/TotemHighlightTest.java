/*
 * Checks the totem highlight mod from start to finish by running the test game with a given config
 * file and typed commands, then comparing what the game prints, the settings the mod loaded and
 * the file left on disk. Each play call deletes the config file and writes the given text, if any,
 * before the game starts, so each test depends only on its own play calls. loaded reads
 * TotemHighlightConfig.get() in the same JVM after the last play. Inventory tests look for a
 * coloured fill drawn before a totem's icon. Hand tests check the held totem's scale, and that the
 * pose stack ends back at depth 0.
 */
package com.welrevik.totem;

import static com.welrevik.totem.Game.FILE;
import static com.welrevik.totem.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class TotemHighlightTest {
    /**
     * Main puts slot i of a command at x 8+18i, y 84, so slot 0 spans 8,84 to 24,100 for an
     * unscaled 16-pixel icon.
     */
    static final String ICON = "item minecraft:totem_of_undying 8,84 24,100\n";
    /**
     * The words are: hand, a display context that Main upper-cases into ItemDisplayContext, and
     * the item id; tests vary the hand or context by replacing words.
     */
    static final String HAND = "hand first_person_right_hand minecraft:totem_of_undying";
    /**
     * This is what the hand command prints for an item drawn at full scale, with every pose push
     * matched by a pop.
     */
    static final String UNSCALED = "item minecraft:totem_of_undying scale 1.0\npose depth 0\n";

    /**
     * The order matches the expected lists below: enabled, red, green, blue, alpha, size.
     */
    static List<Object> loaded() {
        TotemHighlightConfig.Data data = TotemHighlightConfig.get();
        return List.of(data.enabled, data.red, data.green, data.blue, data.alpha, data.size);
    }

    @Test
    void startWritesDefaultsWhenFileIsMissing() throws Exception {
        play("{}");
        // With null, play deletes the file and writes nothing, so the file read below can only
        // come from the mod writing its defaults at start.
        play(null);
        assertEquals("{\n  \"enabled\": true,\n  \"red\": 255,\n  \"green\": 228,\n  \"blue\": 92,\n  \"alpha\": 160,\n  \"size\": 16\n}",
                Files.readString(FILE));
    }

    @Test
    void startClampsAndKeepsDefaultsForAbsentEmptyOrMalformedFiles() throws Exception {
        // Out-of-range values are clamped: red 300 to 255, blue -5 to 0, size 0 to 1; green and
        // alpha are absent, so they keep 228 and 160.
        play("{\"red\": 300, \"blue\": -5, \"size\": 0, \"enabled\": false}");
        assertEquals(List.of(false, 255, 228, 0, 160, 1), loaded());
        play("");
        assertEquals(List.of(true, 255, 228, 92, 160, 16), loaded());
        // In a malformed file even the readable enabled false is dropped: every setting falls back
        // to its default, and the file is rewritten with the defaults.
        play("{\"enabled\": false, broken");
        assertEquals(List.of(true, 255, 228, 92, 160, 16), loaded());
        assertEquals(true, Files.readString(FILE).contains("\"enabled\": true"));
    }

    @Test
    void settingsScreenSavesLiveAndToFile() throws Exception {
        // Entries are numbered by position across categories; set echoes the entry with its new
        // value. Saving applies at once, so the hand command in the same run draws the totem at
        // 8/16 = 0.5.
        assertEquals("Totem Highlight Settings\n[Highlight]\n0 Enable highlight = true (default true)\n"
                + "1 Red (0-255) = 255 (default 255, 0..255)\n2 Green (0-255) = 228 (default 228, 0..255)\n"
                + "3 Blue (0-255) = 92 (default 92, 0..255)\n4 Opacity = 160 (default 160, 0..255)\n"
                + "5 Held totem size = 16 (default 16, 1..16)\n5 Held totem size = 8 (default 16, 1..16)\nsaved\n"
                + "item minecraft:totem_of_undying scale 0.5\npose depth 0\n", play("{}", "config", "set 5 8", "save", HAND));
        assertEquals(true, Files.readString(FILE).contains("\"size\": 8"));
    }

    @Test
    void settingsScreenLeftOrRefusedChangesNothing() throws Exception {
        // The red 10 typed before back is lost, because config builds a new screen. In the second
        // screen, size 17 is out of 1..16, so the whole save is refused, red included.
        assertEquals(true, play("{}", "config", "set 1 10", "back", "config", "set 1 10", "set 5 17", "save")
                .endsWith("17 (default 16, 1..16) error: out of 1..16\nsave refused: an entry holds an error\n"));
        assertEquals(List.of(true, 255, 228, 92, 160, 16), loaded());
        // A readable file is left as it was at start: no defaults are written into "{}".
        assertEquals("{}", Files.readString(FILE));
    }

    @Test
    void inventoryTotemSlotIsFilledBeforeItsIcon() throws Exception {
        // The fill colour a0ffe45c is the defaults in ARGB order: alpha 160 (a0), red 255 (ff),
        // green 228 (e4), blue 92 (5c). It covers the slot's 16x16 area.
        assertEquals("fill 8,84 24,100 a0ffe45c\n" + ICON, play("{}", "inventory minecraft:totem_of_undying"));
    }

    @Test
    void highlightOnlyForTotemsInTheInventoryWhenEnabled() throws Exception {
        // Only the player inventory's totems get a fill: an apple does not, air draws nothing, and
        // a chest totem is not filled.
        assertEquals("item minecraft:apple 8,84 24,100\n" + ICON,
                play("{}", "inventory minecraft:apple air", "chest minecraft:totem_of_undying"));
        assertEquals(ICON, play("{\"enabled\": false}", "inventory minecraft:totem_of_undying"));
    }

    @Test
    void firstPersonTotemIsScaledBySize() throws Exception {
        assertEquals("item minecraft:totem_of_undying scale 0.5\npose depth 0\n".repeat(2),
                play("{\"size\": 8}", HAND, HAND.replace("right", "left")));
    }

    @Test
    void heldTotemLeftAloneForOtherContextsItemsSize16OrDisabled() throws Exception {
        // A third-person context and a non-totem item both stay at scale 1.0, even with size 8.
        assertEquals(UNSCALED + UNSCALED.replace("totem_of_undying", "apple"),
                play("{\"size\": 8}", HAND.replace("first", "third"), HAND.replace("totem_of_undying", "apple")));
        assertEquals(UNSCALED, play("{\"size\": 8, \"enabled\": false}", HAND));
        // The default size 16 gives a scale of 16/16 = 1.0.
        assertEquals(UNSCALED, play("{}", HAND));
    }
}
