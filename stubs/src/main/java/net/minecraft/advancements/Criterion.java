// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
    @SuppressWarnings("unchecked")
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("trigger", BuiltInRegistries.TRIGGER_TYPES.getKey(trigger).toString());
        Map<String, Object> conditions = (Map<String, Object>) trigger.codec().encode(triggerInstance);
        if (!conditions.isEmpty()) json.put("conditions", conditions);
        return json;
    }
}
