/*
 * Loads the highlight config once, when the client mod starts.
 */
package com.welrevik.totem;

import net.fabricmc.api.ClientModInitializer;

public class TotemHighlightClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        TotemHighlightConfig.load();
    }
}
