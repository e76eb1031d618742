package com.welrevik.totem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/** Runs the game stand-in with the part under test; both parts' tests share this file. */
final class Game {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("totem_highlight.json");

    /** Starts the game with the part and this config file (null: none), types the commands, returns what it prints. */
    static String play(String json, String... commands) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        if (json != null) {
            Files.writeString(FILE, json);
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }
}
