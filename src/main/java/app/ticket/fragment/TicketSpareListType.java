/*
 * Gson type token for an ArrayList of TicketSpareModel, used to parse the requestDetails arrays.
 */
package app.ticket.fragment;

import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.TicketSpareModel;

import java.util.ArrayList;

public final class TicketSpareListType extends TypeToken<ArrayList<TicketSpareModel>> {
    TicketSpareListType() {
    }
}
