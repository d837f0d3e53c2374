// Stand-in for Minecraft 1.21.1 (host): client options, with the key mappings registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public boolean hideGui;

    public CameraType getCameraType() { return CameraType.FIRST_PERSON; }
}
