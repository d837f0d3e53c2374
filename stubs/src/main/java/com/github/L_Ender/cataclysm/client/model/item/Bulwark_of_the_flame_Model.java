// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.client.model.item;

public class Bulwark_of_the_flame_Model extends ItemModelStandIn {
    public Bulwark_of_the_flame_Model() { super("bulwark"); }
}
