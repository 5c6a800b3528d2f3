/*
 * Gson type token carrying SETicketsModel so fromJson knows its deserialization target.
 */
package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.SETicketsModel;

final class TicketModelTypeToken extends TypeToken<SETicketsModel> {
    TicketModelTypeToken() {
    }
}
