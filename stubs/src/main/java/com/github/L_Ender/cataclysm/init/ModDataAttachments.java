// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.Attachment.ParryAttachment;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;

public final class ModDataAttachments {
    private ModDataAttachments() {}

    private static final AttachmentType<ChargeAttachment> CHARGE = AttachmentType.builder(ChargeAttachment::new).build();
    private static final AttachmentType<ParryAttachment> PARRY = AttachmentType.builder(ParryAttachment::new).build();

    /**
     * These return types built above and never registered; Cataclysm's are registry entries.
     */
    public static final Supplier<AttachmentType<ChargeAttachment>> CHARGE_ATTACHMENT = () -> CHARGE;
    public static final Supplier<AttachmentType<ParryAttachment>> PARRY_ATTACHMENT = () -> PARRY;
}
