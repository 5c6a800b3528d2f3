/*
 * Gson type token for one TicketReqSpareModel, used when parsing spare part request objects.
 */
package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketReqSpareModel;

public final class TicketReqSpareModelType extends TypeToken<TicketReqSpareModel> {
    TicketReqSpareModelType() {
    }
}
