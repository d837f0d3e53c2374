/*
 * Generates the mod's advancement tree. A root, granted through the player tick criterion and so
 * at once, shows the souled incinerator with a background texture and no toast, chat message or
 * hiding. Two item chains hang off it: soul essence, then souled ignitium ingot; and ignitium hoe,
 * then souled ignitium hoe. Each step unlocks when the player holds its item. A sixth advancement,
 * driven by the custom ToolReturnedTrigger, sits straight under the root. Each save call hands the
 * built holder to the saver and returns it, and that returned holder is how a child gets its
 * parent.
 */
package com.welroza.ignissoulfires.datagen;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.advancement.ToolReturnedTrigger;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;

public final class ISAdvancementProvider extends AdvancementProvider {
    public ISAdvancementProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookups, ExistingFileHelper fileHelper) {
        // The single Generator is the only source of advancements for this provider.
        super(packOutput, lookups, fileHelper, List.of(new Generator()));
    }

    private static final class Generator implements AdvancementProvider.AdvancementGenerator {
        @Override
        public void generate(HolderLookup.@NotNull Provider registries, @NotNull Consumer<AdvancementHolder> saver, @NotNull ExistingFileHelper existingFileHelper) {
            // Only the root passes a background; the children pass null.
            AdvancementHolder root = Advancement.Builder.advancement()
                    .display(
                            ISItems.THE_SOULED_INCINERATOR.get(),
                            Component.translatable("advancements.ignissoulfires.title_root"),
                            Component.translatable("advancements.ignissoulfires.descr_root"),
                            IgnisSoulFires.cataclysmId("textures/block/obsidian_bricks.png"),
                            AdvancementType.TASK, false, false, false
                    )
                    .addCriterion("tick", PlayerTrigger.TriggerInstance.tick())
                    .save(saver, IgnisSoulFires.id("root"), existingFileHelper);
            // A saved holder is kept only when a later advancement needs it as a parent, so the
            // ingot and souled hoe holders are dropped.
            AdvancementHolder soulEssence = itemAdvancement(root, ISItems.IGNIS_ESSENCE.get(), "advancements.soul_essence.title", "advancements.soul_essence.descr", AdvancementType.TASK, true, true)
                    .save(saver, IgnisSoulFires.id("obtain_soul_essence"), existingFileHelper);
            itemAdvancement(soulEssence, ISItems.SOULED_IGNITIUM_INGOT.get(), "advancements.souled_ignitium_ingot.title", "advancements.souled_ignitium_ingot.descr", AdvancementType.GOAL, true, true)
                    .save(saver, IgnisSoulFires.id("obtain_souled_ignitium_ingot"), existingFileHelper);
            // The hoe chain uses the CHALLENGE frame for both steps, while the essence chain goes
            // from TASK to GOAL.
            AdvancementHolder ignitiumHoe = itemAdvancement(root, ISItems.IGNITIUM_HOE.get(), "advancements.toomuchdedication.title", "advancements.toomuchdedication.descr", AdvancementType.CHALLENGE, true, true)
                    .save(saver, IgnisSoulFires.id("obtain_ignitium_hoe"), existingFileHelper);
            itemAdvancement(ignitiumHoe, ISItems.SOULED_IGNITIUM_HOE.get(), "advancements.extremededication.title", "advancements.extremededication.descr", AdvancementType.CHALLENGE, true, true)
                    .save(saver, IgnisSoulFires.id("obtain_souled_ignitium_hoe"), existingFileHelper);
            // Shows a toast but no chat announcement, unlike the item advancements, which pass
            // true for both.
            Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            ISItems.IGNITIUM_AXE.get(),
                            Component.translatable("advancements.tool_returned.title"),
                            Component.translatable("advancements.tool_returned.descr"),
                            null, AdvancementType.TASK, true, false, false
                    )
                    .addCriterion("returned_tool", ToolReturnedTrigger.Instance.returnedTool())
                    .save(saver, IgnisSoulFires.id("tool_returned"), existingFileHelper);
        }

        /**
         * Builds an advancement under parent without saving it. It shows item as its icon, is
         * never hidden, and has one criterion named obtain_item that is met once the player's
         * inventory holds that item. The caller chooses the id when saving.
         */
        private static Advancement.Builder itemAdvancement(AdvancementHolder parent, Item item, String title, String description, AdvancementType type, boolean showToast, boolean announceToChat) {
            return Advancement.Builder.advancement()
                    .parent(parent)
                    .display(
                            new ItemStack(item),
                            Component.translatable(title),
                            Component.translatable(description),
                            null, type, showToast, announceToChat, false
                    )
                    .addCriterion("obtain_item", InventoryChangeTrigger.TriggerInstance.hasItems(item));
        }
    }
}
