/*
 * Checks the form of the mod in which the size setting, bounded 8..16, scales the totem's
 * inventory icon about its slot centre, while the fill still covers the whole slot. Tests run the
 * test game through play and compare the printed draw calls, the config file and the loaded
 * settings.
 */
package com.welrevik.totem;

import static com.welrevik.totem.Game.FILE;
import static com.welrevik.totem.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class TotemHighlightTest {
    /**
     * A totem in slot 0 (8,84) and an apple in slot 1 (26,84) show that scaling reaches only the
     * totem.
     */
    static final String TOTEM = "inventory minecraft:totem_of_undying minecraft:apple";
    static final String ICON = "item minecraft:totem_of_undying 8,84 24,100\n";
    static final String APPLE = "item minecraft:apple 26,84 42,100\n";

    @Test
    void startWritesDefaultsWhenMissingAndClampsSize() throws Exception {
        play("{}");
        play(null);
        assertEquals(true, Files.readString(FILE).contains("\"size\": 16"));
        // A size of 3 is below the bound of 8, so it loads as 8.
        assertEquals(true, play("{\"size\": 3}", "config").contains("5 Totem icon size (px) = 8 (default 16, 8..16)\n"));
        play("{\"alpha\": 999}");
        assertEquals(255, TotemHighlightConfig.get().alpha);
        // The file is malformed, so the mod rewrites it with the defaults, size 16 included.
        play("{\"size\": 30");
        assertEquals(true, Files.readString(FILE).contains("\"size\": 16"));
    }

    @Test
    void settingsScreenSavesIconSizeWithinItsBounds() throws Exception {
        // A size of 7 is refused as out of 8..16. A size of 12 saves and applies: a 12-pixel icon
        // centred on 16,92 spans 10,86 to 22,98.
        assertEquals(true, play("{}", "config", "set 5 7", "save", "set 5 12", "save", TOTEM).endsWith("error: out of 8..16\n"
                + "save refused: an entry holds an error\n5 Totem icon size (px) = 12 (default 16, 8..16)\nsaved\n"
                + "fill 8,84 24,100 a0ffe45c\nitem minecraft:totem_of_undying 10,86 22,98\n" + APPLE));
        assertEquals(true, Files.readString(FILE).contains("\"size\": 12"));
    }

    @Test
    void inventoryTotemIsFilledAndItsIconScaledAboutTheSlotCentre() throws Exception {
        // A size of 8 is half of 16; centred on the slot centre 16,92, the icon spans 12,88 to
        // 20,96.
        assertEquals("fill 8,84 24,100 a0ffe45c\nitem minecraft:totem_of_undying 12,88 20,96\n" + APPLE, play("{\"size\": 8}", TOTEM));
    }

    @Test
    void onlyInventoryTotemsWhenEnabledAreFilledOrScaled() throws Exception {
        assertEquals("fill 8,84 24,100 a0ffe45c\n" + ICON + APPLE, play("{}", TOTEM));
        // The apple in the inventory gets no fill, and the chest totem is neither filled nor
        // scaled.
        assertEquals("item minecraft:apple 8,84 24,100\n" + ICON + APPLE,
                play("{\"size\": 8}", "inventory minecraft:apple air", "chest minecraft:totem_of_undying minecraft:apple"));
        // When disabled, a totem is neither filled nor scaled.
        assertEquals(ICON + APPLE, play("{\"size\": 8, \"enabled\": false}", TOTEM));
    }
}
