/*
 * Static file helpers for an Android app: they resolve app and public directories, read and write
 * text and bytes, copy, rename and delete files, format byte counts, unpack zip archives and save
 * bitmaps to storage, the gallery or the media store. Shared state is a set of static directory
 * fields filled when the class loads, and getAppDir and getCacheDir recreate those directories on
 * demand. Copying a file goes through copyFile into a timestamped temp file, and then through
 * rename, which removes an existing target file first. Byte counts flow from getDoubleWithUnit
 * into getPrintSizeWithUnit and then into the string helpers. Only unzip and getImage declare
 * checked exceptions; the other I/O helpers catch failures and return false, null, an empty string
 * or -1, or only log them.
 */
package com.cyvolio.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.library.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

/**
 * 文件相关
 */

public class FileUtil {

  private FileUtil() {
  }

  /**
   * Starts as the app cache dir; the static block later resets it through init to insideCacheDir,
   * which points at the same cache dir.
   */
  private static File currentCacheDir = AppUtils.getApplication().getCacheDir();
  /**
   * 当前可用的存储空间
   */
  private static File currentStorageDir;
  /**
   * 存放一个目录
   */
  private static File insideStorageDir = AppUtils.getApplication().getFilesDir();

  /**
   * 文件大小单位
   */
  private enum FileSizeUnit {
    B("B"), KB("KB"), MB("MB"), GB("GB"), TB("TB");

    final String name;

    FileSizeUnit(String name) {
      this.name = name;
    }

    /**
     * Matches on the display string rather than the constant name; a null or unknown name matches
     * nothing and gives null.
     */
    static FileSizeUnit fromValue(String name) {
      for (FileSizeUnit unit : values()) {
        if (Objects.equals(unit.name, name)) {
          return unit;
        }
      }
      return null;
    }
  }

  /**
   * 同时包括数字值和字节单位的内部类，方便进行文件大小值的比较
   */
  private static class DoubleWithUnit {

    double value;

    FileSizeUnit unit;

    /**
     * The unit comes from the string, so an unrecognised string leaves unit null.
     */
    public DoubleWithUnit(double value, String unit) {
      this.value = value;
      this.unit = FileSizeUnit.fromValue(unit);
    }

    public DoubleWithUnit(double value, FileSizeUnit unit) {
      this.value = value;
      this.unit = unit;
    }
  }

  /**
   * 返回当前缓存目录，不存在则创建
   */
  public static File getCacheDir() {
    // The directory is recreated on each call if something removed it after class load.
    if (!currentCacheDir.exists()) {
      currentCacheDir.mkdirs();
    }
    return currentCacheDir;
  }

  /**
   * 检查外部存储设备是否已挂载可写
   */
  public static boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    // Only MEDIA_MOUNTED counts; a read-only mount gives false.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }

  /**
   * 返回应用在外部存储中的目录
   * /mnt/sdcard/Android/data/<包名>
   */
  public static String getAppExternalStorageDirectory() {
    // Built by string concatenation with no trailing separator, so callers must add their own "/"
    // before appending a child name.
    return Environment.getExternalStorageDirectory()
        + "/Android/data/"
        + CommonApplication.getInstance().getPackageName();
  }

  public static File getExternalStorageRootDir() {
    // Null when storage is not mounted writable; callers must check for it.
    if (isExternalStorageWritable()) {
      return Environment.getExternalStorageDirectory();
    } else {
      return null;
    }
  }

  public static boolean exists(File file) {
    return (file != null) && file.exists();
  }

  /**
   * 写入文件
   *
   * @param path    文件写入地址
   * @param content 文件内容
   * @return true 表示成功 false表示失败
   */
  public static boolean writeFile(String path, String content) {
    return writeFile(path, content, false);
  }

