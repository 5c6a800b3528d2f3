/*
 * Guides the user through a server-supplied tree of self-diagnosis questions for one defect type
 * on one asset, then either sends feedback when the issue is fixed or reports that it still exists
 * and opens a ticket screen. onCreate reads the asset and defect from the launching intent and
 * posts the question request, and onResponse sorts every server reply by its request code: 42
 * loads the tree, 23 opens the ticket screen and 41 closes the screen. answeredList holds the path
 * of questions shown so far, and parentPosition points at the one on screen. Next and back buttons
 * grow or shrink that path, while the option adapter's callbacks write answers into the current
 * node.
 */
package com.symera.telranex.feature.asset.activity

import ui.selfdiagnosis.OptionAdapter
import app.adapter.RatingAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.telranex.utils.views.ButtonFont
import com.symera.telranex.utils.views.EditTextFont
import com.symera.maplesupport.R
import app.databinding.QuestionLayoutBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.assist.text.ApiEndpoints
import app.assist.text.Logger
import app.assist.text.SessionPrefs
import app.form.model.FormNode
import com.symera.telranex.feature.common.model.RatingModel as Rating
import app.network2.ApiClient
import app.network2.UploadListener
import org.json.JSONException
import org.json.JSONObject
import app.assist3.AssistUtils
import app.assist3.AssistUtils2

class QuestionsActivity : LocationUpdateListener(), OptionAdapter.OptionSelectedListener, UploadListener, View.OnClickListener {

    /**
     * Set true once an option is picked or non-empty text is typed; together with a non-empty
     * answeredList it lets the issue-fixed button send feedback.
     */
    private var answerSelected: Boolean = false
    /**
     * Server id of the chosen defect type, looked up in defectMap during onCreate and sent as "id"
     * in the self-diagnosis request.
     */
    private var defectId = ""
    private var serialName = ""
    /**
     * Both ids are kept as the raw values read from "searchdata" and are put unchanged into the
     * still-exists and feedback requests.
     */
    private lateinit var equipmentTraceId: Any
    private lateinit var assetModelId: Any
    private var modelName = ""
    private var searchData = JSONObject()
    /**
     * Index in answeredList of the question on screen; it stays -1 until the question tree
     * arrives.
     */
    private var parentPosition = -1
    /**
     * Holds only the parsed root node, whose children carry the rest of the tree.
     */
    private var questionList = mutableListOf<FormNode>()
    /**
     * Path from the root to the current question: entry i is the question at depth i, and entries
     * past the current one are replaced or removed as the user moves.
     */
    private val answeredList: MutableList<FormNode> = ArrayList()
    private lateinit var binding: QuestionLayoutBinding
    private var optionAdapter: OptionAdapter? = null
    private lateinit var defectType: String
    /**
     * Whole launching payload, forwarded as a string to RaiseTickets.
     */
    private var intentJson = JSONObject()
    /**
     * Maps defect type names to their ids; the "defect_map" extra must exist and map defectType to
     * a String, or the cast on the next lines fails.
     */
    private lateinit var defectMap: HashMap<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_CREATE_TICKET")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions)
        // A missing "json_data" extra becomes an empty JSON object.
        intentJson = JSONObject(intent.getStringExtra("json_data") ?: "{}")
        defectType = intent.getStringExtra("defect_type") ?: ""
        defectMap = intent.getSerializableExtra("defect_map") as HashMap<*, *>
        defectId = defectMap[defectType] as String
        searchData = intentJson.getJSONObject("searchdata")
        equipmentTraceId = searchData["tracebility_id"]
        serialName = searchData.getString("serial_name")
        assetModelId = searchData["model"]
        modelName = searchData.getString("model_name")

        // If the model name cannot be read from the payload, the heading shows "--" in its place.
        try {
            binding.assetHeading.txtModelName.text = String.format(
                resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                intentJson.getJSONObject("searchdata").getString("model_name")
            )
        } catch (e: Exception) {
            binding.assetHeading.txtModelName.text = String.format(
                resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                "--"
            )
        }

        binding.assetHeading.txtSerialName.text = intentJson.getJSONObject("searchdata").getString("serial_name")

        // The top container moves to the next question and the bottom container goes back one
        // step.
        binding.containerTop.setOnClickListener {
            onNextClicked()
        }
        binding.containerBottom.setOnClickListener {
            onBackClicked()
        }
        binding.issueFixed.setOnClickListener(this)
        binding.issueStillExist.setOnClickListener(this)

