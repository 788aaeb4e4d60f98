package com.ralrobex.pic_toolslibrary.pdf;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog button listener chosen by kind. Kind 0 forwards to
 * ImageToPdfActivity.onDeleteImageConfirmed; any other kind removes the image at position from the
 * other ImageToPdfActivity.
 */
public final class PdfDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * The arguments come as position then kind, the reverse of the field order.
     */
    public PdfDialogClickListener(AppCompatActivity imageToPdfActivity, int i, int i2) {
        this.kind = i2;
        this.owner = imageToPdfActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ImageToPdfActivity.onDeleteImageConfirmed((ImageToPdfActivity) this.owner, this.position, dialogInterface, i);
                return;
            default:
                com.ralterix.bc.accounts.pdf.ImageToPdfActivity imageToPdfActivity = (com.ralterix.bc.accounts.pdf.ImageToPdfActivity) this.owner;
                int i2 = this.position;
                imageToPdfActivity.images.remove(i2);
                // The grid redraws only after the adapter is told the list changed.
                imageToPdfActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
