// Stand-in for Minecraft 1.21.1 (host): a base value plus the modifiers that apply now.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Supplier<List<AttributeModifier>> equipmentModifiers;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, Supplier<List<AttributeModifier>> equipmentModifiers) {
        this.attribute = attribute;
        this.equipmentModifiers = equipmentModifiers;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { this.baseValue = value; }

    public double getValue() {
        // Only the equipped items' modifiers count, fetched again on every call. Minecraft also
        // counts modifiers added to the instance itself and caches the result.
        List<AttributeModifier> all = equipmentModifiers.get();
        double value = baseValue;
        for (AttributeModifier m : all) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        double total = value;
        for (AttributeModifier m : all) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) total += value * m.amount();
        for (AttributeModifier m : all) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) total *= 1.0 + m.amount();
        return attribute.value() instanceof RangedAttribute ranged ? ranged.sanitizeValue(total) : total;
    }
}
