package com.symera.telranex.feature.workorder.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

/**
 * Token class that lets Gson parse the ticket response fields correctly.
 */
final class TicketType extends TypeToken<TicketsModel> {
}
