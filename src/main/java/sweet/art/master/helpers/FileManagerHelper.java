/*
 * Resolves and creates the app's folders in shared Pictures, external storage and private app
 * storage, and sizes, lists and deletes files.
 */
package sweet.art.master.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sweet.art.master.BuildConfig;

public class FileManagerHelper {
    public static final String getMyPhotoPath() {
        // A relative path under the Pictures directory name, not an absolute file path.
        return Environment.DIRECTORY_PICTURES + "/" + BuildConfig.PHOTO_PATH_SAVED_PHOTO;
    }

    public static File getDirectoryPictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getPhotoFramePath() {
        // mkdir also returns false when the folder already exists, which leads to an extra
        // Pictures-root attempt; the File is returned whether or not creation succeeded.
        File imageDirectory = new File(getDirectoryPictures(), BuildConfig.PHOTO_PATH_SAVED_PHOTO);
        try {
            if (!imageDirectory.mkdir()) {
                createRootPictures();
                imageDirectory.mkdir();
            }
        } catch (Exception ex) {
            createRootPictures();
            imageDirectory.mkdir();
        }
        return imageDirectory;
    }

    public static File getPhotoPathCutPhoto() {
        File imageDirectory = new File(getDirectoryPictures(), BuildConfig.PHOTO_PATH_CUT_PHOTO);
        try {
            if (!imageDirectory.mkdir()) {
                createRootPictures();
                imageDirectory.mkdir();
            }
        } catch (Exception ex) {
            createRootPictures();
            imageDirectory.mkdir();
        }
        return imageDirectory;
    }

    /**
     * Creates only the Pictures root itself; any failure is ignored.
     */
    private static void createRootPictures() {
        File imageDirectory;
        try {
            imageDirectory = new File(getDirectoryPictures(), "");
            imageDirectory.mkdir();

        } catch (Exception ex) {

        }
    }

    /**
     * Lists only direct children; an unreadable path or a non-directory gives an empty list.
     */
    public static List<File> loadFilesFromPath(File directoryPath) {
        File[] filesDir = directoryPath.listFiles();

        List<File> filesInPath = new ArrayList<>();
        if (filesDir != null)
            for (int i = 0; i < filesDir.length; i++) {//traverse each folder or file in the entered directory
                filesInPath.add(filesDir[i]);
            }

        return filesInPath;
    }

    /**
     * The name is the package name plus the current milliseconds, so two calls in the same
     * millisecond give the same file.
     */
    public static File getNextFileName(Context context) {
        return new File(getPhotoPathCutPhoto()
                , context.getPackageName() + System.currentTimeMillis() + ".png");
    }

    public static ArrayList<String> getInternalFiles(Context context, String path) {
        ArrayList<String> files = new ArrayList<>();
        // getDir creates the folder if needed, under an "app_" prefixed name.
        File[] listFile = context.getDir(path, Context.MODE_PRIVATE).getAbsoluteFile().listFiles();
        for (File file : listFile) {
            files.add(file.getPath());
        }
        return files;
    }

    public static File getResourcePath(Context context, String path) {

        // The result of getFilesDir is discarded.
        context.getFilesDir();

        // getDir creates the private folder if needed, under the name "app_res".
        File folderSave = context.getDir("res", Context.MODE_PRIVATE);

        if (!folderSave.exists()){
            folderSave.mkdirs();
        }

        // The path may contain subfolders; mkdirs creates every missing level.
        File pathSave = new File(folderSave.getPath() + "/" + path);

        if (!pathSave.exists()){
            pathSave.mkdirs();
        }

        return pathSave;
    }

    /**
     * Walks the tree breadth-first and sums length() of every descendant, including subfolder
     * entries themselves; a missing file gives 0 and a plain file gives its own length.
     */
    public static long getFileSize(final File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        final List<File> dirs = new LinkedList<>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            final File dir = dirs.remove(0);
            if (!dir.exists())
                continue;
            final File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0)
                continue;
            for (final File child : listFiles) {
                result += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }
        return result;
    }

    /**
     * Deletes the children depth-first before the folder, because a directory can only be removed
     * once it is empty.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    public static File getTempFile() {
        // Always the same "temp.png" in the external storage root, so each caller overwrites the
        // previous temp file.
        return new File(Environment.getExternalStorageDirectory(), "temp.png");
    }

    public static Uri getUriTempFile() {
        return Uri.fromFile(getTempFile());
    }
}
