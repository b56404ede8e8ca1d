/*
 * Decodes a bitmap from a Uri on a background thread while a progress dialog is shown, then sets
 * that same bitmap on one or two image views, each with its own scale type. The dialog is created
 * in the constructor, shown in onPreExecute and dismissed in onPostExecute. A null bitmap leaves
 * the views unchanged.
 */
package sweet.art.master.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import sweet.art.master.helpers.BitmapHelper;

/**
 * Load a bitmap from a uri and set it on the image views
 * 
 */
public class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener
{
	private Activity mActivity;

	private Uri mUri;

	private ImageView mImageView1;

	private ImageView mImageView2;

	private ImageView.ScaleType mScaleType1;

	private ImageView.ScaleType mScaleType2;

	private ProgressDialog myLoadingDialog;

	/**
	 * In this single-view form the second view stays null and both scale types take the given
	 * value, so only the first view is updated.
	 */
	public LoadImageAsyncTask(Activity activity, Uri uri, ImageView imageView, ImageView.ScaleType scaleType)
	{
		this.mActivity = activity;
		this.mUri = uri;
		this.mImageView1 = imageView;
		this.mImageView2 = null;
		this.mScaleType1 = scaleType;
		this.mScaleType2 = scaleType;

		// loading dialog
		myLoadingDialog = new ProgressDialog(mActivity);
		myLoadingDialog.setTitle("Loading");
		myLoadingDialog.setMessage("Wait while loading...");
	}

	/**
	 * Either view may be null; onPostExecute skips a null view, so only the non-null ones receive
	 * the bitmap.
	 */
	public LoadImageAsyncTask(Activity activity, Uri uri, ImageView imageView1, ImageView imageView2, ImageView.ScaleType scaleType1, ImageView.ScaleType scaleType2)
	{
		this.mActivity = activity;
		this.mUri = uri;
		this.mImageView1 = imageView1;
		this.mImageView2 = imageView2;
		this.mScaleType1 = scaleType1;
		this.mScaleType2 = scaleType2;

		// loading dialog
		myLoadingDialog = new ProgressDialog(mActivity);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		myLoadingDialog.show();
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		return BitmapHelper.getBitmapFromUri(mActivity, mUri);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		super.onPostExecute(bitmap);
		myLoadingDialog.dismiss();
		if (bitmap != null)
		{
			if (mImageView1 != null)
			{
				mImageView1.setScaleType(mScaleType1);
				mImageView1.setImageBitmap(bitmap);
			}
			if (mImageView2 != null)
			{
				mImageView2.setScaleType(mScaleType2);
				mImageView2.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * When registered as a dialog's cancel listener, cancelling that dialog cancels the task and
	 * may interrupt the decoding thread.
	 */
	public void onCancel(DialogInterface dialog)
	{
		this.cancel(true);
	}

	protected void onCancelled()
	{
		super.onCancelled();
	}
}
