// Stand-in for NeoForge/FML 21.1 (host).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
