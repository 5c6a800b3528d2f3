/*
 * Shows an asset's spare parts, parsed from a JSON string handed in through the "json_obj"
 * argument, in a two-column grid, with a bottom sheet of details for a tapped part. onViewCreated
 * reads the asset from the activity's "asset_model" intent extra, falling back to an empty
 * AssetModel, and parses response.spareparts with Gson. It then either fills the grid or shows the
 * empty text. Tapping a part reaches showSpareDetails through onSparePartClick; that method builds
 * a list of label/value rows for DetailsAdapter, loads the part image and expands the dialog. The
 * data is never reloaded, so pull-to-refresh stays disabled.
 */
package app.assethistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DetailsAdapter
import app.asset.adapter.SparePartsAdapter
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.LookupKeys
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.databinding.FragmentRecyclerviewBinding
import app.databinding.BottomSheetAssetSpareItemBinding
import app.image.ImageUtil
import database.LookupLabels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.asset.model.AssetModel
import com.symera.telranex.feature.asset.model.AssetSpareModel
import com.symera.telranex.feature.common.model.DetailsModel
import com.symera.maplesupport.R
import org.json.JSONObject

class AssetSpareFragment : Fragment(), SparePartsAdapter.OnSparePartClickListener {
    /**
     * Assigned in onViewCreated before any click can reach showSpareDetails, which reads its
     * asset_type.
     */
    private lateinit var assetModel: AssetModel
    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding

    /**
     * Replaced as a whole by the parsed list; it is not merged with earlier contents.
     */
    private var spareParts = ArrayList<AssetSpareModel>()
    /**
     * Builds a new binding and dialog on each tap, so no sheet state carries over between parts.
     */
    private fun showSpareDetails(model: AssetSpareModel) {
        val bottomSheetAssetSpareItemBinding = DataBindingUtil.inflate<BottomSheetAssetSpareItemBinding>(
            layoutInflater,
            R.layout.bottom_sheet_asset_spare_item,
            null,
            false
        )
        val bottomDialog = BottomSheetDialog(requireActivity())
        bottomDialog.setContentView(bottomSheetAssetSpareItemBinding.root)
        // Forces the sheet fully expanded on show; design_bottom_sheet is the Material container
        // id, and the !! throws if the dialog lacks it.
        bottomDialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog =
                dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // A tap anywhere on the sheet's root layout cancels the dialog.
        bottomSheetAssetSpareItemBinding.rootLayout.setOnClickListener { view: View? ->
            bottomDialog.cancel()
        }
        bottomSheetAssetSpareItemBinding.emptyState.titleText.text = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SPARE_PARTS_DETAILS")
        ImageUtil.loadImage(
            requireContext(), model.spareparts_image,
            bottomSheetAssetSpareItemBinding.actionIcon
        )

        bottomSheetAssetSpareItemBinding.recyclerList.layoutManager =
            LinearLayoutManager(activity)
        // The first rows are built with isEditable = false, while the later rows use the
        // DetailsModel default.
        val kotlinList = ArrayList<DetailsModel>()
        kotlinList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SPARE_ID"), model.spareparts_id,
                isEditable = false
            )
        )
        kotlinList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SPARE_NAME"), model.spareparts_name,
                isEditable = false
            )
        )
        kotlinList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SPARE_ID"), model.spareparts_id,
                isEditable = false
            )
        )
        // The manufacturer row appears only when field 1 is required for this asset type; its
        // label comes from the localized key that getAssetFieldKey gives for the same field, and
        // an empty value is passed through dashIfEmpty.
        if (AssistUtils.isFieldRequired(
                requireActivity(),
                assetModel.asset_type, 1
            )
        ) {
            kotlinList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(
                        requireActivity(), AssistUtils.getAssetFieldKey(
                            requireActivity(), assetModel.asset_type, 1
                        )
                    ),
                    AssistUtils2.dashIfEmpty(model.manufacturer)
                )
            )
        }
        // The row is skipped only when category equals the empty string; any other value,
        // including null, still adds it.
        if (!model.category.equals("", true)) {
            kotlinList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(requireActivity(),"ASSIST_CATEGORY"), model.category
                )
            )
        }
        if (!model.sub_category.equals("", true)) {
            kotlinList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SUB_CATEGORY"), model.sub_category
                )
            )
        }

        // String concatenation turns the stock values into text for the value column.
        kotlinList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(requireActivity(),"ASSIST_CURRENT_QUANTITY"),
                "" + model.stock
            )
        )
        kotlinList.add(
            DetailsModel(
               AssistUtils.getLocalizedString(requireActivity(),"ASSIST_RE_ORDER_LEVEL"),
                "" + model.reorderstock
            )
        )
        // The value is the currency label looked up for the session's currency id, then a space,
        // then the price; for example, a label "EUR" and a price 12.5 give "EUR 12.5".
        kotlinList.add(
            DetailsModel(AssistUtils.getLocalizedString(requireActivity(),"ASSIST_UNIT_PRICE"), LookupLabels.getLookUpLabel(
                requireActivity(),
                LookupKeys.getCurrencyKey(),
                SessionPrefs(requireActivity()).getCurrencyId().toString()
            ) +
                    " " + model.spareparts_price)
        )

        val adapter = DetailsAdapter(
            kotlinList,
            SpareClickListener()
        )
        bottomSheetAssetSpareItemBinding.recyclerList.adapter = adapter
        // Opens the part image with mode 1 and an empty date.
        bottomSheetAssetSpareItemBinding.actionIcon.setOnClickListener {
            AttachmentHelper.actions.openAttachment(
                requireActivity(),
                model.spareparts_image,
                1, ""
            )
        }
        bottomDialog.show()
    }

    /**
     * Satisfies DetailsAdapter's listener parameter; taps on detail rows have no effect.
     */
    private class SpareClickListener : DetailsAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // Detail rows have no click action
        }
    }

    companion object {
        /**
         * Stores the raw JSON string, which onViewCreated parses each time the view is created.
         */
        fun newInstance(jsonObject: String): AssetSpareFragment {
            val fragment = AssetSpareFragment()
            val bundle = Bundle()
            bundle.putString("json_obj", jsonObject)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onSparePartClick(view: View, assetSpareModel: AssetSpareModel) {
        showSpareDetails(assetSpareModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recyclerview, container,
            false
        )
        return fragmentRecyclerviewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument, "{}" is parsed and getJSONObject("response") throws, so the string
        // must hold a response object with a spareparts array.
        val data = arguments?.getString("json_obj") ?: "{}"
        val jsonObject = JSONObject(data)
        assetModel =
            activity?.intent?.getParcelableExtra("asset_model")
                ?: AssetModel()
        val builder = GsonBuilder()
        // Gson is built with NullStringToEmptyAdapterFactory registered, and the anonymous Guava
        // TypeToken subclass supplies the full generic type ArrayList<AssetSpareModel> for
        // deserialising.
        val gson = builder.registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        spareParts = gson.fromJson<ArrayList<AssetSpareModel>>(
            jsonObject.getJSONObject("response")
                .getJSONArray("spareparts").toString(), object :
                com.google.common.reflect.TypeToken<ArrayList<AssetSpareModel>>() {}.type
        )
        // Refreshing is disabled because the data comes only from the argument.
        fragmentRecyclerviewBinding.refreshLayout.isEnabled = false
        if (spareParts.isNotEmpty()) {
            // The layout manager and adapter are set only when there are parts; an empty list just
            // swaps in the empty text.
            fragmentRecyclerviewBinding.itemList.layoutManager = GridLayoutManager(activity, 2)
            fragmentRecyclerviewBinding.itemList.adapter = SparePartsAdapter(
                spareParts, this
            )
            fragmentRecyclerviewBinding.itemList.visibility = View.VISIBLE
            fragmentRecyclerviewBinding.emptyText.visibility = View.GONE
        } else {
            fragmentRecyclerviewBinding.itemList.visibility = View.GONE
            fragmentRecyclerviewBinding.emptyText.visibility = View.VISIBLE
        }
    }
}