        val mLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerOptions.layoutManager = mLayoutManager
        binding.questionType.text = defectType
        // The issue-fixed button starts disabled and greyed; onOptionSelected or onAnswerChanged
        // enables it once an answer is given.
        binding.issueFixed.isEnabled = false
        binding.issueFixed.setTextColor(ContextCompat.getColor(this, R.color.text_inactive_white))
        // The request runs asynchronously, and its reply comes back to onResponse with code 42.
        fetchSelfDiagnosis(defectId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen without sending anything.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This call is for issue still existing
     */
    private fun submitIssueStillExists() {
        try {
            val jsonObjectSendQuotation = JSONObject()
            jsonObjectSendQuotation.put("modelid", assetModelId)
            jsonObjectSendQuotation.put(
                "selectmodelno", JSONObject().put("id", assetModelId).put(
                    "name", modelName
                )
            )
            jsonObjectSendQuotation.put(
                "selectserialno", JSONObject().put("id", equipmentTraceId).put(
                    "name", serialName
                )
            )
            // When defectMap has no entry for this type, the id "0" is sent, and the type name
            // also goes out as "otherdefects".
            jsonObjectSendQuotation.put(
                "defecttypes",
                JSONObject().put("id", if (defectMap[defectType] == null) "0" else defectMap[defectType])
                    .put("name", defectType)
            )
            jsonObjectSendQuotation.put("otherdefects", defectType)
            Logger.debug("Request", jsonObjectSendQuotation.toString())
            // Request code 23; a reply with a true status opens the ticket screen.
            ApiClient.postJsonRequest(
                this, ApiEndpoints.getInstance(false, this).getIssueStillExistsUrl(), jsonObjectSendQuotation,
                true, this, 23, ""
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }

    }

    /**
     * open raise tickets
     */
    private fun openRaiseTicket() {
        val intent = (Intent(this, RaiseTickets::class.java))
        // The answered path is passed along so that the ticket screen receives the user's answers;
        // the cast holds because answeredList is built as an ArrayList.
        intent.putParcelableArrayListExtra("diag_ques", answeredList as ArrayList<FormNode>)
        val value = if (defectMap[defectType] == null) "0" else defectMap[defectType] as String
        intent.putExtra("defect_id", value)
        intent.putExtra("self_diagnosis", true)
        intent.putExtra("custom_defect", defectType)
        intent.putExtra("json_data", intentJson.toString())
        // Request code 508 is checked in onActivityResult so that this screen closes after a
        // successful ticket.
        startActivityForResult(intent, 508)
    }

    /**
     * Submit feedback by entering app feedback comments and ratings
     * @param comments - comments will be string
     * @param rating - rating will be string
     */
    private fun submitFeedback(comments: String, rating: String) {
        try {
            val jsonObjectSendQuotation = JSONObject()
            jsonObjectSendQuotation.put("defect_types_id", defectMap[defectType])
            jsonObjectSendQuotation.put("model_id", assetModelId)
            // Comments and rating are sent only with a non-empty rating, so the call from onClick
            // with empty strings sends just the defect and model ids.
            if (rating != "") {
                jsonObjectSendQuotation.put("comments", comments)
                jsonObjectSendQuotation.put("ratings_for_equipment", rating)
            }
            // Request code 41; a reply with a true status closes the screen.
            ApiClient.postJsonRequest(
                this, ApiEndpoints.getInstance(false, this).getFeedbackUrl(), jsonObjectSendQuotation,
                true, this, 41, ""
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }

    }

    /**
     * Checks whether any answer has been selected
     * @return boolean value
     */
    private fun hasSelectedAnswer(): Boolean {
        // Both conditions must hold; a flag left true over an empty path would not count.
        return answerSelected && answeredList.size > 0
    }

    /**
     * This call gets the self diagonasing questions list
     * @param defectId
     */
    private fun fetchSelfDiagnosis(defectId: String) {
        try {
            val jsonObjectSendQuotation = JSONObject()
            jsonObjectSendQuotation.put("id", defectId)
            ApiClient.postJsonRequest(
                this, ApiEndpoints.getInstance(false, this).getSelfDiagnosisUrl(), jsonObjectSendQuotation,
                true, this, 42, ""
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }

    }

    override fun onResponse(responseCode: Int, newJsObj: JSONObject) {
        when (responseCode) {
            // Code 23 is the still-exists reply: on success it opens the ticket screen, and
            // otherwise it shows the server's message.
            23 -> try {
                if (newJsObj.getBoolean("status")) {
                    openRaiseTicket()
                } else {
                    AssistUtils2.showToast(this, newJsObj.getJSONObject("response").getString("message"))
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }

            // Code 41 is the feedback reply: the screen finishes before the response message is
            // shown.
            41 -> try {
                if (newJsObj.getBoolean("status")) {
                    finish()
                    AssistUtils2.showResponseMessage(
                        this, newJsObj
                    )
                } else {
                    AssistUtils2.showErrorMessage(
                        this, newJsObj
                    )
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }

            // Code 42 is the question tree; without a "self_diagnosis" object the bottom bar is
            // hidden and a toast says no questions were found.
            42 -> try {
                if (newJsObj.getBoolean("status")) {
                    if (newJsObj.getJSONObject("response").has("self_diagnosis")) {
                        val diagnosis = newJsObj.getJSONObject("response").getJSONObject("self_diagnosis")
                        showDiagnosis(diagnosis)
                    } else {
                        binding.llBottom.visibility = View.GONE
                        AssistUtils2.showToast(
                            this,
                            AssistUtils.getLocalizedString(this, "ASSIST_NO_QUESTIONS_FOUND")
                        )
                    }
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }
        }
    }

    override fun onError(responseCode: Int, error: Throwable) {

    }

    /**
     * Parses the diagnosis questions and shows the first one
     * @param diagnosis
     */
    private fun showDiagnosis(diagnosis: JSONObject) {
        try {
            // Only the root is added here, because parseQuestion builds the whole tree below it
            // recursively.
            questionList = mutableListOf()
            questionList.add(parseQuestion(diagnosis))
            if (questionList.size > 0) {
                // The view restarts at the root: the back control is hidden, next is shown, and
                // the root becomes answeredList's first entry.
                parentPosition = 0
                binding.containerBottom.visibility = View.GONE
                binding.containerTop.visibility = View.VISIBLE
                putQuestion(parentPosition, questionList[0])
                showQuestion(parentPosition)
            } else {
                binding.containerBottom.visibility = View.GONE
                binding.containerTop.visibility = View.GONE
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }

    }

    /**
     * Shows the question at the given position
     * @param i
     */
    private fun showQuestion(i: Int) {
        binding.questionText.text = answeredList[i].title
        // The current node's children become the listed options, and the node's type tells the
        // adapter how to present them.
        optionAdapter = OptionAdapter(answeredList[i].children, answeredList[i].type, this)
        binding.recyclerOptions.adapter = optionAdapter
    }

    /**
     * Converts json to formnode class
     * @param json
     * @return
     */
    private fun parseQuestion(json: JSONObject): FormNode {
        with(FormNode()) {
            // Missing keys fall back to the opt defaults, and "value"/"value1" default to -1.0,
            // which onNextClicked reads as a range with no upper end.
            this.id = json.optInt("id")
            this.type = json.optString("type")
            this.option = json.optBoolean("option")
            this.question = json.optBoolean("question")
            this.delete = json.optBoolean("delete")
            this.title = json.optString("title")
            Log.e("tittle", json.optString("title"))
            this.value = json.optDouble("value", -1.toDouble())
            this.value1 = json.optDouble("value1", -1.toDouble())
            // Each entry of "nodes" is parsed by the same method, so nesting of any depth becomes
            // FormNode children; a node without "nodes" keeps its default children.
            if (json.has("nodes") && json.getJSONArray("nodes").length() > 0) {
                val options = ArrayList<FormNode>()
                for (a in 0..json.getJSONArray("nodes").length() - 1) {
                    val jsonObjectCar = json.getJSONArray("nodes").getJSONObject(a)
                    options.add(parseQuestion(jsonObjectCar))
                }
                this.children = options
            }
            return this
        }
    }

    /**
     * When next click on the questions reflects to bottom screen
     */
    private fun onNextClicked() {

        // For type "1", choiceAnswer holds the index of the picked child, written by
        // onOptionSelected. For example, picking index 2 when child 2 has children puts that
        // child's first child at parentPosition + 1.
        if (answeredList[parentPosition].type == "1") {
            if (answeredList[parentPosition].choiceAnswer.length > 0) {
                var id = answeredList[parentPosition].choiceAnswer.toInt()
                if (answeredList[parentPosition].children[id].children.size > 0) {
                    val list = answeredList[parentPosition].children[id].children
                    parentPosition++
                    binding.containerBottom.visibility = View.VISIBLE
                    putQuestion(parentPosition, list[0])
                    showQuestion(parentPosition)
                } else {
                    // A picked option without follow-ups ends the path and asks whether to raise a
                    // ticket.
                    showNoMoreQuestionsDialog()
                }
            } else {
                AssistUtils2.showToast(
                    this,
                    AssistUtils.getLocalizedString(applicationContext, "ASSIST_CHOOSE_YOUR_ANSWER")
                )
            }
        } else if (answeredList[parentPosition].type == "2") {
            try {
                var value = answeredList[parentPosition].choiceAnswer.trim { it <= ' ' }.toDouble()
                var minPos = -1
                var maxPos = -1
                for (i in 0..answeredList[parentPosition].children.size - 1) {
                    val min = answeredList[parentPosition].children[i].value
                    val max = answeredList[parentPosition].children[i].value1

                    // A child whose value1 is -1 matches when its lower bound is strictly below
                    // the number, and that match stops the loop. With ranges [0,10], [10,20] and
                    // [20,open], the value 25 picks index 2, while 20 falls to [10,20] because the
                    // open range needs min < value.
                    if (max == -1.0 && min < value) {
                        maxPos = i
                        answeredList[parentPosition].children[i].choiceAnswer = value.toString()
                        minPos = answeredList[parentPosition].children[i].id
                        break
                    } else if (min <= value && value <= max) {
                        // no break: a later matching range takes precedence
                        minPos = answeredList[parentPosition].children[i].id
                        // For the value 10, both [0,10] and [10,20] match, and the later index 1
                        // is the one kept.
                        maxPos = i
                        answeredList[parentPosition].children[i].choiceAnswer = value.toString()
                    }
                }

                // minPos holds the matched child's id and maxPos its index; the path advances only
                // when that child has follow-up questions.
                if (minPos != -1 && maxPos != -1 && answeredList[parentPosition].children[maxPos].children.size > 0) {
                    val list = answeredList[parentPosition].children[maxPos].children
                    parentPosition++
                    binding.containerBottom.visibility = View.VISIBLE
                    putQuestion(parentPosition, list[0])
                    showQuestion(parentPosition)
                } else {
                    showNoMoreQuestionsDialog()
                }
            } catch (e: NumberFormatException) {
                AssistUtils2.showToast(
                    this,
                    AssistUtils.getLocalizedString(applicationContext, "ASSIST_ENTER_YOUR_ANSWER")
                )
            }
        }

    }

    /**
     * Goes back to the previous question
     */
    private fun onBackClicked() {
        // The root is never removed, so going back stops at the first question.
        if (answeredList.size > 1) {
            // The current entry is dropped before stepping back, so the next putQuestion call
            // appends at the new end.
            answeredList.removeAt(parentPosition)
            parentPosition--
            if (parentPosition == 0) {
                // The back control is hidden on the root question and shown at every deeper one.
                binding.containerBottom.visibility = View.GONE
            } else {
                binding.containerBottom.visibility = View.VISIBLE
            }
            showQuestion(parentPosition)
        }
    }

    /**
     * Based on the answers after submit list updates
     * @param i
     * @param formNode
     */
    private fun putQuestion(i: Int, formNode: FormNode) {
        // An existing slot is overwritten and otherwise the node is appended; callers only ever
        // pass the current size or a smaller index.
        if (i < answeredList.size) {
            answeredList[i] = formNode
        } else {
            answeredList.add(i, formNode)
        }
    }

    /**
     * Shows dialog when no questions are there
     */
    private fun showNoMoreQuestionsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(
            AssistUtils.getLocalizedString(
                applicationContext,
                "ASSIST_NO_MORE_QUESTIONS_AVAILABLE_ARE_YOU_SURE_WANT_TO_RAISE_TICKET"
            )
        ).setPositiveButton(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_OK"
            )
        ) { dialog, id ->
            dialog.cancel()
            // Confirming reports the issue as still existing, and its reply leads to the ticket
            // screen.
            submitIssueStillExists()
        }
            .setNegativeButton(
                AssistUtils.getLocalizedString(
                    this,
                    "ASSIST_CANCEL"
                )
            ) { dialogInterface, _ ->
                dialogInterface.cancel()
            }
        val dialog = builder.create()
        // Back presses and outside taps cannot close the dialog, so the user must choose one of
        // its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * shows the comments dialog
     */
    private fun showCommentsDialog() {
        val inflater = LayoutInflater.from(this)
        val subView = inflater.inflate(
            R.layout.custom_comments_alert,
            null
        )

        val builder = AlertDialog.Builder(this)
        builder.setView(subView)
        val dialog = builder.create()
        val editComments = subView.findViewById<EditTextFont>(R.id.edt_comments)!!
        val window = dialog.window
        // The transparent background lets the custom layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val send = subView.findViewById<ButtonFont>(R.id.send)!!
        val recyclerFeedback = subView.findViewById<RecyclerView>(R.id.rv_feedback)!!
        // A single rating row starting at 0; send reads the rating back from list[0], the same
        // object given to RatingAdapter.
        val list = arrayListOf<Rating>()
        list.add(Rating(AssistUtils.getLocalizedString(this, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), 0))
        recyclerFeedback.layoutManager = LinearLayoutManager(this)
        val adapter = RatingAdapter(list, true)
        recyclerFeedback.adapter = adapter
        val closeButton: CircleImageView = subView.findViewById<CircleImageView>(R.id.civ_close_btn)!!

        closeButton.setOnClickListener {
            dialog.cancel()
        }

        send.setOnClickListener {
            // A rating below 5 needs a comment: a rating of 3 with blank text shows a toast and
            // keeps the dialog open, while a rating of 5 may be sent with no text.
            if (list[0].rating < 5.0) {
                if (editComments.text.toString().trim { it <= ' ' }.isEmpty()) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
                    return@setOnClickListener
                }
            }
            // The rating is sent as a non-empty string, so submitFeedback always includes both
            // comments and rating from this dialog.
            submitFeedback(editComments.text.toString().trim { it <= ' ' }, list[0].rating.toString())
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On selecting the answer by clicking
     * @param i
     * @param qType
     * @param model
     */
    override fun onOptionSelected(i: Int, qType: String, model: FormNode) {
        // textAnswer keeps the chosen child's id, and choiceAnswer keeps its index, which
        // onNextClicked uses to find the follow-up questions.
        answeredList[parentPosition].textAnswer = model.id.toString()
        answeredList[parentPosition].choiceAnswer = i.toString()
        for (childIndex in 0..answeredList[parentPosition].children.size - 1) {
            // Only the clicked child is marked checked, so an earlier choice is cleared.
            answeredList[parentPosition].children[childIndex].isChecked = (childIndex == i)
            Log.e("Clicked", parentPosition.toString() + " ... " + i.toString())
        }
        if (!binding.issueFixed.isEnabled) {
            binding.issueFixed.isEnabled = true
            binding.issueFixed.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        answerSelected = true
        // optionAdapter is set in showQuestion, which always runs before an option can be picked.
        optionAdapter!!.updateList(answeredList[parentPosition].children)
    }

    /**
     * on typing the answers by text strings
     * @param pos
     * @param answer
     * @param model
     */
    override fun onAnswerChanged(pos: Int, answer: String, model: FormNode) {
        // Only a truly empty string counts as no answer; whitespace is stored and later fails the
        // numeric parse in onNextClicked.
        val isEmptyString = answer.equals("", true)
        if (!isEmptyString) {
            answerSelected = true
            if (!binding.issueFixed.isEnabled) {
                binding.issueFixed.isEnabled = true
                binding.issueFixed.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            answeredList[parentPosition].textAnswer = model.id.toString()
            answeredList[parentPosition].choiceAnswer = answer
        } else {
            answeredList[parentPosition].choiceAnswer = ""
            // Clearing the text empties the answer, but the button is disabled again only when the
            // root question is of numeric type "2".
            if (binding.issueFixed.isEnabled && answeredList.isNotEmpty() && answeredList[0].type.equals(
                    "2",
                    true
                )
            ) {
                binding.issueFixed.isEnabled = false
                binding.issueFixed.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_inactive_white
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the ticket screen passes RESULT_OK to this screen's caller and
        // closes it.
        if (resultCode == Activity.RESULT_OK && requestCode == 508) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_issue_fixed -> {
                if (hasSelectedAnswer()) {
                    // When the feedback setting is 1, the comments dialog opens; otherwise
                    // feedback is sent with no comments or rating.
                    if (SessionPrefs(this).getFeedbackSetting() == 1)
                        showCommentsDialog()
                    else
                        submitFeedback("", "")
                } else {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION"))
                }
            }

            // Reports the issue as still existing straight away, with no confirmation dialog.
            R.id.txt_issue_still_exist -> {
                submitIssueStillExists()
            }
        }
    }

    companion object
}
