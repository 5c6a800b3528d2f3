/*
 * Guava type token that keeps SelectModel available as a runtime type.
 */
package com.symera.telranex.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.telranex.feature.common.model.SelectModel

class SelectModelTypeToken : TypeToken<SelectModel>()
