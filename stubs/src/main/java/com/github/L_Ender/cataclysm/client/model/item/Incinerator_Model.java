// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.client.model.item;

public class Incinerator_Model extends ItemModelStandIn {
    public Incinerator_Model() { super("incinerator"); }
}