  /**
   * 写入文件
   *
   * @param path    文件写入地址
   * @param content 文件内容
   * @param append  覆盖写入或追加
   * @return true 表示成功 false表示失败
   */
  public static boolean writeFile(String path, String content, boolean append) {
    // Null or empty content returns false before any file is touched, so this method cannot be
    // used to truncate a file to zero length.
    if (TextUtils.isEmpty(content)) {
      return false;
    }
    FileWriter writer = null;
    try {
      // Its result is ignored; for a bare name such as "a.txt" makeDirs returns false, yet the
      // FileWriter still opens the path relative to the working directory.
      makeDirs(path);
      writer = new FileWriter(path, append);
      writer.write(content);
      return true;

    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      close(writer);
    }
  }

  /**
   * Swallows any IOException from close so that it can run in finally blocks without hiding the
   * main result.
   */
  public static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 给定文件路径，检查路径中所有文件夹，并自动创建不存在的文件夹。
   *
   * @return true表示路径中所有文件夹都已存在或创建成功, false表示期间有路径无法创建。
   */
  public static boolean makeDirs(String filePath) {
    // For "/a/b/c.txt" the folder is "/a/b"; with no separator it is "" and false is returned
    // without creating anything.
    String folderName = getFolderName(filePath);
    if (StringUtil.isEmpty(folderName)) {
      return false;
    }
    File folder = new File(folderName);
    // An existing directory counts as success; an existing plain file with that name makes mkdirs
    // fail and gives false.
    return (folder.exists() && folder.isDirectory())
        || folder.mkdirs();
  }

  /**
   * @return 返回最后一个路径分隔符之前的部分。如果路径中没有分隔符，则返回空字符串
   */
  public static String getFolderName(String filePath) {
    if (StringUtil.isEmpty(filePath)) {
      // Null and "" are returned unchanged.
      return filePath;
    }
    int filePos = filePath.lastIndexOf(File.separator);
    return (filePos == -1) ? "" : filePath.substring(0, filePos);
  }

  /**
   * 类似于如微信,qq 那种,外部可见的文件夹<br>
   * 一般会是/sdcard/something/xxx ,可以理解成所有app 可见的位置<br>
   */
  public static File getPublicDownloadDir() {
    if (isExternalStorageWritable()) {
      // Null is returned when storage is not writable, which getDownLoadFileDir uses to fall back
      // to the app download dir.
      File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      return createDir(download, "xos");
    } else {
      return null;
    }
  }

  public static File createDir(File parent, String childName) {
    File file = new File(parent, childName);
    return checkDir(file);
  }

  public static File checkDir(File file) {
    // A plain file sitting at the path is deleted so a directory can take its place.
    if (file.exists() && file.isFile()) {
      file.delete();
    }
    if (!file.exists()) {
      file.mkdirs();
    }
    // The File is returned even if mkdirs failed, so callers cannot tell from the result whether
    // the directory exists.
    return file;
  }

  /**
   * 获取应用存储目录下的download目录
   */
  public static File getAppDownloadDir() {
    return createDir(getAppDir(), "download");
  }

  /**
   * 获取应用当前的存储目录，未初始化时先初始化，不存在则创建
   */
  public static File getAppDir() {
    // After the static block has run, currentStorageDir is the internal files dir, so normally
    // only the recreate branch applies.
    if (currentStorageDir == null) {
      init();
    } else if (!currentStorageDir.exists()) {
      currentStorageDir.mkdirs();
    }
    return currentStorageDir;
  }

  public static void init() {
    // Points both current directories at internal app storage; external storage is never selected
    // here.
    currentStorageDir = insideStorageDir;
    currentCacheDir = insideCacheDir;
  }

  /**
   * Declared after the fields above and before the static block; static initializers run in text
   * order, so init would copy a null into currentCacheDir if the block came first.
   */
  private static File insideCacheDir = AppUtils.getApplication().getCacheDir();

  // 存储目录字段都赋值后再初始化当前目录
  static {
    init();
  }

  public static File getDownloadCacheDir() {
    return createDir(getCacheDir(), "download");
  }

