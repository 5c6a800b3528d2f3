/*
 * Gson type token giving SETicketsModel as the type to serialize.
 */
package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.SETicketsModel;

public final class TicketListTypeToken extends TypeToken<SETicketsModel> {
    TicketListTypeToken() {}
}
