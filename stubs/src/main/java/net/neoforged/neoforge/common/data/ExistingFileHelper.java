// Stand-in for NeoForge 21.1 (host): no resource packs to check against here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
