/*
 * Sets a view's background to an image, taken from the asset cache when the cache has a file for
 * the URL and otherwise downloaded over HTTP. On a download, successful bytes are stored in the
 * cache with a one-hour expiry before decoding, so later calls for the same URL can take the
 * cached path. Both paths change the view only inside a SafeRunnable posted through
 * MainThreadRunner, picking setBackground or setBackgroundDrawable by API level.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.File;

public class CachedImageLoader {

	static final String LOG_TAG = "ave";

	/**
	 * The private constructor stops instances; the class is used only through its static method.
	 */
	private CachedImageLoader() {

	}

	public static void displayCachedImage(final View view, final String url) {
		final AssetCache assetCache = AssetProvider.getInstance().assetCache;
		File file = assetCache.getFile(url);
		// A null file means the cache holds nothing for this URL, so the image is requested
		// instead.
		if (file == null) {
			SdkLogger.log(Log.DEBUG, LOG_TAG,
					"Cached asset not available for image:" + url);
			HttpRequest request = new HttpRequest();
			request.url = url;
			request.timeout = 40000;
			request.method = HttpConnection.RequestMethod.kGet;
			// The byte-array serializer hands the raw response body to onResult as imageData.
			request.responseSerializer = new ByteArraySerializer();
			request.callback = new HttpRequest.Callback<Void, byte[]>() {

				@Override
				public final void onResult(HttpRequest<Void, byte[]> request, byte[] imageData) {
					SdkLogger.log(Log.DEBUG, LOG_TAG,
							"Image request - HTTP status code is:"
									+ request.statusCode);
					// A failed request is only logged, and the view keeps whatever background it
					// had.
					if (request.isSuccessful()) {
						// cached image expires after one hour
						final long expiration = System.currentTimeMillis()
								+ (1000 * 60 * 60);
						// The bytes are cached before decoding, so they are stored even if
						// decoding then fails.
						assetCache.store(url, expiration, imageData);
						Bitmap bitmap = BitmapFactory
								.decodeStream(new ByteArrayInputStream(imageData));
						final BitmapDrawable drawable = new BitmapDrawable(bitmap);
						// Decoding runs on the callback's thread, and only the view update is
						// moved to the main thread.
						MainThreadRunner.getInstance().post(new SafeRunnable() {

							@Override
							public void safeRun() {
								// setBackground exists from Jelly Bean on; older API levels need
								// the older setBackgroundDrawable.
								if (ApiLevel.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
									view.setBackground(drawable);
								} else {
									view.setBackgroundDrawable(drawable);
								}
							}
						});
					}
				}
			};

			HttpRequestManager.getInstance().submit(url, request);

		} else {
			SdkLogger.log(Log.DEBUG, LOG_TAG,
					"Cached asset present for image:" + url);
			final String path = file.getAbsolutePath();
			MainThreadRunner.getInstance().post(new SafeRunnable() {

				@Override
				public void safeRun() {
					// On a cache hit the file is decoded inside the posted runnable, so decoding
					// also happens on the main thread.
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					final BitmapDrawable drawable = new BitmapDrawable(bitmap);
					if (ApiLevel.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
						view.setBackground(drawable);
					} else {
						view.setBackgroundDrawable(drawable);
					}
				}
			});
		}
	}

}
