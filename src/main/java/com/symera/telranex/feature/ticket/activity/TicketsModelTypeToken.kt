/*
 * Gson type token, not Guava, that keeps TicketsModel as a runtime type.
 */
package com.symera.telranex.feature.ticket.activity

import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.ticket.model.TicketsModel

class TicketsModelTypeToken : TypeToken<TicketsModel>()
