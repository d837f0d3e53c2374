// Stand-in for L_Ender's Cataclysm (host): ticks since a shield was raised.
package com.github.L_Ender.cataclysm.Attachment;

public class ParryAttachment {
    private int parryFrame;

    public int getParryFrame() { return parryFrame; }
    public void setParryFrame(int frame) { this.parryFrame = frame; }
}
