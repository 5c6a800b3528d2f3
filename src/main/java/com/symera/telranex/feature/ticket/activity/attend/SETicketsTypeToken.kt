/*
 * Gson type token that captures SETicketsModel for reflective deserialisation.
 */
package com.symera.telranex.feature.ticket.activity.attend

import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.ticket.model.SETicketsModel

internal class SETicketsTypeToken : TypeToken<SETicketsModel>()