  /**
   * Recursive total of file lengths; a missing file gives 0 and an unlistable directory adds 0
   * instead of failing.
   */
  public static long size(File file) {
    if (!exists(file)) {
      return 0l;
    } else if (file.isDirectory()) {
      long size = 0l;
      File[] files = file.listFiles();
      if (files == null) {

        return 0l;
      }

      for (File f : files) {
        size += size(f);
      }
      return size;
    } else {
      return file.length();
    }
  }

  public static boolean deleteFile(String path) {
    // Through getFile this creates any missing parent directories of the path before trying the
    // delete.
    return !TextUtils.isEmpty(path) && deleteFile(getFile(path));
  }

  public static File getFile(String path) {
    // Null becomes "", giving a File with no parent, so nothing is created.
    if (path == null) {
      path = "";
    }
    File file = new File(path);
    File parent = file.getParentFile();
    if ((parent != null) && !parent.exists()) {
      parent.mkdirs();
    }
    return file;
  }

  /**
   * file 不存在 or file 是文件且文件被删除返回true
   */
  public static boolean deleteFile(File file) {
    // A missing file counts as deleted; a directory is left in place and still reported as true.
    if (!exists(file)) {
      return true;
    } else if (!file.isFile()) {
      Timber.w("deleteFile 'file' is not a file");
      return true;
    }
    // A false from delete still counts as success if the file is gone by the time exists is
    // checked.
    return file.delete() || !file.exists();
  }

  public static void deletePhotoFile(String path) {
    // The same relative path is tried under both the Pictures and DCIM folders of external
    // storage; only plain files are removed.
    String publicDir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + path;
    String cameraDir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + path;
    File publicDirFile = new File(publicDir);
    File cameraDirFile = new File(cameraDir);
    deleteFile(publicDirFile);
    deleteFile(cameraDirFile);
  }

  /**
   * 复制文件或文件夹
   */
  public static boolean copy(File source, File target) {
    // A missing source returns true, so the copy of an absent tree counts as done.
    if (!exists(source)) {
      Timber.w("copy source not exists : " + source + " to " + target);
      return true;
    } else if (target == null) {
      Timber.w("copy target is NULL : " + source + " to 'NULL'");
      return false;
    } else if (source.isDirectory()) {
      if (!mkdirs(target)) {
        Timber.w("mkdir dir failed : " + target);
        return false;
      }

      File[] files = source.listFiles();
      if (files == null) {
        Timber.w("copy source not a readable directory: " + source);
        return false;
      } else if (files.length == 0) {
        return true;
      }

      for (File file : files) {
        // Stops at the first failing child; files already copied stay in the target.
        if (!copy(file, new File(target, file.getName()))) {
          Timber.w("copy failed : " + source + " to " + target);
          return false;
        }
      }
      return true;
    } else if (source.isFile()) {
      // Copying goes into a sibling named like "x.bin.1700000000000" and then renames it, so the
      // target is replaced by a complete copy and never left half-written by this path.
      File tempFile = new File(target.getParentFile(), target.getName() + "." + System.currentTimeMillis());
      if (copyFile(source, tempFile)) {
        return rename(tempFile, target);
      } else {
        Timber.w("copy failed : " + source + " to " + target);
        return false;
      }
    } else {
      Timber.w("copy source failed : " + source.getPath());
      return false;
    }
  }

