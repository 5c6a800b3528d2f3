/*
 * Shows one asset's details screen and lets the user raise a ticket or open its documents.
 * onCreate reads the asset, equipment and manuals from the launching intent, falling back to empty
 * objects. It fills the header views, decides which action buttons appear, stores the equipment id
 * in searchParams and then calls fetchDetails. fetchDetails observes AssetViewModel and builds the
 * tabbed pager from the returned details. onClick launches ticket creation through a request code
 * that onActivityResult watches, so a successful ticket closes this screen as well.
 */
package com.symera.telranex.feature.asset.activity;

import app.assist3.AssistUtils2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.AssetDetailsScreenBinding;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.asset.model.AssetEquipmentModel;
import com.symera.telranex.feature.asset.model.AssetManualsModel;
import com.symera.telranex.feature.asset.model.AssetModel;
import com.symera.telranex.feature.common.activity.AssetManualsActivity;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.assist.text.SessionPrefs;

import app.asset.viewmodel.AssetViewModel;
import app.assethistory.AssetDetailsFragment;
import app.assethistory.AssetHistoryFragment;
import app.assethistory.AssetInstalledDocFragment;
import app.assethistory.AssetSpareFragment;
import app.image.ImageUtil;
import app.assist3.AssistAssetHelper;
import app.assist3.AssistUtils;
import app.assist3.TabsPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetDetailsActivity extends LocationUpdateListener implements View.OnClickListener {
    private AssetDetailsScreenBinding assetDetailsScreenBinding;
    private AssetViewModel assetViewModel;
    private AssetModel assetModel;
    private AssetEquipmentModel assetEquipModel;
    /**
     * Holds whatever parcelable list arrived under "manuals", or an empty list. onClick passes it
     * unchanged to AssetManualsActivity.
     */
    private ArrayList<AssetManualsModel> manuals = new ArrayList();
    /**
     * Request body for loadAssetDetail. onCreate must add "id" to it before fetchDetails runs.
     */
    private JSONObject searchParams = new JSONObject();
    private TabsPagerAdapter tabsAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ticket paths in onClick launch with 508. A successful result from either one is
        // passed back to this screen's caller, and this screen then closes.
        if (resultCode == RESULT_OK && requestCode == 508) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Reads the models when the click happens; onCreate has already replaced missing models with
     * empty ones. The fields are nested under a "searchdata" key, and "assign_to_me" is always
     * false. The same payload goes to either ticket screen as the "json_data" string.
     */
    private final JSONObject buildSearchJson() {
        try {
            JSONObject searchData = new JSONObject();
            searchData.put("tracebility_id", this.assetEquipModel.getFk_equipment_traceability_id());
            searchData.put("serial_name", this.assetEquipModel.getSerialnumber());
            searchData.put("model", this.assetModel.getEquipments_model_id());
            searchData.put("model_name", this.assetModel.getEquipment_model_name());
            searchData.put("is_movable", this.assetEquipModel.is_movable());
            searchData.put("is_running", this.assetEquipModel.is_running());
            searchData.put("asset_type", this.assetModel.getAsset_type());
            searchData.put("assign_to_me", false);
            JSONObject result = new JSONObject().put("searchdata", searchData);
            return result;
        } catch (JSONException e) {
            // The call's generic type is inferred as an unchecked exception, so the checked
            // JSONException leaves this method undeclared. The leading throw tells the compiler
            // that this branch ends here.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so neither branch matches and the click is ignored.
        Integer viewId = v == null ? null : v.getId();
        if ((viewId != null && viewId == R.id.txt_create_ticket)) {
            // Which id must be set depends on the access level. With full access, a location id is
            // required; otherwise a customer id is required. A value of 0 counts as missing and
            // stops the flow with a message before anything launches.
            if (AssistUtils.Companion.hasFullAccess(this)) {
                if (this.assetEquipModel.getFk_customers_locations_id() == 0) {
                    AssistUtils2.Companion.showMessage(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO_USERS_FOUND"));
                    return;
                }
            } else {
                if (this.assetEquipModel.getFk_customers_id() == 0) {
                    AssistUtils2.Companion.showMessage(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO_USERS_FOUND"));
                    return;
                }
            }
            // Self diagnosis is offered only when enabled, for non-measuring equipment of a supported asset type
            if (new SessionPrefs(this).isSelfDiagnosisEnabled() && (this.assetEquipModel.getMeasuring_equipment_type() == 1 ? false : AssistUtils.Companion.isActiveStatus(this.assetModel.getAsset_type()))) {
                startActivityForResult(new Intent(this, SelfDiagnosisActivity.class).putExtra("json_data", buildSearchJson().toString()), 508);
                return;
            }
            Intent ticketIntent = new Intent(this, RaiseTickets.class);
            ticketIntent.putExtra("json_data", buildSearchJson().toString());
            // The flag is always false here, so RaiseTickets can tell this direct launch apart
            // from the self-diagnosis path.
            ticketIntent.putExtra("self_diagnosis", false);
            startActivityForResult(ticketIntent, 508);
            return;
        }
        if ((viewId != null && viewId == R.id.txt_user_manuals)) {
            Intent manualsIntent = new Intent(this, AssetManualsActivity.class);
            manualsIntent.putExtra("asset_manuals", this.manuals);
            startActivity(manualsIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSET_DETAILS"));
        AssetDetailsScreenBinding binding = (AssetDetailsScreenBinding) DataBindingUtil.setContentView(this, R.layout.asset_details_screen);
        this.assetDetailsScreenBinding = binding;
        // Calling the factory directly creates a new instance on each onCreate. That instance is
        // not stored in the activity's ViewModelStore.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
        this.assetViewModel = (AssetViewModel) viewModel;
        Intent intent = getIntent();
        // Both models fall back to empty instances when the extra is missing. This keeps the
        // getter calls below and in onClick from failing on null.
        this.assetModel = intent == null ? null : (AssetModel)intent.getParcelableExtra("asset_model");
        if (assetModel == null) {
            assetModel = new AssetModel();
        }
        this.assetEquipModel = intent == null ? null : (AssetEquipmentModel)intent.getParcelableExtra("equip_model");
        if (assetEquipModel == null) {
            assetEquipModel = new AssetEquipmentModel();
        }
        ArrayList list = intent==null? null:intent.getParcelableArrayListExtra("manuals");
        if (list == null) {
            list = new ArrayList();
        }
        this.manuals = list;
        ImageUtil.loadImage(this, this.assetModel.getEquipment_model_image(), this.assetDetailsScreenBinding.imgAsset);
        this.assetDetailsScreenBinding.txtAssetName.setText(this.assetModel.getEquipments_name());
        String manufacturerValue = AssistUtils2.Companion.formatValue(this.assetModel.getManufacturer_name());
        String text;
        String format;
        // Both branches fill the two placeholders of details_concat with the localized label and a
        // value. When formatValue returns "--", the literal "--" is shown instead of the raw
        // manufacturer name.
        if (!"--".equals(manufacturerValue)) {
            TextView manufacturerView = this.assetDetailsScreenBinding.txtManufacturer;
            format = this.getResources().getString(R.string.details_concat);
            text = String.format(format, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_MANUFACTURER"), this.assetModel.getManufacturer_name()}, 2));
            manufacturerView.setText(text);
        } else {
            TextView manufacturerView = this.assetDetailsScreenBinding.txtManufacturer;
            text = this.getResources().getString(R.string.details_concat);
            format = String.format(text, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_MANUFACTURER"), "--"}, 2));
            manufacturerView.setText(format);
        }

        TextView serialNumberView = this.assetDetailsScreenBinding.txtSerialNumber;
        format = this.getResources().getString(R.string.details_concat);
        // The serial number is passed as it is, without going through formatValue.
        serialNumberView.setText(String.format(format, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"), this.assetEquipModel.getSerialnumber()}, 2)));
        if (AssistUtils.Companion.canCreateTicket(this)) {
            this.assetDetailsScreenBinding.txtCreateTicket.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CREATE_TICKET"));
            this.assetDetailsScreenBinding.txtCreateTicket.setOnClickListener(this);
            // The click listener is attached only when the
            // action is shown.
            this.assetDetailsScreenBinding.txtCreateTicket.setVisibility(View.VISIBLE);
        } else {
            this.assetDetailsScreenBinding.txtCreateTicket.setVisibility(View.GONE);
        }

        // Like the ticket button, the documents button only gets its click listener when the
        // button is shown.
        if (AssistAssetHelper.helper.hasDocuments(this, this.assetModel.getAsset_type())) {
            this.assetDetailsScreenBinding.txtUserManuals.setVisibility(View.VISIBLE);
            this.assetDetailsScreenBinding.txtUserManuals.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DOCUMENTS"));
            this.assetDetailsScreenBinding.txtUserManuals.setOnClickListener(this);
        } else {
            this.assetDetailsScreenBinding.txtUserManuals.setVisibility(View.GONE);
        }

        try {
            // The id must be present before fetchDetails, which sends searchParams as the request.
            searchParams.put("id", assetEquipModel.getId());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        this.fetchDetails();
    }

    private final void fetchDetails() {
        // The observer is bound to this activity's lifecycle. Each emitted details object rebuilds
        // the whole tab set and a new adapter.
        this.assetViewModel.loadAssetDetail(this, this.searchParams).observe(this, details -> {
            ArrayList<TabsBean> tabs = new ArrayList<>();
            // Only the General and Spare Parts tabs receive the details, serialized to a string.
            // The Installed Documents and History fragments are created without arguments.
            Fragment fragment = AssetDetailsFragment.FACTORY.newInstance(details.toString());
            String title = AssistUtils.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_GENERAL");
            tabs.add(new TabsBean(fragment,title));
            // The tab list always holds General, Installed Documents and History. Spare Parts is
            // added second only for asset types that hasSpareParts accepts, which gives either 3
            // or 4 tabs in that order.
            if (AssistAssetHelper.helper.hasSpareParts(AssetDetailsActivity.this.assetModel.getAsset_type())) {
                fragment = AssetSpareFragment.Companion.newInstance(details.toString());
                title = AssistUtils.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_SPARE_PARTS");
                tabs.add(new TabsBean(fragment,title));
            }

            fragment = AssetInstalledDocFragment.Companion.newInstance();
            title = AssistUtils.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_INSTALLED_DOCUMENTS");
            tabs.add(new TabsBean(fragment,title));
            fragment = AssetHistoryFragment.companion.newInstance();
            title = AssistUtils.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_HISTORY");
            tabs.add(new TabsBean(fragment,title));
            AssetDetailsActivity.this.tabsAdapter = new TabsPagerAdapter(AssetDetailsActivity.this.getSupportFragmentManager(), tabs, AssetDetailsActivity.this, false);
            // Setting the limit to the tab count keeps every page in memory, so switching tabs
            // does not recreate fragments.
            AssetDetailsActivity.this.assetDetailsScreenBinding.viewPager.setOffscreenPageLimit(AssetDetailsActivity.this.tabsAdapter.getCount());
            AssetDetailsActivity.this.assetDetailsScreenBinding.viewPager.setAdapter(AssetDetailsActivity.this.tabsAdapter);
            // This creates the TabLayout tabs from the adapter. It must run before the loop below,
            // which fetches those tabs by index.
            AssetDetailsActivity.this.assetDetailsScreenBinding.tabLayout.setupWithViewPager(AssetDetailsActivity.this.assetDetailsScreenBinding.viewPager);
            // Tabs scroll instead of being squeezed to fit.
            AssetDetailsActivity.this.assetDetailsScreenBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            int tabCount = AssetDetailsActivity.this.assetDetailsScreenBinding.tabLayout.getTabCount();
            if (tabCount > 0) {
                int index = 0;

                // This replaces each tab's header with the adapter's view for the same index. For
                // example, with 4 tabs the loop visits indexes 0 to 3 and stops once next reaches
                // 4.
                while(true) {
                    int next = index + 1;
                    TabLayout tabLayout = AssetDetailsActivity.this.assetDetailsScreenBinding.tabLayout;
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    tab.setCustomView(AssetDetailsActivity.this.tabsAdapter.createTabView(index));
                    if (next >= tabCount) {
                        break;
                    }

                    index = next;
                }
            }
        });
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
