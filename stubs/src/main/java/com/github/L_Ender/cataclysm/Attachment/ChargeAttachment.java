// Stand-in for L_Ender's Cataclysm (host): the charge-dash state Cataclysm runs each tick.
package com.github.L_Ender.cataclysm.Attachment;

/**
 * This only stores the dash settings; unlike Cataclysm, nothing here moves the entity or deals
 * damage.
 */
public class ChargeAttachment {
    private boolean charge;
    private int timer;
    private int effectiveChargeTime;
    private float damagePerEffectiveCharge;
    private float knockbackSpeedIndex;
    private float dx;
    private float dZ;

    public boolean isCharge() { return charge; }
    public void setCharge(boolean charge) { this.charge = charge; }
    public void setTimer(int timer) { this.timer = timer; }
    public void seteffectiveChargeTime(int ticks) { this.effectiveChargeTime = ticks; }
    public void setdamagePerEffectiveCharge(float damage) { this.damagePerEffectiveCharge = damage; }
    public void setknockbackSpeedIndex(float index) { this.knockbackSpeedIndex = index; }
    public void setdx(float dx) { this.dx = dx; }
    public void setdZ(float dZ) { this.dZ = dZ; }
}