  /**
   * 复制文件,仅拷贝文件，不处理文件夹。
   */
  private static boolean copyFile(File source, File target) {
    if (!exists(source)) {
      Timber.d("copyFile source not exists : " + source + " to " + target);
      return true;
    } else if (target == null) {
      Timber.w("copyFile target is NULL : " + source + " to 'NULL'");
      return false;
    } else if (source.length() == 0) {
      // An empty source makes an empty target directly without opening channels.
      return createNewFile(target);
    } else if (!mkdirs(target.getParentFile())) {
      Timber.w("mkdir dir failed : " + target.getParentFile());
      return false;
    }

    FileInputStream inStream = null;
    FileOutputStream outStream = null;

    FileChannel inChannel = null;
    FileChannel outChannel = null;

    boolean success = true;

    try {
      inStream = new FileInputStream(source);
      outStream = new FileOutputStream(target);

      inChannel = inStream.getChannel();
      outChannel = outStream.getChannel();

      long inSize = inChannel.size();
      // One transferTo call copies the channel contents starting at offset 0; only a negative
      // count is treated as failure.
      long transSize = inChannel.transferTo(0, inSize, outChannel);

      if (transSize < 0) {
        Timber.w("copyFile transferTo failed : " + source + " to " + target);
        success = false;
      }
    } catch (IOException e) {
      Timber.w(e.getMessage());
      success = false;
    } finally {
      // Channels are closed before their streams; all four closes run even if the copy threw.
      IOUtils.close(inChannel);
      IOUtils.close(outChannel);
      IOUtils.close(inStream);
      IOUtils.close(outStream);
    }
    return success;
  }

  public static boolean mkdirs(File file) {
    if (file == null) {
      return false;
    } else if (exists(file)) {
      return file.isDirectory();
    }

    // mkdirs can return false when another thread created the directory first, so isDirectory
    // decides the result.
    return file.mkdirs() || file.isDirectory();
  }

  /**
   * 重名名文件或文件夹
   */
  public static boolean rename(File from, File to) {
    if (!exists(from)) {
      Timber.w("File not found, 'from' is: " + from);
      return false;
    } else if (to == null) {
      Timber.w("File not found, 'to' is: " + to);
      return false;
    }

    // 如果to存在且为file，则删除掉
    deleteFile(to);
    return from.renameTo(to);
  }

  /**
   * 创建一个空文件
   */
  public static boolean createNewFile(File file) {
    if (file == null) {
      return false;
    } else if (exists(file) && file.isFile()) {
      // An existing file is deleted, so createNewFile then makes a fresh empty one and returns
      // true.
      deleteFile(file);
    }

    try {
      if (!mkdirs(file.getParentFile())) {
        // getParentFile is null for a bare name, so mkdirs returns false and this log line
        // dereferences that null.
        Timber.w("mkdirs 'NewFile' parent failed: " + file.getParentFile().getAbsolutePath());
        return false;
      }

      return file.createNewFile();
    } catch (IOException e) {
      Timber.w(e.getMessage());
      return false;
    }
  }

  /**
   * 获取下载文件的存储的位置，有可能是应用目录下的download,也有可能是sdcard/download/xos
   */
  public static File getDownLoadFileDir() {
    File file = getPublicDownloadDir();
    return file == null ? getAppDownloadDir() : file;
  }

  /**
   * 将bitmap保存成jpg图片文件，并返回文件的绝对路径，失败返回null
   */
  public static String saveBitmapToSDCard(Bitmap bmp, String picname) {

    // 保存成图片文件
    String savePath;
    String filePath;
    // Despite the method name, the picture goes under the internal files dir in a "myPic"
    // subfolder.
    savePath = insideStorageDir.getAbsolutePath() + File.separator + "myPic" + File.separator;
    File savedir = new File(savePath);
    savedir.mkdirs();
    filePath = savePath + picname + ".jpg";
    try {
      File file = new File(filePath);
      FileOutputStream fos = new FileOutputStream(filePath);
      // JPEG at quality 100; the name always gets a ".jpg" suffix.
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.close();
    } catch (Exception e) {
      e.printStackTrace();
      filePath = null;
    } finally {
      // The bitmap is recycled whether or not saving worked, so the caller must not draw it
      // afterwards.
      bmp.recycle();
    }
    return filePath;
  }


  public static String getSpeedStr(long size) {
    Pair<String, String> speedWithUnit = getPrintSizeWithUnit(size);
    // For 2048 bytes this gives "2KB/s".
    return String.format(Locale.getDefault(), "%s%s/s", speedWithUnit.first, speedWithUnit.second);
  }

  public static String getPrintSize(double size) {
    // The double is truncated toward zero before formatting, so 1023.9 prints as "1023B".
    return getPrintSize((long) size);
  }

