/*
 * Shows a customer's phone, names, company and zipcode in read-only text views, filled either from
 * a ticket model in the launching intent or from a server call. A nonzero "type" extra picks the
 * server path: onCreate posts the id and type with request code 26, and onResponse fills the same
 * views when that code comes back. With type 0 the parcelled bean is stored and read at once, and
 * no request is sent.
 */
package com.symera.telranex.feature.ticket.activity

import android.os.Bundle
import android.view.View
import app.assist.text.ApiEndpoints
import com.symera.telranex.feature.ticket.model.SETicketsModel
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import app.network2.ApiClient
import app.network2.UploadListener
import org.json.JSONException
import org.json.JSONObject
import app.assist3.AssistUtils

class CustomerInfoActivity : BaseActivity(), UploadListener {
    /**
     * Assigned only on the type 0 path; on the server path it stays uninitialized, and reading it
     * there would throw.
     */
    private lateinit var bean: SETicketsModel
    private var type = 0
    private var phoneView: TextViewFont? = null
    private var firstNameView: TextViewFont? = null
    private var lastNameView: TextViewFont? = null
    private var companyNameView: TextViewFont? = null
    private var addressView: TextViewFont? = null

    /**
     * Yields the zipcode on a new line, or an empty string when the zipcode is empty; the address
     * view shows only this text.
     */
    private fun buildZipcodeLine(): String {
        val zipcode = bean.zipcode
        return if (!zipcode.equals("", true)) "\n" + zipcode else ""
    }

    override fun onError(requestCode: Int, error: Throwable) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isUseToolbar = true
        setToolbarTitle(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_INFO"
            )
        )
        setContentView(R.layout.se_activity_customer_info)
        type = intent.getIntExtra("type", 0)
        addressView = findViewById<View>(R.id.txt_address) as TextViewFont
        firstNameView = findViewById<View>(R.id.txt_first_name) as TextViewFont
        lastNameView = findViewById<View>(R.id.txt_last_name) as TextViewFont
        companyNameView = findViewById<View>(R.id.txt_company_name) as TextViewFont
        phoneView = findViewById<View>(R.id.txt_phone) as TextViewFont
        if (type != 0) {
            val id = intent.getStringExtra("id")
            // A missing id is still sent, as an empty string.
            requestCustomerInfo(type, id ?: "")
            // On the server path this row shows the contact email from the response, so its label
            // is replaced to match.
            val labelView = findViewById<View>(R.id.label_last_name) as TextViewFont
            labelView.text = AssistUtils.getLocalizedString(
                this,
                "ASSIST_CUSTOMER_EMAIL"
            )
        } else {
            // Falls back to a new empty model when no bean was parcelled, so the fields below are
            // still set.
            bean = intent.getParcelableExtra<SETicketsModel>("bean") ?: SETicketsModel()
            // Users with full access see contact_no; all others see customer_contact_number.
            phoneView!!.text = if (AssistUtils.hasFullAccess(this)) bean.contact_no else bean.customer_contact_number
            firstNameView!!.text = bean.user_firstname
            lastNameView!!.text = bean.user_lastname
            addressView!!.text = buildZipcodeLine()
            companyNameView!!.text = bean.company_name
        }
    }

    private fun requestCustomerInfo(type: Int, id: String) {
        try {
            val params = JSONObject()
            params.put("id", id)
            params.put("type", type)
            ApiClient.postJsonRequest(
                this@CustomerInfoActivity,
                ApiEndpoints.getInstance(false, this@CustomerInfoActivity)
                    .getUrl(), params, true, this@CustomerInfoActivity, 26, ""
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
        // 26 is the code passed in requestCustomerInfo; responses with any other code are ignored.
        if (requestCode == 26) {
            try {
                val bResponse = newJsObj.getBoolean("status")
                if (bResponse) {
                    // Only the first entry of the response array is read; an empty array or a
                    // missing key throws JSONException, which is logged and leaves the views as
                    // they were.
                    val jsonObject = newJsObj.getJSONArray("response").getJSONObject(0)
                    phoneView!!.text = jsonObject.getString("contact_number")
                    firstNameView!!.text = jsonObject.getString("company_name")
                    lastNameView!!.text = jsonObject.getString("contact_email")
                }
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
        }
    }

}
