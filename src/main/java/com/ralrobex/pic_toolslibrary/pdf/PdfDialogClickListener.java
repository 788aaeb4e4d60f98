/*
 * Handles the confirm button of a delete-image dialog, dispatched by kind. Kind 0 forwards the
 * stored position and the dialog to this package's ImageToPdfActivity. Any other kind removes that
 * position from the images list of the com.ralterix ImageToPdfActivity and refreshes its adapter.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class PdfDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * The position is captured when the dialog is built and is used unchanged when the button is
     * pressed.
     */
    public PdfDialogClickListener(AppCompatActivity owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ImageToPdfActivity.onDeleteImageConfirmed((ImageToPdfActivity) this.owner, this.position, dialogInterface, i);
                return;
            default:
                com.ralterix.bc.accounts.pdf.ImageToPdfActivity imageToPdfActivity = (com.ralterix.bc.accounts.pdf.ImageToPdfActivity) this.owner;
                // Position must still be a valid index into images; the adapter is refreshed
                // straight after removal so the grid matches the list.
                imageToPdfActivity.images.remove(this.position);
                imageToPdfActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
