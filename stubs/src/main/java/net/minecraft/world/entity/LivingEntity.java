// Stand-in for Minecraft 1.21.1 (host): health, effects, equipment, attributes, item use and the
// damage path with NeoForge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private boolean dead;
    private boolean fallFlying;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) getAttribute(Attributes.MAX_HEALTH).getBaseValue();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) { health = tag.getFloat("Health"); }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }

    @Override public boolean isPickable() { return !isRemoved(); }
    @Override public boolean isAlive() { return super.isAlive() && !dead && health > 0.0F; }

    // --- health
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }

    /**
     * The host's damage path: LivingIncomingDamageEvent (cancel = no damage), shield block with
     * LivingShieldBlockEvent, LivingDamageEvent.Pre, health, LivingDamageEvent.Post.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No armour, effect or enchantment reduction, invulnerability frames, knockback or death
        // handling happen here. Minecraft applies all of these, whereas here health drops by the
        // full damage left after the events.
        if (level().isClientSide || isDeadOrDying()) return false;
        DamageContainer container = new DamageContainer(source, amount);
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled()) return false;
        if (container.getNewDamage() > 0.0F && isDamageSourceBlocked(source)) {
            LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, container, true));
            if (block.getBlocked()) {
                container.setNewDamage(container.getNewDamage() - block.getBlockedDamage());
                if (container.getNewDamage() <= 0.0F) return false;
            }
        }
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
        float damage = pre.getNewDamage();
        if (damage > 0.0F) setHealth(getHealth() - damage);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
        if (isDeadOrDying()) dead = true;
        return true;
    }

    public boolean isBlocking() {
        return isUsingItem() && useItem.canPerformAction(ItemAbilities.SHIELD_BLOCK) && getTicksUsingItem() >= 5;
    }

    /** Blocked when blocking and the source lies in front of the entity. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        // Damage tagged to bypass shields and piercing arrows are still blocked here. Minecraft
        // lets both through.
        Entity from = source.getDirectEntity() != null ? source.getDirectEntity() : source.getEntity();
        if (!isBlocking() || from == null) return false;
        Vec3 view = getViewVector(1.0F);
        Vec3 toSource = from.position().subtract(position());
        return new Vec3(toSource.x, 0.0, toSource.z).normalize().dot(new Vec3(view.x, 0.0, view.z)) > 0.0;
    }

    public void knockback(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted here, unlike NeoForge, which lets listeners change or
        // cancel the knockback.
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        hasImpulse = true;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z);
    }

    // --- effects
    public boolean addEffect(MobEffectInstance effect) {
        // A stronger or longer effect replaces the old instance outright, and a weaker one is
        // dropped. Minecraft keeps the weaker, longer one as a hidden effect, and NeoForge first
        // posts MobEffectEvent.Applicable.
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null || effect.getAmplifier() > old.getAmplifier()
                || (effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration())) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) { return activeEffects.remove(effect); }

    // --- equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    // --- attributes: base value plus the modifiers of the equipped items
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Any attribute is created on first request, with its registry default as the base.
        // Minecraft uses per-type default attributes and returns null for an attribute the type
        // lacks.
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, () -> equipmentModifiers(a)));
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    private List<AttributeModifier> equipmentModifiers(Holder<Attribute> attribute) {
        List<AttributeModifier> out = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            var modifiers = stack.get(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS);
            if (modifiers != null) modifiers.forEach(slot, (a, m) -> { if (a == attribute) out.add(m); });
        }
        return out;
    }

    // --- item use
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getTicksUsingItem() { return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        var start = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack, stack.getUseDuration(this)));
        if (start.isCanceled()) return;
        useItem = stack;
        useItemRemaining = start.getDuration();
        usedHand = hand;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItemRemaining = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining)).getDuration();
        if (useItemRemaining > 0) useItem.onUseTick(level(), this, useItemRemaining);
        // Reaching zero just clears the use here. Minecraft completes the use, calling the item's
        // finishUsingItem and posting LivingEntityUseItemEvent.Finish.
        if (isUsingItem() && --useItemRemaining == 0) stopUsingItem();
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()
                && !NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining)).isCanceled()) {
            ItemStack used = useItem;
            used.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isFallFlying() { return fallFlying; }
    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        activeEffects.values().removeIf(effect -> !effect.tick());
    }
}
