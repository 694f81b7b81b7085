/*
 * Compresses a list of image files by scaling down and re-encoding each one larger than a size
 * threshold. compressImages sends every source file through compressFile, which picks output
 * dimensions from the target byte size and the maximum width and height. compressAndSave then
 * decodes a subsampled bitmap, corrects its rotation and lowers the encoding quality step by step
 * until the bytes fit. Every step reads the one shared options object when the stream runs, and
 * the results come out as one list in source order.
 */
package com.lwkandroid.lib.core.utils.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lwkandroid.lib.core.utils.common.ImageUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 高级图片压缩
 */
public final class AdvanceCompressEngine
{
    private AdvanceCompressOptions options;

    /**
     * Package-private; instances come from AdvanceCompressOptions.build, which passes itself in.
     */
    AdvanceCompressEngine(AdvanceCompressOptions option)
    {
        this.options = option;
    }

    private void checkOptions()
    {
        if (options == null)
        {
            throw new IllegalArgumentException("CompressOption can not be null.");
        }
    }

    /**
     * Returns the source file itself when it is at or under the threshold. It also returns it when
     * a target no smaller than the file was set and no scaling is needed; otherwise it writes a
     * new file.
     */
    private File compressFile(File srcFile) throws IOException
    {
        //如果图片大小没超过阈值threshold，则不启动压缩
        if (srcFile.length() <= options.getSizeThreshold())
        {
            return srcFile;
        }

        final String absPath = srcFile.getAbsolutePath();
        final String outPath = Utils.buildOutputPath(absPath, options.getOutputDir(), options.getRenamer(), options.getFormat());

        final int[] imageAttr = ImageUtils.getImageSize(absPath);
        int initWidth = imageAttr[0];
        int initHeight = imageAttr[1];
        final int degree = ImageUtils.getImageDegree(absPath);
        // Caps the quality loop's byte goal at the file size; a 500000-byte file with target
        // 200000 gives 200000, and with no target (-1) gives 500000.
        final long targetSize = options.getTargetSize() > 0 ? Math.min(srcFile.length(), options.getTargetSize()) : srcFile.length();

        //传入targetSize优先
        if (options.getTargetSize() > 0 && options.getTargetSize() < srcFile.length())
        {
            // Scales each side by the square root of the size ratio, since area grows with the
            // square of a side. The ratio is long division, so 500000/200000 gives 2; sqrt is then
            // about 1.414, and a width of 4000 becomes 2828.
            float compressValue = (float) Math.sqrt(srcFile.length() / options.getTargetSize());
            initWidth /= compressValue;
            initHeight /= compressValue;
        }
        //最大尺寸压缩
        if (options.getMaxWidth() > 0)
        {
            initWidth = Math.min(initWidth, options.getMaxWidth());
        }
        if (options.getMaxHeight() > 0)
        {
            initHeight = Math.min(initHeight, options.getMaxHeight());
        }

        final float widthRatio = initWidth / (float) imageAttr[0];
        final float heightRatio = initHeight / (float) imageAttr[1];
        // The smaller ratio keeps both limits and the aspect ratio; 4000x3000 with maxWidth 1000
        // gives ratios 0.25 and 1, so 1000x750.
        final float ratio = Math.min(widthRatio, heightRatio);
        final int width = (int) (imageAttr[0] * ratio);
        final int height = (int) (imageAttr[1] * ratio);

        // With the default -1 target this test never passes, so an image over the threshold is
        // re-encoded even at full size.
        if (options.getTargetSize() >= srcFile.length() && ratio == 1)
        {
            //targetSize范围大于文件大小且不需要压缩尺寸
            return srcFile;
        }

        return compressAndSave(absPath, outPath, width, height, degree, targetSize);
    }

    private File compressAndSave(String absPath, String outPath, int width, int height, int degree, double targetSize) throws IOException
    {
        //采样压缩
        Bitmap bitmap = decodeSampledBitmap(absPath, width, height);
        //角度旋转（矫正角度）
        bitmap = rotateBitmap(bitmap, degree);
        //质量压缩并写入本地
        return saveBitmap(outPath, bitmap, targetSize);
    }

    /**
     * 按采样大小读取图片
     */
    private Bitmap decodeSampledBitmap(String pathName, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        final int bitmapHeight = options.outHeight;
        final int bitmapWidth = options.outWidth;
        int sampleSize = 1;
        // Doubles the sample size until both decoded sides fit; fitting 4000x3000 into 1000x750
        // tries 1, then 2, then 4.
        while (bitmapHeight / sampleSize > height || bitmapWidth / sampleSize > width)
        {
            sampleSize = sampleSize << 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 旋转图片
     *
     * @param bitmap  原图
     * @param degrees 旋转的角度
     * @return 旋转后的图片
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩图片并保存到本地
     *
     * @param filePath   保存到本地的文件路径
     * @param targetSize 允许压缩到的最小字节数
     */
    private File saveBitmap(String filePath, Bitmap bitmap, double targetSize) throws IOException
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
        int quality = 100;
        bitmap.compress(options.getFormat(), quality, os);
        final int UNIT = 6;
        // Drops quality by 6 per round (100, 94, and so on down to 4) and stops once the bytes
        // fit. PNG ignores quality, so its size stays the same each round.
        while (os.size() > targetSize && quality > UNIT)
        {
            //循环判断如果压缩后图片是否大于targetSize,大于则继续压缩
            os.reset();
            quality -= UNIT;
            bitmap.compress(options.getFormat(), quality, os);
        }
        // The bitmap can be freed here because the encoded bytes are already held in memory.
        bitmap.recycle();//recycle
        try (FileOutputStream fos = new FileOutputStream(filePath))
        {
            os.writeTo(fos);
        }
        return new File(filePath);
    }

    public Observable<List<File>> compressImages()
    {
        // Throws at call time, before any Observable is returned.
        checkOptions();
        // Compression runs only on subscribe, and an IOException ends the stream with an error. An
        // empty source list emits one empty list.
        return Observable.fromIterable(options.getSourceFiles())
                .map(this::compressFile)
                .<List<File>>collect(LinkedList::new, List::add)
                .flatMapObservable(Observable::just);
    }

}
