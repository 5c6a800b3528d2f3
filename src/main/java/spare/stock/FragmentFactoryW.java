/*
 * Shows spare part stock items as a paged list in a RecyclerView, loaded through
 * TelmeVioViewModel, with pull-to-refresh, endless scrolling and a search that resets paging.
 * onViewCreated reads the arguments, sets up the toolbar or hides it, builds the adapter and the
 * request params, then wires the scroll and refresh listeners before calling loadSpares. Every
 * fetch shares the same params, page, loading flag and telmeVioList. The other fetch calls ignore
 * the returned value, so rows are appended only by the observer that loadSpares registers.
 */
package spare.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IncludedListBinding;

import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.feature.spare_parts_stock.activity.TelmeVioDetailActivity;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel;
import com.symera.maplesupport.R;

import kotlin.collections.CollectionsKt;

import app.assist3.AssistUtils;
import app.assist3.AttachmentHelper;
import app.resourceids.ViewIds;
import app.valsaza.adapter.TelmeVioAdapter;
import feature.telmevio.TelmeVioViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

public final class FragmentFactoryW extends Fragment implements TelmeVioAdapter.OnItemClickListener {

    /**
     * True while a next-page fetch is pending and a placeholder row sits at the end of
     * telmeVioList; it stops onLoadMore from requesting again and tells the observer to drop that
     * row.
     */
    private boolean loading;

    /**
     * Request body sent with every fetch: count, page, an optional qr_code, and the filter that
     * search sets; refreshList leaves any filter in place.
     */
    private JSONObject params = new JSONObject();
    /**
     * One-based page number, copied into params "page" each time it changes.
     */
    private int page = 1;
    /**
     * Positions in this list match adapter positions, which onItemClick and onActivityResult use
     * to index it directly.
     */
    private ArrayList<TelmeVioModel> telmeVioList = new ArrayList<>();
    /**
     * Passed to every fetch; it stays empty unless hide_bar was set.
     */
    private String keyword = "";
    private IncludedListBinding binding;
    private boolean hideBar;
    private TelmeVioViewModel spareViewModel;
    private TelmeVioAdapter adapter;

