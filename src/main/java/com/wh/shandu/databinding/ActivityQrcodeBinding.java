/*
 * Hand-written view binding for activity_qrcode: inflate builds the layout with no parent, and the
 * private constructor resolves each named child once into final fields. QRCodeActivity reads those
 * fields for the logo, colour card, toggle group, input, image and buttons, and passes getRoot to
 * setContentView.
 */
package com.wh.shandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.wh.shandu.R;

/**
 * Binding of activity_qrcode.
 */
public final class ActivityQrcodeBinding {
    public final ViewGroup rootLayout;
    public final View logoLayout;
    public final ImageView logoImage;
    public final CardView colorCard;
    public final MaterialButtonToggleGroup logoGroup;
    public final EditText qrInput;
    public final ImageView qrImage;
    public final View generate;
    public final View save;

    private ActivityQrcodeBinding(View root) {
        // Throws ClassCastException if the layout's root element is not a ViewGroup.
        rootLayout = (ViewGroup) root;
        logoLayout = root.findViewById(R.id.logoLayout);
        logoImage = root.findViewById(R.id.logoImage);
        colorCard = root.findViewById(R.id.colorCard);
        logoGroup = root.findViewById(R.id.logoGroup);
        qrInput = root.findViewById(R.id.qrInput);
        qrImage = root.findViewById(R.id.qrImage);
        // generate and save are plain View, which is all a click listener needs.
        generate = root.findViewById(R.id.generate);
        save = root.findViewById(R.id.save);
    }

    public static ActivityQrcodeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root tag's layout params are not applied; setContentView gives
        // the root new ones.
        return new ActivityQrcodeBinding(inflater.inflate(R.layout.activity_qrcode, null, false));
    }

    public View getRoot() {
        return rootLayout;
    }
}
