/*
 * Saves either a given bitmap or one obtained from a view to an image file, in two stages. In the
 * background this task crops transparent borders from the bitmap, keeping the uncropped one if
 * cropping throws. On the UI thread it then picks the target file and starts a
 * BitmapWriteAsyncTask with the cropped bitmap, the same loading view and the same callback, and
 * that writer reports the final outcome. The loading view is shown here and hidden before the
 * writer shows it again and finally hides it.
 */
package sweet.art.master.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.helpers.DateHelper;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ImageHelper;
import sweet.art.master.interfaces.HandleResult;

public class SaveBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener
{
	// Parameters
	private String mFileName = null;
	private Activity mActivity;
	private View mView;
	private View myLoadingDialog;
	private HandleResult mHandleResult;
	private Bitmap inputBitmap;
	/**
	 * When true and no file name is given, the generated name ends in .png instead of .jpg, which
	 * also makes the writer use PNG compression.
	 */
	private boolean isHardPNG;

	public SaveBitmapAsyncTask(Activity activity, View view, String filename, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.mView = view;
		this.mFileName = filename;
		this.mHandleResult = handleResult;
		isHardPNG = false;
	}

	public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String filename, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.mView = null;
		this.inputBitmap = bitmap;
		this.mFileName = filename;
		this.mHandleResult = handleResult;
		isHardPNG = false;
	}
	
	public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String filename, boolean hardPNG, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.mView = null;
		this.inputBitmap = bitmap;
		this.mFileName = filename;
		this.mHandleResult = handleResult;
		isHardPNG = hardPNG;
	}

	/**
	 * Constructors without a file name leave mFileName null, so onPostExecute generates one.
	 */
	public SaveBitmapAsyncTask(Activity activity, View view, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.mView = view;
		this.mHandleResult = handleResult;
		isHardPNG = false;
	}

	public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.inputBitmap = bitmap;
		this.mHandleResult = handleResult;
		this.mView = null;
		isHardPNG = false;
	}
	
	public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, boolean hardPNG, HandleResult handleResult)
	{
		this.mActivity = activity;
		this.inputBitmap = bitmap;
		this.mHandleResult = handleResult;
		this.mView = null;
		isHardPNG = hardPNG;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (myLoadingDialog != null)
		{
			myLoadingDialog.setVisibility(View.VISIBLE);
		}
		if (mView != null)
		{
			mView.invalidate();
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		if(inputBitmap != null)
		{
			try
			{
				inputBitmap = BitmapHelper.CropBitmapTransparency(inputBitmap);
			}
			catch (Exception e)
			{
				// keep the uncropped bitmap
			}
			return inputBitmap;
		}
		else
		{
			// Without an input bitmap the bitmap comes from mView, which only the view
			// constructors set.
			Bitmap bitmap = ImageHelper.loadBitmapFromView(mView);	
			try
			{
				return BitmapHelper.CropBitmapTransparency(bitmap);
			}
			catch (Exception e)
			{
				return bitmap;
			}			
		}
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		super.onPostExecute(result);
		if (myLoadingDialog != null)
		{
			myLoadingDialog.setVisibility(View.GONE);
		}

		File file;
		String filename;
		// A non-empty name is used as the whole path exactly as given; a null or empty name
		// triggers a generated name under the photo frame folder.
		if (mFileName != null && mFileName.length() > 0)
		{
			file = new File(mFileName);
			filename = mFileName;
		}
		else
		{
			// Prepare name of the file
			String timestamp = DateHelper.getCurrentTimestamp();
			
			//png or jpg
			String fileExtention = ".jpg";
			if(isHardPNG)
				fileExtention = ".png";

			// Set path
			File storagePath = FileManagerHelper.getPhotoFramePath();
			file = new File(storagePath, timestamp + fileExtention);
			filename = timestamp + fileExtention;
			int count = 0;
			// Probes for a free name by adding a counter: with timestamp T, if "T.jpg" exists then
			// "T(1).jpg" is tried, then "T(2).jpg", until one does not exist.
			while (file.exists())
			{
				count++;
				file = new File(FileManagerHelper.getPhotoFramePath(), timestamp + "(" + count + ")" + fileExtention);
				filename = timestamp + "(" + count + ")" + fileExtention;
			}
		}

		String outputURL = file.getAbsolutePath();

		// The writer receives the absolute path as its output location, and when it finishes it
		// recycles the bitmap passed here.
		BitmapWriteAsyncTask aWriter = new BitmapWriteAsyncTask(mActivity, file, result, outputURL, filename, mHandleResult);
		aWriter.setMyLoadingDialog(myLoadingDialog);
		aWriter.execute();
	}

	public void onCancel(DialogInterface dialog)
	{
		this.cancel(true);
	}

	/**
	 * Cancellation reports failure through the callback, and no file is written because
	 * onPostExecute, which starts the writer, does not run.
	 */
	protected void onCancelled()
	{
		if (mHandleResult != null)
		{
			mHandleResult.onFail(null);
		}
		super.onCancelled();
	}

	public void setMyLoadingDialog(View theValue)
	{
		myLoadingDialog = theValue;
	}
}
