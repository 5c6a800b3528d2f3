/*
 * Captures the List<? extends TicketsModel> type so Gson can parse the ticket array of the tag
 * fetch.
 */
package app.assist.ticket;

import com.google.common.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

import java.util.List;

public final class TicketListType extends TypeToken<List<? extends TicketsModel>> {
   TicketListType() {}
}
