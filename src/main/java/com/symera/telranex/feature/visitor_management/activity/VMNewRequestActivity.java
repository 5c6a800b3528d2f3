/*
 * Runs a two-step visitor appointment form: step one collects visitor details, ID proof images,
 * one photo and a list of carried tools, and step two collects whom to meet, purpose, date and
 * times. onCreate sets the binding, fills localized texts, makes the activity the click listener
 * for the form controls, and asks the view model for users and purpose options; these fill
 * userModelList and purposeModelList, which the selection sheets read when opened. An image comes
 * from the attachment sheet through the camera or gallery into onActivityResult, then into
 * addAttachment, which saves it and uses addingProof to send it to the proof pager or the photo
 * view. Time and date picker callbacks write their values into the step two fields, and isTime
 * records which time field opened the picker. Submit shows a success sheet whose close button ends
 * the screen with RESULT_OK.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import databinding.BottomSheetAttachmentsBinding;
import app.databinding.VmNewRequestBinding;

import kotlin.NotImplementedError;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.attachment.model.AttachmentBottomSheetModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.common.model.SelectModel;
import com.symera.telranex.feature.visitor_management.model.ToolsModel;
import com.symera.telranex.feature.visitor_management.model.UserModel;
import com.symera.telranex.utils.BaseActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.attachment.adapter.AttachmentBottomSheetAdapter;
import app.image.ImageUtil;
import app.resourceids.ViewIds;
import app.tools.AttachmentPagerAdapter;
import app.tools.ToolsAdapter;
import app.visitor.data.VisitorViewModel;

import welvavex.SelectBottomSheetDialogFragment;

import app.picker.DateSelectionListener;
import app.picker.TimeSelectionListener;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.assist3.AssistUtils.Companion;

public final class VMNewRequestActivity extends BaseActivity
		implements View.OnClickListener, AttachmentPagerAdapter.OnItemClickListener,
		ToolsAdapter.OnToolClickListener, TimeSelectionListener,
		DateSelectionListener
{
	/** AssistUtils.Companion, under the name this screen calls it by. */
	private static final AssistUtils.Companion companion = AssistUtils.Companion;


	/**
	 * Absolute path of the file created for the camera before the capture intent starts;
	 * captureImage reads it back when the result arrives, so it must be set first.
	 */
	private String imagePath = "";
	/**
	 * Set by whichever add button opened the attachment sheet, and read later by addAttachment to
	 * decide whether the image is an ID proof or the visitor photo.
	 */
	private boolean addingProof;
	/**
	 * Rebuilt over arrAttachment_proof each time a proof image is added.
	 */
	private AttachmentPagerAdapter pageradapter_proof;
	public VmNewRequestBinding vmNewRequestBinding;
	/**
	 * Proof images in the order added; the pager adapter is given this same list.
	 */
	private ArrayList<AttachmentsModel> arrAttachment_proof = new ArrayList<>();
	/**
	 * The single visitor photo; each new photo replaces the previous one.
	 */
	private AttachmentsModel attachmentsModel;
	/**
	 * Index of the tool row being edited, or -1 when the add button should append a new tool
	 * instead of overwriting one.
	 */
	private int index_delete_attachment = -1;
	/**
	 * Created directly from NewInstanceFactory in onCreate, so each onCreate gets a new instance.
	 */
	private VisitorViewModel vmAppointmentRequestViewModel;
	/**
	 * Backing list for toolsAdapter; edits to it are shown only after an adapter notify call.
	 */
	private ArrayList<ToolsModel> toolsModelList = new ArrayList<>();
	private ToolsAdapter toolsAdapter;
	/**
	 * After a contact choice this is never null, because an empty result is replaced with an empty
	 * UserModel.
	 */
	private UserModel selectedUserModel;
	/**
	 * Id of the chosen purpose, or -1 when the chosen option has no id.
	 */
	private int purposeId;
	/**
	 * Replaced with a new list when the fetch answers; the contact sheet bundle is built at click
	 * time, so it is empty until then.
	 */
	private ArrayList<UserModel> userModelList = new ArrayList<>();
	/**
	 * Filled by appending one entry per master_data item in each response.
	 */
	private ArrayList<SelectModel> purposeModelList = new ArrayList<>();
	private Date appointmentDate;
	private boolean isTime;
	/**
	 * Chosen start and end times as zero-padded hour:minute strings, empty until picked.
	 */
	private String inTime = "", outTime = "";

	/**
	 * Loads a thumbnail of the file the camera wrote at imagePath and hands it to addAttachment,
	 * which ignores a null bitmap.
	 */
	private void captureImage()
	{
		addAttachment(AttachmentHelper.actions
				.loadThumbnail(this, imagePath));
	}

	/**
	 * Shows the proof pager and gives it a fresh adapter over the full proof list, so the newly
	 * added image appears. The 50-pixel side padding with clipToPadding off lets the neighbouring
	 * pages show at the edges, and the page margin is 5 pixels.
	 */
	private void pageAttachments()
	{
		vmNewRequestBinding.topDivider.<ViewPager>findViewById(ViewIds.proofPager)
				.setVisibility(View.VISIBLE);
		pageradapter_proof =
				new AttachmentPagerAdapter(this, arrAttachment_proof, this);
		vmNewRequestBinding.topDivider.<ViewPager>findViewById(ViewIds.proofPager)
				.setClipToPadding(false);
		vmNewRequestBinding.topDivider.<ViewPager>findViewById(ViewIds.proofPager)
				.setPadding(50, 0, 50, 0);
		vmNewRequestBinding.topDivider.<ViewPager>findViewById(ViewIds.proofPager)
				.setPageMargin(5);
		vmNewRequestBinding.topDivider.<ViewPager>findViewById(ViewIds.proofPager)
				.setAdapter(pageradapter_proof);
	}

	/**
	 * Builds a bottom sheet of attachment sources. The type ids 3 (camera) and 4 (gallery) are the
	 * same numbers onActivityResult switches on. The gallery entry is listed only when
	 * isRegistered returns true, so otherwise the sheet offers the camera alone.
	 */
	private void showBottomSheetAddAttachments()
	{
		View docsSheetView;
		BottomSheetDialog bottomSheetDialog;
		bottomSheetDialog = new BottomSheetDialog(this);

		BottomSheetAttachmentsBinding attachmentsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_attachments, null, false);
		docsSheetView = attachmentsBinding.getRoot();
		bottomSheetDialog.setContentView(docsSheetView);

		// A tap on the sheet's root area closes it without choosing a source.
		attachmentsBinding.rootLayout.setOnClickListener(view -> {
			bottomSheetDialog.cancel();
		});

		TextView tv_title = attachmentsBinding.titleText;
		tv_title.setText(companion.getLocalizedString(this, "ASSIST_ADD_ATTACHMENTS"));

		ArrayList<AttachmentBottomSheetModel> listData = new ArrayList<>();

		listData.add(new AttachmentBottomSheetModel(companion.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), 3));
		if (AssistUtils.Companion.isRegistered(this))
			listData.add(new AttachmentBottomSheetModel(companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"), 4));

		attachmentsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		AttachmentBottomSheetAdapter adapter = new AttachmentBottomSheetAdapter(listData, new AttachmentBottomSheetAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(int typeid, @NonNull View v)
			{
				switch (typeid)
				{
					case 3:
						// The target file is created and its path stored before the camera starts,
						// because captureImage later reads the image from imagePath.
						File mediaFile = AttachmentHelper.actions.createImageFile(VMNewRequestActivity.this);
						setImagePath(mediaFile.getAbsolutePath());

						AttachmentHelper.actions.captureImage(VMNewRequestActivity.this, AttachmentHelper.actions
								.getMediaUri(VMNewRequestActivity.this, mediaFile));
						break;
					case 4:
						AttachmentHelper.actions
								.pickImage(VMNewRequestActivity.this);
						break;
				}
				// The sheet closes after any tap on an item, including a type id that matches no
				// case.
				bottomSheetDialog.dismiss();
			}
		});
		attachmentsBinding.recyclerView.setAdapter(adapter);

		bottomSheetDialog.show();
	}

	/**
	 * Shows a bottom sheet with the given message that a touch outside cannot dismiss, so the
	 * close button is the only way out; that button dismisses the sheet, sets RESULT_OK and
	 * finishes the activity. If building the sheet throws, the exception is logged and no sheet
	 * appears.
	 */
	private void showSuccessMessage(String message)
	{
		try
		{
			View view = getLayoutInflater().inflate(R.layout.visitor_appointment_request_success, null);
			BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
			bottomSheetDialog.setContentView(view);
			bottomSheetDialog.setCanceledOnTouchOutside(false);

			TextViewFont tv_success_msg = view.findViewById(R.id.tv_success_msg);
			TextViewFont tv_close = view.findViewById(R.id.tv_close);
			tv_close.setText(companion.getLocalizedString(this, "ASSIST_CLOSE"));
			tv_success_msg.setText(message);

			tv_close.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					bottomSheetDialog.dismiss();
					VMNewRequestActivity.this.setResult(Activity.RESULT_OK);
					VMNewRequestActivity.this.finish();
				}
			});

			bottomSheetDialog.show();
		}
		catch (Exception e)
		{
			companion.logException(e);
		}
	}

	/**
	 * Handles the delete and edit icons on a tool row, keeping index_delete_attachment on the same
	 * tool after a removal. Example: while row 3 is being edited, deleting row 1 shifts it to 2;
	 * deleting row 3 itself drops edit mode back to -1.
	 */
	@Override
	public void onToolClick(int position, View v)
	{
		switch (v.getId())
		{
			case R.id.cl_delete:
				toolsModelList.remove(position);
				toolsAdapter.notifyItemRemoved(position);
				if (index_delete_attachment == position)
				{
					index_delete_attachment = -1;
				}
				else if (index_delete_attachment > position)
				{
					index_delete_attachment--;
				}
				break;
			case R.id.cl_edit:
				// Remembers the row, copies its name and description into the inputs and relabels
				// the button, so the next press of the add button overwrites this row.
				index_delete_attachment = position;
				vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolNameEdit)
						.setText(toolsModelList.get(position)
								.getTool_name());
				vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolDescriptionEdit)
						.setText(toolsModelList.get(position)
								.getTool_desc());
				vmNewRequestBinding.topDivider.<ButtonFont>findViewById(ViewIds.addToolsButton)
						.setText(companion.getLocalizedString(this, "ASSIST_UPDATE"));
				break;
		}
	}

	@Override
	public void onClick(View view)
	{
		// Returns at once for a null view, before getId is called.
		if (view == null)
		{
			return;
		}

		switch (view.getId())
		{
			case R.id.ll_close:
				finish();
				break;

			case R.id.btn_add_photo:
			case R.id.btn_add_proof:

				// Both add buttons share one case, and the view id decides whether the picked
				// image becomes a proof or the photo.
				if (view.getId() == R.id.btn_add_proof)
				{
					addingProof = true;
				}

				if (view.getId() == R.id.btn_add_photo)
				{
					addingProof = false;
				}

				showBottomSheetAddAttachments();
				break;

			// Tapping the heading returns to step one: white background, no tick, progress 50 and
			// the "1 of 2" label.
			case R.id.cl_visitor_heading:

				vmNewRequestBinding.contentLayout
						.setBackgroundResource(R.drawable.visitor_top_curve_white);
				vmNewRequestBinding.priceText
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				vmNewRequestBinding.progressBar.setProgress(50);
				vmNewRequestBinding.timeText.setText("1 of 2");
				vmNewRequestBinding.statusText
						.setText(companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
				vmNewRequestBinding.subtitleText
						.setText(companion.getLocalizedString(this, "ASSIST_NEXT_WHOM_TO_MEET_AND_SUBMIT"));

				ConstraintLayout cl_parent = findViewById(R.id.cl_parent);

				// Anchor the whom-to-meet section to the bottom of the parent again
				ConstraintSet set = new ConstraintSet();
				// Cloning keeps every other constraint as it is. TOP is cleared because the step
				// two layout attached the section by its top edge, and the section is now anchored
				// to the parent bottom instead.
				set.clone(cl_parent);
				set.clear(R.id.cl_whom_to_meet, ConstraintSet.TOP);

				set.connect(R.id.cl_whom_to_meet, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
						0);
				set.connect(R.id.cl_whom_to_meet, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
				set.connect(R.id.cl_whom_to_meet, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
				set.applyTo(cl_parent);

				break;

			// Moves the form to step two: olive background with a tick, progress 100, the "2 of 2"
			// label and an empty subtitle.
			case R.id.btn_next:
				vmNewRequestBinding.contentLayout
						.setBackgroundResource(R.drawable.visitor_complete_curve_olive);
				vmNewRequestBinding.priceText
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_filled, 0);
				vmNewRequestBinding.progressBar.setProgress(100);
				vmNewRequestBinding.timeText.setText("2 of 2");
				vmNewRequestBinding.statusText
						.setText(companion.getLocalizedString(this, "ASSIST_WHOM_TO_MEET_AND_SUBMIT"));
				vmNewRequestBinding.subtitleText.setText("");

				ConstraintLayout parentLayout = findViewById(R.id.cl_parent);

				// Move the whom-to-meet section up right below the visitor heading
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.clone(parentLayout);
				// BOTTOM is cleared so the section is placed only by its top edge, right under the
				// visitor heading.
				constraintSet.clear(R.id.cl_whom_to_meet, ConstraintSet.BOTTOM);

				constraintSet.connect(R.id.cl_whom_to_meet, ConstraintSet.TOP, R.id.cl_visitor_heading, ConstraintSet.BOTTOM,
						0);
				constraintSet.connect(R.id.cl_whom_to_meet, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
				constraintSet.connect(R.id.cl_whom_to_meet, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
				constraintSet.applyTo(parentLayout);
				break;

			case R.id.btn_tools_add:

				String name = String.valueOf(vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolNameEdit)
						.getText());
				String desc = String.valueOf(vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolDescriptionEdit)
						.getText());

				// Both fields are checked before returning, so both errors can show at once; the
				// check is for an exactly empty string, so text made only of spaces passes.
				boolean isValid = true;
				if (name.equals(""))
				{
					isValid = false;
					vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolNameEdit)
							.setError(companion.getLocalizedString(this, "ASSIST_ENTER_TOOL_NAME"));
				}

				if (desc.equals(""))
				{
					isValid = false;
					vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolDescriptionEdit)
							.setError(companion.getLocalizedString(this, "ASSIST_ENTER_DESCRIPTION"));
				}

				if (isValid)
				{
					// With no row in edit mode the tool is appended; otherwise the edited row is
					// overwritten and edit mode ends.
					if (index_delete_attachment == -1)
					{
						toolsModelList.add(new ToolsModel(name, desc));
					}
					else
					{
						toolsModelList.get(index_delete_attachment)
								.setTool_name(name);
						toolsModelList.get(index_delete_attachment)
								.setTool_desc(desc);
						index_delete_attachment = -1;
					}

					// The adapter is created on the first successful add over the same list
					// object, so later adds only need a notify call.
					if (toolsAdapter != null)
					{
						toolsAdapter.notifyDataSetChanged();
					}
					else
					{
						vmNewRequestBinding.topDivider.<RecyclerView>findViewById(ViewIds.toolsRecycler)
								.setNestedScrollingEnabled(false);
						vmNewRequestBinding.topDivider.<RecyclerView>findViewById(ViewIds.toolsRecycler)
								.setLayoutManager(new LinearLayoutManager(this));
						toolsAdapter = new ToolsAdapter(toolsModelList, this, true);
						vmNewRequestBinding.topDivider.<RecyclerView>findViewById(ViewIds.toolsRecycler)
								.setAdapter(toolsAdapter);
					}

					// Clears the inputs and restores the add label so the next press appends a new
					// tool.
					vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolNameEdit)
							.setText("");
					vmNewRequestBinding.topDivider.<TextInputEditText>findViewById(ViewIds.toolDescriptionEdit)
							.setText("");

					vmNewRequestBinding.topDivider.<ButtonFont>findViewById(ViewIds.addToolsButton)
							.setText(companion.getLocalizedString(this, "ASSIST_ADD"));

				}

				break;

			case R.id.edt_contact_person:
				// Opens the selection sheet in contact mode (request_type 1), passing the user
				// list as it stands at click time.
				Bundle bundle = new Bundle();
				bundle.putInt("request_type", 1);
				bundle.putParcelableArrayList("list", userModelList);

				SelectBottomSheetDialogFragment selectBottomSheetDialogFragment = new SelectBottomSheetDialogFragment(new SelectBottomSheetDialogFragment.DialogCloseListener()
				{
					@Override
					public void onResult(@NotNull Intent data)
					{
						try
						{
							// A missing selection becomes an empty UserModel so the name and role
							// lookups below can still run; any exception is logged and leaves the
							// fields as they were.
							selectedUserModel = data.getParcelableExtra("selected_list");
							if (selectedUserModel == null)
							{
								selectedUserModel = new UserModel();
							}
							vmNewRequestBinding.bottomDivider
									.<TextInputLayout>findViewById(ViewIds.contactPersonLayout)
									.setError(null);
							vmNewRequestBinding.bottomDivider
									.<TextInputLayout>findViewById(ViewIds.designationLayout)
									.setError(null);
							vmNewRequestBinding.bottomDivider
									.<TextInputEditText>findViewById(ViewIds.contactPersonEdit)
									.setText(selectedUserModel.getName());
							vmNewRequestBinding.bottomDivider
									.<TextInputEditText>findViewById(ViewIds.designationEdit)
									.setText(selectedUserModel.getRole_name());
						}
						catch (Exception e)
						{
							companion.logException(e);
						}
					}
				});
				selectBottomSheetDialogFragment.setArguments(bundle);
				selectBottomSheetDialogFragment.show(getSupportFragmentManager(), "");

				break;

			case R.id.edt_purpose:

				Bundle purposeArgs = new Bundle();
				// Purpose mode (request_type 2), with the options passed under the
				// "purpose_of_visit" key instead of "list".
				purposeArgs.putInt("request_type", 2);
				purposeArgs.putParcelableArrayList("purpose_of_visit", purposeModelList);

				SelectBottomSheetDialogFragment purposeSheet = new SelectBottomSheetDialogFragment(new SelectBottomSheetDialogFragment.DialogCloseListener()
				{
					@Override
					public void onResult(@NotNull Intent data)
					{
						try
						{
							SelectModel selectModel = data.getParcelableExtra("selected_list");
							// A null id gives -1. An id that is not an Integer throws before the
							// assignment, and the catch logs it, so purposeId and the field keep
							// their old values.
							purposeId = selectModel.getId() != null ? (Integer) selectModel.getId() : -1;
							vmNewRequestBinding.bottomDivider
									.<TextInputLayout>findViewById(ViewIds.purposeLayout)
									.setError(null);
							vmNewRequestBinding.bottomDivider
									.<TextInputEditText>findViewById(ViewIds.purposeEdit)
									.setText(selectModel.getName());
						}
						catch (Exception e)
						{
							companion.logException(e);
						}
					}
				});
				purposeSheet.setArguments(purposeArgs);
				purposeSheet.show(getSupportFragmentManager(), "");

				break;

			case R.id.edt_appointment_date:
				// Opens the date picker with a localized title and this activity as the listener.
				AssistUtils2.Companion.showBottomDatePicker(this, companion.getLocalizedString(this, "ASSIST_SELECT_DATE"), this);
				break;


			case R.id.edt_from_time:
				// isTime is set before the picker opens so onTimeSet knows which field to fill
				// with the result.
				isTime = true;
				AssistUtils2.Companion fromTimeHelper = AssistUtils2.Companion;
				FragmentManager supportFragmentManager = getSupportFragmentManager();
				fromTimeHelper.showDurationPicker(supportFragmentManager, this, this, 3);
				break;

			case R.id.edt_to_time:
				isTime = false;
				AssistUtils2.Companion toTimeHelper = AssistUtils2.Companion;
				FragmentManager wsupportFragmentManager = getSupportFragmentManager();
				toTimeHelper.showDurationPicker(wsupportFragmentManager, this, this, 4);
				break;

			// Shows the success sheet with the localized confirmation text.
			case R.id.btn_submit:
				showSuccessMessage(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_HAS_BEEN_CREATED_SUCCESSFULLY"));
				break;
		}
	}

	/**
	 * Dispatches on the request code: 3 reloads the camera image from imagePath, and 4 reads the
	 * gallery result from the returned intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			case 3:
				captureImage();
				break;

			case 4:
				imgLoadFromGallery(data);
				break;
		}
	}

	/**
	 * Does nothing when there is no result intent; otherwise the bitmap read from it goes through
	 * addAttachment.
	 */
	private void imgLoadFromGallery(Intent data)
	{
		if (data != null)
		{
			Bitmap bmp = AttachmentHelper
					.actions
					.readBitmapFromIntent(this, data);
			addAttachment(bmp);
		}
	}


	/**
	 * Saves a non-null bitmap to a file and stops if no path comes back. Depending on addingProof,
	 * the file becomes a proof appended to the pager (type 1) or replaces the visitor photo (type
	 * 2); each attachment is named IMG plus the current time in milliseconds plus .jpg, with type
	 * image/jpeg.
	 */
	private void addAttachment(Bitmap imageBitmap)
	{
		if (imageBitmap != null)
		{
			String savedPath = AttachmentHelper.actions
					.saveBitmapToFile(this, imageBitmap);
			// A null saved path means the bitmap was not saved, so no attachment is added.
			if (savedPath == null)
			{
				return;
			}
			File file = new File(savedPath);
			if (addingProof)
			{
				AttachmentsModel attachmentsModel = new AttachmentsModel(file.getAbsolutePath()
						, "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg", 1);
				arrAttachment_proof.add(attachmentsModel);
				// The pager is rebuilt so it includes the proof just appended.
				pageAttachments();
			}
			else
			{
				// The photo area starts hidden and is shown by the first photo added.
				vmNewRequestBinding.topDivider.<ConstraintLayout>findViewById(ViewIds.photoLayout)
						.setVisibility(View.VISIBLE);
				vmNewRequestBinding.topDivider.<ButtonFont>findViewById(ViewIds.addPhotoButton)
						.setVisibility(View.VISIBLE);
				attachmentsModel = new AttachmentsModel(file.getAbsolutePath()
						, "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg", 2);
				ImageUtil.loadImage(this, attachmentsModel.getInternal_storage_path(),
						vmNewRequestBinding.topDivider.<CircleImageView>findViewById(ViewIds.photoImage));
			}
		}
	}

	/**
	 * Called from the attachment sheet before the camera starts, so captureImage reads the right
	 * file.
	 */
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	public void setVmNewRequestBinding(VmNewRequestBinding vmNewRequestBinding)
	{
		this.vmNewRequestBinding = vmNewRequestBinding;
	}

	public VmNewRequestBinding getVmNewRequestBinding()
	{
		return vmNewRequestBinding;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The binding must exist before the bind and listener methods run, since each of them
		// reads views through it.
		vmNewRequestBinding = DataBindingUtil.setContentView(this, R.layout.vm_new_request);

		vmNewRequestBinding.titleText
				.setText(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_REQUEST"));

		vmNewRequestBinding.actionsLayout.setOnClickListener(this);

		// Created before apiLoadDefault runs, since that method calls it.
		vmAppointmentRequestViewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);

		vmNewRequestBinding.statusText
				.setText(companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
		vmNewRequestBinding.subtitleText
				.setText(companion.getLocalizedString(this, "ASSIST_NEXT_WHOM_TO_MEET_AND_SUBMIT"));

		// Texts and starting visibility are set before the listeners are attached and before the
		// fetch begins.
		bindVisitorDetailsUI();
		bindWhomToMeetUI();

		setListeners();

		apiLoadDefault();
	}

	/**
	 * Posts a request body with fk_master_id "17" and an empty search_val, then observes the
	 * reply. From the "response" object, "users" is parsed by Gson into UserModel objects, with a
	 * factory that turns null strings into empty ones, and each "master_data" item's data_id and
	 * title become a SelectModel. A JSONException while building the body is logged, but one while
	 * reading the reply is rethrown as a RuntimeException.
	 */
	private void apiLoadDefault()
	{
		try
		{
			JSONObject jsonObject = new JSONObject()
					.put("fk_master_id", "17")
					.put("search_val", "");

			vmAppointmentRequestViewModel
					.fetchSummary(VMNewRequestActivity.this, jsonObject)
					.observe(VMNewRequestActivity.this,
							response ->
							{
								try
								{
									// A null response is ignored and both lists stay as they are.
									if (response == null)
									{
										return;
									}
									JSONArray arrExtra = response.getJSONObject("response")
											.getJSONArray("users");
									Gson gsonExtra =
											new GsonBuilder()
													.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
													.create();
									// The user list is replaced as a whole, unlike the purpose
									// list, which is appended to.
									userModelList =
											gsonExtra.fromJson(arrExtra.toString(),
													new TypeToken<ArrayList<UserModel>>()
													{
													}.getType());

									JSONArray arrPurpose = response.getJSONObject("response")
											.getJSONArray("master_data");
									for (int i = 0, n = arrPurpose.length(); i < n; i++)
									{
										JSONObject purposeJson = arrPurpose.getJSONObject(i);
										purposeModelList.add(new SelectModel(purposeJson.get("data_id")
												, purposeJson.getString("title")));
									}
								}
								catch (JSONException e)
								{
									throw new RuntimeException(e);
								}

							});
		}
		catch (JSONException e)
		{
			companion.logException(e);
		}

	}

	/**
	 * Makes the activity the click listener for the step controls and pickers; onClick then
	 * dispatches by view id.
	 */
	private void setListeners()
	{
		vmNewRequestBinding.contentLayout.setOnClickListener(this);
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addProofButton)
				.setOnClickListener(this);
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addPhotoButton)
				.setOnClickListener(this);
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addToolsButton)
				.setOnClickListener(this);
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.nextButton)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.contactPersonEdit)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.purposeEdit)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.appointmentDateEdit)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.fromTimeEdit)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.toTimeEdit)
				.setOnClickListener(this);
		vmNewRequestBinding.bottomDivider
				.<ButtonFont>findViewById(ViewIds.submitButton)
				.setOnClickListener(this);
	}

	/**
	 * Sets the localized hints, labels and button text of the step two section.
	 */
	private void bindWhomToMeetUI()
	{
		vmNewRequestBinding.detailText
				.setText(companion.getLocalizedString(this, "ASSIST_WHOM_TO_MEET_AND_SUBMIT"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.contactPersonLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_CONTACT_PERSON"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.designationLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_DESIGNATION"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.purposeLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_PURPOSE"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.dateLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_DATE"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.fromTimeLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_FROM_TIME"));
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.toTimeLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_TO_TIME"));
		vmNewRequestBinding.bottomDivider
				.<CheckBox>findViewById(ViewIds.addToCalendarCheckBox)
				.setText(companion.getLocalizedString(this, "ASSIST_ADD_TO_CALENDAR"));
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.termsEdit)
				.setText(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_TC_DESC"));
		vmNewRequestBinding.bottomDivider
				.<CheckBox>findViewById(ViewIds.termsCheckBox)
				.setText(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_TC_DESC"));
		vmNewRequestBinding.bottomDivider
				.<ButtonFont>findViewById(ViewIds.submitButton)
				.setText(companion.getLocalizedString(this, "ASSIST_SUBMIT"));
	}

	/**
	 * Sets step one texts and its starting state: progress 50, "1 of 2", and the proof pager,
	 * photo area and tools area all hidden until a proof, a photo or the tools checkbox reveals
	 * them.
	 */
	private void bindVisitorDetailsUI()
	{
		vmNewRequestBinding.priceText
				.setText(companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
		vmNewRequestBinding.progressBar.setProgress(50);
		vmNewRequestBinding.timeText.setText("1 of 2");

		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.visitorNameLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_NAME"));
		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.companyNameLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_COMPANY_NAME"));
		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.mobileNumberLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_MOBILE_NUMBER"));
		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.emailLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_EMAIL_ID"));

		vmNewRequestBinding.topDivider
				.<TextViewFont>findViewById(ViewIds.idProofLabel)
				.setText(companion.getLocalizedString(this, "ASSIST_ID_PROOF"));
		vmNewRequestBinding.topDivider
				.<TextViewFont>findViewById(ViewIds.photoLabel)
				.setText(companion.getLocalizedString(this, "ASSIST_PHOTO"));
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addProofButton)
				.setText(companion.getLocalizedString(this, "ASSIST_ADD_PROOF"));
		vmNewRequestBinding.topDivider
				.<ViewPager>findViewById(ViewIds.proofPager)
				.setVisibility(View.GONE);
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addPhotoButton)
				.setText(companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"));
		vmNewRequestBinding.topDivider
				.<ConstraintLayout>findViewById(ViewIds.photoLayout)
				.setVisibility(View.GONE);

		vmNewRequestBinding.topDivider
				.<CheckBox>findViewById(ViewIds.toolsCarriedCheckBox)
				.setText(companion.getLocalizedString(this, "ASSIST_SHOW_TOOLS_CARRIED"));
		vmNewRequestBinding.topDivider
				.<ConstraintLayout>findViewById(ViewIds.toolsLayout)
				.setVisibility(View.GONE);
		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.toolNameLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_NAME"));
		vmNewRequestBinding.topDivider
				.<TextInputLayout>findViewById(ViewIds.toolDescriptionLayout)
				.setHint(companion.getLocalizedString(this, "ASSIST_DESCRIPTION"));
		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.addToolsButton)
				.setText(companion.getLocalizedString(this, "ASSIST_ADD_TOOLS"));

		vmNewRequestBinding.topDivider
				.<ButtonFont>findViewById(ViewIds.nextButton)
				.setText(companion.getLocalizedString(this, "ASSIST_NEXT"));

		// The checkbox only shows or hides the tools area; tools already entered stay in the list.
		vmNewRequestBinding.topDivider
				.<CheckBox>findViewById(ViewIds.toolsCarriedCheckBox)
				.setOnCheckedChangeListener(
						(buttonView, isChecked) ->
						{
							if (isChecked)
							{
								vmNewRequestBinding.topDivider
										.<ConstraintLayout>findViewById(ViewIds.toolsLayout)
										.setVisibility(View.VISIBLE);

							}
							else
							{
								vmNewRequestBinding.topDivider
										.<ConstraintLayout>findViewById(ViewIds.toolsLayout)
										.setVisibility(View.GONE);
							}

						});
	}

	/**
	 * Taps on proof pager items are received but have no effect.
	 */
	@Override
	public void onItemClick(int position, View v)
	{

	}

	@Override
	public void onDatePicked(int year, int month, int dayOfMonth)
	{
		throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
	}

	/**
	 * Formats the picked hour and minute as zero-padded hour:minute and writes it into the field
	 * chosen by isTime, clearing its error first; the third argument is not used. Example: hour 9
	 * and minute 5 give "09:05".
	 */
	@Override
	public void onTimeSet(int hourOfDay, int minute, int time)
	{
		if (isTime)
		{
			inTime = String.format("%02d", hourOfDay)
					+ ":" + String.format("%02d", minute);
			vmNewRequestBinding.bottomDivider
					.<TextInputLayout>findViewById(ViewIds.fromTimeLayout)
					.setError(null);
			vmNewRequestBinding.bottomDivider
					.<TextInputEditText>findViewById(ViewIds.fromTimeEdit)
					.setText(inTime);
		}
		else
		{
			outTime = String.format("%02d", hourOfDay)
					+ ":" + String.format("%02d", minute);

			vmNewRequestBinding.bottomDivider
					.<TextInputLayout>findViewById(ViewIds.toTimeLayout)
					.setError(null);
			vmNewRequestBinding.bottomDivider
					.<TextInputEditText>findViewById(ViewIds.toTimeEdit)
					.setText(outTime);
		}

	}

	/**
	 * Stores the picked date and shows it as a two-digit day, short month name and four-digit year
	 * separated by dashes, after clearing the date field's error.
	 */
	@Override
	public void onDateSelected(Date date)
	{
		appointmentDate = date;
		vmNewRequestBinding.bottomDivider
				.<TextInputLayout>findViewById(ViewIds.dateLayout)
				.setError(null);
		vmNewRequestBinding.bottomDivider
				.<TextInputEditText>findViewById(ViewIds.appointmentDateEdit)
				.setText(AssistUtils2.Companion
						.formatDate(appointmentDate, "dd-MMM-yyyy"));
	}

}
