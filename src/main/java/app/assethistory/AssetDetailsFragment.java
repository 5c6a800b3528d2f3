/*
 * Shows one asset's general details as a scrolling list of label/value rows. Factory.newInstance
 * puts the raw reply string into the arguments, and onCreateView inflates the layout and keeps the
 * binding that onViewCreated then uses. onViewCreated takes the "response" object out with
 * JSONObject, maps it with a Gson that has NullStringToEmptyAdapterFactory registered, and builds
 * thirteen rows in a fixed order for GeneralDetailsAdapter. If any parsing step throws, the error
 * is logged and a default AssetDetailsModel is used, so all thirteen rows are still added.
 */
package app.assethistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.asset.model.AssetDetailsModel;

import org.json.JSONObject;

import java.util.ArrayList;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.FragmentRecyclerviewBinding;
import app.form.model.GeneralDetailModel;
import app.network2.NullStringToEmptyAdapterFactory;
import app.valsaza.adapter.GeneralDetailsAdapter;

/**
 * The "General" tab of the asset screen: the equipment's fields from the asset detail reply
 * ({"response":{...}}), one label/value row each. The data comes only from the arguments.
 */
public final class AssetDetailsFragment extends Fragment implements GeneralDetailsAdapter.OnItemClickListener {
    /**
     * One shared Factory instance, which holds no state, so it can be used from anywhere.
     */
    public static final Factory FACTORY = new Factory();

    private FragmentRecyclerviewBinding binding;

    public static final class Factory {
        public AssetDetailsFragment newInstance(String jsonObject) {
            AssetDetailsFragment fragment = new AssetDetailsFragment();
            Bundle bundle = new Bundle();
            // This key must match the "json_obj" lookup in onViewCreated. With any other key the
            // fragment falls back to "{}".
            bundle.putString("json_obj", jsonObject);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing in this fragment reloads the rows, so the refresh gesture is switched off.
        binding.refreshLayout.setEnabled(false);
        // This default model is kept when parsing throws, so the row calls below always have an
        // object to read.
        AssetDetailsModel model = new AssetDetailsModel();
        try {
            // Missing arguments or a missing key give "{}". That has no "response" object, so
            // getJSONObject throws a JSONException and the catch keeps the default model.
            String data = getArguments() == null ? "{}" : getArguments().getString("json_obj", "{}");
            model = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                    .fromJson(new JSONObject(data).getJSONObject("response").toString(), AssetDetailsModel.class);
        } catch (Exception e) {
            // Catches JSON and Gson failures alike, and the list is still built from the default
            // model.
            AssistUtils.Companion.logException(e);
        }
        // Rows are shown in the order they are added below.
        ArrayList<GeneralDetailModel> rows = new ArrayList<>();
        row(rows, "ASSIST_MODEL_NAME", model.getEquipment_model_name());
        row(rows, "ASSIST_SERIAL_NUMBER", model.getSerialnumber());
        row(rows, "ASSIST_MANUFACTURER", model.getManufacturer_name());
        row(rows, "ASSIST_CATEGORY", model.getCategory_name());
        row(rows, "ASSIST_SUB_CATEGORY", model.getSub_category());
        row(rows, "ASSIST_DESCRIPTION", model.getEquipment_description());
        row(rows, "ASSIST_ASSET_REFERENCE_NUMBER", model.getAsset_reference_number());
        row(rows, "ASSIST_CRITICALITY", model.getCriticality());
        row(rows, "ASSIST_LOCATION", model.getLocation_name());
        row(rows, "ASSIST_DEPARTMENT", model.getDepartment_name());
        row(rows, "ASSIST_BUILDING", model.getBuilding_name());
        row(rows, "ASSIST_FLOOR", model.getFloor_name());
        row(rows, "ASSIST_CONTRACT_NAME", model.getContract_name());
        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.itemList.setAdapter(new GeneralDetailsAdapter(rows, this));
    }

    private void row(ArrayList<GeneralDetailModel> rows, String key, String value) {
        // requireActivity throws if the fragment is not attached. It is only reached from
        // onViewCreated, while attached. The label is the localized text for key, and the value
        // goes through dashIfEmpty.
        rows.add(new GeneralDetailModel(AssistUtils.Companion.getLocalizedString(requireActivity(), key), AssistUtils2.Companion.dashIfEmpty(value), false));
    }

    /**
     * Row clicks do nothing.
     */
    @Override
    public void onItemClick(int pos, View v) {
    }
}
