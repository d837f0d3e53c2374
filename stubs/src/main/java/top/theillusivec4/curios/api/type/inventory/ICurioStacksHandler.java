// Stand-in for Curios (host): the stacks of one slot type, cosmetic stacks and render flags.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.core.NonNullList;

public class ICurioStacksHandler {
    private final IDynamicStackHandler stacks;
    private final IDynamicStackHandler cosmeticStacks;
    private final NonNullList<Boolean> renders;

    public ICurioStacksHandler(int size) {
        this.stacks = new IDynamicStackHandler(size);
        this.cosmeticStacks = new IDynamicStackHandler(size);
        this.renders = NonNullList.withSize(size, true);
    }

    public int getSlots() { return stacks.getSlots(); }
    public IDynamicStackHandler getStacks() { return stacks; }
    public IDynamicStackHandler getCosmeticStacks() { return cosmeticStacks; }
    public NonNullList<Boolean> getRenders() { return renders; }
}
