/*
 * Guava type token that keeps SerialNoModel available as a runtime type.
 */
package com.symera.telranex.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.telranex.feature.asset.model.SerialNoModel

class SerialNoTypeToken : TypeToken<SerialNoModel>()
