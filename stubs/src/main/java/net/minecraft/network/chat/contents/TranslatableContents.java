// Stand-in for Minecraft 1.21.1 (host): no language files are loaded, so the text is the key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key, Object[] args) implements ComponentContents {
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    @Override public String text() { return key; }
}
