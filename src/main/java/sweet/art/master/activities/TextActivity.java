/*
 * Fills the font spinner with every font DataUtils lists, each loaded from assets/fonts, and
 * returns the entered text and the chosen font name to the caller as RESULT_OK extras.
 */
package sweet.art.master.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.adapter.SpinnerFontAdapter;
import sweet.art.master.databinding.ActivityTextBinding;
import sweet.art.master.helpers.DataUtils;

/**
 * Takes a text and a font from the assets' fonts folder, and hands both back to the editor.
 */
public class TextActivity extends AppCompatActivity {
    /**
     * Extra keys for the result; the caller reads the text and the font back under these names.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_FONT = "font";

    ActivityTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text);
        ArrayList<String> fonts = DataUtils.getListFont(this);
        ArrayList<Typeface> typefaces = new ArrayList<>();
        // fonts and typefaces grow in the same order, so position i in the adapter pairs a name
        // with its own typeface.
        for (String font : fonts) {
            typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/" + font));
        }
        binding.spFont.setAdapter(new SpinnerFontAdapter(this, R.layout.item_spinner_font, R.id.tvFontName, fonts, typefaces));
    }

    /**
     * The font goes back as its file name in the fonts folder.
     */
    public void onDone(View view) {
        // The font cast holds because the spinner's items are the name strings from fonts.
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_TEXT, binding.etText.getText().toString())
                .putExtra(EXTRA_FONT, (String) binding.spFont.getSelectedItem()));
        finish();
    }
}
