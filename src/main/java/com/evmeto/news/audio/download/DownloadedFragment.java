/*
 * Lists finished audio downloads, with a manage mode for picking and deleting them.
 * initViewsAndEvents keeps only finished entries from the download manager and registers a
 * listener that puts each newly completed download at the top. The activity's manage button
 * switches edit mode on and off. While edit mode is on, the inner adapter keeps a Boolean list,
 * checks, that runs index for index with downloads. Toggle, select-all, delete and insert all
 * change both lists and customStatusSelectedCount together, so that the bottom hint and the delete
 * button stay correct.
 */
package com.evmeto.news.audio.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.audio.downloadManager.BackEventHandler;
import com.evmeto.news.audio.downloadManager.DownloadInfo;
import com.evmeto.news.audio.downloadManager.DownloadJobListener;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.CacheUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements View.OnClickListener, BackEventHandler {
	@BindView(R.id.download_hint)
	LinearLayout nodata_hint;
	
	@BindView(R.id.download_recycler_view)
	RecyclerView recyclerView;
	private AlertDialog deleteDialog;

	@BindView(R.id.bottom_layout)
	LinearLayout bottom_layout;
	@BindView(R.id.bottom_checkbox)
    CheckBox bottom_checkbox;
	
	@BindView(R.id.select_hint)
    TextView select_hint;
	@BindView(R.id.bottom_delete_button)
    TextView bottom_delete_button;
	
	/**
	 * Holds only finished downloads, newest-completed first once they are added by the listener;
	 * adapter positions index straight into it.
	 */
	public List<DownloadInfo> downloads;
	private DownloadAdapter adapter;
	/**
	 * Number of rows checked in edit mode; setbottomHint shows it and hides the delete button when
	 * it is zero.
	 */
	private int customStatusSelectedCount;
	/**
	 * While true, adapter.checks is non-null and the same size as downloads; adapter code that
	 * reads checks depends on this.
	 */
	private boolean isEditMode;

	@Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onDestroy() {
		// Unregisters the listener so onCompleted cannot add into the list after the fragment is
		// gone.
		readApp.downloadManager.removeDownloadJobListener(jobListener);
		downloads.clear();
		super.onDestroy();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_downloaded;
	}

	@Override
	protected void initViewsAndEvents() {
		downloads = new ArrayList<DownloadInfo>();
		// The listener is registered before the snapshot is read, so a download that completes
		// during setup still reaches the list.
		readApp.downloadManager.addDownloadJobListener(jobListener);
		List<DownloadInfo> mList = readApp.downloadManager.getAllInfo();
		for (DownloadInfo downloadInfo : mList) {
			// Unfinished entries are skipped here, so this screen shows only completed files.
			if (!downloadInfo.isFinished()) continue;
			downloads.add(downloadInfo);
		}
		
		LinearLayoutManager manager = new LinearLayoutManager(mContext,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		adapter = new DownloadAdapter();
		recyclerView.setAdapter(adapter);
		
		if (activity instanceof DownloadActivity) {
			((DownloadActivity) activity).right_manager.setVisibility(downloads.size() > 0?View.VISIBLE:View.GONE);
			((DownloadActivity) activity).setRightManagerClickListener(new DownloadActivity.rightManagerClickListener() {
				@Override
				public void rightManagerClickListener(boolean type) {
					if (type) {
						// The bottom bar appears only if there are rows to act on, but edit mode
						// is entered either way.
						bottom_layout.setVisibility(downloads.size() > 0 ? View.VISIBLE : View.GONE);
						enterEditMode();
					}else {
						bottom_layout.setVisibility(View.GONE);
						exitEditMode();
					}
				}
			});
		}
		
		bottom_delete_button.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 16.0F), dialogColor, true, 0));
		final Drawable select_icon = mContext.getResources().getDrawable(R.drawable.checkbox_select_icon);
		select_icon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
		final Drawable normal_icon = mContext.getResources().getDrawable(R.drawable.checkbox_normal_icon);
		// The grey tint marks the unchecked state, and dialogColor marks the checked state; the
		// listener below swaps between the two.
		normal_icon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
		bottom_checkbox.setBackground(normal_icon);
		bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bottom_checkbox.setBackground(isChecked ?select_icon: normal_icon );
			}
		});

		updateUI();
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public boolean onBackPressed() {
		if (isEditMode) {
			exitEditMode();
			return true;
		}
		return false;
	}

    private void updateUI() {
		// Returns early when the view has gone, because this can run from a download callback
		// after the fragment has left the screen.
		if (downloads == null || isDetached() || isRemoving() || !isAdded()) {
			return;
		}
		// The flag is true when the list has entries, so the first branch handles the empty case
		// by showing the no-data hint.
		boolean empty = downloads.size() > 0 ? true : false;
		
		if (!empty) {

			if (recyclerView.getVisibility() == View.VISIBLE) {
				recyclerView.setVisibility(View.GONE);
			}
			if (nodata_hint.getVisibility() != View.VISIBLE) {
				nodata_hint.setVisibility(View.VISIBLE);
			}
		} else {

			if (recyclerView.getVisibility() != View.VISIBLE) {
				recyclerView.setVisibility(View.VISIBLE);
			}
			if (nodata_hint.getVisibility() == View.VISIBLE) {
				nodata_hint.setVisibility(View.GONE);
			}
		}
    }

    private void enterEditMode() {
		// Guards make repeated enter or exit calls no-ops, so the adapter's checks list is only
		// rebuilt or cleared on a real change.
		if (isEditMode)
			return;
		isEditMode = true;
		adapter.enterEditMode();
	}

	private void exitEditMode() {
		if (!isEditMode)
			return;
		isEditMode = false;
		adapter.exitEditMode();
	}

	private void deleteSelections() {
		final List<DownloadInfo> selections = adapter.getSelections();
		// With nothing checked, a toast is shown instead of the confirm dialog.
		if (selections.size() == 0) {
			ToastUtils.show("请先选择音频");
			return;
		}
		if (deleteDialog == null) {
			View inflate = LayoutInflater.from(mContext).inflate(R.layout.my_download_delete_confirm_custom_view, null);
			TextView ok = inflate.findViewById(R.id.ok);
			TextView cancle = inflate.findViewById(R.id.cancle);
			TextView content = inflate.findViewById(R.id.content);
			content.setText("确定删除已选音频吗？");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// the dialog is reused, so read the selection at confirm time
					List<DownloadInfo> current = adapter.getSelections();
					for (DownloadInfo info : current) {
						readApp.downloadManager.delete(info);
					}
					// The deleted items leave downloads before exitEditMode, whose
					// notifyDataSetChanged then redraws the shorter list.
					downloads.removeAll(current);
					exitEditMode();
					updateUI();
					if (deleteDialog.isShowing()) {
						deleteDialog.dismiss();
					}

					// Fires the activity's right_manager click handler once the deletion is
					// finished.
					if (activity instanceof DownloadActivity) {
						((DownloadActivity) activity).right_manager.performClick();
					}
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (deleteDialog.isShowing()) {
						deleteDialog.dismiss();
					}
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setView(inflate);
			deleteDialog = builder.create();
			// The dialog must be shown before its window attributes are changed; the width is then
			// set to 80% of screenWidth, for example 864 px on a 1080 px screen.
			deleteDialog.show();
			WindowManager.LayoutParams lp = deleteDialog.getWindow().getAttributes();
			lp.width = (int) (readApp.screenWidth * 0.8);
			deleteDialog.getWindow().setAttributes(lp);
		}else {
			if (!deleteDialog.isShowing()) {
				deleteDialog.show();
			}
		}
	}
	
    private class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
		/**
		 * Checked state per row, parallel to downloads; null outside edit mode.
		 */
		private List<Boolean> checks;
		private LayoutInflater inflater;


		public DownloadAdapter() {
			inflater = LayoutInflater.from(getContext());

		}

		@Override
		public DownloadViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View v = inflater.inflate(R.layout.layout_downloaded_list_item,
					parent, false);
			return new DownloadViewHolder(v);
		}

		@Override
		public void onBindViewHolder(final DownloadViewHolder holder, final int position) {
			// Fresh tinted drawables are made on each bind, so every row gets its own instances to
			// swap between.
			final Drawable select_icon = mContext.getResources().getDrawable(R.drawable.checkbox_select_icon);
			select_icon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
			final Drawable normal_icon = mContext.getResources().getDrawable(R.drawable.checkbox_normal_icon);
			normal_icon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
			if (isEditMode) {
				if (holder.check.getVisibility() != View.VISIBLE) {
					holder.check.setVisibility(View.VISIBLE);
				}
				Boolean booleanValue = checks.get(position);
				// Applies the stored state to the recycled view; the listener set after it keeps
				// the background in step with later changes.
				holder.check.setChecked(booleanValue);
				holder.check.setBackground(booleanValue?select_icon: normal_icon);
			} else {
				if (holder.check.getVisibility() == View.VISIBLE) {
					holder.check.setVisibility(View.GONE);
				}
			}
			
			holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					holder.check.setBackground(isChecked ?select_icon: normal_icon );
				}
			});
			
			DownloadInfo info = downloads.get(position);
			
			holder.name.setText(info.name);
			holder.timestamp.setText(info.mediaTime);
			
			// Zero length shows a fixed "0K"; any other length is formatted by
			// CacheUtil.getFormatSize.
			if (info.contentLength == 0) {
				holder.size.setText("0K");
			}else {
				String fileSize = CacheUtil.getFormatSize(Long.valueOf(info.contentLength));
				holder.size.setText(fileSize);
			}
			
			// Thumbnails are loaded only when themeData.isWiFi is set; otherwise the placeholder
			// is shown. With themeGray equal to 1, the loaded image is made grey.
			if (themeData.isWiFi) {
				Glide.with(mContext).load(info.extras)
						.placeholder(R.drawable.holder_43).centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.icon);
				if (themeData.themeGray == 1) {
					ColorFilterUtils.setImageView2Gray(holder.icon);
				}
			}else {
				holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_43));
			}
		}

		private void updateMenu() {
			// Keeps the select-all checkbox checked only while every row is checked.
			if (isAllSelected()) {

				bottom_checkbox.setChecked(true);
			}else {
				bottom_checkbox.setChecked(false);
			}
		}

		private boolean isAllSelected() {
			for (Boolean checked : checks) {
				if (!checked)
					return false;
			}
			return true;
		}

		private void select() {
			// Inverts all at once: with 3 rows and 1 checked, all 3 become true and the count
			// becomes 3. If every row is already checked, all are cleared. An empty list counts as
			// all selected, so it ends at 0.
			boolean setAllTrue = !isAllSelected();
			Collections.fill(checks, setAllTrue);
			if (setAllTrue) {
				customStatusSelectedCount = checks.size();
				setbottomHint();
			}else {
				customStatusSelectedCount = 0;
				setbottomHint();
			}
			notifyDataSetChanged();
		}

		private void enterEditMode() {
			// Every row starts unchecked each time edit mode begins.
			final int count = getItemCount();
			checks = new ArrayList<Boolean>(count);
			for (int i = 0; i < count; i++) {
				checks.add(false);
			}
			notifyDataSetChanged();
		}

		private void exitEditMode() {
			checks.clear();
			checks = null;
			customStatusSelectedCount = 0;
			setbottomHint();
			bottom_checkbox.setChecked(false);
			notifyDataSetChanged();
		}

		private void toggle(int position) {
			// Positions outside 0..getItemCount()-1 are ignored.
			if (position < 0 || position >= getItemCount())
				return;
			boolean newState = !checks.get(position);
			checks.set(position, newState);
			
			// The count moves by one per toggle. For example, with 2 checked, unchecking one gives
			// 1, and updateMenu then clears the select-all box.
			if (newState) {
				customStatusSelectedCount++;
			}else {
				customStatusSelectedCount--;
			}
			
			setbottomHint();
			notifyItemChanged(position);
			updateMenu();
		}

		private List<DownloadInfo> getSelections() {
			// Outside edit mode checks is null, so an empty list is returned instead of reading
			// it.
			if (!isEditMode)
				return new ArrayList<DownloadInfo>();
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			final int size = getItemCount();
			for (int i = 0; i < size; i++) {
				if (checks.get(i)) {
					list.add(downloads.get(i));
				}
			}
			return list;
		}

		@Override
		public int getItemCount() {

			return downloads == null ? 0 : downloads.size();
		}

	}

	private class DownloadViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		CheckBox check;
		ImageView icon;
		TextView name;
		TextView timestamp;
		TextView size;
		View close;

		DownloadViewHolder(View itemView) {
			super(itemView);
			check = itemView
					.findViewById(R.id.download_checkbox);
			icon = itemView
					.findViewById(R.id.download_icon);
			name = itemView
					.findViewById(R.id.download_name);
			timestamp = itemView
					.findViewById(R.id.download_timestamp);
			size = itemView
					.findViewById(R.id.download_size);
			close = itemView
					.findViewById(R.id.download_close);
			close.setOnClickListener(this);
			itemView.setOnClickListener(this);
		}


		@Override
		public void onClick(View v) {
			// A negative result means the holder is no longer bound to a position, so the click is
			// dropped.
			int pos = getBindingAdapterPosition();
			if (pos < 0)
				return;
			if (v == itemView) {
				if (isEditMode) {
					adapter.toggle(pos);
				} else {
					if (downloads == null || downloads.size() <= 0) {
						return;
					}

					DownloadInfo downloadInfo = downloads.get(pos);

					Intent tuiIntent = new Intent(activity,AudioDialogActivity.class);
					Bundle extras = new Bundle();
					extras.putBoolean("isLinkInto", true);
					extras.putString("columnID", "" + downloadInfo.columnID);
					// The download id must parse as an int here; its string form is passed to
					// Integer.valueOf.
					extras.putInt("playingID", Integer.valueOf("" + downloadInfo.id));
					extras.putBoolean("isLocalMedia", true);
					extras.putBoolean("showLoading", true);
					tuiIntent.putExtras(extras);
					startActivity(tuiIntent);
				}
			} else if (R.id.download_close == v.getId()) {
				final DownloadInfo target = downloads.get(pos);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("删除").setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The item was captured when the dialog opened. The list can change meanwhile,
						// so its current position is looked up again.
						int idx = downloads.indexOf(target);
						if (idx >= 0) {
							readApp.downloadManager.delete(target);
							downloads.remove(idx);
							if (isEditMode) {
								// remove(int) returns the removed Boolean. Only a row that was
								// checked lowers the selected count, and checks shrinks so it
								// stays aligned with downloads.
								if (adapter.checks.remove(idx)) {
									customStatusSelectedCount--;
									setbottomHint();
								}
								adapter.updateMenu();
							}
							// A single-row removal notice animates just that row; updateUI then
							// shows the no-data hint if the list is now empty.
							adapter.notifyItemRemoved(idx);
							updateUI();
							dialog.dismiss();
						}
					}

				}).setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
			}
		}
	}

	@Override
	@OnClick({R.id.bottom_checkbox,R.id.bottom_delete_button})
	public void onClick(View v) {
		// Bound through the generated view binding for the select-all checkbox and the delete
		// button.
		switch (v.getId()) {
		case R.id.bottom_checkbox:
			adapter.select();
			break;
		case R.id.bottom_delete_button:
			deleteSelections();
			break;

		default:
			break;
		}
	}
	
	private DownloadJobListener jobListener = new DownloadJobListener() {
		@Override
		public void onCreated(DownloadInfo info) {

		}

		@Override
		public void onStarted(DownloadInfo info) {
		}

		@Override
		public void onCompleted(final boolean success,final  DownloadInfo info) {
			if (!success || !isAdded() || isRemoving() || isDetached()) {
				return;
			}
			// New downloads go to the top. In edit mode an unchecked entry is put at index 0 of
			// checks, so both lists stay aligned.
			downloads.add(0, info);
			if (isEditMode) {
				adapter.checks.add(0, false);
			}
			adapter.notifyItemInserted(0);
			updateUI();
		}
	};

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}
	
	private void setbottomHint(){
		// At zero the delete button is hidden; at any other count it is shown. The hint text shows
		// the current count either way.
		if (customStatusSelectedCount == 0) {
			bottom_delete_button.setVisibility(View.GONE);
		}else {
			if (bottom_delete_button.getVisibility() != View.VISIBLE) {
				bottom_delete_button.setVisibility(View.VISIBLE);
			}
		}
		select_hint.setText("已选择" + customStatusSelectedCount + "条");
	}

}
