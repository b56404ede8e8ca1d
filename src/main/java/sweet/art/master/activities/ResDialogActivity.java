/*
 * Shows a dialog for one downloadable resource pack (sticker, filter, frame or pattern) taken from
 * SingletonHelper, with a grid of demo images and one action button. When the pack is already on
 * disk, the grid shows local demo files and the button applies the pack. Otherwise, the grid loads
 * numbered demo URLs and the button runs a rewarded video ad first. It then checks storage
 * permissions and downloads and unzips the archive in a DownloadTask, after which the button
 * switches to the apply action. The activity fields `binding`, `buttonColorView` and `resObject`
 * are shared by the adapter, the task and the ad listener.
 */
package sweet.art.master.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import sweet.art.master.R;
import sweet.art.master.databinding.ActivityResDialogBinding;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResFilterObject;
import sweet.art.master.objects.ResFrameObject;
import sweet.art.master.objects.ResObject;
import sweet.art.master.objects.ResPatternObject;
import sweet.art.master.objects.ResStickerObject;
import sweet.art.master.utils.Constants;
import sweet.art.master.widget.ButtonColorView;

public class ResDialogActivity extends Activity
{
	/**
	 * Request code for the storage permission request, matched again in
	 * onRequestPermissionsResult.
	 */
	int PERMISSION = 1000;

