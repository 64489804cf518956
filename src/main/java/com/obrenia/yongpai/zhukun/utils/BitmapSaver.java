/*
 * Shrinks a bitmap and writes it as PNG under external storage. saveBitmap records the name in the
 * static savedPath, then runs decodeScaled, which JPEG-encodes the image, decodes it back with a
 * sample size aimed at about 480x800, and passes it to compressQuality. compressQuality re-encodes
 * until the JPEG is at most 100 KB. writeBitmapToFile reads savedPath, so calling it directly
 * writes to the last name passed to saveBitmap.
 */
package com.obrenia.yongpai.zhukun.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

	public static String savedPath;

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 *            要保存的图片
	 * @param name
	 *            保存的文件名
	 */
	public static void saveBitmap(Bitmap bitmap, String name) {
		// Must be set before writeBitmapToFile, which reads this shared static.
		savedPath = name;
		bitmap = decodeScaled(bitmap);
		writeBitmapToFile(bitmap);
	}

	/**
	 * 保存拉伸压缩后的图片
	 * 
	 * @param bm
	 *            压缩后的图片
	 * @return
	 */
	public static boolean writeBitmapToFile(Bitmap bm) {
		Log.e("TAG", "保存图片");
		// Creates the yongpai/temp folder. The file itself goes to savedPath relative to the
		// external storage root, so the name must include any folder.
		File f = new File(Environment.getExternalStorageDirectory(), "/yongpai/temp");
		if (!f.exists()) {
			if (!f.isDirectory()) {
				f.mkdirs();
			}
		}
		// An existing file of the same name is deleted first and then replaced.
		File saveFile = new File(Environment.getExternalStorageDirectory(), savedPath);
		if (saveFile.exists()) {
			saveFile.delete();
		}
		// 将位图信息写进输出流中
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			Log.i("TAG", "已经保存");
			// Returns true once the stream is closed. A FileNotFoundException falls through to the
			// final false, and an IOException returns false directly.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * 解析图片，进行比例拉伸和质量压缩
	 * 
	 * @param bitmap
	 *            要压缩的图片
	 * @return 压缩过的图片
	 */
	private static Bitmap decodeScaled(Bitmap bitmap) {
		// Integer division by 1024 means re-encoding at 50 starts only from 1025 KB: 1,200,000
		// bytes gives 1171 and triggers it, 1,048,575 gives 1023 and does not.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩方法，把压缩后的数据存放到baos中 （100表示不压缩，0表示压缩到最小）
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 如果压缩后图片大于1024kb，降低质量重新压缩
		if (baos.toByteArray().length / 1024 > 1024) {
			// 清空baos
			baos.reset();
			// 这里压缩50%，把压缩后的数据存放到baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

		/*
		 * 按比例拉伸压缩进行解析图片
		 */
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without a bitmap, so bit is not used
		// here.
		opts.inJustDecodeBounds = true;
		Bitmap bit = BitmapFactory.decodeStream(bais, null, opts);
		opts.inJustDecodeBounds = false;
		// 得到图片的宽、高
		int imageWidth = opts.outWidth;
		int imageHeight = opts.outHeight;
		int widthScale = 0, heightScale = 0, scale = 0;
		// 按宽、高中较大的一边与目标尺寸（480x800）计算缩放比例
		if (imageWidth >= imageHeight && imageWidth > 480f) {
			// For 1920x1080, (int)(1920 / 480) = 4. For 1080x1920 the other branch gives
			// (int)(1920 / 800) = 2.
			widthScale = (int) ((opts.outWidth) / (480f));
			scale = widthScale;
		} else if (imageWidth < imageHeight && imageHeight > 800f) {
			heightScale = (int) ((opts.outHeight) / (800f));
			scale = heightScale;
		} else {
			scale = 1;
		}
		// Keeps the sample size at least 1.
		if (scale <= 0) {
			scale = 1;
		}
		opts.inSampleSize = scale;

		// 把压缩后的数据baos存放到ByteArrayInputStream中
		bais = new ByteArrayInputStream(baos.toByteArray());
		// 重新解析压缩后的图片
		bit = BitmapFactory.decodeStream(bais, null, opts);

		// The sampled bitmap is decoded from the JPEG bytes, so it already carries the first
		// encode's quality loss.
		return compressQuality(bit);
	}

	/**
	 * 质量压缩方法：把位图转换为byte数组进行压缩
	 * 
	 * @param bit
	 *            要压缩的图片
	 * @return 压缩后的bitmap
	 */
	private static Bitmap compressQuality(Bitmap bit) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Inside the loop the encodes run at 100, 90, 80 and so on. For example, a 300 KB first
		// encode is redone at 100, then at 90 if still over 100 KB, and so on.
		int options = 100;
		// 把压缩后的数据存放到baos中, 如果要压缩必须得是质量压缩，100表示不压缩
		bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 100) {
			// 重置baos即清空baos
			baos.reset();
			bit.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		// 把压缩后的数据存放到ByteArrayInputStream中
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

		// 把ByteArrayInputStream数据生成图片
		bit = BitmapFactory.decodeStream(bais, null, null);

		return bit;
	}
}
