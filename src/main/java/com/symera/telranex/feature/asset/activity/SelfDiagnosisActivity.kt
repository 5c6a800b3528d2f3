/*
 * Shows a searchable list of defect types for one asset model and routes the user to a question
 * flow, a ticket or a feedback submission. onCreate reads the model and serial from the
 * "json_data" extra, then loadDefectTypes fills defectsList and defectIdMap from the server. The
 * search box filters that shared list in place through the adapter, and its typed text is also the
 * key for looking up defect ids when reporting or sending feedback. QuestionsActivity and
 * RaiseTickets are both started with request code 508, and an OK result from either closes this
 * screen with OK too.
 */
package com.symera.telranex.feature.asset.activity

import app.assist3.AssistUtils2

import app.adapter.RatingAdapter
import adapter.SelfDiagnosisAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.text.HtmlCompat
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.telranex.utils.views.ButtonFont
import com.symera.telranex.utils.views.EditTextFont
import com.symera.maplesupport.R
import app.assist.text.ApiEndpoints
import app.assist.text.Logger
import app.assist.text.SessionPrefs
import app.databinding.AbstractAssetDefectBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.form.model.FormSection
import com.symera.telranex.feature.common.model.RatingModel as Rating
import org.json.JSONException
import org.json.JSONObject
import app.assist3.AssistUtils
import app.asset.viewmodel.AssetViewModel
import java.util.Locale

class SelfDiagnosisActivity : LocationUpdateListener(), View.OnClickListener, SelfDiagnosisAdapter.OnPopupClickListener {

    /**
     * Defect names in server order; the same list instance is handed to the adapter, so
     * loadDefectTypes refills it in place rather than replacing it.
     */
    private var defectsList = ArrayList<String>()
    /**
     * Maps a defect name to its server id; a duplicate name keeps the id of its last entry.
     */
    private var defectIdMap = HashMap<String, String>()
    private var questions = ArrayList<FormSection>()
    private var jsonData = JSONObject()
    private var searchData = JSONObject()
    /**
     * Holds whatever searchdata["model"] holds (number or string) and is sent back to the server
     * unchanged as the model id.
     */
    private lateinit var modelId: Any
    private var modelName: String = ""
    private lateinit var serialNoId: Any
    private var serialName: String = ""
    /**
     * Set from the trimmed search text when the ticket link is tapped.
     */
    private var customDefect: String? = null
    private lateinit var selfDiagnosisNewAdapter: SelfDiagnosisAdapter
    private lateinit var layoutBinding: AbstractAssetDefectBinding
    private lateinit var assetViewModel: AssetViewModel

