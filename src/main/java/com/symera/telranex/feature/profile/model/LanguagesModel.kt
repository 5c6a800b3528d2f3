/*
 * Holds one language record. Every field has a default, and @Keep protects the class from code
 * shrinking.
 */
package com.symera.telranex.feature.profile.model

import androidx.annotation.Keep

@Keep
data class LanguagesModel(val id:String="",
                          val name:String="",
                          val fk_company_id:Int=0,
                          val is_rtl:Int=0)
