/*
 * Reuses the download chooser's paging and result handling but swaps in its own layout. It adds a
 * dialog that asks the user to confirm a level before postData returns it.
 */
package sk.dorvaro.fbeditplus.overview;

import android.app.AlertDialog;
import android.content.DialogInterface;

import sk.dorvaro.fbeditplus.R;

/** The download chooser with a note, where a tapped level is chosen as the pack's picture in a dialog. */
public class ChooseUploadLevelActivity extends ChooseDownloadLevelActivity {

    @Override
    protected int getLayout() {
        return R.layout.upload_level_chooser_layout;
    }

    /**
     * level is final so the listener can capture it. Choose posts it and closes the screen. Cancel
     * has no listener, so it only dismisses the dialog and leaves no result.
     */
    public void showActionsDialog(final int level) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.over_selected_level, level))
                .setPositiveButton(R.string.choose, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postData(level);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
