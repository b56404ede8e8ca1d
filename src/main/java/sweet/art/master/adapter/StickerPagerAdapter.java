/*
 * Builds sticker tabs from two sources: downloaded sticker folders on storage, stored as File,
 * followed by asset folders under "stickers", stored as String. The mixed dataSticker list drives
 * the page count, titles and lookups, and each page is a StickerFragment given this adapter and
 * its position. update rebuilds the list and returns the name of the entry that was selected
 * before the rebuild. A caller can pass that name to findPosition to locate the same entry in the
 * new list.
 */
package sweet.art.master.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import sweet.art.master.fragments.StickerFragment;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.objects.ResStickerObject;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    public ArrayList<Object> dataSticker;
    ArrayList<File> stickerFiles;
    String[] folders;

    public StickerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        update();
    }

    private void update() {
        update(false, -1);
    }

    public String update(boolean runUpdate, int selectedPosition) {

        String selectedFolder = null;
        // The old selection is resolved before dataSticker is replaced, since the index refers to
        // the old list; a File gives its folder name and an asset entry its own string.
        if (selectedPosition >= 0) {
            Object object = dataSticker.get(selectedPosition);
            if (object != null) {
                if (object instanceof File) {
                    selectedFolder = ((File) object).getName();
                } else {
                    selectedFolder = (String) object;
                }
            }
        }

        this.dataSticker = new ArrayList<>();
        stickerFiles = ResourceHelper.getResFiles(FileManagerHelper.getResourcePath(mContext, ResStickerObject.getTypeNameStatic()).getPath());
        this.dataSticker.addAll(stickerFiles);

        // If listing assets fails, only the downloaded folders remain as tabs.
        try {
            folders = mContext.getAssets().list("stickers");
            this.dataSticker.addAll(Arrays.asList(folders));
        } catch (Exception ignored) {
        }

        // The constructor passes false, so no notify happens while the adapter is being built.
        if (runUpdate) {
            notifyDataSetChanged();
        }

        return selectedFolder;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        return new StickerFragment(this, position);
    }

    @Override
    public int getCount() {
        return dataSticker.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        String title;
        if (dataSticker.get(position) instanceof File) {
            title = ((File) dataSticker.get(position)).getName().replace('_',' ');
        } else {
            title = (String) dataSticker.get(position);
            try {
                // An ordering prefix is stripped from asset names: "1. Cute" becomes "Cute", and
                // "12. Love" fails the first test, then has char 2 == '.', becoming "Love". Titles
                // shorter than the checked index throw, and the exception keeps whatever was
                // already stripped.
                if (title.toCharArray()[1] == '.') {
                    title = title.substring(3, title.length());
                }
                if (title.toCharArray()[2] == '.') {
                    title = title.substring(4, title.length());
                }
            } catch (Exception ignored) {
            }
        }
        return title;
    }

    /**
     * A File matches when its path merely contains the given string, so the first partial match
     * wins; asset names match only on exact equality. A null path throws inside the loop, which is
     * caught, and no match returns -1.
     */
    public int findPosition(String path) {
        try {
            for (int i = 0; i < dataSticker.size(); i++) {
                if (dataSticker.get(i) instanceof File) {
                    if (((File) dataSticker.get(i)).getPath().contains(path)) {
                        return i;
                    }
                } else {
                    if (path.equals(dataSticker.get(i))) {
                        return i;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }
}
