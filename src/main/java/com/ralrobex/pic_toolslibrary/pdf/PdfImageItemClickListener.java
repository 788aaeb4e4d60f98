/*
 * Handles taps on image grid items, dispatched by the kind given at construction. Kind 0 forwards
 * the tap to this package's ImageToPdfActivity. Any other kind opens a confirmation dialog for
 * deleting the tapped image from the com.ralterix ImageToPdfActivity, and PdfDialogClickListener
 * performs the removal.
 */
package com.ralrobex.pic_toolslibrary.pdf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

public final class PdfImageItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;


    public final Object owner;

    public PdfImageItemClickListener(AppCompatActivity imageToPdfActivity, int i) {
        this.kind = i;
        this.owner = imageToPdfActivity;
    }


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                ImageToPdfActivity.onGridItemClick((ImageToPdfActivity) this.owner, adapterView, view, i, j);
                return;
            default:
                com.ralterix.bc.accounts.pdf.ImageToPdfActivity imageToPdfActivity = (com.ralterix.bc.accounts.pdf.ImageToPdfActivity) this.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(imageToPdfActivity);
                // The tapped index i is passed to PdfDialogClickListener with kind 1, which routes
                // the confirm button to the com.ralterix activity's removal branch. The cancel
                // button has no listener, so it only closes the dialog.
                builder.setTitle("删除图片").setMessage("是否删除图片?").setPositiveButton("删除", new PdfDialogClickListener(imageToPdfActivity, i, 1)).setNegativeButton("取消", (DialogInterface.OnClickListener) null);
                builder.create().show();
                return;
        }
    }
}
