/*
 * Holds the TicketsModel type for Gson so onCreate can parse the intent's ticket JSON.
 */
package com.symera.telranex.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

public final class TicketsTypeToken extends TypeToken<TicketsModel> {
    TicketsTypeToken() {
    }
}
