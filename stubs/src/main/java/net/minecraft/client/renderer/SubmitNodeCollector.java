// Stand-in for Minecraft's render submission collector: keeps what was submitted.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public final List<String> submitted = new ArrayList<>();
}
