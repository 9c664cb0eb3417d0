/*
 * Gives fragments one shared handler that turns requests made on any thread into UI actions on the
 * handler's thread: progress, rating, search and update dialogs, toasts, percent text, list
 * refreshes, the favorites icon state and full-screen ad setup. Each public helper on the handler
 * sends one message code, and handleMessage dispatches on it. The fragment also moves the shared
 * server choice in AppUtils to the next entry when a flag asks for it, at most three times per
 * fragment instance. onDestroy clears pending work, and afterSyncConfig and afterDownloadSuccess
 * are empty hooks that subclasses override.
 */
package com.ellaren.alphahdwall.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.activity.SearchResultListActivity;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;
import com.ellaren.alphahdwall.utils.MySharedPreferences;
import com.ellaren.alphahdwall.utils.MyUtils;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment {

	/**
	 * Moves UI work onto the thread whose Looper this handler was built on, which is the thread
	 * that constructs the fragment. The fragment is held weakly so that queued messages do not
	 * keep it alive. Most helpers store their arguments in fields and then send an empty message;
	 * the progress text and the adapter refresh carry theirs in the message, so that each of two
	 * calls made before delivery keeps its own values.
	 */
	public static class MyFragmentHandler extends Handler{

		/**
		 * Message codes read by the switch in handleMessage; each helper below sends one of them.
		 */
		private final static int MSG_SHOW_PROGRESS_DIALOG = 0;
		private final static int MSG_DISMISS_PROGRESS_DIALOG = 1;
		private final static int MSG_SHOW_RATING_DIALOG = 2;

		private final static int MSG_SHOW_SEARCH_DIALOG = 3;
		private final static int MSG_SHOW_PROGRESS_TXT = 5;
		private final static int MSG_SHOW_TOAST = 6;
		private final static int MSG_UPDATE_RECYCLEVIEW_ADAPTER = 7;
		private final static int MSG_UPDATE_FAVORITES_VIEW = 8;
		private final static int MSG_INIT_FULL_AD_UNITY = 9;
		private final static int MSG_SHOW_UPDATE_DIALOG = 10;

		WeakReference<BaseFragment> mFragment;

		MaterialDialog mProgressDialog;
		/**
		 * Written by showProgressDialog just before it sends its message and read only when the
		 * message is handled, so two calls made before delivery both show the second title and
		 * content.
		 */
		String mDialogTitle;
		String mDialogContent;

		/**
		 * Read at delivery time like the dialog text, so of two quick toast requests the later
		 * text is shown twice.
		 */
		String mToastContent;

		/**
		 * Also serves as the lock object in the favorites case, so it must be set before that
		 * message is handled.
		 */
		ImageView mFavoritesView;
		boolean mIsFavoritesSelected;

		private MyFragmentHandler(BaseFragment fragment){
			mFragment = new WeakReference<BaseFragment>(fragment);
		}

		/**
		 * Every message is dropped while the fragment has no activity; otherwise msg.what picks
		 * the action, and codes not listed fall to default and do nothing.
		 */
		public void handleMessage(Message msg) {
			if(mFragment.get().getActivity() == null) return;
			super.handleMessage(msg);

			switch(msg.what){
				case MSG_SHOW_PROGRESS_DIALOG:
					try {
						FragmentActivity myActivity = mFragment.get().getActivity();
						if(myActivity != null) {
							// The dialog is kept in a field so that a later dismiss message can
							// close it. One still showing is closed before the new one replaces it.
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							mProgressDialog = new MaterialDialog.Builder(myActivity)
									.title(mDialogTitle)
									.content(mDialogContent)
									.progress(true, 0)
									.show();
						}
					}catch(Exception e){e.printStackTrace();}
					break;
				case MSG_DISMISS_PROGRESS_DIALOG:
					try {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
					}catch(Exception e){e.printStackTrace();}
					break;
				case MSG_SHOW_RATING_DIALOG:
					try {
						Activity activity = mFragment.get().getActivity();
						if (activity != null) {
							// The positive button applies Config.is_bonus through AppUtils,
							// records in preferences that the app was rated along with the current
							// bonus level, then opens this app's store page through a market URI.
							new MaterialDialog.Builder(activity)
									.title(mFragment.get().getString(R.string.dialog_rating_title))
									.content(AppUtils.ratingDialogMsg)
									.positiveText(mFragment.get().getString(R.string.dialog_positive))
									.onPositive((dialog, which) -> {
											dialog.dismiss();
											// A failure at any step, including no app handling the
											// market URI, is printed, and the remaining steps are
											// skipped.
											try {
												AppUtils.getInstance(mFragment.get().getContext()).setBonusPermission(Config.is_bonus);

												MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(mFragment.get().getContext());
												mySharedPreferences.setHasRatingApp(true);
												mySharedPreferences.setBonusPermission(AppUtils.bonusPermission);

												String pkg = activity.getPackageName();
												mFragment.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));

											} catch (Exception e) {
												e.printStackTrace();
											}
									})
									.negativeText(mFragment.get().getString(R.string.dialog_negative))
									.onNegative((dialog, which) -> dialog.dismiss())
									.show();
						}
					}catch(Exception e){e.printStackTrace();}
					break;
				case MSG_SHOW_SEARCH_DIALOG:
					try {
						Activity activity = mFragment.get().getActivity();
						if(activity != null) {
							// The input callback is empty; the typed text is read only when the
							// positive button is pressed.
							new MaterialDialog.Builder(activity)
									.title(mFragment.get().getString(R.string.dialog_search_title))
									.inputType(InputType.TYPE_CLASS_TEXT)
									.input(R.string.dialog_search_input_hint, R.string.dialog_search_input_prefill, (dialog, input) -> {
									})
									.positiveText(mFragment.get().getString(R.string.dialog_search_positive))
									.onPositive((dialog, which) -> {
										dialog.dismiss();
										if (dialog.getInputEditText() != null) {
											// The trimmed text goes out as the "keywords" extra,
											// so input of only spaces still opens the result
											// screen, with an empty string.
											String s = dialog.getInputEditText().getText().toString().trim();
											Intent intent = new Intent(mFragment.get().getActivity(), SearchResultListActivity.class);
											intent.putExtra("keywords", s);
											ActivityCompat.startActivity(activity, intent, null);
										}
									})
									.negativeText(mFragment.get().getString(R.string.dialog_search_negative))
									.onNegative((dialog, which) -> dialog.dismiss())
									.show();
						}
					}catch(Exception e){e.printStackTrace();}
					break;
				case MSG_SHOW_PROGRESS_TXT:
					((TextView) msg.obj).setText(msg.arg1+"%");
					if(msg.arg1 >= 100){
						mFragment.get().afterDownloadSuccess();
					}
					break;
				case MSG_SHOW_TOAST:
					Activity act = mFragment.get().getActivity();
					if(act != null){
						MyUtils.showToast(act.getApplication(), mToastContent);
					}

					break;
				case MSG_UPDATE_RECYCLEVIEW_ADAPTER:
					((RecyclerView.Adapter) msg.obj).notifyItemRangeChanged(msg.arg1, msg.arg2);
					break;
				case MSG_UPDATE_FAVORITES_VIEW:
					// The view and flag are read at delivery, so of two calls made before delivery
					// both messages apply the second view and state.
					synchronized (mFavoritesView) {
						mFavoritesView.setSelected(mIsFavoritesSelected);
					}
					break;
				case MSG_INIT_FULL_AD_UNITY:
					FragmentActivity activity = mFragment.get().getActivity();
					if(activity != null) {
						new MyAds(activity).initAllFullADs();
					}
					break;
				case MSG_SHOW_UPDATE_DIALOG:
					try {
						Activity ac = mFragment.get().getActivity();
						if(ac != null) {
							// The OK button opens the store page for Config.update_pkg, read when
							// the button is tapped rather than when the dialog is built; CANCEL
							// only closes the dialog.
							AlertDialog.Builder builder = new AlertDialog.Builder(ac)
									.setTitle("Notice")
									.setMessage(Config.update_msg)
									.setPositiveButton("OK", (dialog, which) -> {
										String pkg = Config.update_pkg;

										try {
											ac.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}).setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
							builder.show();
						}
					}catch(Exception e){e.printStackTrace();}
					break;
				default:
					break;
			}
		}

		public void showProgressDialog(String title, String content){
			mDialogTitle = title;
			mDialogContent = content;
			this.sendEmptyMessage(MSG_SHOW_PROGRESS_DIALOG);
		}

		public void dismissProgressDialog(){
			this.sendEmptyMessage(MSG_DISMISS_PROGRESS_DIALOG);
		}

		public void showRatingDialog(){ this.sendEmptyMessage(MSG_SHOW_RATING_DIALOG); }

		public void showSearchDialog(){ this.sendEmptyMessage(MSG_SHOW_SEARCH_DIALOG); }

		/**
		 * Percent and view travel inside the message, so each queued update shows its own value in
		 * its own view.
		 */
		public void showProgressTxt(TextView progressView, int percent){
			this.sendMessage(obtainMessage(MSG_SHOW_PROGRESS_TXT, percent, 0, progressView));
		}

		public void showToast(String text){
			mToastContent = text;
			this.sendEmptyMessage(MSG_SHOW_TOAST);
		}

		/**
		 * Start index and count travel in the message, as arg1 and arg2.
		 */
		public void updateAdapter(RecyclerView.Adapter adapter, int startIdx, int notifyNums){
			this.sendMessage(obtainMessage(MSG_UPDATE_RECYCLEVIEW_ADAPTER, startIdx, notifyNums, adapter));
		}

		public void setFavoritesView(ImageView favoritesView, boolean select){
			mFavoritesView = favoritesView;
			mIsFavoritesSelected = select;
			this.sendEmptyMessage(MSG_UPDATE_FAVORITES_VIEW);
		}

		public void setMsgInitFullads(){
			this.sendEmptyMessage(MSG_INIT_FULL_AD_UNITY);
		}

		public void setMsgShowUpdateDialog(){
			this.sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);
		}
	}

	/**
	 * One handler per fragment, created with the fragment, so messages from background threads
	 * such as the one in CategoryListFragment run on the thread that built it.
	 */
	protected MyFragmentHandler myFragmentHandler = new MyFragmentHandler(this);

	/**
	 * Counts server switches made by this fragment; once it reaches 3, changeMainServer only
	 * clears the flag.
	 */
	private int retryChangeMainserverTimes = 0;
	public void showSearchDialog(){
		myFragmentHandler.showSearchDialog();
	}

	/**
	 * Clears AppUtils.needChangeMainServer even after the three-switch limit, so later calls do
	 * nothing until the flag is set again.
	 */
	public void changeMainServer() {
		if (AppUtils.needChangeMainServer) {
			AppUtils.needChangeMainServer = false;

			if (retryChangeMainserverTimes < 3) {
				retryChangeMainserverTimes++;

				//更换serverIDx
				if (AppUtils.mServers != null && AppUtils.mServers.size() > 0) {
					// The index moves forward and wraps: with 3 servers and serverIDx 2 it becomes
					// 3, then 3 % 3 = 0, and mServerIDX takes the first entry. An empty or null
					// list leaves both unchanged.
					AppUtils.serverIDx++;
					AppUtils.serverIDx %= AppUtils.mServers.size();
					AppUtils.mServerIDX = AppUtils.mServers.get(AppUtils.serverIDx);
				}
			}
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// A null token removes every pending message and posted runnable, so no queued dialog,
		// toast or observer setup runs after the fragment is destroyed.
		myFragmentHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Empty hooks: afterDownloadSuccess is run by the handler once progress reaches 100, and
	 * subclasses override either to react.
	 */
	public void afterSyncConfig(){}
	public void afterDownloadSuccess(){}

}
