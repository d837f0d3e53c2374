// Stand-in for Curios (host): an entity's curio slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios;

    public ICuriosItemHandler(Map<String, ICurioStacksHandler> curios) { this.curios = curios; }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }
}
