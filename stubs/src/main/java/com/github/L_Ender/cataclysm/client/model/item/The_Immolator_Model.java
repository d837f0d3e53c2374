// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.client.model.item;

public class The_Immolator_Model extends ItemModelStandIn {
    public The_Immolator_Model() { super("immolator"); }
}
