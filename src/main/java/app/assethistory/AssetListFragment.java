/*
 * Shows a paged, scrollable list of assets fetched through AssetViewModel, with options to search,
 * scan a QR code, filter, open asset details and replace an equipment model image. onViewCreated
 * sets up the adapter, sets the request parameters to 10 items on page 1, creates the view model
 * and the endless scroll listener, then registers the loading and asset observers, which starts
 * the first load. Each page that arrives goes through decorateAssets, then showAssets appends it
 * to assetList. Refresh, search and filter reload all reset currentPage to 1, clear assetList and
 * call loadAssets again with the shared requestParams. The onLoadMore callback, showAssets and
 * onLoadingChanged all read and write currentPage and isLoadingMore to add and remove a
 * placeholder row.
 */
package app.assethistory;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.asset.adapter.AssetAdapter;
import app.asset.viewmodel.AssetViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.databinding.AssetFragmentLayoutBinding;
import app.resourceids.ViewIds;

import com.symera.telranex.feature.asset.activity.AssetDetailsActivity;
import com.symera.telranex.feature.asset.model.AssetModel;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.utils.views.LinearLayoutManagerWrapper;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import unnamed.EndlessScrollListener;

public final class AssetListFragment extends Fragment implements AssetAdapter.OnItemClickListener {

    /**
     * Holds the newInstance factory that creates the fragment with its arguments.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView. Every view access below assumes onCreateView has already run.
     */
    private AssetFragmentLayoutBinding assetFragmentLayoutBinding;
    /**
     * True while a placeholder AssetModel sits at the end of assetList for a page that is still
     * loading. Whichever of showAssets or onLoadingChanged removes the placeholder first resets
     * this flag, so the other does not remove a second item.
     */
    private boolean isLoadingMore;
    private boolean hideBar;
    /**
     * Set only when the toolbar is shown, that is when hideBar is false.
     */
    private MenuItem menuFilter;
    private boolean isFilterApplied;

    //pagination
    private ArrayList<AssetModel> assetList = new ArrayList<>();
    public AssetAdapter adapter;
    /**
     * The 1-based page to request next. It is written into requestParams under "page" each time it
     * changes.
     */
    private int currentPage = 1;
    /**
     * The single request body sent on every load. It holds "count", "page" and an optional
     * "filter" key, and search, reload and scrolling all change it in place.
     */
    private JSONObject requestParams = new JSONObject();
    private String qrCode = "";
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    public AssetViewModel assetViewModel;
    public Object endlessScrollListener;
    /**
     * Sent with each load; onViewCreated switches it to "Search" when the fragment is opened with
     * hide_bar.
     */
    private String requestType = "asset_list";
    /**
     * Holds the JSON text returned by the filter screen, or "" when no filter is applied. It is
     * sent back to that screen so it can show the current choices.
     */
    private String filterJson="";

    /**
     * Does nothing when the fragment is detached. The observer is tied to the view lifecycle, so
     * it stops receiving updates when the view is destroyed.
     */
    private void observeAssets() {
        FragmentActivity fragmentActivity = AssetListFragment.this.getActivity();
        if (fragmentActivity == null) return;
        this.getViewModel().loadAssets(fragmentActivity, getRequestParams(), getRequestType()).observe(getViewLifecycleOwner(), assetArrayList -> {
            onAssetsLoaded(assetArrayList);
        });
    }

    /**
     * A null emission is ignored. Otherwise the page is decorated first, so the adapter receives
     * rows whose display text is already set.
     */
    private void onAssetsLoaded(ArrayList<AssetModel> assetArrayList) {
        if (assetArrayList == null) return;
        AssetListFragment.this.showAssets(AssetListFragment.this.decorateAssets(assetArrayList));
    }

    private void observeLoading() {
        AssetListFragment.this.getViewModel().getLoading().observe(AssetListFragment.this.getViewLifecycleOwner(), isLoading -> onLoadingChanged(isLoading));
    }

