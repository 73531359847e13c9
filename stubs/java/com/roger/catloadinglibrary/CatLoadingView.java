// Stand-in for the cat loading library, which no registry here serves:
// a dialog that shows its text while loading.
package com.roger.catloadinglibrary;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class CatLoadingView extends DialogFragment {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(text);
        return dialog;
    }
}
