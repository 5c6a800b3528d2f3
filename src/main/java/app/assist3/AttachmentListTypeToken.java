package app.assist3;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.TicketAttachmentModel;

import java.util.ArrayList;

/**
 * Captures the generic list type of TicketAttachmentModel for Gson parsing.
 */
public final class AttachmentListTypeToken extends TypeToken<ArrayList<TicketAttachmentModel>> {
    /**
     * Uses Gson's TypeToken to keep the generic list type. The package-private constructor limits
     * creation to this package.
     */
    AttachmentListTypeToken() {}
}