    /**
     * When loading finishes with no rows, the empty layout replaces the list. When it finishes
     * with rows, an outstanding placeholder is dropped first, then the adapter is refreshed.
     */
    private void onLoadingChanged(boolean isLoading) {
         if(!isLoading&&AssetListFragment.this.getAssetList().isEmpty()){
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(false);
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setVisibility(View.GONE);
            assetFragmentLayoutBinding.includedRecyclerview.emptyLayout.setVisibility(View.VISIBLE);
        }else if(!isLoading){
            // A placeholder exists only after onLoadMore has advanced past page 1. For example,
            // with 10 rows on page 1, onLoadMore makes the list 11 rows long, and this line takes
            // it back to 10.
            if (currentPage > 1 && AssetListFragment.this.isLoadingMore()) {
                AssetListFragment.this.getAssetList().remove(AssetListFragment.this.getAssetList().size() - 1);
                AssetListFragment.this.setLoadingMore(false);
            }
            AssetListFragment.this.getAdapter().updateList(AssetListFragment.this.getAssetList());
        }
    }

    /**
     * The barcode item opens the QR search screen with search type 8. The filter item opens the
     * filter screen with type 20 and the current filterJson. The method returns true for any item.
     */
    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_barcode_scanner:
                Intent qrCodeIntent = new Intent(AssetListFragment.this.requireActivity(), QRCodeSearchActivity.class);
                qrCodeIntent.putExtra("search_type", 8);
                AssetListFragment.this.startActivity(qrCodeIntent);
                break;
            case R.id.menu_filter:
                Intent assetFilterIntent = new Intent(AssetListFragment.this.requireActivity(), FilterActivity.class);
                assetFilterIntent.putExtra("filter_type", 20);
                assetFilterIntent.putExtra("filter_values", filterJson);
                FragmentActivity fragmentActivity = AssetListFragment.this.getActivity();
                if (fragmentActivity != null) {
                    // The result is requested through the activity with code 55, which
                    // onActivityResult below handles.
                    fragmentActivity.startActivityForResult(assetFilterIntent, 55);
                }
                break;
        }
        return true;
    }

    /**
     * Used by the pull-to-refresh listener. It resets the scroll listener and page 1 before
     * clearing the rows, so the next scroll starts counting from the first page. It keeps whatever
     * "filter" is already in requestParams.
     */
    private void refreshAssets() {
        try {
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(true);
            ((EndlessScrollListener) AssetListFragment.this.getEndlessScrollListener()).reset();
            AssetListFragment.this.setCurrentPage(1);
            AssetListFragment.this.getRequestParams().put("page", AssetListFragment.this.getCurrentPage());
            AssetListFragment.this.setLoadingMore(false);
            AssetListFragment.this.getAssetList().clear();
            AssetListFragment.this.getAdapter().updateList(AssetListFragment.this.getAssetList());
            AssetListFragment.this.getViewModel().loadAssets(AssetListFragment.this.requireActivity(), AssetListFragment.this.getRequestParams(), AssetListFragment.this.getRequestType());
        } catch (Exception e) {
            // Passes the JSONException that put can declare on to the caller without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Opens the search screen with search type 1 when the search box is tapped.
     */
    private void onSearchClick(View v) {
        Intent intent = new Intent(AssetListFragment.this.requireActivity(), SearchActivity.class);
        intent.putExtra("search_type", 1);
        AssetListFragment.this.startActivity(intent);
    }


    /**
     * Stops the refresh spinner, drops a pending placeholder, then gives the adapter the old rows
     * followed by the new page. Example: 10 rows plus 1 placeholder, then a page of 7 arrives; the
     * placeholder is removed, the adapter gets 17 rows, and assetList grows to 17.
     */
    private void showAssets(ArrayList<AssetModel> assetArrayList) {
        if (assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.isRefreshing())
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(false);
        if (currentPage > 1 && isLoadingMore) {
            assetList.remove(assetList.size() - 1);
            isLoadingMore = false;
        }
        // CollectionsKt.plus builds a new list, so the adapter is handed a list that is separate
        // from assetList.
        List<AssetModel> combinedList = CollectionsKt.plus(assetList,assetArrayList);
        getAdapter().updateList((ArrayList<AssetModel>) combinedList);
        // assetList is extended only after the adapter update, so combinedList and assetList end
        // up with the same rows.
        assetList.addAll(assetArrayList);

        if (!assetList.isEmpty()) {
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setVisibility(View.VISIBLE);
            assetFragmentLayoutBinding.includedRecyclerview.emptyLayout.setVisibility(View.GONE);
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(false);
        } else {
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setVisibility(View.GONE);
            assetFragmentLayoutBinding.includedRecyclerview.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if called before onViewCreated sets the
     * adapter. The null return after it is never reached.
     */
    public final AssetAdapter getAdapter() {
        AssetAdapter assetAdapter = adapter;
        if (assetAdapter != null) {
            return assetAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("assetAdapter");
            return null;
        }
    }


    public final ArrayList<AssetModel> getAssetList() {
        return assetList;
    }


    /**
     * Throws the same uninitialized-property exception until onViewCreated creates the view model.
     */
    public final AssetViewModel getViewModel() {
        AssetViewModel assetViewModel = this.assetViewModel;
        if (assetViewModel != null) {
            return assetViewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("assetViewModel");
            return null;
        }
    }

    /**
     * Typed as Object but always cast to EndlessScrollListener where used. It throws until
     * onViewCreated installs the listener.
     */
    public final Object getEndlessScrollListener() {
        Object object = endlessScrollListener;
        if (object != null) {
            return object;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            return null;
        }
    }

    /**
     * The first argument is the row position in assetList and the second is an index into that
     * asset's equip_traceablities. The branch taken depends on which child view was tapped.
     */
    @Override
    public void onItemAction(int i, int p1, View view) {
        switch (view.getId()) {
            case R.id.cl_serial_no:
                try {
                    Intent intent = new Intent(getActivity(), AssetDetailsActivity.class);
                    // Sends the asset, its attachments and the chosen traceability entry to the
                    // details screen, with request code 508. Any failure, such as a bad index, is
                    // logged rather than thrown.
                    intent.putExtra("asset_model", assetList.get(i));
                    intent.putExtra("manuals", assetList.get(i).getAttachments());
                    intent.putExtra("equip_model", (Parcelable) assetList.get(i).getEquip_traceablities().get(p1));
                    startActivityForResult(intent,508);
                } catch (Exception e){
                    AssistUtils.Companion.logException(e);
                }
                break;
            case R.id.equip_image:
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The row position travels inside the JSON payload. The viewer is opened with
                    // codes 100 and 101, and onActivityResult handles 101.
                    jsonObject.put("mode_id", assetList.get(i).getEquipments_model_id());
                    jsonObject.put("position", i);
                    AttachmentHelper.actions.openAttachmentViewer(requireActivity(),assetList.get(i).getEquipment_model_image(), 1, AssistUtils.Companion.isTechnician(requireActivity()),jsonObject, 100,101);
                } catch (Exception e){
                    AssistUtils.Companion.logException(e);
                }
        }
    }

    public final JSONObject getRequestParams() {
        return requestParams;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final String getRequestType() {
        return requestType;
    }

    public final boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Starts a new search from page 1. A non-empty qrCode takes precedence and is sent as
     * {"searchdata":{"qrcode":qrCode}}. Otherwise the text is sent as
     * {"searchgriddata":searchData}. For example, with qrCode "" and searchData "pump", the filter
     * becomes {"searchgriddata":"pump"}.
     */
    public final void searchAssets(String searchData) {
        try {
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(true);
            ((EndlessScrollListener) getEndlessScrollListener()).reset();
            assetList.clear();
            getAdapter().updateList(assetList);
            currentPage = 1;
            requestParams.put("page", currentPage);
            requestParams.put("filter", qrCode.length() > 0 ? new JSONObject().put("searchdata", new JSONObject().put("qrcode", qrCode)) : new JSONObject().put("searchgriddata", searchData));
            isLoadingMore = false;
            this.getViewModel().loadAssets(requireActivity(), requestParams, requestType);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reloads from page 1 using the current filter state. When a filter is applied, the
     * "searchfilter" object inside filterJson is sent under "searchdata". Otherwise the "filter"
     * key is removed, which also drops a QR filter set in onViewCreated.
     */
    public final void reloadAssets() {
        try {
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(true);
            ((EndlessScrollListener) getEndlessScrollListener()).reset();
            currentPage = 1;
            requestParams.put("page", currentPage);
            if(isFilterApplied)
                requestParams.put("filter", new JSONObject().put("searchdata", new JSONObject(filterJson).getJSONObject("searchfilter")));
            else
                requestParams.remove("filter");
            isLoadingMore = false;
            assetList.clear();
            getAdapter().updateList(assetList);
            this.getViewModel().loadAssets(requireActivity(), requestParams, requestType);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request codes other than 55 and 101 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 55:
                    // A missing Intent counts as no filter. The badge count and filterJson are
                    // read only when a filter is applied, so clearing the filter resets the badge
                    // to 0 and filterJson to "".
                    boolean isFilterApplied = data!=null&&data.getBooleanExtra("is_filter_applied",false);
                    this.isFilterApplied = isFilterApplied;
                    int filterMenuCount = 0;
                    if (isFilterApplied) {
                        filterJson = data!=null&&data.getStringExtra("filter_json")!=null?data.getStringExtra("filter_json"):"";
                        filterMenuCount = data!=null?data.getIntExtra("filter_menu_count",0):0;
                    }else
                        filterJson="";
                    FragmentActivity fragmentActivity = getActivity();
                     if(fragmentActivity!=null) {
                         // Redraws the filter icon with the count badge, then reloads with the new
                         // filter. Both steps are skipped when the fragment is detached.
                         menuFilter.setIcon(AssistUtils2.Companion.createCountBadge(fragmentActivity,
                                 filterMenuCount,
                                 R.drawable.ic_menu_filter,
                                 getResources()));
                         reloadAssets();
                     }
                break;
                case 101:
                    returnPictureToUserUpdate(data);
                    break;
            }
        }
    }

    /**
     * Reads the row position from the result, defaulting to 0, and stores the returned image path
     * on that asset. A missing path is stored as "". Only that one row is redrawn.
     */
    private void returnPictureToUserUpdate(Intent data) {
        int bookPosition = data!=null?data.getIntExtra("position",0):0;
        assetList.get(bookPosition).setEquipment_model_image(data!=null&&data.getStringExtra("equipment_model_image")!=null?data.getStringExtra("equipment_model_image"):"");
        getAdapter().notifyItemChanged(bookPosition);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.asset_fragment_layout, viewGroup, false);
        assetFragmentLayoutBinding = (AssetFragmentLayoutBinding) binding;
        View view = assetFragmentLayoutBinding.getRoot();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            super.onViewCreated(view, bundle);
            Bundle arguments = getArguments();
            // Requires arguments holding "hide_bar" and a non-null "qr_code". A missing qr_code
            // makes requireNonNull throw.
            hideBar = arguments.getBoolean("hide_bar");
            qrCode = Objects.requireNonNull(arguments.getString("qr_code"));
            // In hidden-bar mode the toolbar and search box are hidden and loads use the "Search"
            // request type. The filter menu is never set up in this mode.
            if (hideBar) {
                this.requestType = "Search";
                assetFragmentLayoutBinding.toolBar.setVisibility(View.GONE);
                assetFragmentLayoutBinding.clSearchLayout.setVisibility(View.GONE);
            } else {
                Toolbar toolbar = (Toolbar) assetFragmentLayoutBinding.toolBar.findViewById(ViewIds.toolbar);
                AssistUtils.Companion assistUtils = AssistUtils.Companion;
                FragmentActivity fragmentActivity = this.requireActivity();
                toolbar.setTitle(assistUtils.getLocalizedString(fragmentActivity, "ASSIST_ASSET"));
                Toolbar toolbar2 = (Toolbar) assetFragmentLayoutBinding.toolBar.findViewById(ViewIds.toolbar);
                toolbar2.setTitleTextColor(Color.WHITE);
                toolbar2.inflateMenu(R.menu.menu_asset);
                menuFilter = toolbar2.getMenu().findItem(R.id.menu_filter);
                AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
                FragmentActivity fragmentActivity2 = this.requireActivity();
                Resources resources = getResources();
                // Starts the filter icon with a badge count of 0.
                menuFilter.setIcon(assistUtils2.createCountBadge(fragmentActivity2, 0, R.drawable.ic_menu_filter, resources));
                toolbar2.setOnMenuItemClickListener(item -> onMenuItemClick(item));
            }
            TextView textView = assetFragmentLayoutBinding.edtSearch;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            FragmentActivity fragmentActivity = this.requireActivity();
            textView.setHint(assistUtils.getLocalizedString(fragmentActivity, "ASSIST_SEARCH"));
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this.getActivity());
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setLayoutManager(linearLayoutManagerWrapper);
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setHasFixedSize(true);
            // The adapter starts with an empty list of its own and receives rows through
            // updateList.
            this.setAdapter(new AssetAdapter(new ArrayList<>(), this));
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.setAdapter(this.getAdapter());
            // Every request asks for 10 items per page. Page 1 is set here before any load.
            requestParams.put("count", 10);
            requestParams.put("page", currentPage);
            ViewModel viewModelBase = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
            this.setViewModel((AssetViewModel) viewModelBase);
            // Fires when scrolling nears the end. If no page is pending, it advances the page,
            // shows a placeholder row and requests the next page. isLoadingMore is set last and
            // blocks further calls until that page is handled.
            this.setEndlessScrollListener(new EndlessScrollListener(linearLayoutManagerWrapper) {
                @Override
                public void onLoadMore(int p0, int p1) {
                    try {
                        if (!AssetListFragment.this.isLoadingMore()) {
                            AssetListFragment.this.setCurrentPage(AssetListFragment.this.getCurrentPage() + 1);
                            AssetListFragment.this.getRequestParams().put("page", AssetListFragment.this.getCurrentPage());
                            AssetListFragment.this.getAssetList().add(new AssetModel());
                            AssetListFragment.this.getAdapter().updateList(AssetListFragment.this.getAssetList());
                            AssetListFragment.this.getViewModel().loadAssets(AssetListFragment.this.requireActivity(), AssetListFragment.this.getRequestParams(), AssetListFragment.this.getRequestType());
                            AssetListFragment.this.setLoadingMore(true);
                        }
                    } catch (Exception e) {
                        throw sneakyThrow(e);
                    }
                }
            });
            assetFragmentLayoutBinding.includedRecyclerview.recyclerView.addOnScrollListener((EndlessScrollListener) getEndlessScrollListener());
            // Pull-to-refresh is disabled, but the spinner is turned on to show the first load.
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setEnabled(false);
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setRefreshing(true);
            assetFragmentLayoutBinding.includedRecyclerview.swipeRefreshLayout.setOnRefreshListener(() -> refreshAssets());
            assetFragmentLayoutBinding.edtSearch.setOnClickListener(v -> onSearchClick(v));
            // A fragment opened with a QR code makes its first load the QR search.
            if (qrCode.length() > 0) requestParams.put("filter", new JSONObject().put("searchdata", new JSONObject().put("qrcode", qrCode)));
            // The loading observer is registered before the assets observer starts the first load.
            observeLoading();
            // Calls loadAssets, which starts the first request with the parameters built above.
            observeAssets();
        }catch (Exception e){
            throw sneakyThrow(e);
        }
    }

    public final void setAdapter(AssetAdapter assetAdapter) {
        adapter = assetAdapter;
    }


    public final void setViewModel(AssetViewModel assetViewModel) {
        this.assetViewModel = assetViewModel;
    }


    public final void setEndlessScrollListener(Object object) {
        endlessScrollListener = object;
    }

    public final void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    /**
     * When the menu becomes visible while no rows are loaded, both observers are registered again,
     * and observeAssets requests the current page again.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && assetList.isEmpty()) {
            observeAssets();
            observeLoading();
        }
    }

    public final void setCurrentPage(int current_page) {
        currentPage = current_page;
    }

    /**
     * Changes each asset in place and returns the same list. Manufacturer, category and model map
     * to field ids 1, 2 and 5. A field is shown only when its value is not "--" after dashIfEmpty
     * (compared ignoring case) and isFieldRequired accepts that id for the asset type. Its text is
     * the localized label, then " : ", then the value.
     */
    public final ArrayList<AssetModel> decorateAssets(ArrayList<AssetModel> assetModelArrayList) {
        Iterator<AssetModel> iterator = assetModelArrayList.iterator();
        while (iterator.hasNext()) {
            AssetModel assetModel = iterator.next();
            FragmentActivity context = getActivity();
            // With no activity, assets pass through undecorated because the label lookups need a
            // context.
            if (context == null) {
            } else {
                if (!StringsKt.equals(AssistUtils2.Companion.dashIfEmpty(assetModel.getManufacturer_name()), "--", true) && AssistUtils.Companion.isFieldRequired(context, assetModel.getAsset_type(), 1)) {
                    assetModel.setShowManufactureView(true);
                    AssistUtils.Companion assistUtils = AssistUtils.Companion;
                    assetModel.setTxtManufacture(assistUtils.getLocalizedString(context, assistUtils.getAssetFieldKey(context, assetModel.getAsset_type(), 1)) + " : " + assetModel.getManufacturer_name());
                }
                if (!StringsKt.equals(AssistUtils2.Companion.dashIfEmpty(assetModel.getCategory_name()), "--", true) && AssistUtils.Companion.isFieldRequired(context, assetModel.getAsset_type(), 2)) {
                    assetModel.setShowCategoryView(true);
                    AssistUtils.Companion assistUtils = AssistUtils.Companion;
                    assetModel.setTxtCategory(assistUtils.getLocalizedString(context, assistUtils.getAssetFieldKey(context, assetModel.getAsset_type(), 2)) + " : " + assetModel.getCategory_name());


                }
                if (!StringsKt.equals(AssistUtils2.Companion.dashIfEmpty(assetModel.getEquipment_model_name()), "--", true) && AssistUtils.Companion.isFieldRequired(context, assetModel.getAsset_type(), 5)) {
                    assetModel.setShowModelView(true);
                    AssistUtils.Companion assistUtils = AssistUtils.Companion;
                    assetModel.setTxtModel(assistUtils.getLocalizedString(context, assistUtils.getAssetFieldKey(context, assetModel.getAsset_type(), 5)) + " : " + assetModel.getEquipment_model_name());

                }
            }
        }

        return assetModelArrayList;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the throwable leaves the method with its own type.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores hideBar and qrCode under the argument keys that onViewCreated reads. Passing a
         * null qrCode makes onViewCreated throw.
         */
        public final AssetListFragment newInstance(boolean hideBar, String qrCode) {
            AssetListFragment fragment = new AssetListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide_bar", hideBar);
            bundle.putString("qr_code", qrCode);
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
