package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketsModel;

// Captures the TicketsModel type for Gson serialization
public final class TicketsModelTypeToken extends TypeToken<TicketsModel> {
   /**
    * Package-private, so only code in this package, such as toJson, creates tokens.
    */
   TicketsModelTypeToken() {
   }
}
