/*
 * Shows one list of documents from a contract model, lets the user attach a contract or policy
 * file to a row or change its dates, and submits the changed rows to the server. The contract type
 * argument picks the list: contracts, compliances or general. A row click stores the row's
 * position and opens the system document picker with request code 17 or 18. The picked file is
 * checked against the allowed MIME types, copied to an external file by a background task, and
 * handed to an upload dialog. When the dialog reports the uploaded location, the stored row is
 * updated and flagged, and a save validates, serializes and posts every flagged row.
 */
package document.ui;

import app.assist3.AssistUtils2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import databinding.DocumentFragmentBinding;

import app.assist.text.ApiEndpoints;

import app.assist3.AssistUtils;
import app.assist3.FileTypes;

import app.attachment.ui.AttachmentUploadDialog;

import app.contracts.ui.DocumentListAdapter;

import request.live.JsonRequestViewModel;

import app.image.FilePathResolver;
import app.image.ImageUtil;

import kotlin.collections.ArraysKt;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.contract_management.activity.ContractManagementActivity;
import com.symera.telranex.feature.contract_management.model.ContractModel;
import com.symera.telranex.feature.contract_management.model.DocumentModel;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the save text, the adapter's item and date events, and the
 * upload dialog's close event, so every callback works on the shared documents list and
 * selectedPosition.
 */