	ActivityResDialogBinding binding;
	private ButtonColorView buttonColorView;
	ResObject resObject;
	/**
	 * Result of ResourceHelper.checkResourceAvailable: 1 selects the apply button, 0 the "update"
	 * title, and any other value the "get" title.
	 */
	int resAvailable;
	private GridLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_res_dialog);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int activityHeight = displayMetrics.heightPixels;
		int activityWidth = displayMetrics.widthPixels;

		buttonColorView = findViewById(R.id.btAction);

		// Sizes the dialog to three quarters of the screen in each direction, e.g. a 1080x1920
		// display gives 810x1440.
		binding.rootContentView.getLayoutParams().height = (int) (activityHeight * 3.0f / 4.0f);
		binding.rootContentView.getLayoutParams().width = (int) (activityWidth * 3.0f / 4.0f);

		resObject = SingletonHelper.getInstance().selectedResObject;

		if (resObject != null) {
			binding.tvName.setText(resObject.getDisplayName());
			binding.tvCount.setText(resObject.getSize() + " " + resObject.getTypeName());

			// The no-argument adapter has no files and so builds demo URLs; it is replaced below
			// when the pack is already available.
			ResAdapter adapter = new ResAdapter();

			resAvailable = ResourceHelper.checkResourceAvailable(this, resObject);

			if (resAvailable == 1) {
				buttonUseRes();
				adapter = new ResAdapter(ResourceHelper.getListFileResDemo(this, resObject));
			} else {
				buttonDownload();
			}

			// Filter previews use two columns and all other types use three.
			int spanCount = 3;

			if (resObject instanceof ResFilterObject) {
				spanCount = 2;
			}

			layoutManager = new GridLayoutManager(this, spanCount);

			binding.recyclerViewRes.setLayoutManager(layoutManager);

			binding.recyclerViewRes.setBackgroundColor(resObject.getColor());

			ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
			binding.recyclerViewRes.addItemDecoration(itemDecoration);

			binding.recyclerViewRes.setAdapter(adapter);
		} else {
			Toast.makeText(this, "The data content is currently unavailable!", Toast.LENGTH_LONG).show();
			// Without a selected resource there is nothing to show, so the dialog closes straight
			// away.
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		// The rewarded video ad is shared app-wide: it must not keep this closed dialog's listener.
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.setRewardedVideoAdListener(null);
		}
		super.onDestroy();
	}

	public void onClose(View view)
	{
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Puts the same pixel offset on all four sides of every grid cell, so two neighbouring cells
	 * end up twice the offset apart.
	 */
	public class ItemOffsetDecoration extends RecyclerView.ItemDecoration
	{
		private int mItemOffset;

		public ItemOffsetDecoration(int itemOffset)
		{
			mItemOffset = itemOffset;
		}

		public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId)
		{
			// Converts the dimension resource to whole pixels before delegating to the pixel
			// constructor.
			this(context.getResources().getDimensionPixelSize(itemOffsetId));
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
		{
			super.getItemOffsets(outRect, view, parent, state);
			outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
		}
	}

	/**
	 * Binds demo images either from local files or from URLs, while the item count always comes
	 * from resObject.getSize().
	 */
	private class ResAdapter extends RecyclerView.Adapter<ResAdapter.ViewHolder>
	{
		/**
		 * Null means demo images are fetched remotely by index instead of from disk.
		 */
		private ArrayList<File> files = null;

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView ivDemo;

			public ViewHolder(View itemView)
			{
				super(itemView);

				ivDemo = itemView.findViewById(R.id.ivDemo);

				// Stickers are scaled to fit inside the cell so the whole sticker stays visible;
				// other types keep the scale type from the item layout.
				if (resObject != null) {
					if (resObject.getTypeName().equals(ResStickerObject.getTypeNameStatic())) {
						ivDemo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
				}
			}
		}

		public ResAdapter()
		{
			this.files = null;
		}

		public ResAdapter(ArrayList<File> files)
		{
			this.files = files;
		}

		@Override
		@NonNull
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res, parent, false);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position)
		{
			if (this.files == null) {
				// Demo URLs are 1-based, so position 0 loads getDemo() followed by "1", and
				// position 4 loads it followed by "5".
				String resDemoUrl = resObject.getDemo() + (position + 1);
				Picasso.with(ResDialogActivity.this).load(resDemoUrl).error(R.mipmap.ic_empty_photo).into(viewHolder.ivDemo);
			} else {
				Picasso.with(ResDialogActivity.this).load(this.files.get(position)).error(R.mipmap.ic_empty_photo).into(viewHolder.ivDemo);
			}
		}

		@Override
		public int getItemCount()
		{
			return resObject.getSize();
		}
	}

	/**
	 * Returns true only when both read and write storage are already granted; otherwise it asks
	 * for just the missing ones and returns false, and the answer arrives in
	 * onRequestPermissionsResult.
	 */
	private boolean checkAndRequestPermissions()
	{
		int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		List<String> listPermissionsNeeded = new ArrayList<>();

		if (permissionRead != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION);
			return false;
		}

		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// An interrupted request delivers no permissions and does nothing.
		if (requestCode == PERMISSION && permissions.length > 0) {
			// Only the first permission in the request decides the outcome; re-clicking the button
			// runs its current click handler again so the interrupted flow restarts.
			if ((ActivityCompat.checkSelfPermission(this, permissions[0])) == PackageManager.PERMISSION_GRANTED) {
				buttonColorView.performClick();
			} else {
				Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Downloads the pack's zip into the type's resource folder, checks its entry paths, and unzips
	 * it there. It returns null on success or an error message, which onPostExecute shows as a
	 * toast.
	 */
	private class DownloadTask extends AsyncTask<Void, Integer, String>
	{

		private Context context;
		private ResObject resObject;

		public DownloadTask(Context context, ResObject resObject)
		{
			this.context = context;
			this.resObject = resObject;
		}

		@Override
		protected String doInBackground(Void... voids)
		{
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			String pathNewFile = null;

			try {
				URL url = new URL(resObject.getZip());
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
				}

				int fileLength = connection.getContentLength();

				input = connection.getInputStream();

				File outputFile = FileManagerHelper.getResourcePath(context, resObject.getTypeName());

				// The temporary archive is named after the current time in seconds and sits in the
				// same folder it is unpacked into.
				String fileName = Long.valueOf(System.currentTimeMillis() / 1000).toString();
				pathNewFile = outputFile.getPath() + "/" + fileName;

				output = new FileOutputStream(pathNewFile);

				byte[] data = new byte[4096];
				long total = 0;
				int count;

				while ((count = input.read(data)) != -1) {
					if (isCancelled()) {
						input.close();
						// On cancellation the method returns before unzipping, and AsyncTask then
						// skips onPostExecute, so the button stays unclickable.
						return null;
					}
					total += count;

					// The progress percentage is only sent when the server reports a length, e.g.
					// 500000 of 2000000 bytes gives 25.
					if (fileLength > 0) {
						publishProgress((int) (total * 100 / fileLength));
					}
					output.write(data, 0, count);
				}

				final File file = new File(pathNewFile);

				// Every entry must resolve inside the resource folder before anything is unpacked;
				// otherwise the archive is deleted and an error is returned.
				if (!entriesStayInside(file, outputFile)) {
					if (file.exists()) {
						file.delete();
					}
					return "Invalid archive entry";
				}

				ZipArchive zipArchive = new ZipArchive();

				zipArchive.unzip(pathNewFile, outputFile.getPath(), "trends.beauty.art");
				// The downloaded archive is removed once its contents have been extracted.
				if (file.exists()) {
					file.delete();
				}

			} catch (Exception e) {
				// Every failure, including bad URLs, I/O and unzip errors, is turned into a
				// message for the toast rather than thrown, and what was downloaded is removed.
				if (pathNewFile != null) {
					new File(pathNewFile).delete();
				}
				return e.toString();
			} finally {
				try {
					if (output != null) {
						output.close();
					}

					if (input != null) {
						input.close();
					}
				} catch (IOException ignored) {
				}

				if (connection != null) {
					connection.disconnect();
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Disabling the button prevents a second download from starting while this one runs.
			buttonColorView.setClickable(false);
			binding.progress.setVisibility(View.VISIBLE);
			binding.progress.setProgress(0);
		}

		@Override
		protected void onProgressUpdate(Integer... progress)
		{
			super.onProgressUpdate(progress);
			binding.progress.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result)
		{
			buttonColorView.setClickable(true);
			binding.progress.setProgress(0);
			binding.progress.setVisibility(View.GONE);
			if (result != null) {
				Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
			} else {
				// On success the same dialog switches its button to applying the pack that was
				// just downloaded.
				buttonUseRes();
			}
		}
	}

	/**
	 * Resolves each entry name against baseDir and canonicalises it, so ".." segments and links
	 * are collapsed. For example, with base /a/res, the entry "../x" becomes /a/x and fails. The
	 * trailing separator in the prefix also rejects a sibling such as /a/resother.
	 */
	private static boolean entriesStayInside(File archive, File baseDir) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		ZipFile zip = new ZipFile(archive);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String targetPath = new File(baseDir, entries.nextElement().getName()).getCanonicalPath();
				if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
					return false;
				}
			}
		} finally {
			zip.close();
		}
		return true;
	}

	private RewardedVideoAd mRewardedVideoAd;
	/**
	 * Only two callbacks act. A reward starts the download, while closing without one reloads the
	 * ad and restores the download title.
	 */
	private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener()
	{
		private boolean rewarded = false;

		@Override
		public void onRewardedVideoAdLoaded()
		{

		}

		@Override
		public void onRewardedVideoAdOpened()
		{

		}

		@Override
		public void onRewardedVideoStarted()
		{

		}

		@Override
		public void onRewardedVideoAdClosed()
		{
			if (!rewarded) {
				buttonDownload();
			}
		}

		@Override
		public void onRewarded(RewardItem rewardItem)
		{
			rewarded = true;
			actionDownload();
		}

		@Override
		public void onRewardedVideoAdLeftApplication()
		{

		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode)
		{

		}

		@Override
		public void onRewardedVideoCompleted()
		{

		}
	};

	/**
	 * Action Download
	 */
	private void actionDownload()
	{
		// When permissions are missing, nothing starts here; the grant callback clicks the button
		// again.
		if (checkAndRequestPermissions()) {

			buttonColorView.setTitle("DOWNLOADING..");

			new DownloadTask(this, resObject).execute();
		}
	}

	/**
	 * Loads a rewarded ad and makes the button show it. If the ad is not ready on click, the
	 * button waits 3000 ms and then either shows the ad or downloads without one.
	 */
	public void buttonDownload()
	{
		// A fresh ad instance is loaded each time this runs, including after an ad is closed
		// without a reward.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.loadAd(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRewardedVideoAdMob(), new AdRequest.Builder().addTestDevice(Constants.AD_TEST_DEVICE).build());

		if (resAvailable == 0) {
			buttonColorView.setTitle("WHAT A VIDEO & UPDATE");
		} else {
			buttonColorView.setTitle("WHAT A VIDEO TO GET");
		}

		buttonColorView.setOnClickListener(v -> {
			if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
				mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
				mRewardedVideoAd.show();
			} else {
				buttonColorView.setTitle("LOADING..");

				new Handler().postDelayed(() -> {
					if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
						mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
						mRewardedVideoAd.show();
					} else {
						actionDownload();
					}
				}, 3000);
			}
		});
	}

	/**
	 * Makes the button apply the downloaded pack. Depending on the pack type and on the
	 * singleton's shop flags, it either stores the pack path in the singleton's mode field or
	 * hands the path to MainActivity. In both cases it also closes this dialog and the shop
	 * screen.
	 */
	private void buttonUseRes()
	{
		buttonColorView.setTitle("USE");

		buttonColorView.setOnClickListener(v -> {

			finish();

			if (resObject.getTypeName().equals(ResStickerObject.getTypeNameStatic())) {

				if (SingletonHelper.getInstance().isShopStickerAction) {
					// Sticker mode stores only the folder name with a leading slash, while the
					// other types store the full path.
					SingletonHelper.getInstance().stickerMode = "/" + ResourceHelper.getResourcePath(this, resObject).getName();
				} else {
					try {
						((MainActivity) SingletonHelper.getInstance().activityMain).stickerEditor(ResourceHelper.getResourcePath(this, resObject).getPath());
					} catch (Exception ignored) {

					}
				}
			} else if (resObject.getTypeName().equals(ResFilterObject.getTypeNameStatic())) {

				if (SingletonHelper.getInstance().isShopFilterAction) {
					SingletonHelper.getInstance().filterMode = ResourceHelper.getResourcePath(this, resObject).getPath();
				} else {
					try {
						((MainActivity) SingletonHelper.getInstance().activityMain).filterEditor(ResourceHelper.getResourcePath(this, resObject).getPath());
					} catch (Exception ignored) {

					}
				}
			} else if (resObject.getTypeName().equals(ResFrameObject.getTypeNameStatic())) {

				if (SingletonHelper.getInstance().isShopFrameAction) {
					SingletonHelper.getInstance().frameMode = ResourceHelper.getResourcePath(this, resObject).getPath();
				} else {
					try {
						// Setting the shop flag and frame path before openFrames lets MainActivity
						// pick the frame up from the singleton.
						SingletonHelper.getInstance().isShopFrameAction = true;
						SingletonHelper.getInstance().frameMode = ResourceHelper.getResourcePath(this, resObject).getPath();
						if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
							((MainActivity) SingletonHelper.getInstance().activityMain).openFrames();
						}
					} catch (Exception ignored) {

					}
				}
			} else if (resObject.getTypeName().equals(ResPatternObject.getTypeNameStatic())) {

				if (SingletonHelper.getInstance().isShopPatternAction) {
					SingletonHelper.getInstance().patternMode = ResourceHelper.getResourcePath(this, resObject).getPath();
				} else {
					try {
						SingletonHelper.getInstance().patternMode = ResourceHelper.getResourcePath(this, resObject).getPath();
						SingletonHelper.getInstance().isShopPatternAction = true;
						SingletonHelper.getInstance().isShopPatternActionHome = true;

						if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
							((MainActivity) SingletonHelper.getInstance().activityMain).collage();
						}
					} catch (Exception ignored) {

					}
				}
			}

			try {
				// Any failure here, such as no shop screen being open, is ignored.
				ShopActivity.singleton.finish();
			} catch (Exception ignored) {

			}
		});
	}
}
