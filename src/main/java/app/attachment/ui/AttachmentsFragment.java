/*
 * Displays attachments in a two-column grid, keeping only entries whose is_before flag matches the
 * "is_before" argument. The list first comes from the fragment arguments. A RESULT_OK result for
 * request code 506 then refreshes it in one of two ways: it appends the parsed entries and passes
 * the whole list back as the host activity's result, or it rebuilds the list from the JSON string
 * in the result intent. After each change the adapter gets the list, and updateEmptyView switches
 * between the grid and the empty text. Clicks on an item's audio, image or video area open that
 * entry's file_path through AttachmentHelper with a matching type code.
 */
package app.attachment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.attachment.adapter.AttachmentsViewAdapter;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.NetworkChecker;
import app.databinding.RefreshListBinding;
import app.assist3.AssistUtils;
import app.assist3.AttachmentHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel;
import com.symera.maplesupport.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class AttachmentsFragment extends Fragment implements AttachmentsViewAdapter.OnItemClickListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView; updateEmptyView and onViewCreated both use it, so neither may run
     * before the view is inflated.
     */
    private RefreshListBinding recyclerviewBinding;

    /**
     * When true, only entries with is_before 1 are kept; when false, only those with 0. Any other
     * flag value is dropped in both modes.
     */
    private boolean isBefore;

    /**
     * The shown list. onViewCreated replaces it with the argument list, and the adapter, the click
     * handler and the activity result all use this same list.
     */
    private ArrayList<AttachmentsModel> attachments = new ArrayList<>();

    private AttachmentsViewAdapter attachmentsViewAdapter;

    /**
     * Rebuilds the list from the "attachments" JSON string of a result intent; a missing intent or
     * extra falls back to an empty JSONArray, whose text is "[]". When the network is connected,
     * the list is cleared and each TaskAttachmentModel is copied into an AttachmentsModel from
     * seven of its fields. When it is not, parseAttachments reads the text as AttachmentsModel
     * entries and appends them to the current list.
     */
    private void loadFromResult(Intent intent) {
        Object attachmentString;
        if (intent == null) {
            attachmentString = null;
        } else {
            attachmentString = intent.getStringExtra("attachments");
        }

        if (attachmentString == null) {
            attachmentString = new JSONArray();
        }

        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        if (new NetworkChecker(requireActivity).isConnected()) {
            this.attachments.clear();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
            Type listType = new AttachmentListTypeToken().getType();
            // The TypeToken subclass keeps the element type, so Gson builds TaskAttachmentModel
            // objects rather than untyped maps.
            Iterator<TaskAttachmentModel> it = ((ArrayList<TaskAttachmentModel>) gson.fromJson(attachmentString.toString(), listType)).iterator();

            while (it.hasNext()) {
                TaskAttachmentModel attachmentsModel = it.next();
                // Example: with isBefore true, an entry with is_before 1 is added and one with 0
                // is skipped; with isBefore false, the reverse holds.
                if (isBefore && attachmentsModel.is_before() == 1) {
                    attachments.add(

                            new AttachmentsModel(
                                    attachmentsModel.getItem_files_name(),
                                    attachmentsModel.getItem_files_location(),
                                    attachmentsModel.getFile_type(),
                                    attachmentsModel.getThumb_image(),
                                    attachmentsModel.getItem_files_duration(),
                                    attachmentsModel.getItem_files_size(),
                                    attachmentsModel.getSchedule_file_attached_at())
                                    );
                } else if (!isBefore && attachmentsModel.is_before() == 0) {
                    attachments.add(new AttachmentsModel(attachmentsModel.getItem_files_name(), attachmentsModel.getItem_files_location(), attachmentsModel.getFile_type(), attachmentsModel.getThumb_image(), attachmentsModel.getItem_files_duration(), attachmentsModel.getItem_files_size(), attachmentsModel.getSchedule_file_attached_at()));
                }
            }
        } else {
            parseAttachments(attachmentString);
        }
        attachmentsViewAdapter.updateItems(attachments);
        updateEmptyView();
    }

    /**
     * Offline variant: entries are read directly as AttachmentsModel. Each file_path is filled
     * from internal_storage_path, because onItemClick opens file_path. The same is_before filter
     * applies as in loadFromResult.
     */
    private void parseAttachments(Object attachmentsObj) {
        Iterator<AttachmentsModel> it = ((ArrayList) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(attachmentsObj.toString(), new AttachmentModelListTypeToken().getType())).iterator();
        while (it.hasNext()) {
            AttachmentsModel attachment = it.next();
            attachment.setFile_path(attachment.getInternal_storage_path());
            if ((this.isBefore && attachment.is_before() == 1) || (!this.isBefore && attachment.is_before() == 0)) {
                this.attachments.add(attachment);
            }
        }
    }

    /**
     * Shows the empty text when the list has no entries and the grid otherwise.
     */
    private final void updateEmptyView() {
        if (attachments.isEmpty()) {
            recyclerviewBinding.emptyText.setVisibility(View.VISIBLE);
            recyclerviewBinding.itemList.setVisibility(View.GONE);
            return;
        }
        recyclerviewBinding.itemList.setVisibility(View.VISIBLE);
        recyclerviewBinding.emptyText.setVisibility(View.GONE);
    }

    /**
     * The clicked view's id selects the type code passed to openAttachment: 3 for the audio area,
     * 1 for image and 2 for video; any other id is ignored. The position indexes this fragment's
     * list, so it must match the order the adapter was given.
     */
    @Override
    public void onItemClick(int position, View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        int id = p0.getId();
        if (id != R.id.cl_audio_parent) {
            AttachmentHelper.AttachmentActions attachmentActions;
            FragmentActivity activity;
            String filePath;
            int attachmentType;

            if (id != R.id.cl_image_parent) {
                if (id != R.id.cl_video_parent) {
                    return;
                }

                attachmentActions = AttachmentHelper.actions;

                activity = getActivity();

                filePath = attachments.get(position).getFile_path();

                attachmentType = 2;
            } else {
                attachmentActions = AttachmentHelper.actions;

                activity = getActivity();

                filePath = attachments.get(position).getFile_path();

                attachmentType = 1;
            }

            attachmentActions.openAttachment(

                    activity,

                    filePath,

                    attachmentType,

                    attachments.get(position).getUpload_date());

        } else {
            AttachmentHelper.AttachmentActions attachmentActions2 = AttachmentHelper.actions;
            FragmentActivity activity2 = getActivity();
            String file_path = this.attachments.get(position).getFile_path();
            int attachment_type = 3;
            attachmentActions2.openAttachment(activity2, file_path, attachment_type, this.attachments.get(position).getUpload_date());
        }
    }

    /**
     * Acts only on RESULT_OK with request code 506. List-view mode is chosen when the host
     * activity's own intent carries attachment_view_type 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            boolean isListView = false;
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && requestCode == 506) {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null && intent.getIntExtra("attachment_view_type", 0) == 2) {
                        isListView = true;
                    }
                }
                if (isListView) {
                    String attachment;
                    if (data == null) {
                        attachment = null;
                    } else {
                        attachment = data.getStringExtra("attachments");
                    }

                    // A missing extra becomes "[]", so parsing yields no entries instead of
                    // failing on null.
                    if (attachment == null) {
                        attachment = "[]";
                    }

                    JSONArray data1 = new JSONArray(attachment);

                    // New entries are appended without the is_before filter, and the full list
                    // then becomes the activity's result under "attachments".
                    attachments.addAll((AttachmentHelper.actions.parseAttachments(data1)));

                    Intent intent2 = new Intent();

                    intent2.putParcelableArrayListExtra("attachments", this.attachments);

                    Activity activity2 = getActivity();

                    if (activity2 != null) {
                        activity2.setResult(Activity.RESULT_OK, intent2);
                    }

                    attachmentsViewAdapter.updateItems(attachments);

                    updateEmptyView();

                } else {
                    loadFromResult(data);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a JSONException from malformed result text, is rethrown as
            // is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026erview, container, false)");

        recyclerviewBinding = (RefreshListBinding) binding;
        View root = recyclerviewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "recyclerviewBinding.root");

        return root;
    }

    /**
     * Reads the required arguments, throwing if there are none, and sets up the grid. If the list
     * argument is missing or unreadable, the exception is logged and the empty list the field
     * started with is kept. The adapter starts empty and then receives the list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        isBefore = arguments.getBoolean("is_before");
        try {
            Bundle arguments2 = getArguments();
            Intrinsics.checkNotNull(arguments2);
            ArrayList<AttachmentsModel> parcelableArrayList = arguments2.getParcelableArrayList("attachments");
            Intrinsics.checkNotNull(parcelableArrayList);
            Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "arguments!!.getParcelabl\u2026rrayList(\"attachments\")!!");
            this.attachments = parcelableArrayList;
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }

        // Pull-to-refresh is turned off; the list changes only through the arguments and activity
        // results.
        recyclerviewBinding.refreshLayout.setEnabled(false);

        recyclerviewBinding.itemList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        attachmentsViewAdapter = new AttachmentsViewAdapter(new ArrayList<>(), this);

        recyclerviewBinding.itemList.setAdapter(this.attachmentsViewAdapter);

        updateEmptyView();

        attachmentsViewAdapter.updateItems(attachments);
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes this cast at run time, so the throwable passes through unchanged
        // while the compiler treats it as unchecked. The RuntimeException return type lets callers
        // write throw.
        throw (T) thrown;
    }

    /**
     * Companion holding the factory method; the marker constructor only forwards to the private
     * one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs the flag and the list into the arguments Bundle under "is_before" and
         * "attachments", the keys onViewCreated reads.
         */
        public final AttachmentsFragment newInstance(boolean isBefore, ArrayList<AttachmentsModel> attachmentsList) {
            Intrinsics.checkNotNullParameter(attachmentsList, "attachmentList");
            AttachmentsFragment attachmentsFragment = new AttachmentsFragment();
            Bundle bundle = new Bundle();

            bundle.putBoolean("is_before", isBefore);

            bundle.putParcelableArrayList("attachments", attachmentsList);

            attachmentsFragment.setArguments(bundle);

            return attachmentsFragment;
        }

    }

    /**
     * Captures the generic list type for Gson: TaskAttachmentModel entries for the connected path
     * in loadFromResult, AttachmentsModel entries for parseAttachments.
     */
    static final class AttachmentListTypeToken extends TypeToken<ArrayList<TaskAttachmentModel>> {
    }

    static final class AttachmentModelListTypeToken extends TypeToken<ArrayList<AttachmentsModel>> {
    }

}
