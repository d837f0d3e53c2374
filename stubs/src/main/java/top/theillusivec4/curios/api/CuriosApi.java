// Stand-in for Curios (host): each entity's curio slots (two hands slots), kept per entity.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosApi {
    private CuriosApi() {}

    private static final Map<LivingEntity, ICuriosItemHandler> HANDLERS = new WeakHashMap<>();
    private static final ICuriosHelper HELPER = new ICuriosHelper();

    public static ICuriosHelper getCuriosHelper() { return HELPER; }

    /**
     * In this stub every entity gets an inventory, made on first request with two hands slots.
     * Curios itself returns an empty Optional for entities without its inventory and takes slot
     * types and counts from data.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return Optional.of(HANDLERS.computeIfAbsent(entity, e -> new ICuriosItemHandler(Map.of(SlotTypePreset.HANDS.getIdentifier(), new ICurioStacksHandler(2)))));
    }

    public static final class ICuriosHelper {
        public Optional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity) { return getCuriosInventory(entity); }

        public List<SlotResult> findCurios(LivingEntity entity, Predicate<ItemStack> filter) {
            List<SlotResult> out = new ArrayList<>();
            getCuriosInventory(entity).ifPresent(handler -> handler.getCurios().forEach((id, stacks) -> {
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStacks().getStackInSlot(i);
                    if (!stack.isEmpty() && filter.test(stack))
                        out.add(new SlotResult(new SlotContext(id, entity, i, false, stacks.getRenders().get(i)), stack));
                }
            }));
            return out;
        }
    }
}
