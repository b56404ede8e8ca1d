/*
 * Shows one page of stickers as a four-column grid and reports the tapped sticker's path to the
 * host activity. For its page index, update reads the entry from the pager adapter's dataSticker
 * list (a File or a String) and builds dataObject. Downloaded packs become a list of Files, and
 * bundled packs become a list of asset paths. StickerAdapter reads that same shared list to bind
 * images, and its item clicks come back through onItemClick. onResume reloads the list each time
 * the page becomes visible, so the grid must already exist by then.
 */
package sweet.art.master.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import sweet.art.master.R;
import sweet.art.master.adapter.StickerPagerAdapter;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.objects.ResStickerObject;

@SuppressLint("ValidFragment")
public class StickerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is only usable while
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    StickerAdapter stickerAdapter;
    RecyclerView rv;

    /**
     * Index into stickerPagerAdapter.dataSticker; it is also kept in the arguments so a re-created
     * fragment can read it back.
     */
    int position;

    StickerPagerAdapter stickerPagerAdapter;
    String name;
    /**
     * Mixed list of File items from downloaded packs and String asset paths from bundled packs; it
     * is replaced on every successful update.
     */
    ArrayList<Object> dataObject;

    /** For the framework, which re-creates the fragment when its activity is restored. */
    public StickerFragment() {
    }

    /**
     * Stores the pager and page index, saves the index in the arguments for re-creation, then
     * builds the sticker list without notifying, since no adapter exists yet.
     */
    public StickerFragment(StickerPagerAdapter stickerPagerAdapter, int position) {
        this.stickerPagerAdapter = stickerPagerAdapter;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
        update(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored fragment takes its page's adapter from the pager it is shown in.
        if (stickerPagerAdapter == null) {
            // Assumes the fragment sits directly inside a ViewPager whose adapter is a
            // StickerPagerAdapter.
            stickerPagerAdapter = (StickerPagerAdapter) ((ViewPager) container).getAdapter();
            position = getArguments().getInt("position");
            update(false);
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        // Four stickers per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        stickerAdapter = new StickerAdapter(this, getActivity());
        rv.setAdapter(stickerAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the tapped item into a path string: a File gives getPath(), and an asset item is
        // already a path such as "stickers/<name>/a.png".
        mListener.onFragmentInteraction(dataObject.get(position) instanceof File ? ((File) dataObject.get(position)).getPath() : (String) dataObject.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails at attach time so that a host without the listener never reaches onItemClick.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String url);
    }


    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        AdapterView.OnItemClickListener listener;
        Context context;
        public StickerAdapter(AdapterView.OnItemClickListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each item is either a File, loaded through Picasso, or an asset path decoded
            // synchronously.
            Object data = dataObject.get(position);
            if (data instanceof File){
                Picasso.with(context).load((File) data).into(holder.iv_sticker);
            }else{
                AssetManager assetManager = context.getAssets();
                // Try-with-resources closes the asset stream after decoding; if decoding fails,
                // the holder keeps whatever image it had.
                try (InputStream istr = assetManager.open((String) data)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    holder.iv_sticker.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // handle exception
                    e.printStackTrace();
                }catch (Exception e){

                }
            }
        }

        @Override
        public int getItemCount() {
            // The count follows dataObject, so the grid changes only after update replaces the
            // list and notifies.
            return dataObject.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iv_sticker;

            public ViewHolder(View view) {
                super(view);
                // Clicks report the holder's current adapter position, which is the index into
                // dataObject used by onItemClick.
                view.setOnClickListener(v -> listener.onItemClick(null, v, getAdapterPosition(), v.getId()));
                iv_sticker = view.findViewById(R.id.iv_sticker);
            }
        }
    }


    /**
     * Loads the sticker list for this page; an out-of-range position leaves name and dataObject
     * unchanged, and no notification is sent.
     */
    private void update(boolean isNotifyAdapter){
        if(position < 0 || position >= stickerPagerAdapter.dataSticker.size()){

        }else {

            Object data = stickerPagerAdapter.dataSticker.get(position);
            if(data instanceof File){
                name = ((File) data).getPath();
            }else{
                name = (String) data;
            }

            dataObject = new ArrayList<>();
            // A name containing the resource sticker type folder marks a downloaded pack, whose
            // files are read from its "data" subfolder.
            if (name.contains(ResStickerObject.getTypeNameStatic() + "/")) {
                ArrayList<File> files = ResourceHelper.getResFiles(name + "/data");
                dataObject.addAll(files);
            } else {
                // The asset listing becomes full asset paths, e.g. name "cute" with entries a.png
                // and b.png gives "stickers/cute/a.png" and "stickers/cute/b.png"; if listing
                // fails, the list stays empty.
                try {
                    String[] files = getActivity().getAssets().list("stickers/" + name);
                    String[] directoryPath = new String[files.length];
                    for(int i = 0; i < directoryPath.length; i++){
                        directoryPath[i] = "stickers/" + name + "/" + files[i];
                    }
                    dataObject.addAll(Arrays.asList(directoryPath));
                } catch (Exception e) {
                }
            }

            if(isNotifyAdapter){
                // Only passed true from onResume, after onViewCreated has created stickerAdapter.
                stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list each time the page resumes, so changes to the pager's data since the
        // last load show up.
        update(true);
    }
}