  public static String getPrintSize(long size) {
    Pair<String, String> speedWithUnit = getPrintSizeWithUnit(size);
    return String.format(Locale.getDefault(), "%s%s", speedWithUnit.first, speedWithUnit.second);
  }

  // 以GB为单位展示文件大小，以0.1GB为最小单位
  public static String getPrintOneGbSize(long size) {
    // Multiplies by 10 and shifts by 30 (divides by 2^30) so tenths of a GiB come out as an
    // integer; 1610612736 bytes gives 15, then "1.5GB". Sizes above Long.MAX_VALUE / 10 overflow
    // the multiply.
    long totalNum =
        (size * 10) >>> 30; // 以 10 * GB 为基准单位，先计算出Byte对应的单位值。
    long intPart = totalNum / 10; // 整数部分
    long remainder = totalNum % 10; // 余数部分，也就是0.1GB对应的数值
    // Tenths are truncated, not rounded: 1.99 GiB prints "1.9GB", and under 0.1 GiB prints
    // "0.0GB".
    return intPart + "." + remainder + "GB";
  }

  // 超过1KB，最多保留一位小数
  public static Pair<String, String> getPrintSizeWithUnit(long size) {
    DoubleWithUnit doubleWithUnit = getDoubleWithUnit(size);

    // Bytes and kilobytes show whole numbers with the fraction cut off, so 1536 gives ("1", "KB");
    // larger units keep one decimal.
    if (doubleWithUnit.unit.ordinal() <= FileSizeUnit.KB.ordinal()) {
      return Pair.create(String.valueOf((long) doubleWithUnit.value), doubleWithUnit.unit.name);
    } else {
      DecimalFormat df = new DecimalFormat("0.0");
      // 1992294 bytes is about 1.9 MB, and DOWN gives "1.8" only if the value is below 1.9; a
      // value of 1.95 prints "1.9", never "2.0".
      df.setRoundingMode(RoundingMode.DOWN); // 向下取整
      return Pair.create(df.format(doubleWithUnit.value), doubleWithUnit.unit.name);
    }
  }

  private static DoubleWithUnit getDoubleWithUnit(long size) {
    long k = 1024; // KB 文件的大小，按照 1024 B = 1KB 来作为基准单位
    long m = k * 1024;
    long g = m * 1024;
    long t = g * 1024;

    // Uses binary steps of 1024 with exclusive upper bounds, so exactly 1048576 bytes is 1.0 MB
    // and not 1024 KB. Negative sizes fall into the byte branch.
    if (size < k) {
      return new DoubleWithUnit(size, FileSizeUnit.B);
    } else if (size < m) {
      return new DoubleWithUnit((double) size / k, FileSizeUnit.KB);
    } else if (size < g) {
      return new DoubleWithUnit((double) size / m, FileSizeUnit.MB);
    } else if (size < t) {
      return new DoubleWithUnit((double) size / g, FileSizeUnit.GB);
    } else {
      return new DoubleWithUnit((double) size / t, FileSizeUnit.TB);
    }
  }

  // 获取文件真实名
  public static String getReallyName(String name) {
    // Cuts at the last dot only: "a.tar.gz" gives "a.tar" and ".hidden" gives "".
    int lastLoc = name.lastIndexOf(".");
    if (lastLoc < 0) {
      return name;
    }
    return name.substring(0, lastLoc);
  }

  // 获取文件类型，后缀名小写
  public static String getFileType(String name) {
    String fileType = "unknown";
    int pos = name.lastIndexOf(".");
    if (pos >= 0) {
      // The suffix keeps its dot and is lowercased, so "Photo.JPG" gives ".jpg"; a name with no
      // dot gives "unknown".
      fileType = name.substring(pos, name.length()).toLowerCase();
      if (fileType.equals("")) {
        fileType = "unknown";
      }
    }
    return fileType;
  }

