/*
 * Gson type token whose type deserializes or serializes a single SETicketsModel.
 */
package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.SETicketsModel;

public final class SeTicketsModelType extends TypeToken<SETicketsModel> {
    SeTicketsModelType() {
    }
}
