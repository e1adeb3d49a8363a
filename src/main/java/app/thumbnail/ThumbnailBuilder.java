/*
 * Builds a resized copy of an image file and saves it, reporting the saved path or an error to a
 * listener on the main thread. create() captures the path and listener. scale() decodes the file
 * through This.ai and replaces the held bitmap with a scaled one, and save() writes that bitmap
 * through This.Code. scale() must come before save(); save() with no bitmap posts the
 * thumbnail-creation error.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bmob.btp.callback.LocalThumbnailListener;
import com.bmob.utils.This;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import error.ErrorCode;

public final class ThumbnailBuilder {

	private String path;
	private Bitmap bitmap;
	LocalThumbnailListener listener;

	private ThumbnailBuilder(String path, LocalThumbnailListener listener) {
		this.listener = listener;
		this.path = path;
	}

	public static ThumbnailBuilder create(String path, LocalThumbnailListener listener) {
		return new ThumbnailBuilder(path, listener);
	}

	public final ThumbnailBuilder scale(boolean flag, int scaleType, int w, int h) {
		Bitmap bit = This.ai(path);
		if (bit != null) {
			// The mutable copy becomes the working bitmap, and the decoded original is recycled at
			// once.
			bitmap = bit.copy(bit.getConfig(), true);
			recycleBitmap(bit);
			Bitmap result = null;
			// Types 1 to 5 compute a size that keeps the aspect ratio and crop the center to it;
			// values of 6 or more draw into an exact w by h canvas. A type below 1 matches no case
			// and leaves both sizes 0.
			if (scaleType < 6) {
				int bitWidth = bitmap.getWidth();
				int bitHeight = bitmap.getHeight();
				int newWidth = 0;
				int newHeight = 0;
				switch (scaleType) {
				case 1:
					// Fixes the width to w; e.g. 800x600 with w=200 gives 200x150.
					newWidth = w;
					newHeight = (int) (bitHeight * ((float) w / bitWidth));
					break;
				case 2:
					// Fixes the height to h, or to w when flag is set; e.g. 800x600 with h=300
					// gives 400x300.
					if (flag) {
						newHeight = w;
						newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
					} else {
						newHeight = h;
						newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
					}
					break;
				case 3:
					// Portrait images fit by height; landscape and square ones fit by width.
					if (bitWidth < bitHeight) {
						if (flag) {
							newHeight = w;
							newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
						} else {
							newHeight = h;
							newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
						}
					} else {
						newWidth = w;
						newHeight = (int) (bitHeight * ((float) newWidth / bitWidth));
					}
					break;
				case 4:
					// The reverse of type 3: landscape and square images fit by height, portrait
					// ones by width.
					if (bitWidth >= bitHeight) {
						if (flag) {
							newHeight = w;
							newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
						} else {
							newHeight = h;
							newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
						}
					} else {
						newWidth = w;
						newHeight = (int) (bitHeight * ((float) newWidth / bitWidth));
					}
					break;
				case 5:
					// Fits inside w by h; e.g. 800x600 into 200x200 compares 4 with 3, so the
					// width becomes 200 and the height 150.
					if ((float) bitWidth / w > (float) bitHeight / h) {
						newWidth = w;
						newHeight = (int) (bitHeight * ((float) newWidth / bitWidth));
					} else {
						newHeight = h;
						newWidth = (int) (bitWidth * ((float) newHeight / bitHeight));
					}
					break;
				}
				try {
					// Scales and crops the center to exactly the computed size;
					// OPTIONS_RECYCLE_INPUT recycles the input bitmap.
					result = ThumbnailUtils.extractThumbnail(bitmap, newWidth, newHeight,
							ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				} catch (OutOfMemoryError e) {
					// On out-of-memory, decodes the file again with a sample size instead; that
					// result can be null.
					result = decodeSampledBitmap(path, newWidth, newHeight);
				}
			} else {
				Canvas canvas = new Canvas();
				Paint pt = new Paint();
				pt.setDither(false);
				pt.setFilterBitmap(true);
				Rect bitmapRect = new Rect();
				Rect canvasRect = new Rect();
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();
				/* 根据原图的宽高进行缩放 */
				canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
				// Shrinks only when both sides exceed the target, scaling the shorter side to its
				// target; e.g. 1000x500 with w=h=200 gives a ratio of 0.4 and a size of 400x200.
				if (w < bitmapWidth && h < bitmapHeight) {
					float ratio = 0f;
					if (bitmapWidth < bitmapHeight) {
						ratio = (float) w / bitmapWidth;
					} else {
						ratio = (float) h / bitmapHeight;
					}
					Bitmap bp = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * ratio),
							(int) (bitmapHeight * ratio), true);
					recycleBitmap(bitmap);
					/* 赋值 */
					bitmap = bp;
					bitmapWidth = bitmap.getWidth();
					bitmapHeight = bitmap.getHeight();
				}
				/* 如果图大小小于 所需要的宽高度 则 直接进行绘制到画布里面 */
				if (bitmapWidth <= w && bitmapHeight <= h) {
					/* 目标cutBitmap */
					result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
					/* 创建新的画布 */
					canvas.setBitmap(result);
					/* 背景设置为透明 */
					canvas.drawColor(0);
					// Centering offsets; e.g. 100x50 on a 200x200 canvas is drawn at (50,75), and
					// the rest stays transparent.
					int startX = (w - bitmapWidth) / 2;
					int startY = (h - bitmapHeight) / 2;
					canvas.drawBitmap(bitmap, startX, startY, pt);
				} else {
					/* 创建缩小后宽高的 边界画布 */
					result = Bitmap.createBitmap(w, h, bitmap.getConfig() != null ? bitmap.getConfig()
							: Bitmap.Config.ARGB_8888);
					/* 创建新的画布 */
					canvas.setBitmap(result);
					/* 背景设置为透明 */
					canvas.drawColor(0);
					int startX = 0;
					int startY = 0;

					// Crops the central w columns from a too-wide image, and startX is then reused
					// as the vertical offset; e.g. 400x200 into 200x200 copies (100,0,300,200) to
					// (0,0,200,200).
					if (bitmapWidth > w) {// 图像的宽度大于 指定的缩放宽度

						startX = (bitmapWidth - w) / 2;

						/* 左，上，右，下 */
						bitmapRect.set(startX, startY, w + startX, bitmapHeight);

						startX = (h - bitmapHeight) / 2;

						canvasRect.set(0, startX, w, h - startX);

					} else {

						// For a too-tall image, crops the central h rows and centers them
						// horizontally.
						startY = (bitmapHeight - h) / 2;

						bitmapRect.set(startX, startY, bitmapWidth, startY + h);

						startX = (w - bitmapWidth) / 2;

						canvasRect.set(startX, 0, w - startX, h);
					}

					/* 把原图缩小到中心进行绘制 */
					canvas.drawBitmap(bitmap, bitmapRect, canvasRect, pt);
				}

			}

			if (result != null) {
				recycleBitmap(bitmap);
				bitmap = result;
			}
		} else {
			// A failed decode leaves the held bitmap as it was (null on a new builder), so save()
			// then reports the same error.
			postError(ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL.getCode(),
					ErrorCode.messageOf(ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL));
		}
		return this;
	}

	public final void save(Context context, String suffix, int Quality) {
		if (bitmap != null) {
			// This.Code writes the bitmap, and its returned string is passed to the listener as
			// the saved path.
			String saved = This.Code(context, suffix, bitmap, Quality);
			postToMain(new ThumbnailSuccessTask(this, saved));
		} else {
			postError(ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL.getCode(),
					ErrorCode.messageOf(ErrorCode.SDK_ERROR_THUMBNAIL_CREATE_FAIL));
		}
	}

	private void postError(int error, String msg) {
		postToMain(new ThumbnailErrorTask(this, error, msg));
	}

	private static void recycleBitmap(Bitmap bm) {
		if (bm != null) bm.recycle();
	}

	private static Bitmap decodeSampledBitmap(final String imagePath, int targetWidth, int targetHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(imagePath, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateSampleSize(options, targetWidth, targetHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap bm = null;
		File p = new File(imagePath);
		FileInputStream ip = null;
		try {
			ip = new FileInputStream(p);
			// An IOException leaves bm null; out-of-memory is logged and also returns null.
			bm = BitmapFactory.decodeFileDescriptor(ip.getFD(), null, options);
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
			Log.e("Bmob", "Unable to decode file " + imagePath + ". OutOfMemoryError.", e);
		} finally {
			if (ip != null) {
				try {
					ip.close();
				} catch (IOException e) {
				}
			}
		}
		return bm;
	}

	private static int calculateSampleSize(final BitmapFactory.Options options, int targetWidth, int targetHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (width > targetWidth || height > targetHeight) {

			// Calculate ratios of height and width to requested height and
			// width
			if (width > height) {
				// Starts from the ratio of the shorter side to its target; e.g. 4000x3000 to
				// 200x150 gives round(3000/150) = 20.
				inSampleSize = Math.round((float) height / (float) targetHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) targetWidth);
			}

			// Keep increasing the sample size while the sampled pixel count
			// exceeds twice the target pixel count
			final float totalPixels = width * height;
			// The shift applies after the multiplication, doubling the target pixel count; in the
			// example 12,000,000 / 400 = 30,000 is within 60,000, so 20 stands.
			final float targetPixels = targetWidth * targetHeight << 1;
			while (totalPixels / (inSampleSize * inSampleSize) > targetPixels) {
				inSampleSize++;
			}

		}

		return inSampleSize;
	}

	private static void postToMain(Runnable run) {
		// Callbacks run on the main thread, whichever thread called scale() or save().
		new Handler(Looper.getMainLooper()).post(run);
	}

}
