package sweet.art.master.helpers;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import sweet.art.master.objects.ResObject;

/**
 * Downloaded packs: each one is unzipped into the folder of its type, where its zip's top folder,
 * named by the pack's id, holds its images.
 */
public class ResourceHelper {
    public static File getResourcePath(Context context, ResObject resObject) {
        return new File(FileManagerHelper.getResourcePath(context, resObject.getTypeName()), resObject.getId());
    }

    /**
     * 1 when the pack's folder holds all its images, 0 when it holds fewer, -1 when it is absent.
     */
    public static int checkResourceAvailable(Context context, ResObject resObject) {
        File folder = getResourcePath(context, resObject);
        if (!folder.isDirectory()) {
            return -1;
        }
        return getListFileResDemo(context, resObject).size() >= resObject.getSize() ? 1 : 0;
    }

    /**
     * The pack's image files, at any depth of its folder, sorted by path.
     */
    public static ArrayList<File> getListFileResDemo(Context context, ResObject resObject) {
        ArrayList<File> files = new ArrayList<>();
        addFiles(getResourcePath(context, resObject), files);
        Collections.sort(files);
        return files;
    }

    private static void addFiles(File folder, ArrayList<File> files) {
        for (File file : FileManagerHelper.loadFilesFromPath(folder)) {
            if (file.isDirectory()) {
                addFiles(file, files);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * The entries of a folder sorted by name; empty when the folder is missing.
     */
    public static ArrayList<File> getResFiles(String path) {
        ArrayList<File> files = new ArrayList<>(FileManagerHelper.loadFilesFromPath(new File(path)));
        Collections.sort(files);
        return files;
    }
}
