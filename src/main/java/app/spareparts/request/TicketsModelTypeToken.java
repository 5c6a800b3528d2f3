/*
 * Gives Gson the TicketsModel type that onViewCreated uses to parse the ticket JSON.
 */
package app.spareparts.request;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

public final class TicketsModelTypeToken extends TypeToken<TicketsModel> {
    TicketsModelTypeToken() {
    }
}