    companion object {
        /**
         * Runs once when the class is loaded, so vector resources can be used through compat
         * drawable loading before any instance inflates its layout.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onClick(v : View) {
        when(v.id) {
            R.id.txt_issue_fixed -> {
                if (hasAnswers()) {
                    // Only access level 1 is asked for a rating; every other level sends feedback
                    // at once with empty comments and rating, which leaves both keys out of the
                    // request.
                    if (SessionPrefs(this).getAccessLevel() == 1) {
                        showRatingDialog()
                    } else
                        submitFeedback("", "")
                } else {
                    AssistUtils2.showToast(this,AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION"))

                }
            }

            R.id.txt_issue_still_exist -> submitDefectReport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this,"ASSIST_SELF_DIAGNOSIS")
        layoutBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_self_diagnosis
        )
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)

        defectsList = ArrayList()
        defectIdMap = HashMap()

        try {
            // A missing extra parses as "{}", so getJSONObject("searchdata") throws and the catch
            // below shows "--" for both model and serial.
            jsonData = JSONObject(intent.getStringExtra("json_data") ?: "{}")
            searchData = jsonData.getJSONObject("searchdata")
            modelId = searchData["model"]
            modelName = searchData.getString("model_name")
            serialNoId = searchData["tracebility_id"]
            serialName = searchData.getString("serial_name")
            layoutBinding.assetHeading.txtModel.text = String.format(resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this,"ASSIST_MODEL_NAME")
                , jsonData.getJSONObject("searchdata")
                .getString("model_name")
            )
            layoutBinding.assetHeading.txtSerial.text = jsonData.getJSONObject("searchdata")
                .getString("serial_name")
        } catch (exception : Exception) {
            layoutBinding.assetHeading.txtModel.text = String.format(resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this,"ASSIST_MODEL_NAME"),"--")
            // Unlike the success path, which shows the bare serial name, the fallback prefixes the
            // serial label.
            layoutBinding.assetHeading.txtSerial.text = String.format(resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this,"ASSIST_SERIAL_NUMBER"),"--")
        }
        layoutBinding.searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.ic_equip_search, 0)
        layoutBinding.assetList.layoutManager = LinearLayoutManager(this)

        questions = ArrayList()
        selfDiagnosisNewAdapter = SelfDiagnosisAdapter(defectsList,this)
        layoutBinding.assetList.adapter = selfDiagnosisNewAdapter
        layoutBinding.txtLabelDefectNotFound.text = AssistUtils.getLocalizedString(this,"ASSIST_DEFECT_NOT_FOUND")
        layoutBinding.txtDefectNotFound.movementMethod = LinkMovementMethod.getInstance()
        layoutBinding.txtDefectNotFound.text = HtmlCompat.fromHtml(AssistUtils.getLocalizedString(this,"ASSIST_CREATE_TICKET"),HtmlCompat.FROM_HTML_MODE_LEGACY)
        val text = layoutBinding.txtDefectNotFound.text as Spannable
        // Makes the whole "create ticket" text raise a ticket for the typed defect
        val rasieTicketSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The lambda trims every character up to and including the space, so input of only
                // spaces or control characters counts as empty.
                if ((layoutBinding.searchEdit.text.toString().trim { it <= ' ' }.length == 0)) {
                    AssistUtils2.showToast(this@SelfDiagnosisActivity,AssistUtils.getLocalizedString(this@SelfDiagnosisActivity, "ASSIST_PLEASE_ENTER_THE_DEFECT"))
                } else {
                    customDefect = layoutBinding.searchEdit.text.toString().trim { it <= ' ' }
                    submitDefectReport()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Set before calling super, because ClickableSpan.updateDrawState copies linkColor
                // into the paint color.
                ds.linkColor = ContextCompat.getColor(this@SelfDiagnosisActivity, R.color.colorBlue)
                super.updateDrawState(ds)
            }
        }

        try {
            // Spans the full text length, so a tap anywhere in the message raises the ticket.
            text.setSpan(rasieTicketSpan,0, layoutBinding.txtDefectNotFound.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e : Exception) {
            AssistUtils.logException(e)
        }

        layoutBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            // Matching is a case-insensitive substring test, so typing "leak" keeps "Oil Leak";
            // empty text restores the full list.
            override fun afterTextChanged(s: Editable?) {
                var txt = s.toString()
                var updatedOnly = ArrayList<String>()

                 for (i in 0 until defectsList.size) {
                     if ((defectsList[i]).lowercase(Locale.getDefault()).contains(txt.lowercase(Locale.getDefault()))) {
                         updatedOnly.add(defectsList[i])
                     }
                 }

                selfDiagnosisNewAdapter.updateItems(if(txt.isEmpty()) defectsList else updatedOnly)

                // No match means the user's defect is unknown, so the list is hidden and the
                // "defect not found" link and details area appear instead.
                if (selfDiagnosisNewAdapter.itemCount == 0) {
                    layoutBinding.assetList.visibility = View.GONE
                    layoutBinding.txtDefectNotFound.visibility = View.VISIBLE
                    layoutBinding.detailsLayout.visibility = View.VISIBLE
                } else {
                    layoutBinding.assetList.visibility = View.VISIBLE
                    layoutBinding.txtDefectNotFound.visibility = View.GONE
                    layoutBinding.detailsLayout.visibility = View.GONE
                }
            }
        })

        loadDefectTypes()
    }

    private fun loadDefectTypes() {
        try {
            val jsonObject = JSONObject()
            // The request body is just {"id": modelId}.
            jsonObject.put("id",modelId)
            assetViewModel.loadAssetExtras(this,jsonObject).observe(this) {
                if (it.getBoolean("status")) {
                    // Clearing both collections first keeps a repeated observer emission from
                    // duplicating entries.
                    defectsList.clear()
                    defectIdMap.clear()
                    val jsonArray = it.getJSONObject("response").getJSONArray("list")
                    val length = jsonArray.length()
                    // Each list entry supplies "defect_type" as the display name and "id" as the
                    // map value.
                    if (length > 0) {
                        for (i in 0 until length) {
                            defectsList.add(jsonArray.getJSONObject(i).getString("defect_type"))
                            defectIdMap[jsonArray.getJSONObject(i).getString("defect_type")] = jsonArray.getJSONObject(i).getString("id")
                        }
                    }
                    selfDiagnosisNewAdapter.updateItems(defectsList)

                    // Visibility changes only when defects arrived; an empty list leaves the views
                    // as the layout or the search watcher last set them.
                    if (defectsList.size > 0) {
                        layoutBinding.txtDefectNotFound.visibility = View.GONE
                        layoutBinding.detailsLayout.visibility = View.GONE
                        layoutBinding.assetList.visibility = View.VISIBLE
                    }

                }
            }
        } catch (e : JSONException) {
            AssistUtils.logException(e)
        }
    }

    private fun submitDefectReport() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("modelid",modelId)
            jsonObject.put("selectmodelno",JSONObject().put("id",modelId).put("name",modelName))
            jsonObject.put("selectserialno",JSONObject().put("id",serialNoId).put("name",serialName))
            // The id is looked up by the trimmed search text; a name not in the map, such as a
            // freely typed "Noise", is sent with id "0".
            jsonObject.put("defecttypes",JSONObject().put("id",if ((defectIdMap[layoutBinding.searchEdit.text.toString().trim { it <= ' '}] == null)) "0" else (defectIdMap[layoutBinding.searchEdit.text.toString().trim { it <= ' ' }])).put("name",layoutBinding.searchEdit.text.toString().trim { it <= ' ' }))
            jsonObject.put("otherdefects",(layoutBinding.searchEdit.text.toString().trim { it <= ' ' }))

            assetViewModel.loadAssetStatus(this,jsonObject).observe(this) {
                if (it.getBoolean("status")) {
                    val intent = Intent(this, RaiseTickets::class.java)
                    // Passes the untrimmed search text, while the report body above uses the
                    // trimmed text.
                    intent.putExtra("custom_defect", layoutBinding.searchEdit.text.toString())
                    intent.putExtra("json_data", jsonData.toString())
                    intent.putExtra("self_diagnosis", false)
                    // Uses the same request code as QuestionsActivity, so onActivityResult treats
                    // both flows alike.
                    startActivityForResult(intent, 508)
                } else
                    AssistUtils2.showToast(this,it.getJSONObject("response").getString("message"))
            }

        } catch (e : JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * True as soon as any section in questions has a non-null hint; an empty questions list yields
     * false.
     */
    private fun hasAnswers(): Boolean {

        for (i in questions.indices) {
            if (questions[i].hint != null) {
                return true
            }
        }
        return false
    }

    private fun submitFeedback(comments : String, rating : String) {
        try {
            val jsonObject = JSONObject()
            // Looked up with the untrimmed search text; when no name matches, put receives null,
            // and Android's JSONObject.put removes the key, so defect_types_id is left out.
            jsonObject.put("defect_types_id", defectIdMap[layoutBinding.searchEdit.text.toString()])
            jsonObject.put("model_id", modelId)
            // An empty rating marks the no-dialog path, and then neither comments nor rating is
            // included.
            if (rating != "") {
                jsonObject.put("comments",comments)
                jsonObject.put("ratings_for_equipment",rating)
            }
            // The feedback goes where QuestionsActivity sends the same body.
            assetViewModel.postRequest(this, jsonObject, ApiEndpoints.getInstance(false, this).getFeedbackUrl(), true).observe(this) {
                if (it.getBoolean("status")) {
                    // The activity is finished before the message is shown, so the message is
                    // built from this context while it is closing.
                    this@SelfDiagnosisActivity.finish()
                    AssistUtils2.showResponseMessage(this, it)
                } else
                    AssistUtils2.showErrorMessage(this, it)
            }

        } catch (e : JSONException) {
            AssistUtils.logException(e)
        }
    }

    private fun showRatingDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_comments_alert, null)
        val ratingDialog = AlertDialog.Builder(this)
            .setView(view)
            .create()