  /**
   * 解压zip文件到目标目录，第一个目录条目作为根目录从条目路径中去掉
   */
  public static boolean unzip(String unzipPath, String toPath) throws Exception {

    // Both loop streams are closed in finally blocks; any I/O error or out-of-target entry is
    // thrown to the caller, and files already written stay on disk.
    ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(unzipPath));
    try {
    ZipEntry entry;
    String rootFolder = "";

    while ((entry = zipInputStream.getNextEntry()) != null) {
      System.out.println("unziping " + entry.getName());
      if (entry.isDirectory()) {
        if (TextUtils.isEmpty(rootFolder)) {
          // The first directory entry seen is taken as the archive root and stripped from every
          // later entry name; for root "pkg/" the entry "pkg/img/a.png" becomes "img/a.png" under
          // toPath.
          rootFolder = entry.getName();
        }
        // replace removes every occurrence of the root string, not only the leading one; entries
        // before the first directory entry keep their full names.
        String zipName = entry.getName().replace(rootFolder, "");
        File entryFile = resolveZipEntry(toPath, zipName);
        if (!entryFile.getParentFile().exists()) {
          entryFile.getParentFile().mkdirs();
        }
        if (!entryFile.exists()) {
          entryFile.mkdir();
        }
        System.out.println("mkdir " + toPath + File.separator + zipName);
      } else {
        File entryFile =
            resolveZipEntry(toPath, entry.getName().replace(rootFolder, ""));
        if (!entryFile.getParentFile().exists()) {
          entryFile.getParentFile().mkdirs();
        }
        if (!entryFile.exists()) {
          entryFile.createNewFile();
        }
        FileOutputStream entryOut = new FileOutputStream(entryFile);
        try {

        byte[] buffer = new byte[BUFFERSIZE];
        int bytesRead;
        // getNextEntry positions the stream at one entry, so this loop reads only that entry's
        // bytes and ends at its boundary.
        while ((bytesRead = zipInputStream.read(buffer)) != -1) {
          entryOut.write(buffer, 0, bytesRead);
        }
        } finally {
          entryOut.close();
        }
      }
    }
    } finally {
      zipInputStream.close();
    }

