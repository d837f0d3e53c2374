// Stand-in for NeoForge 21.1 (host): load conditions of data files.
package net.neoforged.neoforge.common.conditions;

import java.util.Map;

public interface ICondition {
    /** The condition as JSON data. */
    Map<String, Object> toJson();
}
