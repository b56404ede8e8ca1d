/*
 * Writes a bitmap to a file in the background through the inherited BitmapWriter, shows an
 * optional loading view while it runs and reports the outcome on the UI thread. The caller may set
 * the loading view before execute. With a result callback, the outcome goes to that callback.
 * Without one, a written file is passed to the media scanner and a failure shows a toast.
 */
package sweet.art.master.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import sweet.art.master.interfaces.HandleResult;

public class BitmapWriteAsyncTask extends BitmapWriter implements DialogInterface.OnCancelListener
{
	private Activity mActivity;
	private String mOutputURL;
	private String mOutputName;
	private View myLoadingDialog;
	private HandleResult mHandleResult;

	public BitmapWriteAsyncTask(Activity activity, File file, Bitmap bitmap, String outputURL,String outputName, HandleResult handleResult)
	{
		super(file,bitmap);
		mActivity = activity;
		mOutputURL = outputURL;
		mOutputName = outputName;
		mHandleResult = handleResult;
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		if (myLoadingDialog != null)
		{
			myLoadingDialog.setVisibility(View.VISIBLE);
		}
	}

	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		if (myLoadingDialog != null)
		{
			myLoadingDialog.setVisibility(View.GONE);
		}
		// The inherited handler has already recycled the bitmap by this point, so callbacks get
		// only a file Uri built from the output path.
		if (result)
		{
			File out = new File(mOutputURL);
			if (mHandleResult != null)
			{
				mHandleResult.onSuccessful(Uri.fromFile(out));
			}
			else
			{
				MediaScannerConnection.scanFile(mActivity, new String[] { mOutputURL }, null, null);
			}
		}
		else
		{
			if (mHandleResult != null)
			{
				mHandleResult.onFail(null);
			}
			else
			{
				Toast.makeText(mActivity, "Oops! please try again.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onCancel(DialogInterface dialog)
	{
		this.cancel(true);
	}

	protected void onCancelled()
	{
		super.onCancelled();
	}

	public void setMyLoadingDialog(View theValue)
	{
		myLoadingDialog = theValue;
	}
}