        val edtComments = view.findViewById<EditTextFont>(R.id.edt_comments)!!
        // A transparent window background lets the custom layout supply the dialog's visible
        // shape.
        ratingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val buttonSend = view.findViewById<ButtonFont>(R.id.send)!!
        val rvFeedBack = view.findViewById<RecyclerView>(R.id.rv_feedback)!!
        // Holds a single rating row starting at 0; Send reads only dataList[0], so the adapter
        // must write the chosen rating into that same object.
        var dataList = ArrayList<Rating>()
        dataList.add(Rating(AssistUtils.getLocalizedString(this,"ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"),0))
        rvFeedBack.layoutManager = LinearLayoutManager(this)
        rvFeedBack.adapter = RatingAdapter(dataList, true)
        val ivClose = view.findViewById<CircleImageView>(R.id.civ_close_btn)!!
        ivClose.setImageDrawable( ContextCompat.getDrawable(this,R.drawable.ic_close_white))
        ivClose.setOnClickListener { ratingDialog.cancel() }
        buttonSend.setOnClickListener {
            // Comments are mandatory below the top rating: a rating of 4 with blank comments shows
            // a toast and keeps the dialog open, while a rating of 5 may be sent without comments.
            if ((dataList[0].rating < 5.0 && edtComments.text.toString().trim().length == 0)) {
                AssistUtils2.showToast(this,AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
                return@setOnClickListener
            }
            // The rating is always a non-empty string here, so this path always includes comments
            // and rating in the body.
            submitFeedback(edtComments.text.toString().trim(), dataList[0].rating.toString())
            ratingDialog.dismiss()
        }
        ratingDialog.show()

    }

    /**
     * Called by the adapter when a defect row is picked; position is not used, only the row's
     * text.
     */
    override fun onPopupClick(position: Int, item: String) {
        Logger.log("Test","OnPopupClick")
        // The keyboard is hidden first because the search field usually has focus when a row is
        // tapped.
        AssistUtils2.hideKeyboard(this)
        val intent = Intent(this, QuestionsActivity::class.java)
        // An item with no mapped id is sent as "0", matching the fallback in submitDefectReport.
        intent.putExtra("defect_id", if ((defectIdMap[item] == null)) "0" else defectIdMap[item])
        intent.putExtra("json_data", jsonData.toString())
        intent.putExtra("defect_type", item)
        // The whole name-to-id map is passed as a Serializable HashMap so the next screen can
        // resolve ids itself.
        intent.putExtra("defect_map", defectIdMap)
        startActivityForResult(intent, 508)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super . onActivityResult (requestCode, resultCode, data)
        // Any other request code or a cancelled result leaves this screen open so the user can
        // pick again.
        if (resultCode == RESULT_OK && requestCode == 508) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