public final class DocumentFragment
        extends Fragment
        implements
        View.OnClickListener,
        DocumentListAdapter.OnItemClickListener,
        DocumentListAdapter.OnDateChangeListener,
        AttachmentUploadDialog.DialogCloseListener
{
    /**
     * Created in onViewCreated; every change path calls setList with the same documents list
     * rather than a copy.
     */
    private DocumentListAdapter documentAdapter;

    private DocumentFragmentBinding layoutBinding;

    private JsonRequestViewModel contractViewModel;

    /**
     * Replaced in onViewCreated by a list taken from the contract model; the adapter and all
     * handlers mutate these same DocumentModel objects, and isDocumentUploaded marks which rows
     * submit sends.
     */
    private ArrayList<DocumentModel> documents = new ArrayList<>();

    /**
     * Read from the "contract_type" argument. 1 selects contracts and always sends an expiry flag
     * of 0, 2 selects compliances and relabels the save button, and any other value selects the
     * general list.
     */
    private int contractType;

    /**
     * Set by onItemClicked and later used by onAttachmentsReady to index documents directly.
     */
    private int selectedPosition;

    /**
     * Exposes newInstance, which packs the arguments that onViewCreated reads back.
     */
    public static final DocumentFragment.Companion factory = new DocumentFragment.Companion();

    /**
     * Copies the picked document from its content URI into an external file off the main thread,
     * then passes the copy to onFileReady. The fragment is held through a weak reference, so a
     * pending task does not keep it alive.
     */
    public final class CopyFileTask extends AsyncTask<String, File, File> {
        private final WeakReference<DocumentFragment> contextRef;
        private Uri documentUri;
        private File file;
        private int index;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * params is ignored: the bytes come from documentUri and the target's name from the
         * resolved file. The whole document is buffered in memory before writing, so memory use
         * grows with its size. Any IOException is logged and null is returned, which onPostExecute
         * treats as no file.
         */
        @Override
        protected File doInBackground(String... params) {
            DocumentFragment fragment = this.contextRef.get();
            File file = AssistUtils2.Companion.getExternalFile(fragment.requireActivity(), this.file.getName());
            try {
                ContentResolver contentResolve = fragment.requireActivity().getContentResolver();
                InputStream mInputStream;
                if (contentResolve == null) {
                    mInputStream = null;
                } else {
                    mInputStream = contentResolve.openInputStream(documentUri);
                }

                // Read the whole stream; available() may report fewer bytes than the document holds
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads in 8 KB chunks; a read result of -1 ends the loop.
                byte[] chunk = new byte[8192];
                int count;
                try {
                    while ((count = mInputStream.read(chunk)) != -1) {
                        bytes.write(chunk, 0, count);
                    }
                } finally {
                    // Closing in finally releases the stream even when a read throws.
                    mInputStream.close();
                }
                byte[] buffer = bytes.toByteArray();

                try {
                    // The boolean from createNewFile is ignored; if the file already exists,
                    // FileOutputStream truncates it, so the new content replaces the old.
                    file.createNewFile();
                    FileOutputStream outstr = new FileOutputStream(file);

                    try {
                        outstr.write(buffer);
                    } finally {
                        outstr.close();
                    }
                    // On success, the target file is returned and forwarded by onPostExecute.
                    return file;
                } catch (FileNotFoundException e) {
                    AssistUtils.Companion.logException(e);
                } catch (IOException e) {
                    AssistUtils.Companion.logException(e);
                }
            } catch (IOException e) {
                AssistUtils.Companion.logException(e);
            }
            // Reached only after a logged exception.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            DocumentFragment isAttached = this.contextRef.get();
            if (isAttached != null && file != null) {
               // index carries the picker request code (17 or 18), so onFileReady can tell a
               // contract file from a policy file. If the fragment has already been collected, the
               // copied file is dropped without a callback; a failed copy hands on nothing.
               isAttached.onFileReady(this.index, file);
            }

        }

        /**
         * index receives the request code from onActivityResult.
         */
        public CopyFileTask(DocumentFragment context, Uri documentUri, File file, int index) {
            this.documentUri = documentUri;
            this.file = file;
            this.index = index;
            this.contextRef = new WeakReference<>(context);
        }
    }

    /**
     * The wildcard type plus EXTRA_MIME_TYPES limits the picker to the FileTypes list. The request
     * code comes back in onActivityResult, which passes it on to CopyFileTask and then to
     * onFileReady.
     */
    private final void launchFilePicker(int type) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", FileTypes.instance.getTypes());
        this.startActivityForResult(intent, type);
    }

    /**
     * Adds the six policy keys only when the row includes a policy (flag 1); otherwise data is
     * returned untouched. It mutates and returns the same object, so submit can ignore the return
     * value.
     */
    private final JSONObject addPolicyFields(DocumentModel item, JSONObject data) throws JSONException {
        if (item.is_policy_include() == 1) {
            data.put("policy_number", item.getPolicy_number());
            data.put("policy_producer", item.getPolicy_producer());
            data.put("policy_producer_phone_number", item.getProducer_contact_no());
            data.put("policy_effective_date", item.getPolicy_effective_date());
            data.put("policy_expiry_date", item.getPolicy_expiry_date());
            data.put("policy_document", item.getPolicy_document());
        }

        return data;
    }

    /**
     * Runs on each emission of the request LiveData. An empty response or a false status changes
     * nothing. On a true status, each flagged row is unflagged and given verification status 1,
     * the list is refreshed, the save text is hidden and the activity moves to its next tab. The
     * activity must be a ContractManagementActivity, and a missing status key rethrows the
     * JSONException unchecked.
     */
    private static void handleSubmitResult(DocumentFragment fragment, FragmentActivity activity, JSONObject response) {
        try {
            if (response.length() != 0) {
                boolean status = response.getBoolean("status");
                if (status) {
                    AssistUtils2.Companion.showToast(fragment.requireActivity(), AssistUtils.Companion.getLocalizedString(fragment.requireActivity(), "ASSIST_DOCUMENT_HAS_BEEN_SUBMITED_FOR_VERIFICATION"));

                    for (DocumentModel documentModel : fragment.documents) {
                        if (documentModel.isDocumentUploaded()) {
                            documentModel.setDocumentUploaded(false);
                            documentModel.setVerification_status(1);
                        }
                    }

                    fragment.documentAdapter.setList(fragment.documents);
                    fragment.layoutBinding.secondaryText.setVisibility(View.GONE);
                    ((ContractManagementActivity) activity).showNextTab();
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Posts data to the base URL from ApiEndpoints. Observing with the fragment as owner ties the
     * callback to its lifecycle. A null activity means nothing is sent.
     */
    private final void submitDocuments(JSONObject data) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            String baseUrl = ApiEndpoints.getInstance(false, activity).getBaseUrl();
            this.contractViewModel.requestJsonUrl(activity, data, baseUrl).observe(this, response -> handleSubmitResult(this, activity, response));
        }
    }

    /**
     * Builds {"list":[...], "contracttype":n} from flagged rows only, and only after
     * validateDocuments passes. With no flagged rows, the list is empty but the request is still
     * sent. Example: with contractType 2, a row whose isReqExpiryDate is 1 gets expiry_date_flag 1
     * plus start_date and expiry_date. With contractType 1, the flag is 0 and no dates are added.
     */
    private final void submit() {
        if (this.validateDocuments()) {
            try {
                JSONObject mRequest = new JSONObject();
                JSONArray documentArray = new JSONArray();
                Iterator<DocumentModel> mIterator = this.documents.iterator();

                while (mIterator.hasNext()) {
                    DocumentModel documentModel = mIterator.next();
                    if (documentModel.isDocumentUploaded()) {
                        JSONObject documentJson = new JSONObject();
                        documentJson.put("id", documentModel.getId());
                        documentJson.put("cid", documentModel.getCid());
                        documentJson.put("contract_url", documentModel.getContract_document_path());
                        if (this.contractType == 1) {
                            documentJson.put("expiry_date_flag", 0);
                        } else {
                            documentJson.put("expiry_date_flag", documentModel.isReqExpiryDate());
                            if (documentModel.isReqExpiryDate() == 1) {
                                documentJson.put("start_date", documentModel.getContract_start_date());
                                documentJson.put("expiry_date", documentModel.getExpiry_date());
                            }
                        }

                        documentJson.put("insurance", documentModel.getInsurance());
                        this.addPolicyFields(documentModel, documentJson);
                        documentArray.put(documentJson);
                    }
                }

                mRequest.put("list", documentArray);
                mRequest.put("contracttype", this.contractType);
                this.submitDocuments(mRequest);
            } catch (JSONException exception) {
                AssistUtils.Companion.logException(exception);
            }
        }

    }

    // Request code 17 picks the contract document, 18 the policy document
    private final void openPicker(int documentType) {
        // documentType 1 gives 17; every other value gives 18.
        byte option;
        if (documentType == 1) {
            option = 17;
        } else {
            option = 18;
        }
        this.launchFilePicker(option);
    }

    /**
     * Checks flagged rows in list order and stops at the first failure, showing one toast for it.
     * A row fails when its contract document is empty. It also fails, outside contract type 1,
     * when it needs an expiry date (isReqExpiryDate 1) whose value dashIfEmpty turns into "--".
     * Finally, it fails when it includes a policy and any of the five policy fields or the policy
     * document is empty. Unflagged rows are never checked, so an all-unflagged list passes.
     */
    private final boolean validateDocuments() {
        Iterator<DocumentModel> iterator = this.documents.iterator();
        while (iterator.hasNext()) {
            DocumentModel documentModel = iterator.next();
            boolean textBoolean = false;

            if (!documentModel.isDocumentUploaded()) {
                continue;
            }
            if (documentModel.getContract_document().length() == 0) {
                textBoolean = true;
            }
            if (textBoolean) {
                AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_UPLOAD_CONTRACT_DOCUMENT"));
                return false;
            }
            if ((documentModel.isReqExpiryDate() == 1 && "--".equals(AssistUtils2.Companion.dashIfEmpty(documentModel.getExpiry_date()))) && this.contractType != 1) {
                AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_SELECT_EXPIRY_DATE_OF_THE_DOCUMENT"));
                return false;
            }

            if (documentModel.is_policy_include() == 1) {
                if (!(documentModel.getPolicy_number().length() == 0
                        || documentModel.getPolicy_producer().length() == 0 || documentModel.getProducer_contact_no()
                        .length() == 0 || documentModel.getPolicy_effective_date()
                        .length() == 0 || documentModel.getPolicy_expiry_date().length() == 0)) {
                    if (documentModel.getPolicy_document().length() != 0) {
                        continue;
                    }
                }
                AssistUtils2.Companion.showToast(
                        requireActivity(),
                        AssistUtils.Companion.getLocalizedString(
                                requireActivity(),
                                "ASSIST_PLEASE_FILL_ALL_THE_POLICY_DETAILS"
                        )
                );
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttachmentsReady(int requestCode, String documentUrl, ArrayList<AttachmentsModel> attachmentDocumentId) {
        // Only the first attachment is used. The row updated is selectedPosition, which
        // onItemClicked sets before the picker opens, so it must still point at the same row
        // when the upload finishes.
        AttachmentsModel attachmentsModel = attachmentDocumentId.get(0);
        // Type 4 is what onFileReady attaches for the contract picker; any other type, such as the
        // 3 from the policy picker, is stored as the policy document.
        int documentType = attachmentsModel.getDocument_type();
        if (documentType == 4) {
            DocumentModel documentModel = this.documents.get(this.selectedPosition);
            documentUrl = attachmentsModel.getFiles_location();
            if (documentUrl == null) {
                documentUrl = "";
            }

            // The same files location fills both the contract document, which validateDocuments
            // checks, and its path, which submit sends as contract_url; a null location becomes an
            // empty string.
            documentModel.setContract_document(documentUrl);
            documentModel = this.documents.get(this.selectedPosition);
            documentUrl = attachmentsModel.getFiles_location();
            if (documentUrl == null) {
                documentUrl = "";
            }

            documentModel.setContract_document_path(documentUrl);
        } else {
            DocumentModel documentModel = this.documents.get(this.selectedPosition);
            documentUrl = attachmentsModel.getFiles_location();
            if (documentUrl == null) {
                documentUrl = "";
            }

            documentModel.setPolicy_document(documentUrl);
        }

        // Flagging the row makes submit include it, and the save text is shown.
        this.documents.get(this.selectedPosition).setDocumentUploaded(true);
        this.documentAdapter.setList(this.documents);
        this.layoutBinding.secondaryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(int position, int contractType) {
        // The position must be stored before the picker opens, because each later callback finds
        // the row only through selectedPosition.
        this.selectedPosition = position;
        this.openPicker(contractType);
    }

    /**
     * Wraps the copied file in one attachment named from the current milliseconds and the file
     * name, for example <millis>_report.pdf. Code 17 tags it with type 4 and code 18 with type 3;
     * any other code shows nothing. The dialog later calls back into onAttachmentsReady on this
     * fragment.
     */
    public final void onFileReady(int requestCode, File file) {
        ArrayList<AttachmentsModel> attachmentsModel = new ArrayList<>();
        AttachmentUploadDialog instance;
        switch(requestCode) {
            case 17:
                attachmentsModel.add(new AttachmentsModel(file.getAbsolutePath(), Calendar.getInstance().getTimeInMillis() + "_" + file.getName(), "application/document", 4));
                instance = new AttachmentUploadDialog(this);
                instance.newInstance(1007, "", attachmentsModel).show(this.getChildFragmentManager(), "");
                break;
            case 18:
                attachmentsModel.add(new AttachmentsModel(file.getAbsolutePath(), Calendar.getInstance().getTimeInMillis() + "_" + file.getName(), "application/document", 3));
                instance = new AttachmentUploadDialog(this);
                instance.newInstance(1007, "", attachmentsModel).show(this.getChildFragmentManager(), "");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri documentUri = data.getData();
            if (documentUri != null) {
                try {
                    // FilePathResolver turns the content URI into a path. The File supplies only
                    // the MIME type check and the target name, while the bytes are read from the
                    // URI itself.
                    File file = new File(FilePathResolver.resolvePath(this.getActivity(), documentUri));
                    String[] mimeTypes = FileTypes.instance.getTypes();
                    // The MIME type derived from the resolved file must appear in the same
                    // FileTypes list the picker used; otherwise a toast is shown and nothing is
                    // copied. Any exception while resolving or checking is logged and dropped.
                    if (!ArraysKt.asList(Arrays.copyOf(mimeTypes, mimeTypes.length)).contains(ImageUtil.getMimeType(Uri.fromFile(file), this.getActivity()))) {
                        AssistUtils2.Companion.showToast(this.requireActivity(), AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_INVALID_FILE_FORMAT"));
                    } else {
                        (new CopyFileTask(this, documentUri, file, requestCode)).execute(new String[0]);
                    }
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the txt_save id triggers a submit; onViewCreated registers this listener on
        // secondaryText.
        int viewId = v.getId();
        if (viewId == R.id.txt_save) {
            this.submit();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_document through data binding; the binding is kept for onViewCreated
        // and the later callbacks.
        ViewDataBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_document, container, false);
        this.layoutBinding = (DocumentFragmentBinding) b;
        return this.layoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // NewInstanceFactory builds a fresh view model each time the view is created, rather than
        // one retained in a ViewModelStore.
        this.contractViewModel = new ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel.class);

        this.layoutBinding.listView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // A fixed size lets RecyclerView skip re-measuring itself when item content changes.
        this.layoutBinding.listView.setHasFixedSize(true);
        // A transparent divider adds only size_5 spacing between rows.
        this.layoutBinding.listView.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this.getActivity())
                .setColor(ContextCompat.getColor(this.requireActivity(), android.R.color.transparent))
                .setSizeRes(R.dimen.size_5)
                .build());

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) this.layoutBinding.listView.getItemAnimator();
        // With change animations off, rows rebound by setList after an upload or submit are
        // redrawn without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        try {
            Bundle arguments = this.getArguments();
            // Missing arguments or a missing model throw into the catch below, which shows the
            // empty state.
            ContractModel documentData = arguments.getParcelable("documents");
            this.contractType = this.getArguments().getInt("contract_type");
            switch(this.contractType) {
                case 1:
                    this.documents = documentData.getContracts();
                    break;
                case 2:
                    this.documents = documentData.getCompliances();
                    break;
                default:
                    // Any type other than 1 or 2 falls through to the general list.
                    this.documents = documentData.getGeneral();
            }

            this.documentAdapter = new DocumentListAdapter(this.requireActivity(), this.documents, this.contractType);
            this.layoutBinding.listView.setAdapter(this.documentAdapter);
            this.documentAdapter.setItemClickListener(this);
            this.documentAdapter.setDateChangeListener(this);

            // The list and the empty-state text are never
            // shown together.
            if (this.documents.size() > 0) {
                this.layoutBinding.listView.setVisibility(View.VISIBLE);
                this.layoutBinding.primaryText.setVisibility(View.GONE);
            } else {
                this.layoutBinding.listView.setVisibility(View.GONE);
                this.layoutBinding.primaryText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
            this.layoutBinding.listView.setVisibility(View.GONE);
            this.layoutBinding.primaryText.setVisibility(View.VISIBLE);
        }

        // The compliance type relabels the save text with label_save.
        if (this.contractType == 2) {
            this.layoutBinding.secondaryText.setText(this.getString(R.string.label_save));
        }

        // secondaryText acts as the save button; it is made visible after an upload or date change
        // and hidden again after a successful submit.
        this.layoutBinding.secondaryText.setOnClickListener(this);
    }

    @Override
    public void onDateChanged(int position) {
        // A date edit flags the row just like an upload, so submit sends it and validateDocuments
        // checks it; the adapter is not refreshed here.
        this.documents.get(position).setDocumentUploaded(true);
        this.layoutBinding.secondaryText.setVisibility(View.VISIBLE);
    }

    // Rethrows a checked exception unchanged from inside the observer lambda
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        /**
         * Packs the model under "documents" and the type under "contract_type", the keys
         * onViewCreated reads.
         */
        public final DocumentFragment newInstance(ContractModel documentData, int type) {
            DocumentFragment fragment = new DocumentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("documents", documentData);
            bundle.putInt("contract_type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * The private constructor leaves the static factory field as the only instance.
         */
        private Companion() {
        }
    }
}