    private void loadSpares() {
        Context context = this.getContext();

        if (context != null) {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
            // a null result is skipped and the list is left as it was.
            spareViewModel.fetchSpareStocks(context, params, keyword).observe(getViewLifecycleOwner(), list -> {
                if (list != null) {
                    if (binding.listContent.swipeRefresh.isRefreshing()) {
                        binding.listContent.swipeRefresh.setRefreshing(false);
                    }
                    // Past page one with loading set, the last row is the placeholder from
                    // onLoadMore; for example, 10 items plus the placeholder drop to 10 here, then
                    // a new page of 10 makes 20.
                    if (page > 1) {
                        if (this.loading) {
                            telmeVioList.remove(telmeVioList.size() - 1);
                            loading = false;
                        }
                    }
                    // The adapter receives the merged list before telmeVioList itself grows, so
                    // telmeVioList never holds the new page twice.
                    List spareItems = CollectionsKt.plus(telmeVioList, list);
                    adapter.setSpareItems((ArrayList) spareItems);
                    telmeVioList.addAll(list);

                    // The empty view is shown only when the merged list has no rows at all, not
                    // merely when a page comes back empty.
                    if (!telmeVioList.isEmpty()) {
                        binding.listContent.recyclerView.setVisibility(View.VISIBLE);
                        binding.listContent.emptyView.setVisibility(View.GONE);
                    } else {
                        binding.listContent.recyclerView.setVisibility(View.GONE);
                        binding.listContent.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private EndlessScrollListener endlessScrollListener;

    /**
     * Toolbar click handler: each menu entry opens its screen with a fixed search_type extra; it
     * returns true for any item, so every click counts as handled.
     */
    private static final boolean onMenuItemClick(FragmentFactoryW fragment, MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_barcode_scanner:
                intent = new Intent(fragment.requireActivity(), QRCodeSearchActivity.class);
                intent.putExtra("search_type", 14);
                fragment.startActivity(intent);
                break;
            case R.id.menu_search:
                intent = new Intent(fragment.requireActivity(), SearchActivity.class);
                intent.putExtra("search_type", 7);
                fragment.startActivity(intent);
        }
        return true;
    }

    /**
     * Pull-to-refresh: resetting the scroll listener restarts its item count to match the cleared
     * list, and clearing loading lets the next onLoadMore run even if a page fetch was pending.
     */
    private static final void refreshList(FragmentFactoryW fragment) {
        try {
            fragment.binding.listContent.swipeRefresh.setRefreshing(true);
            fragment.endlessScrollListener.reset();
            fragment.page = 1;
            fragment.params.put("page", fragment.page);

            fragment.loading = false;

            fragment.telmeVioList.clear();
            fragment.adapter.setSpareItems(fragment.telmeVioList);
            fragment.spareViewModel.fetchSpareStocks(fragment.requireContext(), fragment.params, fragment.keyword);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A row click opens the detail screen only when isAssigned is false; an image click opens the
     * attachment viewer with request codes 101 and 102.
     */
    @Override
    public void onItemClick(int position, View view) {
        try {
            // NO_POSITION is a click on a row that is no longer bound, so it is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.cl_spare_adapter:
                    if (!AssistUtils.Companion.isAssigned(requireActivity())) {
                        Intent intent = new Intent(requireActivity(), TelmeVioDetailActivity.class);
                        intent.putExtra("spare_bean", telmeVioList.get(position));
                        startActivity(intent);
                    }
                    break;
                case R.id.spare_image:
                    JSONObject imageData = new JSONObject();
                    // The id and position travel with the viewer; the position comes back as the
                    // "position" extra that onActivityResult uses to find the row.
                    imageData.put("spareparts_id", this.telmeVioList.get(position).getId());
                    imageData.put("position", position);
                    AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;
                    Activity context = requireActivity();
                    String path = this.telmeVioList.get(position).getSpareparts_image();
                    AssistUtils.Companion companion = AssistUtils.Companion;
                    Context activity = requireActivity();
                    attachmentActions.openAttachmentViewer(context, path, 1, (companion.isTechnician(activity)), imageData, 101, 102);
                    break;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Packs the two arguments that onViewCreated reads back; qrCode must not be null, since
     * onViewCreated calls requireNonNull on it.
     */
    public final FragmentFactoryW newInstance(boolean hideBar, String qrCode) {

        Fragment fragment = (Fragment) (new FragmentFactoryW());
        Bundle bundle = new Bundle();
        bundle.putBoolean("hide_bar", hideBar);
        bundle.putString("qr_code", qrCode);
        fragment.setArguments(bundle);
        return (FragmentFactoryW) fragment;

    }

    /**
     * Starts a fresh result set for a search term: it replaces any earlier filter in params and
     * resets the page, the loading flag and the list as refreshList does.
     */
    public final void search(String searchData) {
        try {
            binding.listContent.swipeRefresh.setRefreshing(true);
            endlessScrollListener.reset();
            page = 1;
            params.put("page", page);
            JSONObject filter = new JSONObject();
            params.put("filter", filter.put("searchdata", searchData));
            this.loading = false;
            telmeVioList.clear();
            adapter.setSpareItems(telmeVioList);

            spareViewModel.fetchSpareStocks(this.requireActivity(), this.params, this.keyword);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 from the attachment viewer is handled; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            assert (data != null);
            int intExtra = data.getIntExtra("position", 0);
            // The position defaults to 0 when the extra is missing, so the first row would be
            // updated.
            TelmeVioModel model = telmeVioList.get(intExtra);

            String image = data.getStringExtra("image");
            // A null image is stored as an empty string, and only that row is redrawn.
            model.setSpareparts_image(image == null ? "" : image);
            adapter.notifyItemChanged(intExtra);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.activity_recycler_view, parent, false);

        this.binding = (IncludedListBinding) inflate;
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        try {
            super.onViewCreated(view, savedInstance);

            assert getArguments() != null;
            this.hideBar = getArguments().getBoolean("hide_bar");
            assert getArguments() != null;
            String qr_code = getArguments().getString("qr_code");
            Objects.requireNonNull(qr_code);
            // With hide_bar set, the toolbar area is hidden and keyword becomes "Search";
            // otherwise the toolbar in the divider gets a localized title, white text and the
            // spare menu.
            if (this.hideBar) {
                this.keyword = "Search";
                binding.divider.setVisibility(View.GONE);
            } else {
                ((Toolbar) binding.divider.findViewById(ViewIds.toolbar)).setTitle(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_SPARE_PARTS_STOCK"));
                ((Toolbar) binding.divider.findViewById(ViewIds.toolbar)).setTitleTextColor(Color.WHITE);
                ((Toolbar) binding.divider.findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_spare);
                ((Toolbar) binding.divider.findViewById(ViewIds.toolbar)).setOnMenuItemClickListener((item) -> onMenuItemClick(this, item));
            }
            var linearLayoutManager = new LinearLayoutManager(getActivity());

            this.binding.listContent.recyclerView.setLayoutManager(linearLayoutManager);
            binding.listContent.recyclerView.setHasFixedSize(true);
            binding.listContent.swipeRefresh.setRefreshing(true);
            adapter = new TelmeVioAdapter(new ArrayList<>(), this);
            this.binding.listContent.recyclerView.setAdapter(this.adapter);

            // Ten items per page; qr_code is sent only when it is non-empty, so an empty argument
            // means no QR filter.
            params.put("count", 10);
            params.put("page", page);
            if (qr_code.length() > 0) {
                params.put("qr_code", qr_code);
            }

            // Calling create on the factory directly builds a new view model each time the view is
            // created, rather than one held in a ViewModelStore.
            this.spareViewModel = (new ViewModelProvider.NewInstanceFactory()).create(TelmeVioViewModel.class);

            // onLoadMore ignores its own page argument and advances the fragment's counter, so
            // params and the placeholder logic stay in step with loadSpares.
            endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        if (!loading) {
                            FragmentFactoryW.this.page++;
                            params.put("page", FragmentFactoryW.this.page);
                            // Empty placeholder row shown while the next page loads
                            telmeVioList.add(new TelmeVioModel());
                            adapter.setSpareItems(telmeVioList);
                            spareViewModel.fetchSpareStocks(requireActivity(), params, keyword);
                            // Set after the fetch call, so a second scroll event before the result
                            // comes back is skipped.
                            loading = true;
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
            };

            binding.listContent.recyclerView.addOnScrollListener(endlessScrollListener);
            binding.listContent.swipeRefresh.setOnRefreshListener(() -> refreshList(this));
            // Runs last so the adapter, params and view model exist before the observer can
            // deliver the first page.
            this.loadSpares();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(e) so the compiler treats the catch block as ending there.
        throw (T) thrown;
    }
}