    return true;
  }

  /**
   * 构建zip条目对应的目标文件，条目路径必须位于目标目录之内
   */
  private static File resolveZipEntry(String toPath, String entryName) throws IOException {
    // Entry names such as "../x" are resolved here and rejected if they land outside toPath.
    File file = new File(toPath + File.separator + entryName);
    String basePath = new File(toPath + File.separator).getCanonicalPath();
    String targetPath = file.getCanonicalPath();
    // The separator suffix stops a sibling like "/data/out2" from passing as inside base
    // "/data/out".
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    // The base itself is accepted, which happens for the stripped root entry whose name becomes
    // "".
    if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
      throw new IOException("Zip entry is outside of the target dir: " + entryName);
    }
    return file;
  }

  /**
   * Read buffer size for unzip; it is set during class initialization, before any static method
   * can run.
   */
  private static int BUFFERSIZE = 1024;

  // 场景场景id  场景package id  场景json id
  // 第一个参数，是资源 包名 + 场景资源根地址
  public static final String SCENE_RESOURCE = "/resources/scene";
  /**
   * Both constants start with "/" so they can be appended straight after a package name in
   * getZipPath.
   */
  public static final String SCENE_MAP_RESOURCE = "/resources/map/";

  public static String getZipPath(
      String packageName, String zipType, String zipId, String type) {
    StringBuilder builder = new StringBuilder();
    // Pieces are joined as given, with only "/" before zipId and "." before type, so packageName
    // and zipType must carry their own leading separators.
    builder.append(getAppExternalStorageDirectory())
        .append(packageName)
        .append(zipType)
        .append("/")
        .append(zipId)
        .append(".")
        .append(type);
    String result = builder.toString();

    // 如果资源本身没有图片，走jpg后缀
    if (type.equals("png") && !(new File(result)).exists()) {
      // replace changes every "png" in the whole path, not just the suffix, and the jpg path is
      // returned without checking that it exists.
      return result.replace("png", "jpg");
    }

    return result;
  }

  public static String checkDirPath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "";
    }

    // The input string is returned even when mkdirs fails.
    File dir = new File(filePath);
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return filePath;
  }

  /**
   * 读取assets中的文本文件，失败返回null
   */
  public static String getAssetsJsonFile(Context context, String filename) {
    try {
      AssetManager assetManager = context.getAssets();
      InputStreamReader isr = new InputStreamReader(assetManager.open(filename), "UTF-8");
      BufferedReader bufReader = new BufferedReader(isr);
      String line = "";
      StringBuilder buffer = new StringBuilder();
      // readLine drops line breaks, so multi-line content comes back joined into one line.
      while ((line = bufReader.readLine()) != null) {
        buffer.append(line);
      }
      // These closes are skipped when a read throws, because they are not in a finally block.
      bufReader.close();
      isr.close();

      return buffer.toString();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void checkCacheDirNeedRemove(String path, int day) {
    try {
      // 删除目录下修改时间超过指定天数的文件
      File localCache = new File(path);
      if (!localCache.exists()) {
        return;
      }

      // Only direct children are checked; a subdirectory is deleted only if already empty, and its
      // contents are not scanned.
      File[] localCacheFiles = localCache.listFiles();
      if (localCacheFiles == null) {
        return;
      }

      List<File> localFileList = Arrays.asList(localCacheFiles);
      long nowTimeMillis = System.currentTimeMillis();
      for (File file : localFileList) {
        // The long literal keeps the product in long arithmetic; day = 7 gives 604800000 ms. A
        // file exactly at the limit is kept.
        long days = 24L * 60 * 60 * 1000 * day;
        if (nowTimeMillis - file.lastModified() > days) {
          file.delete();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 将bitmap保存到app的cache目录
   */
  public static String saveBitmapToCache(Bitmap bitmap, String cacheName) {
    // The cache dir of the application instance is used directly, not the tracked currentCacheDir.
    File file = new File(CommonApplication.getInstance().getCacheDir(), cacheName);
    try {
      BufferedOutputStream out =
          new BufferedOutputStream(new FileOutputStream(file));
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The path is returned even if writing failed, so the file may be missing or partial.
    return file.getPath();
  }

  public static void saveImageToGallery(Context context, Bitmap bitmap, String cacheName) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Encoded to PNG here only to reach the byte-array overload, which decodes it again and
      // stores it as JPEG.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] bytes = baos.toByteArray();

      saveImageToGallery(context, bytes, cacheName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 最后通知图库更新
   */
  public static void saveImageToGallery(Context context, byte[] bytes, String cacheName) {

    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    //生成文件名
    int lastLoc = cacheName.lastIndexOf(".");
    if (lastLoc < 0) {
      ToastUtils.showShort("文件类型异常,保存失败");
      return;
    }
    // The stored name is a timestamp plus this suffix, e.g. "20240101120000.png", while the
    // content is always JPEG at quality 80.
    String fileType = cacheName.substring(lastLoc, cacheName.length()).toLowerCase();
    if (TextUtils.isEmpty(fileType)) {
      ToastUtils.showShort("文件类型异常,保存失败");
      return;
    }
    final String fileName = sdf.format(new Date()) + fileType;
    // 公共图片目录
    String path =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() +
            "/menglian";
    File dir = new File(path);
    if (!dir.exists()) {
      // mkdir creates only the last level, so it fails if the public Pictures folder itself is
      // missing.
      dir.mkdir();
    }
    File file = new File(dir, fileName);
    FileOutputStream os = null;
    try {
      os = new FileOutputStream(file);
      boolean success = bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
      os.flush();
      os.close();
      System.out.println("发送广播通知系统图库刷新数据");
      Uri uri = Uri.fromFile(file);

      Intent mediaScanIntent =
          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
      // The scan broadcast is sent even when compress returned false; only the toast differs.
      context.sendBroadcast(mediaScanIntent);

      if (success) {
        ToastUtils.showShort("已保存至相册", 0);
      } else {
        ToastUtils.showShort("图片保存失败", 0);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      close(os);
    }
  }

  public static byte[] getImage(String srcFilePath) throws IOException {
    byte[] buffer = null;
    // 创建文件输入流，字节数组输出流
    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFilePath));
    try {
    // The whole file is buffered in memory, so memory use grows with file size.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
    byte[] b = new byte[2048];
    int len;
    while ((len = bis.read(b)) != -1) {
      bos.write(b, 0, len); // write(b)和write(byte, 0, byte.lengh)不同
    }
    buffer = bos.toByteArray();
    } finally {
      bis.close();
    }
    return buffer;
  }

  public static long getPhoneAvailableSize() {
    String state = Environment.getExternalStorageState(); // 判断SD卡是否存在

    File path = Environment.getExternalStorageDirectory();
    // StatFs is built on the external storage path before the mount state is checked.
    StatFs stat = new StatFs(path.getPath());
    if (state.equals(Environment.MEDIA_MOUNTED)) {
      // 获取SD卡上每一个block的size
      long blockSize = stat.getBlockSize();
      //获取可供程式写入的block数量
      long blockCount = stat.getAvailableBlocks();
      //返回availcount*blocksize后的结果，即可用的存储容量
      long size = blockCount * blockSize;
      return size;
    }
    // -1 marks storage that is not mounted, distinct from a real size of 0.
    return -1;
  }

  /**
   * 构建图片插入媒体库的通用字段，时间使用当前时间
   */
  private static ContentValues initCommonContentValues(String path, long now) {
    final ContentValues values = new ContentValues();
    File file = new File(path);
    // Added and modified dates come from the clock at call time, and SIZE is the file length at
    // this moment.
    long currentTime = System.currentTimeMillis();
    values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
    values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime);
    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime);
    values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
    values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
    return values;
  }

  public static void insertImageToMediaStore(
      Context context, String path, int width, int height, Bitmap bitmap) {
    try {
      File file = new File(path);
      // A missing file ends the call silently with no toast and no fallback.
      if (!file.exists()) {
        return;
      }
      final long now = System.currentTimeMillis();

      final ContentValues values = initCommonContentValues(path, now);

      values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
      values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

      values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
      if (width > 0) {
        values.put(MediaStore.Images.ImageColumns.WIDTH, width);
      }
      if (height > 0) {
        values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
      }

      // The MIME type is fixed to PNG, matching the PNG encoding written to the new row below.
      values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");

      Uri uri =
          context
              .getApplicationContext()
              .getContentResolver()
              .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      // A null result from insert throws here and lands in the catch block, which falls back to
      // saveImageToGallery.
      if (TextUtils.isEmpty(uri.toString())) {
        ToastUtils.showShort("保存失败！");
        return;
      }
      OutputStream outputStream =
          context.getApplicationContext().getContentResolver().openOutputStream(uri);
      if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
        ToastUtils.showShort("保存成功！");
      } else {
        ToastUtils.showShort("保存失败！");
      }
      close(outputStream);
    } catch (Exception e) {
      // On any exception the bitmap is saved again through the gallery path, named after the
      // original file's extension.
      saveImageToGallery(context, bitmap, new File(path).getName());
      e.printStackTrace();
    }
  }

  /**
   * 读取本地json文件
   */
  public static String readJsonFile(String fileName) {
    String jsonStr = "";
    try {
      File jsonFile = new File(fileName);
      // FileReader decodes with the platform default charset; characters are read one by one and
      // appended unchanged.
      FileReader fileReader = new FileReader(jsonFile);
      try {

      int ch = 0;
      StringBuilder sb = new StringBuilder();
      while ((ch = fileReader.read()) != -1) {
        sb.append((char) ch);
      }
      jsonStr = sb.toString();
      } finally {
        fileReader.close();
      }

      return jsonStr;
    } catch (IOException e) {
      e.printStackTrace();

      // Failures give "", the same value as an empty file, so callers cannot tell them apart.
      return "";
    }
  }
}
