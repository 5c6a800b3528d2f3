/*
 * Gives Gson a TypeToken subclass whose getType() yields TicketsModel for deserialization.
 */
package com.symera.telranex.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

public final class TicketsModelTypeToken extends TypeToken<TicketsModel> {
    TicketsModelTypeToken() {}
}
