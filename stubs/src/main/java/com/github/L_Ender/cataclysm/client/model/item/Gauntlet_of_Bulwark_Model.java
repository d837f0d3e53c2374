// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.client.model.item;

public class Gauntlet_of_Bulwark_Model extends ItemModelStandIn {
    public Gauntlet_of_Bulwark_Model() { super("gauntlet"); }
}
