/*
 * Shows the card for the text background colour and opens a colour picker dialog when it is
 * tapped. The dialog starts at the current textBgColor, and confirming passes the chosen colour
 * through ColorConfirmClickListener to CallbackAdapter index 14.
 */
package com.ralrobex.pic_toolslibrary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrobex.pic_toolslibrary.utils.ColorConfirmClickListener;
import com.ralrobex.pic_toolslibrary.utils.ColorPickDialogBuilder;
import com.wh.shandu.R;

import app.click.PictureDialogClickListener;
import app.dispatch.CallbackAdapter;

/**
 * Picture text: the text background colour is chosen in the colour dialog.
 */
public class PictureTextActivity extends AppCompatActivity {
    /**
     * Opaque value painted on the card at startup and used to seed the dialog each time it opens.
     */
    public int textBgColor = 0xFFFFFFFF;
    public Binding binding;

    public static class Binding {
        public final CardView textBgCard;

        public Binding(View root) {
            textBgCard = root.findViewById(R.id.textBgCard);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_picture_text, null);
        setContentView(root);
        binding = new Binding(root);
        binding.textBgCard.setCardBackgroundColor(textBgColor);
        binding.textBgCard.setOnClickListener(v -> {
            ColorPickDialogBuilder builder = new ColorPickDialogBuilder(this);
            builder.dialogBuilder.setTitle(getString(R.string.图片颜色));
            builder.initialColors[0] = textBgColor;
            builder.dialogBuilder.setPositiveButton(getString(R.string.确定), new ColorConfirmClickListener(builder, new CallbackAdapter(this, 14)));
            builder.dialogBuilder.setNegativeButton(getString(R.string.取消), PictureDialogClickListener.textAction);
            // Hex editing is on and the alpha slider is off, so the picker offers no transparency
            // control.
            builder.colorEditEnabled = true;
            builder.alphaSliderEnabled = false;
            builder.build().show();
        });
    }
}
